/*
 * Builds the left side of a replay top app bar: a Compose row with an optional back button and a
 * blue text button that copies a download link. The class keeps its inputs as fields and emits the
 * row when invoked as a composable. Both click handlers live in companion functions, so they can
 * be called without composing. The copy action checks VIP status when tapped, then either shows a
 * toast or writes the link to the clipboard.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast

class ReplayTopAppBarContent(
    private val isShowBackBtn:Boolean,
    private val context:Context,
    private val clipboardManager: ClipboardManager,
    private val onBackClick:(()->Unit)?
) {
    companion object{
        /**
         * A null callback makes the back tap a no-op instead of a crash.
         */
        fun runBackClick(onBackClick:(()->Unit)?){
            onBackClick?.invoke()
        }
        // Only VIP members may copy the template download link
        fun copyDownloadLink(context:Context,clipboardManager: ClipboardManager){
            // VIP status is looked up on every tap rather than at composition, so a change to the
            // stored flag applies on the next click.
            val isVip = getIsVIP(getSharedPrefs(context))
            if(!isVip){
                showToast(context,"会员可用")
            } else{
                // The clipboard receives whatever ServerConfig.url returns for the fixed address,
                // wrapped in AnnotatedString because that is the type ClipboardManager.setText
                // takes.
                clipboardManager.setText(AnnotatedString(ServerConfig.url("https://downloads.example/%E5%88%86%E7%B1%BB%E8%AF%9D%E6%9C%AF%E5%AF%BC%E5%85%A5%E6%A8%A1%E7%89%88.txt")))
                Toast.makeText(context,"已复制下载链接", Toast.LENGTH_LONG).show()
            }
        }
    }
    @Composable
    operator fun invoke(){
        Row(
            Modifier,
            horizontalArrangement= Arrangement.Start,
            verticalAlignment= Alignment.Top
        ) {
            if(isShowBackBtn){
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 12.dp)
                        .size(width=8.dp,height=15.dp)
                    ,
                    contentAlignment= Alignment.Center
                ){
                    // remember keyed on onBackClick keeps the same click lambda across
                    // recompositions until a different callback is passed in.
                    IconButton(
                        onClick = remember(onBackClick) { {runBackClick(onBackClick)} },
                        modifier= Modifier
                            .fillMaxSize(),
                    ) {

                    }

                }
            }
            // This lambda is rebuilt only when context or clipboardManager changes.
            TextButton(
                onClick= remember(context, clipboardManager) { {copyDownloadLink(context,clipboardManager)} },
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Blue),
            ) {

            }
        }
    }
}
