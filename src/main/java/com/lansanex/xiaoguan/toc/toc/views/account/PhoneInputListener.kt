/*
 * Writes each input string into the given Compose state, replacing its previous value.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.MutableState

class PhoneInputListener(private val phoneState: MutableState<String>) : (String) -> Unit {
    override fun invoke(input: String) {
        phoneState.value = input
    }
}
