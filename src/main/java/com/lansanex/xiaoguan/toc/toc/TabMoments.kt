/*
 * Renders the moments tab as one fixed text label, with a preview that shows it inside the app
 * theme.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Composable
fun TabMoments(){
    Text("动态")
}

@Preview(showBackground = true)
@Composable
fun DefaultTabMomentsPreview() {
    YiBoInputMethodTheme {
        TabMoments()
    }
}
