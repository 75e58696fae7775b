/*
 * Runs a one-to-one chat screen in Compose with the user passed as JSON in the "user" intent
 * extra, which onResume parses into vm.user. New messages arrive as a package-scoped broadcast
 * carrying only an id. The receiver loads that row from the Room database on a background
 * coroutine, then appends it to vm.messages on the main thread. A photo goes through a storage
 * permission check, the system picker and the result launcher, is uploaded to cloud storage, and
 * its access URL is sent over the WebSocket. The per-user unread flag is cleared on both resume
 * and pause.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.gson.Gson
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.DialogAppealActivity
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.qcloud2.FilePathHelper
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialog
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.toc.views.account.StorePermissionAlert
import com.lansanex.xiaoguan.toc.toc.views.relationship.UserInfoAlert
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.setHasUnRead
import com.lansanex.xiaoguan.toc.utils.showToast
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PrivateChatAct : BaseComponentActivity() {
    /**
     * Built with a plain constructor, so each new Activity instance, including one recreated after
     * a configuration change, starts with an empty model and reloads its messages in onResume.
     */
    var vm = ConversationModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off system-window fitting before super makes the content draw edge to edge;
        // systemBarsPadding and imePadding in PrivateChatContent then keep it clear of the bars
        // and the keyboard.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YiBoInputMethodTheme {
                CompositionLocalProvider(
                    LocalIndication provides NoIndication,
                    ) {
                    // The cast expects vm.user to hold a parsed User when the content composes,
                    // and onResume is where that value is set.
                    PrivateChatContent(vm, (vm.user.value as User), onBackClick = {
                        finish()
                    }, onPickPhotoClick = {
                        pickPhoto(context = this@PrivateChatAct)
                    }, onReportClick = {
                        DialogAppealActivity.showDialog(this@PrivateChatAct, (vm.user.value as User).id)
                    })
                }
            }
        }

        val intentFilter = IntentFilter("$packageName.receivemessage")
        // Registered here and unregistered in onDestroy, so the list keeps updating while the
        // activity is paused or in the background. RECEIVER_NOT_EXPORTED keeps out broadcasts from
        // other apps.
        registerReceiver(receiveMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    val receiveMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0, and the lookup below then normally returns null, so
            // nothing is added.
            val msgId = intent.getLongExtra("msg_id", 0)
            // The database read runs off the main thread. Only the list change below switches back
            // to the main thread, where Compose snapshot state is updated.
            GlobalScope.launch {
                val message = AppDatabase.getDatabase(context).imMessageDao().getMessage(msgId)
                if (message != null) {
                    MainScope().launch {
                        // Keeps messages whose c_id is the other user's id or the signed-in user's
                        // own id; messages for other conversations are dropped.
                        if (message.c_id == (vm.user.value as User).id || message.c_id == AppState.vm.userInfo.id) {
                            // The same msg_id may already be in the list from refreshMessages or
                            // an earlier broadcast, so duplicates are skipped.
                            if (vm.messages.none { it.msg_id == message.msg_id }) {
                                vm.messages.add(message)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiveMessageReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag again on leave covers messages that arrived while the chat was open,
        // since the receiver never sets it.
        getSharedPrefs(this).setHasUnRead(otherUid = (vm.user.value as User).id, hasUnRead = false)
    }

    override fun onResume() {
        super.onResume()
        // The user is parsed again on every resume. Messages are fetched only while the list is
        // empty, so coming back from the photo picker does not reload history.
        vm.user.value = Gson().fromJson(intent.getStringExtra("user"), User::class.java)
        if (vm.messages.size == 0) {
            vm.refreshMessages(context = this)
        }

        getSharedPrefs(this).setHasUnRead(otherUid = (vm.user.value as User).id, hasUnRead = false)
    }

    /**
     * Registered in a field initializer, which runs before the activity reaches STARTED, as
     * registerForActivityResult requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 在这里可以处理从图库中选择图片后的结果
                // data 参数中包含了用户选择的图片信息
                // 例如，可以使用 data.data 获取选定图片的 URI
                val data = result.data
                if (data != null) {
                    val filePath = FilePathHelper.getAbsPathFromUri(this, data.data)
                    // TextUtils.isEmpty is true for null, so once this passes, the filePath!!
                    // below cannot throw.
                    if (!TextUtils.isEmpty(filePath)) {
                        vm.isShowLoadingDialog.value = true
                        val dateTime: LocalDateTime = LocalDateTime.now()
                        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy_MM_dd")
                        val formattedDate: String = formatter.format(dateTime)
                        val uId = getUserId(getSharedPrefs(this))
                        // The key is the date in yyyy_MM_dd form, then the sender's id, then epoch
                        // milliseconds, for example <date>_42_1700000000000.jpg. The millisecond
                        // part keeps two uploads by the same user on the same day apart.
                        val key =
                            "$formattedDate" + "_" + "$uId" + "_" + System.currentTimeMillis() + ".jpg"
                        // On success, the upload result's accessUrl goes to the other user as an
                        // image message and the loading dialog is hidden. On failure, the dialog
                        // is hidden and a toast is shown on the UI thread.
                        TXCloudManager.putObjectForMessage(filePath!!, key, success = { request, result ->
                            val accessUrl = result as COSXMLUploadTask.COSXMLUploadTaskResult
                            val imageUrl = accessUrl.accessUrl
                            val id = (vm.user.value as User).id
                            WebSocketManager.sendImage(id, imageUrl)
                            vm.isShowLoadingDialog.value = false
                        }, fail = { request, exception, serviceException ->
                            runOnUiThread {
                                vm.isShowLoadingDialog.value = false
                                showToast(this, "发送失败");
                            }
                        })

                    }
                }
            }
        }


    /**
     * Runs only after the storage permission check answers. A grant opens a chooser over image
     * pickers whose result goes to resultLauncher; a refusal only shows a toast.
     */
    fun pickPhoto(context: Context) {
        // 请求存储权限
        PermissionManager.requestStoragePermission(context) {
            if (it) {
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                val chooserIntent = Intent.createChooser(pickIntent, "请选择图片")
                resultLauncher.launch(chooserIntent)
            } else {
                showToast(context, "申请储存权限失败")
            }
        }
    }
}

/**
 * The chat screen: the message list (pull down for older messages), the input row and the
 * exchange-phone/WeChat row, with the user card, loading and storage-permission overlays on top.
 */
@Composable
fun PrivateChatContent(
    vm: ConversationModel,
    user: User,
    onBackClick: () -> Unit,
    onPickPhotoClick: () -> Unit,
    onReportClick: () -> Unit
) {
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The draft text lives in composition state, so SendMessageAction reads and updates it through
    // the same MutableState.
    val inputText = remember { mutableStateOf("") }
    // Handed to PickPhotoAction together with the keyboard controller. When true, it shows
    // StorePermissionAlert over the screen.
    val isShowStoreAlert = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                MyTopAppBar(
                    title = user.nickname,
                    onBackClick = onBackClick,
                    isShowRightBtn = true,
                    rightTitle = "投诉",
                    onRightClick = onReportClick
                )
            }
        ) { innerPadding ->
            SwipeRefresh(
                state = rememberSwipeRefreshState(vm.isRefreshing.value),
                onRefresh = LoadMoreAction(vm, context),
                modifier = Modifier.padding(innerPadding)
            ) {
                // imePadding on the column lifts the input row above the soft keyboard while the
                // list keeps the remaining height.
                Column(modifier = Modifier.fillMaxSize().imePadding()) {
                    // The helper returns a composable lambda that is invoked at once, with this
                    // column's scope passed in.
                    PrivateChatListContent(this, vm)()
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFF5F5F5))
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            bitmap = ImageBitmap.imageResource(R.drawable.chat_photo),
                            contentDescription = null,
                            modifier = Modifier
                                .size(30.dp)
                                .clickable(onClick = PickPhotoAction(vm, keyboard, onPickPhotoClick, isShowStoreAlert))
                        )
                        // Takes the remaining row width after the photo icon and send button, and
                        // grows from 36 to 100 dp as the draft wraps.
                        BasicTextField(
                            value = inputText.value,
                            onValueChange = TextChangeHandler(inputText),
                            modifier = Modifier
                                .weight(1f)
                                .background(Color.White, RoundedCornerShape(3.dp))
                                .heightIn(min = 36.dp, max = 100.dp)
                                .padding(horizontal = 10.dp, vertical = 8.dp),
                            textStyle = TextStyle(color = Color(0xFF333333), fontSize = 15.sp)
                        )
                        Text(
                            text = "发送",
                            modifier = Modifier
                                .clickable(onClick = SendMessageAction(user, inputText))
                                .background(primaryColor, RoundedCornerShape(3.dp))
                                .padding(horizontal = 12.dp, vertical = 7.dp),
                            color = Color.White,
                            fontSize = 15.sp
                        )
                    }
                    // Built like the list: the helper returns a composable lambda that is called
                    // at once, here with the user and context.
                    PrivateChatSwitchContent(user, context)()
                }
            }
        }
        // Drawn after the Scaffold inside the same Box, so the card covers the chat. Dismissing
        // only clears the model flag; the user shown comes from the shared AppState.
        if (vm.isShowOtherUserAlert.value) {
            UserInfoAlert(AppState.vm.isShowOtherUser.value, { }, {
                vm.isShowOtherUserAlert.value = false
            })
        }
        if (vm.isShowLoadingDialog.value) {
            // Raised in resultLauncher before the upload starts and cleared by either upload
            // callback.
            LoadingDialog()
        }
        // Confirming closes the alert and goes on to the picker, which asks for the permission.
        if (isShowStoreAlert.value) {
            StorePermissionAlert(
                onOKClick = {
                    isShowStoreAlert.value = false
                    onPickPhotoClick()
                },
                onCancelClick = {
                    isShowStoreAlert.value = false
                })
        }
    }
}
