/*
 * Holds the composable lambdas used by the main tab screen. Two of them draw bold labels into
 * RowScope slots. mainTabLambda4 takes the padding from the scaffold and builds a HorizontalPager.
 * That pager runs mainTabLambda3 for each page index. The rest render MainTabScaffold or
 * MyBottomNavigationBar with fixed arguments and empty handlers.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.TabAccount
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChat

val mainTabLambda1: @Composable RowScope.() -> Unit = {
    Text("举报反馈",fontWeight = FontWeight.Bold)
}

val mainTabLambda2: @Composable RowScope.() -> Unit = {
    Text("解锁权益",fontWeight = FontWeight.Bold)
}

val mainTabLambda3: @Composable PagerScope.(page: Int) -> Unit = { page->
    when (BottomItemModel.values()[page]) {
        BottomItemModel.Message -> TabMessage()
        BottomItemModel.Relationship -> {
            TabRelationShip()
        }
        BottomItemModel.Chat -> {
            TabChat()
        }
        BottomItemModel.Account -> {
            TabAccount()
        }
        else -> {}
    }
}

/**
 * There is one page per BottomItemModel entry, so page indexes stay in range for mainTabLambda3.
 * The current page comes from the shared AppState.vm.pagerState.
 */
val mainTabLambda4: @Composable (paddingValues: PaddingValues) -> Unit = {
    HorizontalPager(
        count = BottomItemModel.values().size,
        state = AppState.vm.pagerState.value,
        contentPadding = it,
        // swiping between tabs is disabled; pages change only via the bottom bar
        userScrollEnabled = false,
        content = mainTabLambda3
    )
}

/**
 * A new Activity and AppStateViewModel are built each time this lambda runs, because nothing here
 * is remembered.
 */
val mainTabLambda5: @Composable () -> Unit = {
    MainTabScaffold(
        context = Activity(),
        model = AppStateViewModel(),
        onClickHandler = { _, _ ->
        },
        onLoginVDismissHandler = {
        }
    )
}

val mainTabLambda6: @Composable () -> Unit = {
    MyBottomNavigationBar(
        0,
        onClick = {}
    )
}
