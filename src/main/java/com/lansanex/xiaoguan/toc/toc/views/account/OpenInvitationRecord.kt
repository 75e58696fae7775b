/*
 * A function object that, when invoked, starts InvitationRecordAct from the context it was built
 * with, so it can be passed wherever a no-argument click handler is expected.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.content.Intent

// 邀请记录
internal class OpenInvitationRecord(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(context, InvitationRecordAct::class.java)
        context.startActivity(intent)
    }

}
