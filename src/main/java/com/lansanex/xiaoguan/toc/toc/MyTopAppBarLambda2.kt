package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object MyTopAppBarLambda2 {
    @Composable
    fun invoke() {
        // onRightClick is remembered, so recompositions pass the same no-op callback.
        MyTopAppBar(title = "标题", rightTitle = "跳过",onRightClick = remember{ {  } })
    }
}
