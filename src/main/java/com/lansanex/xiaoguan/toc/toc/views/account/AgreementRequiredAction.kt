/*
 * Starts WeChat authorization only if the agreement box is ticked; otherwise it shows a toast and
 * stops.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import com.lansanex.xiaoguan.toc.utils.showToast
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager

/**
 * isChecked is fixed when the action is built, so the action must be rebuilt whenever the box
 * changes.
 */
class AgreementRequiredAction(private val isChecked: Boolean, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        if (!isChecked) {
            showToast(context, "请勾选《用户协议》和《隐私政策》")
            return
        }
        WXAPIManager.sendAuthRequest()
    }
}
