/*
 * Renders a blue text button that leads to ChatVIPAct, but only for a logged-in user. The login
 * check reads shared preferences through getIsLogin. When it fails, the login-alert flag on the
 * shared AppState.vm is set and nothing is started. The button's label comes from
 * MainTabActivityLambda2, invoked with the button's RowScope.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.ChatVIPAct
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

class ChatVipButton(
    private val activity: Activity,
) {
    companion object {
        fun openChatVipIfLoggedIn(activity: Activity) {
            if(!getIsLogin(getSharedPrefs(activity))){
                // Setting the flag leaves showing the prompt to whatever observes the view model;
                // the return keeps ChatVIPAct from starting.
                AppState.vm.isShowLoginAlert = true
                return
            }
            activity.startActivity(Intent(activity, ChatVIPAct::class.java))
        }
    }

    @Composable
    fun RowScope.Content() {
        TextButton(
            onClick = {
                openChatVipIfLoggedIn(activity)
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.Blue
            ),
            content = { MainTabActivityLambda2.invoke(this) }
        )
    }
}
