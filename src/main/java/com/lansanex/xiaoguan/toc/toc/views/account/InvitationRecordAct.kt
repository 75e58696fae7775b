/*
 * Shows a screen of invitation records: a top bar with a back action over a scrolling list with
 * one row per share record, showing its avatar, phone, status and creation time. The activity
 * creates an InvitationRecordVM, passes it to InvitationRecordContent, and cancels the model's
 * coroutine scope in onDestroy. When the content is first composed it asks the model to refresh.
 * The model then fills its snapshot list, and the LazyColumn that reads that list recomposes as
 * rows arrive. Back closes the activity through finish.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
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
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.phoneText
import kotlinx.coroutines.cancel

class InvitationRecordAct : BaseComponentActivity() {
    companion object {
        val TAG = "InvitationRecordAct"
    }

    /**
     * The model is a plain field built in the constructor, so each activity instance, including
     * one recreated after a configuration change, gets a new model with an empty list and loads
     * the records again.
     */
    var vm = InvitationRecordVM()

    override fun onDestroy() {
        // The model is built by this activity, so its requests end with it.
        vm.viewModelScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window draws edge to edge, and the systemBarsPadding on the Scaffold below keeps the
        // top bar and list clear of the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            YiBoInputMethodTheme {
                // Every clickable composable inside this block uses NoIndication as its default
                // indication.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication
                ) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            InvitationRecordContent(
                                vm,
                                onBackClick = { finish() }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}

/**
 * vm.shareRecords is read during composition, so any later change to that snapshot list redraws
 * the rows without further calls.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun InvitationRecordContent(
    vm: InvitationRecordVM,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // 主区域
        Scaffold (
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                MyTopAppBar("邀请记录", onBackClick = onBackClick)
            }
        ) { contentPadding ->
            Box(
                modifier = Modifier.padding(contentPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(0.5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val state = rememberLazyListState()
                    LazyColumn(
                        state = state,
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Rows have no key and are matched by position, so when refresh clears and
                        // refills the list, existing rows are simply rebound to the new records.
                        itemsIndexed(vm.shareRecords) { _, record ->
                            InvitationRecordRow(user = record)
                        }
                    }
                }
            }
        }
    }

    // Because the key is constant, the effect runs once when this content enters composition and
    // is not restarted by recompositions. A recreated activity composes again and so triggers
    // another refresh.
    LaunchedEffect(key1 = null) {
        vm.refresh()
    }
}

@Preview(showBackground = true)
@Composable
fun InvitationRecordContentPreview() {
}

@Composable
fun InvitationRecordRow(
    user: ShareRecord
) {

    // The Box takes the 50 dp height of the row, so the divider aligned to its bottom is drawn
    // over the row's lower edge rather than below it.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.0.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AvatorImage(Modifier, user.head_img, 35.dp)
            // weight(1f) gives this column all the width left after the 35 dp avatar, the two 10
            // dp gaps and the time text, which pushes the time to the right end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = user.phone.phoneText(),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                )
                Text(
                    text = user.status_text, // 状态
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            }
            // The 12 dp top padding moves the time lower than the vertically centered phone and
            // status column.
            Text(
                text = user.create_time_text,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = 0.5.dp,
            color = Color(0xFFE6E6E6)
        )
    }
}
