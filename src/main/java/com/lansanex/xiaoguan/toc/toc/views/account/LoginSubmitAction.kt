/*
 * Validates the phone number and verification code held in Compose state, then sends a login
 * request asynchronously. TocLoginCallback receives the response along with the back-navigation
 * callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.showToast

class LoginSubmitAction(
    private val context: Context, private val phoneState: MutableState<String?>,
    private val verifyCodeState: MutableState<String?>, private val onBackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The phone is checked first, so only one toast appears when both fields are empty.
        if (phoneState.value.isNullOrEmpty()) {
            showToast(context, "请输入手机号")
            return
        }
        if (verifyCodeState.value.isNullOrEmpty()) {
            showToast(context, "请输入验证码")
            return
        }
        val tocService: TocApiIndexService =
            TocServiceCreator.create(TocApiIndexService::class.java)
        // The non-null assertions hold because of the checks above. enqueue returns at once, and
        // the result arrives later through the callback.
        tocService.login(phoneState.value!!, verifyCodeState.value!!)
            .enqueue(TocLoginCallback(context, onBackClick))
    }
}
