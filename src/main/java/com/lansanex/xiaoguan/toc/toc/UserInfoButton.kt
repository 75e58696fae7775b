/*
 * Renders a small rounded green chip with the user's industry, or a fill-in prompt, plus an edit
 * icon, and opens UserInfoActivity on tap. The label is read from the model passed in at
 * construction. The tap handler instead checks login state in shared preferences and, when logged
 * out, sets the login-alert flag on AppState.vm rather than navigating.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.UserInfoActivity
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

class UserInfoButton(
    private val activity: Activity,
    private val model: AppStateViewModel,
) {
    companion object {
        fun openUserInfoIfLoggedIn(activity: Activity) {
            // Same gate as the chat VIP button: any result other than logged in ends here, so
            // UserInfoActivity never starts for a logged-out user.
            if(!getIsLogin(getSharedPrefs(activity))){
                AppState.vm.isShowLoginAlert = true
                return
            }
            activity.startActivity(Intent(activity, UserInfoActivity::class.java))
        }
    }

    @Composable
    fun RowScope.Content() {
        // The outer Box fills the row's height and centres the chip vertically, keeping 5dp free
        // at its end.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        openUserInfoIfLoggedIn(activity)
                    }
                    .clip(RoundedCornerShape(5.dp))
                    .background(color = Color(0xFF62AF9B))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An industry_id of 0 is taken as no industry chosen and shows the fill-in prompt.
                // Any other id, say 7, shows industry_name from the model.
                Text(
                    text = if (model.userInfo.industry_id == 0L) "填写行业" else model.userInfo.industry_name,
                    color = Color.White,
                    fontSize = 11.sp,
                )

                Spacer(modifier = Modifier.width(2.dp))

                // A null contentDescription makes accessibility services skip the icon and read
                // only the text.
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.edit),
                    contentDescription = null,
                    modifier = Modifier
                        .size(15.dp),
                )
            }
        }
    }
}
