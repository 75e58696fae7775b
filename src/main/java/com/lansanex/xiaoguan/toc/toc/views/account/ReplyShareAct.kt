/*
 * Shows a team management screen: an activity hosts a Compose list of the current user's leaders
 * and team members. Its top bar has actions to fetch an import template and to import a plain-text
 * file. Importing runs pickTxt, which asks for a storage permission and then opens the document
 * picker. The chosen Uri returns through pickTextFileLauncher to uploadFile, which copies the file
 * into the cache directory and posts it as a multipart upload. The list, the dialogs and the
 * delete flow all read and write flags and selections on the shared ReplyShareActViewModel. A
 * successful delete calls vm.refresh() to reload the lists.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser
import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.toc.views.CustomAlertDialog
import com.lansanex.xiaoguan.toc.utils.showToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the view model, wires the Compose content's back, template and import callbacks to this
 * activity, and owns the pick-then-upload flow for the import file.
 */
class ReplyShareAct: BaseComponentActivity() {

    companion object{
        val TAG = "ReplayShareAct"
    }

    // 与 Activity 生命周期一致，随 Activity 销毁
    var vm: ReplyShareActViewModel = ReplyShareActViewModel()

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * constructed, since launchers must be registered before the activity reaches STARTED. A
     * cancelled picker returns a null Uri, and nothing is uploaded.
     */
    private val pickTextFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        uri?.let { uploadFile(it) }
    }

    /**
     * Reads the provider's display name from the first cursor row. It returns an empty string when
     * the query yields no cursor or no rows. getColumnIndexOrThrow throws if the provider has no
     * DISPLAY_NAME column. The extension is declared inside the activity, so it resolves only
     * within this class.
     */
    fun ContentResolver.getFileName(uri: Uri): String {
        var name = ""
        query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                name = cursor.getString(idx)
            }
        }
        return name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 开启全面屏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 使用 setContent{} 替换 setContentView
        setContent {
            YiBoInputMethodTheme {
                // Clickable elements below this point use NoIndication in place of the theme's
                // default press indication.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            // The three lambdas are, in order: back, which finishes the activity;
                            // template download; and import, which starts the permission-and-pick
                            // flow.
                            ReplayShareContent(vm, {
                                finish()
                            }, {
                                // Hands this activity and a fixed template file address to
                                // AppState.checkDownloadFile, which performs the download step.
                                AppState.checkDownloadFile(this@ReplyShareAct, "https://files.example/%E5%88%86%E7%B1%BB%E8%AF%9D%E6%9C%AF%E5%AF%BC%E5%85%A5%E6%A8%A1%E7%89%88.txt")
                            }, {
                                pickTxt()
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The picker opens only when the permission request reports every requested permission as
     * granted. A partial grant or a denial shows the same storage-permission toast and stops.
     */
    fun pickTxt() {
        XXPermissions.with(this@ReplyShareAct)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        Toast.makeText(this@ReplyShareAct, "需要授予存储权限", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // OpenDocument takes MIME types, so the picker offers text/plain documents.
                    // uploadFile still checks the display name, as a second gate.
                    pickTextFileLauncher.launch(arrayOf("text/plain"))
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    Toast.makeText(this@ReplyShareAct, "需要授予存储权限", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Runs on the main thread from the launcher callback. It resolves the display name, copies the
     * content into cacheDir, and enqueues the upload. The result is reported only through toasts.
     */
    fun uploadFile( uri: Uri) {
        Log.d(TAG, "文件路径: " + uri)
        val contentResolver = applicationContext.contentResolver
        val filepath = contentResolver.getFileName(uri)
        Log.d(TAG, "文件路径filepath: " + filepath)

        // 检查文件类型
        if (!filepath.endsWith(".txt")) {
            // The check is case-sensitive, so a file named "NOTES.TXT" lands here. So does the
            // empty name that getFileName returns when no row is found. Nothing is copied or sent
            // in that case.
            Toast.makeText(this, "请选择一个.txt文件", Toast.LENGTH_SHORT).show()
            return
        }

        val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)
        val inputStream = FileInputStream(parcelFileDescriptor?.fileDescriptor)
        // 只取文件名部分，避免提供方给出的名称跳出缓存目录
        val file = File(
            cacheDir,
            File(filepath).name
        )
        val outputStream = FileOutputStream(file)
        // The nested use blocks close the output stream, the input stream and the descriptor, even
        // if copyTo throws. The copy finishes before the cache file is read for the request. A
        // second import with the same name, such as "a.txt", truncates and reuses the same cache
        // file.
        parcelFileDescriptor.use { inputStream.use { input -> outputStream.use { input.copyTo(it) } } }
        // The resolver's MIME type becomes the part's content type. If the type is unknown or
        // unparsable, the body is built with no content type.
        val mediaType = contentResolver.getType(uri)?.toMediaTypeOrNull()

        val requestFile: RequestBody
        if (mediaType != null){
            requestFile = file.asRequestBody(mediaType)

        }else{
            requestFile = file.asRequestBody(null)
        }
        // The server receives the file under the form field "file", carrying the cache file's
        // name, which is the sanitized display name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val path = file.path
        Log.d(
            TAG,
            "文件路径path: $path"
        )

        // 执行上传动作
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        // The upload runs asynchronously through enqueue. Success needs both an HTTP success with
        // a non-null body and a body code of 200. A successful HTTP response with any other code
        // shows the server's msg instead.
        service.uploadFile(body).enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: Response<TocNetBaseResponse<String>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val tocNetResult: TocNetBaseResponse<String> =
                        (response.body())!!
                    if (tocNetResult.code == 200) {
                        showToast(applicationContext, "文件上传成功")
                    } else {
                        showToast(
                            applicationContext,
                            tocNetResult.msg
                        )
                    }
                } else {
                    showToast(applicationContext, "文件上传失败")
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                // Transport or conversion errors surface as the throwable's localized message.
                showToast(applicationContext, t.getLocalizedMessage())
            }
        })
    }

}

/**
 * Draws one 50dp leader row: avatar, the leader's parent_nickname filling the free width, and,
 * conditionally, an unbind link.
 */
@Composable
fun LeaderUserRow(
    user : LeaderUser,
    onClickDelete:()->Unit
){
    Box{
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
            Image(bitmap = ImageBitmap.imageResource(id = R.drawable.avator_panda),
                contentDescription =null
                , modifier = Modifier
                    .size(30.dp)
                ,)

            Text(text = user.parent_nickname, color = Color(0XFF999999),fontSize = 14.sp, modifier = Modifier.weight(1f))
            // The unbind link appears only when the row's customer_id equals the logged-in user's
            // id. Other leader rows show just the avatar and the name.
            if(user.customer_id ==  AppState.vm.userInfo.id){
                Text(text = "解除上级关系", color = Color(0XFFE52F2F),fontSize = 14.sp, modifier = Modifier.clickable(onClick = onClickDelete))
            }
        }

        // The divider sits in the Box over the row, aligned to its bottom edge, so it adds no
        // height beyond the row's 50dp.
        Divider(modifier = Modifier.align ( Alignment.BottomCenter), thickness = 0.5.dp, color = Color(0XFFE6E6E6))
    }
}

/**
 * Draws one 50dp member row. The nickname takes the remaining width, and the phone, edit and
 * delete texts follow at their natural widths. Edit and delete each invoke their own handler.
 */
@Composable
fun MemberUserRow(
    user : MemberUser,
    onClickEdit:()->Unit,
    onClickDelete:()->Unit
){
    Box{
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)){
            Image(bitmap = ImageBitmap.imageResource(id = R.drawable.avator_panda),
                contentDescription =null
                , modifier = Modifier
                    .size(30.dp)
                ,)

            Text(text = user.nickname, color = Color(0XFF999999),fontSize = 14.sp, modifier = Modifier.weight(1f))
            Text(text = user.phone, color = Color(0XFF333333),fontSize = 14.sp)
            Text(text = "编辑", color = Color(0XFF2FE5D4),fontSize = 14.sp, modifier = Modifier.clickable(onClick = onClickEdit))
            Text(text = "删除", color = Color(0XFFE52F2F),fontSize = 14.sp, modifier = Modifier.clickable(onClick = onClickDelete))
        }

        Divider(modifier = Modifier.align ( Alignment.BottomCenter), thickness = 0.5.dp, color = Color(0XFFE6E6E6))
    }
}

/**
 * Builds the screen from vm state: a scaffold with the top bar, then a lazy list of leaders and
 * team members. Dialogs for add/edit and delete are drawn over the list and shown according to vm
 * flags.
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun ReplayShareContent(
    vm : ReplyShareActViewModel,
    onBackClick: () -> Unit,
    onDownloadClick:()->Unit,
    onRightClick:()->Unit,
){
    // This context is captured by the dialog and delete callbacks for toasts and requests that
    // finish after this composition pass.
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()){
        Scaffold( topBar = {
            ReplayTopAppBar(
                title = "团队成员管理", onBackClick = onBackClick, onDownloadClick = onDownloadClick, showAction = true, actionText = "导入" , onRightClick= onRightClick
            )
        }, modifier = Modifier.systemBarsPadding()) { innerPadding ->
            // 内容区域
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .clip(RoundedCornerShape(5.dp, 5.dp, 0.dp, 0.dp))
                    .background(Color.White),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 5.dp, top = 10.dp),
            ){

                // stickyHeader is the experimental foundation API, hence the opt-in above. The
                // white background keeps rows scrolling under the header from showing through its
                // text.
                stickyHeader { Text(text = "上级信息", color = Color(0XFF00A859),fontWeight = FontWeight.Bold, fontSize = 15.sp, modifier = Modifier.padding(vertical = 10.dp).background(Color.White)) }

                // DeleteLeaderAction(vm, user) is called while composing each item, and the () ->
                // Unit it returns becomes that row's delete handler. The same pattern applies to
                // AddMemberAction, EditMemberAction and DeleteMemberAction below.
                items(vm.leaderUsers){ user->
                    LeaderUserRow(user, onClickDelete=DeleteLeaderAction(vm, user))
                }

                item{Spacer(modifier = Modifier.height(10.dp))}

                stickyHeader{ Text(text = "团队成员信息", color = Color(0XFF00A859),fontWeight = FontWeight.Bold, fontSize = 15.sp, modifier = Modifier.padding(vertical = 10.dp).background(Color.White)) }

                item {
                    Button(
                        onClick = AddMemberAction(context, vm),
                        modifier = Modifier.fillMaxWidth().height(40.dp),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE4FCFA))
                    ) { ReplyShareActAddMemberButtonContent() }
                }

                items(vm.memberUsers){ user->
                    MemberUserRow(user, EditMemberAction(vm, user), DeleteMemberAction(vm, user))
                }

            }
        }
    }

    // The add/edit dialog stays visible while showAddMemberAlert is true. Dismiss clears the flag
    // here, but confirm does not touch it. Each confirm starts work on a new main-thread
    // CoroutineScope that is not tied to this composition.
    if(vm.showAddMemberAlert){
        TeamMembersAlert(vm, {
            // Any mode other than ADD takes the edit path.
            if(vm.alertMode == ReplyShareActViewModel.AlertMode.ADD){
                CoroutineScope(Dispatchers.Main).launch { AddUserRelaAction(vm, context)(this) }
            }else{
                CoroutineScope(Dispatchers.Main).launch { submitEditMember(vm, context) }
            }
        },
            {
                vm.showAddMemberAlert = false
            })
    }

    // The member and leader dialogs both call requestDeleteUser. What gets removed depends on
    // vm.deleteCustomId and vm.deletePid at the moment OK is pressed, not on which dialog is
    // showing.
    CustomAlertDialog(
        show = vm.isShowDeleteMemberAlert,
        title =  "是否删除？",
        onDismiss = {
            vm.isShowDeleteMemberAlert = false
        },
        onOK = {
            requestDeleteUser(vm, context)
        },
    )

    CustomAlertDialog(
        show = vm.isShowDeleteLeaderAlert,
        title =  "是否解除？",
        onDismiss = {
            vm.isShowDeleteLeaderAlert = false
        },
        onOK = {
            requestDeleteUser(vm, context)
        },
    )


    // The key is the constant null, so the refresh runs once when this content enters composition.
    // Recompositions do not repeat it, but leaving composition and re-entering does.
    LaunchedEffect  (null  ){
        vm.refresh()
    }
}

/**
 * Sends one relation-delete request: a one-element list holding model.deleteCustomId, plus
 * model.deletePid. Whether the call succeeds or fails, both confirmation dialogs close first. Only
 * a body code of 200 triggers model.refresh(); other outcomes just show a toast.
 */
private fun requestDeleteUser(model: ReplyShareActViewModel, context: Context) {
    val rInfoService =
        TocServiceCreator.create(TocApiIndexService::class.java)
    rInfoService.deleteUserRela(listOf(model.deleteCustomId),model.deletePid).enqueue(
        object :
            Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: Response<TocNetBaseResponse<String>>
            ) {
                model.isShowDeleteMemberAlert = false
                model.isShowDeleteLeaderAlert = false
                if (response.isSuccessful && response.body() != null) {
                    // A body that arrives with a code other than 200 shows the server's msg, and
                    // the lists are not reloaded.
                    response.body()?.let {
                        if (it.code == 200) {
                            showToast(context, "操作成功")
                            model.refresh()
                        } else {
                            showToast(context, it.msg)
                        }
                    }
                } else {
                    showToast(context, "操作失败")
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                model.isShowDeleteMemberAlert = false
                model.isShowDeleteLeaderAlert = false
                showToast(context, t.localizedMessage)
            }
        })

}

/**
 * The text the top bar's copy button puts on the clipboard: nickname, phone and WeChat id.
 */
private fun formatUserInfo(context: Context, userInfo: UserInfo): String =
    "昵称：${userInfo.nickname}\n手机：${userInfo.phone}\n微信：${userInfo.wechat}"

@Composable
@Preview(showBackground = true)
fun ReplayShareContentPreview(){
}

/**
 * A centered 40dp top bar. The navigation slot shows either a back arrow or a button that copies
 * the user's info. The action slot shows either a template button plus a right-hand action, or a
 * single download icon. ReplayShareContent passes showAction = true and leaves showBack at true,
 * so this screen shows the back arrow and the template-plus-action layout.
 */
@Composable
fun ReplayTopAppBar(
    title: String,
    showBack: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    onDownloadClick:()->Unit,
    showAction: Boolean = false,
    actionText: String? = null,
    onRightClick:(()->Unit)? = null,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    CenterAlignedTopAppBar(
        title = {
            Box(modifier = Modifier.fillMaxHeight(),contentAlignment = Alignment.Center) {
                Text(title, modifier = Modifier.fillMaxWidth(),color = Color(0XFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }

        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            if (showBack) {
                // The arrow's explicit white tint is used in place of the bar's
                // navigationIconContentColor. A null onBackClick makes the button do nothing.
                IconButton(onClick = { onBackClick?.invoke() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
                }
            } else {
                // Copies formatUserInfo of AppState.vm.userInfo, the current global user, to the
                // clipboard and confirms with a toast.
                IconButton (onClick = {
                    clipboard.setText(AnnotatedString(formatUserInfo(context, AppState.vm.userInfo)))
                    showToast(context,"复制成功")
                }
                ){
                    Icon(
                        ImageVector.vectorResource(R.drawable.content_copy),
                        contentDescription = "copy",
                        modifier = Modifier.size(24.dp),
                    )
                }

            }
        },
        actions = {
            if(showAction){
                TextButton(onClick = onDownloadClick) { ReplyShareActTemplateButtonContent() }
                // ReplayTopAppBarRightAction(...) returns something that is invoked with the
                // actions RowScope (this), so its content is placed to the right of the template
                // button.
                ReplayTopAppBarRightAction(showAction, actionText, onRightClick, context)(this)
            }else{
                IconButton(
                    onClick = onDownloadClick,
                ) {
                    // Without an action, the single icon triggers the same onDownloadClick as the
                    // template button.
                    Icon(ImageVector.vectorResource(R.drawable.file_download_done), contentDescription = "copy",tint=Color(0XFF858382), modifier = Modifier.size(24.dp))

                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            navigationIconContentColor = topBarTitleColor,
            titleContentColor = topBarTitleColor
        )
    )
}
