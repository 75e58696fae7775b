/*
 * Shows a paged list of AI agents held by an activity-owned model, with actions to create, edit
 * and delete them. The activity hosts the Compose tree and asks the model to refresh on every
 * resume. AIAgentContent draws the list from vm.agents and starts AIAgentEditAct for create and
 * edit. It calls vm.loadMore when the last row scrolls into view. Delete is a two-step flow
 * through shared model state: a row stores vm.deleteId and raises vm.showDeleteAlert, then the
 * dialog's OK sends delChatService for that id and refreshes on success.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.toc.views.CustomAlertDialog
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AIAgentAct : BaseComponentActivity() {
    /**
     * Built directly rather than through a ViewModelProvider, so the model lives exactly as long
     * as this activity instance, and a recreated activity starts with a fresh, empty model.
     */
    var vm: AIAgentModel = AIAgentModel()

    override fun onDestroy() {
        // The model is built by this activity, so its requests end with it.
        vm.viewModelScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window draws edge to edge, and AIAgentContent's systemBarsPadding keeps the content
        // clear of the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            YiBoInputMethodTheme {
                // Replaces the default press indication for the whole tree, so clickable elements
                // that read LocalIndication, such as the edit and delete texts in AIAgentItem, use
                // NoIndication.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            AIAgentContent(
                                vm = vm,
                                onBackClick = remember(this@AIAgentAct) { { finish() } },
                                onRightClick = remember(this@AIAgentAct) {
                                    {
                                        // Reached only after AIAgentTopAppBar's VIP check passes;
                                        // opens ProtocolAct with a title and a fixed notice page,
                                        // using the base context.
                                        ProtocolAct.actionStart(
                                            baseContext,
                                            "公告",
                                            "http://www.app.example//index//NoticeApi//info?id=47"
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again each time the user returns, for example from
        // AIAgentEditAct, so created or edited agents show up. AIAgentContent also calls refresh
        // once when it first composes.
        vm.refresh()
    }

    companion object {
        val TAG: String = "AIAgentAct"
    }

}

/**
 * The VIP flag is read from shared preferences inside the click handler, so a change to it takes
 * effect on the next tap without recomposition.
 */
@Composable
fun AIAgentTopAppBar(title: String, onBackClick: (() -> Unit)? = null, onRightClick: (() -> Unit)? = null) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    CenterAlignedTopAppBar(
        title = {
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp)
                    .size(8.dp, 15.dp), contentAlignment = Alignment.Center
            ) {
                // With a null onBackClick the button still renders but does nothing.
                IconButton(onClick = { onBackClick?.invoke() }, modifier = Modifier.fillMaxSize()) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            TextButton(onClick = {
                // The right action is only available to VIP members
                if (!getIsVIP(getSharedPrefs(context))) {
                    // Non-members get a toast and the early return skips onRightClick entirely.
                    showToast(context, "会员可用")
                    return@TextButton
                }
                onRightClick?.invoke()
            }, colors = ButtonDefaults.textButtonColors(contentColor = Color.Blue)) {
                Text(text = "管理", fontSize = 14.sp)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            navigationIconContentColor = topBarTitleColor,
            titleContentColor = topBarTitleColor
        )
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun AIAgentContent(vm: AIAgentModel, onBackClick: () -> Unit, onRightClick: () -> Unit) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                AIAgentTopAppBar(title = "AI智能体", onBackClick = onBackClick, onRightClick = onRightClick)
            }, content = { contentPadding ->
                Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopCenter) {

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 14.5.dp), verticalArrangement = Arrangement.spacedBy(0.5.dp), horizontalAlignment = Alignment.CenterHorizontally) {

                        // Create passes is_edit=false with no id or agent extras. Edit passes the
                        // id, is_edit=true and the whole AIAgent, which putExtra only accepts if
                        // AIAgent is Serializable or Parcelable.
                        Button(onClick = {
                            val intent = Intent(context, AIAgentEditAct::class.java)
                            intent.putExtra("is_edit", false)
                            context.startActivity(intent)
                        }, modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp), shape = RoundedCornerShape(20.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE4FCFA), contentColor =  Color(0xFF25E4D2), disabledContainerColor = Color(0xFFF7F7F7), disabledContentColor = Color(0xFFB3B3B3))) {
                            Text(text = "创建通用AI客户", fontSize = 14.sp)
                        }

                        val listState = rememberLazyListState()
                        LazyColumn(state = listState, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 5.dp), verticalArrangement = Arrangement.spacedBy(0.dp)) {
                            // No key is given, so rows are identified by position and the index
                            // parameter is unused.
                            itemsIndexed(vm.agents) { index, item ->
                                AIAgentItem(item,onClickEdit = {
                                    val intent = Intent(context, AIAgentEditAct::class.java)
                                    intent.putExtra("id", item.id)
                                    intent.putExtra("is_edit", true)
                                    intent.putExtra("ai_agent", item)
                                    context.startActivity(intent)
                                }, onClickDelete = {
                                    vm.deleteId = item.id
                                    vm.showDeleteAlert = true
                                })
                            }
                        }
                        // Load the next page once the last item becomes visible
                        LaunchedEffect(listState) {
                            // Emits the index of the last visible row, or null when nothing is
                            // visible. distinctUntilChanged fires loadMore once per new last
                            // index. The filter compares against vm.agents.size read at emission
                            // time. Example: with 20 agents, reaching index 19 loads once; after
                            // the list grows to 40, index 39 triggers again. With an empty list
                            // the target is -1, which null never matches, so nothing loads.
                            // Scrolling away and back to 19 without growth emits 19 again and
                            // calls loadMore again.
                            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                                .distinctUntilChanged()
                                .filter { it == vm.agents.size - 1 }
                                .collect {
                                    vm.loadMore()
                                }
                        }
                    }
                }
            })
    }
    // The dismiss action only clears the flag. deleteId keeps its last value until the next row's
    // delete overwrites it.
    CustomAlertDialog(vm.showDeleteAlert, "是否删除？", onDismiss = {
        vm.showDeleteAlert = false
    }, onOK = {
        val apiIndexService = TocServiceCreator.create(TocApiIndexService::class.java)
        apiIndexService.delChatService(vm.deleteId).enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: Response<TocNetBaseResponse<String>>
            ) {
                vm.showDeleteAlert = false
                val body = response.body()
                // Three outcomes are possible. An HTTP success with a body and code 200 shows the
                // server message and refreshes the list. A success with any other code shows the
                // message without refreshing. A non-2xx status or an empty body shows a generic
                // failure toast. Every path closes the dialog first.
                if (response.isSuccessful && body != null) {
                    if (body.code == 200) {
                        showToast(context,body.msg)
                        vm.refresh()
                    } else {
                        showToast(context,body.msg)
                    }
                } else {
                    showToast(context,"操作失败")
                }
            }

            // Covers network and conversion errors: it closes the dialog and shows the exception's
            // localized message.
            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                vm.showDeleteAlert = false
                showToast(context,t.localizedMessage)
            }

        })
    })
    // A constant key means this runs once when AIAgentContent enters composition, not on later
    // recompositions.
    LaunchedEffect(null) {
        vm.refresh()
    }
}

@Preview(showBackground = true)
@Composable
fun AIAgentContentPreview() {

}

/**
 * The name column takes the remaining width through weight(1f), so the edit and delete texts stay
 * at the right end of each 50dp row.
 */
@Composable
fun AIAgentItem(
    agent: AIAgent, onClickEdit: () -> Unit, onClickDelete: () -> Unit
) {

    Box() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
                Text(text = agent.option_name, fontSize = 14.sp)
            }
            Text(text = "编辑", modifier = Modifier.clickable(onClick = onClickEdit), color = Color(0xFF2FE5D4), fontSize = 14.sp)
            Text(text = "删除", modifier = Modifier.clickable(onClick = onClickDelete), color = Color(0xFFE52F2F), fontSize = 14.sp)
        }
        // Aligned inside the enclosing Box, the divider overlays the bottom edge of the row rather
        // than adding to its height.
        Divider(modifier = Modifier.align(Alignment.BottomCenter), thickness = 0.5.dp, color = Color(0xFFE6E6E6))
    }
}
