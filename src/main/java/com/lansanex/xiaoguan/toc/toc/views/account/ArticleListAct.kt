/*
 * Shows the user's notice articles as a tappable column and keeps them in step with the server.
 * ArticleListAct hosts the Compose tree and owns one ArticleListActViewModel. ArticleListContent
 * renders that model's snapshot list row by row through ArticleRow. The list is reloaded on each
 * resume and when the content first composes. Tapping a row opens the article's name and content
 * in ProtocolAct, then reports its id and push id through articleSave.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Article
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import com.lansanex.xiaoguan.toc.toc.style.NoIndication

class ArticleListAct : BaseComponentActivity() {

    companion object {
        val TAG = ArticleListAct::class.java.simpleName
    }

    /**
     * Created together with the activity and passed down as the model for ArticleListContent, so
     * the activity and the composed list share one article list.
     */
    var vm = ArticleListActViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the system bars, and the Scaffold below adds systemBarsPadding
        // so the top bar and list stay clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // Rows use clickable, which reads LocalIndication, so the tap feedback on this
                // screen comes from NoIndication.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication,
                ) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box (
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart) {
                            ArticleListContent(
                                model = vm,
                                onBackClick = {
                                    finish()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again each time the screen returns to the foreground, for example
        // after the article screen opened from a row closes, so is_read colors can change.
        vm.refresh()
    }

}

@SuppressLint("UnrememberedMutableState")
@Composable
fun ArticleListContent(
    model: ArticleListActViewModel = ArticleListActViewModel(),
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    Box(
        contentAlignment = Alignment.TopStart, modifier = Modifier
            .fillMaxSize()
    ) {
        Scaffold(modifier = Modifier.systemBarsPadding(),
            topBar = {
                // 应用顶栏
                MyTopAppBar(title = "通知公告", onBackClick = onBackClick)
            },
            content = { innerPadding ->

                Box(
                    modifier = Modifier.padding(innerPadding),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Rows are 0.5 dp apart. items reads the snapshot list, so the clear and
                    // addAll in refresh recompose the column.
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(0.5.dp)) {
                        items(model.articles) {
                            ArticleRow(it) {
                                // The article screen is opened first. The articleSave call that
                                // follows is asynchronous, and nothing waits for its result.
                                ProtocolAct.actionStart(context, it.name, null, it.content)
                                model.articleSave(it.id, it.push_id)
                            }
                        }
                    }
                }

            })
    }
    // The key null never changes, so this runs once when the content enters composition, in
    // addition to the refresh from onResume.
    LaunchedEffect(null) {
        model.refresh()
    }
}

/**
 * Renders one full-width, clickable title. An is_read of 1 gives gray text, and any other value,
 * for example 0, gives black. The 16 dp padding comes after clickable in the chain, so the padded
 * area is part of the tap target.
 */
@Composable
fun ArticleRow(article: Article, onClick: () -> Unit) {
    //0 未读 1已读
    val color = if (article.is_read == 1) Color.Gray else Color.Black

    val name = article.name
    Text(
        text = name, modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            }
            .padding(16.dp), color = color
    )
}

@Preview(showBackground = true)
@Composable
fun ArticleListPreview() {

}
