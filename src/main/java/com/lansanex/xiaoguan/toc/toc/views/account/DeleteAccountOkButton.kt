/*
 * Holds a confirm callback; invoking the instance in composition renders a TextButton whose click
 * runs onOK.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class DeleteAccountOkButton(
    private val onOK : ()->Unit
){

    @Composable
    operator fun invoke(){
        TextButton(
            onClick = { onOK() }
        ){

        }
    }
}
