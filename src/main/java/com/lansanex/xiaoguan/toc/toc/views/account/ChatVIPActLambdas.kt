/*
 * Stores composable lambdas for a VIP unlock screen: a white bold title, a white back icon, two
 * RowScope labels for row content, and a full screen assembled from JSON data. The last lambda
 * loads categories and grade info through ResourceUtils, writes the grade info into the shared
 * AppState view model, then renders ChatVIPVContent with an empty callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatVIPCategory
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Suppress("ObjectPropertyName")
object ChatVIPActLambdas {
    val `lambda-1`: @Composable () -> Unit = {
        Text("解锁权益", fontSize = 18.sp, color = Color.White, fontWeight = FontWeight.Bold)
    }

    val `lambda-2`: @Composable () -> Unit = {
        Icon(ImageBitmap.imageResource(R.drawable.nav_back_white), null, tint = Color.White)
    }

    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text("放弃优惠")
    }

    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text("立即开通", fontSize = 15.sp)
    }

    val `lambda-5`: @Composable () -> Unit = {
        val categoriesFromJson = ResourceUtils.loadChatVIPCategoriesFromJson()
        val vm = ChatVIPActVM().apply {
            // remember keeps one state list across recompositions, so the categories are copied in
            // only on the first composition, and later loads are read but not added.
            vipCategories = remember { mutableStateListOf<ChatVIPCategory>().apply {
                addAll(categoriesFromJson)
            } }
        }
        AppState.vm.gradeInfo = ResourceUtils.loadGradeInfoFromJson()
        ChatVIPVContent(vm) { }
    }
}
