/*
 * Wraps a dismiss callback so that invoking the instance inside composition draws a TextButton
 * that calls it on every tap.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class DeleteAccountDismissButton(
    private val onAlertDismiss : ()->Unit
){

    @Composable
    operator fun invoke(){
        TextButton(
            onClick = { onAlertDismiss() }
        ){

        }
    }
}
