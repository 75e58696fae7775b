/*
 * Draws the optional right-hand action of the replay top app bar as a blue text button whose label
 * comes from ReplayTopAppBarTitle. Taps go through runRightClick, which runs the caller's callback
 * only for VIP members.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast

class ReplayTopAppBarRightAction(
    private val isShowRightBtn:Boolean,
    private val rightTitle:String?,
    private val onRightClick:(()->Unit)?,
    private val context: Context,

) {
    companion object{
        // The right action is available to VIP members only
        fun runRightClick(context: Context,function:()->Unit){
            // The flag is read on each tap, and for non-members only the toast appears and
            // function is never called.
            val result = getIsVIP(getSharedPrefs(context))
            if(!result){
                showToast(context,"会员可用")
            } else{
                function()
            }
        }
    }

    @Composable
    operator fun invoke(columnScope: RowScope){
        // Nothing is emitted unless all three conditions hold, and the null checks let rightTitle
        // and onRightClick be used below as non-null values.
        if (isShowRightBtn && rightTitle != null && onRightClick != null) {
            TextButton(
                onClick= remember(context, onRightClick) { {runRightClick(context, onRightClick)} },
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Blue),
                content = {
                    ReplayTopAppBarTitle(rightTitle)(this)
                }
            )
        }
    }
}
