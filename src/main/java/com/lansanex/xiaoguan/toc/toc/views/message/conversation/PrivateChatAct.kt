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
import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.lansanex.xiaoguan.toc.activity.DialogAppealActivity
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.qcloud2.FilePathHelper
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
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
    var vm = ConversationModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Let the content draw behind the system bars, so the Compose layout handles the insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YiBoInputMethodTheme {
                CompositionLocalProvider(
                    LocalIndication provides NoIndication,
                    ) {
                    // The cast needs vm.user to already hold a User when this runs; onResume fills
                    // it from the "user" extra.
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
        // Not exported, so only broadcasts from this app reach this receiver. It is unregistered
        // in onDestroy.
        registerReceiver(receiveMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    val receiveMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 0 is used when the extra is missing; the null check below drops an id with no stored
            // message.
            val msgId = intent.getLongExtra("msg_id", 0)
            // The database read runs off the main thread; vm.messages is changed back on the main
            // thread.
            GlobalScope.launch {
                val message = AppDatabase.getDatabase(context).imMessageDao().getMessage(msgId)
                if (message != null) {
                    MainScope().launch {
                        // Keep only messages whose c_id is the peer's id or the signed-in user's
                        // id.
                        if (message.c_id == (vm.user.value as User).id || message.c_id == AppState.vm.userInfo.id) {
                            // Skip a msg_id already in the list, so a repeated broadcast or an
                            // earlier refresh adds no duplicate.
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
        // Clear the unread flag on leaving too, so messages that came in while the chat was open
        // don't show as unread.
        getSharedPrefs(this).setHasUnRead(uId = (vm.user.value as User).id, hasUnRead = false)
    }

    override fun onResume() {
        super.onResume()
        vm.user.value = Gson().fromJson(intent.getStringExtra("user"), User::class.java)
        // Load from storage only while the list is empty; later resumes keep the list and rely on
        // the receiver.
        if (vm.messages.size == 0) {
            vm.refreshMessages(context = this)
        }

        getSharedPrefs(this).setHasUnRead(uId = (vm.user.value as User).id, hasUnRead = false)
    }

    /**
     * Registered as a property so it runs while the activity is built, before it is started.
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
                    // isEmpty is also true for null, so the !! below only runs on a non-null path.
                    if (!TextUtils.isEmpty(filePath)) {
                        vm.isShowLoadingDialog().value = true
                        val dateTime: LocalDateTime = LocalDateTime.now()
                        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy_MM_dd")
                        val formattedDate: String = formatter.format(dateTime)
                        val uId = getUserId(getSharedPrefs(this))
                        // Upload key is the yyyy_MM_dd date, the user id and epoch millis, e.g.
                        // uId 42 gives "<date>_42_1700000000000.jpg".
                        val key =
                            "$formattedDate" + "_" + "$uId" + "_" + System.currentTimeMillis() + ".jpg"
                        TXCloudManager.putObjectForMessage(filePath!!, key, success = { request, result ->
                            val accessUrl = result as COSXMLUploadTask.COSXMLUploadTaskResult
                            val imageUrl = accessUrl.accessUrl
                            val id = (vm.user.value as User).id
                            WebSocketManager.sendImage(id, imageUrl)
                            vm.isShowLoadingDialog().value = false
                        }, fail = { request, exception, serviceException ->
                            runOnUiThread {
                                vm.isShowLoadingDialog().value = false
                                showToast(this, "发送失败");
                            }
                        })

                    }
                }
            }
        }


    fun pickPhoto(context: Context) {
        // 请求存储权限
        PermissionManager.requestStoragePermission(context) {
            // The picker opens only after storage permission is granted.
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
