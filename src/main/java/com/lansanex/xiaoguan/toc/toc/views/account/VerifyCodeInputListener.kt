/*
 * Copies each input string into the given Compose state, replacing its previous value.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.MutableState

class VerifyCodeInputListener(private val verifyCodeState: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(input: String) {
        verifyCodeState.value = input
    }
}
