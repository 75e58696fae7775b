/*
 * Lets the user edit their profile, optionally with a new avatar image picked from the gallery,
 * and then saves it to the server. pickPhoto gets storage permission and opens an image chooser,
 * and resultLauncher stores the chosen file path in userInfoVM. saveUserInfo checks the draft in
 * AppState.vm.userInfoTemp, shows the loading dialog, and either saves right away or first uploads
 * the avatar through upload(), which writes the returned URL into the draft and then calls
 * requestSaveUserApi. On success the draft becomes the current user info, is written to the local
 * database, and the activity closes after a short delay, broadcasting a tab change.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.qcloud2.FilePathHelper
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialog
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.IntentUtils
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.setIsNeedRefreshRMBTab
import com.lansanex.xiaoguan.toc.utils.showToast
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoActivity : BaseComponentActivity() {

    companion object {

        val TAG = "UserInfoActivity"
    }

    /**
     * Holds the loading-dialog flag and the selected image path; the Compose content in onCreate
     * reads both, so changing them here changes what is drawn.
     */
    private val userInfoVM: UserInfoActivityViewModel = UserInfoActivityViewModel()
    private val WRITE_PERMISSION: Int = 1

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which registerForActivityResult needs.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    // todo 展示图片
                    val path = FilePathHelper.getAbsPathFromUri(this, data.data)
                    if (!path.isNullOrEmpty()) {
                        var bitmap: Bitmap? = null;
                        try {
                            // 加载图片
                            bitmap = BitmapFactory.decodeFile(path)
                            bitmap?.let { bit ->
                                Log.d(TAG, bit.toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A null path is stored as an empty string, so saveUserInfo later treats it as
                    // "no new avatar" and saves without uploading.
                    userInfoVM.currentUploadPath = path ?: ""
                }
            }
        }

    private fun pickPhoto() {
        // The chooser opens only after storage permission is granted and while no cloud transfer
        // is running, so a new file cannot replace one that is still uploading.
        PermissionManager.requestStoragePermission(this) { granted ->
            if (!granted) {
                this.showToast("申请储存权限失败")
            } else {
                if (!TXCloudManager.isLoading()) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setType("image/*")
                    resultLauncher.launch(Intent.createChooser(intent, "请选择图片"))
                } else {
                    this.showToast("当前文件未处理完毕，不能选择新文件")
                }
            }
        }
    }

    private fun refreshUploadProgress(progress: Long, total: Long) {
    }

    private fun refreshUploadState(state: TransferState) {
    }

    private fun requestSaveUserApi() {
        val appState = AppState.vm
        val instance = TocServiceCreator.create(TocApiIndexService::class.java)
        val that = this
        // Sends every field of the draft user info, so head_img carries the new avatar URL when
        // upload() has run first.
        instance.saveInfo(
            appState.userInfoTemp.nickname,
            appState.userInfoTemp.phone,
            appState.userInfoTemp.head_img,
            appState.userInfoTemp.wechat,
            appState.userInfoTemp.province_id,
            appState.userInfoTemp.city_id,
            appState.userInfoTemp.is_open_wechat,
            appState.userInfoTemp.industry_id,
            appState.userInfoTemp.industry_note_name,
            appState.userInfoTemp.subject_name,
            appState.userInfoTemp.explain,
        ).enqueue(object : Callback<TocNetBaseResponse<Boolean>> {

            override fun onResponse(
                call: Call<TocNetBaseResponse<Boolean>>,
                response: Response<TocNetBaseResponse<Boolean>>
            ) {
                // The dialog is hidden on any server response, whether or not the save worked.
                userInfoVM.showDialog = false
                val res = response.body()
                // Only a body with code 200 and data true counts as success; a missing body or any
                // other code or data value goes to the else branch and shows the server message
                // instead.
                if (res != null && res.code == 200 && response.body()?.data == true) {
                    // succ
                    appState.userInfo = appState.userInfoTemp

                    // The database write and preference update run in a background coroutine, away
                    // from the main thread.
                    GlobalScope.launch {
                        AppDatabase.getDatabase(that).userInfoDao().save(
                            appState.userInfo
                        )

                        // Sets a stored flag asking another screen to reload its data after the
                        // profile changes.
                        that.getSharedPrefs().setIsNeedRefreshRMBTab(true)

                        // Switches back to the main thread, where the toast and the timer are
                        // started.
                        MainScope().launch {
                            that.showToast(
                                response.body()?.msg
                            )
                            // 延时finish
                            val timer = Timer()
                            // Waits 1500 ms so the toast can be seen, then cancels the timer so
                            // its thread does not stay alive.
                            timer.schedule(1500) {
                                timer.cancel()
                                // Timer tasks run on the timer's own thread, so finishing the
                                // activity and sending the broadcast are moved back to the main
                                // thread.
                                MainScope().launch {
                                    that.finish()
                                    // The broadcast action is the app package name joined to a
                                    // shared constant, and the extra names the settings page as
                                    // the tab to show.
                                    val mIntent = Intent(this@UserInfoActivity.packageName + IntentUtils.ACTION_NAME_TABCHANGE)
                                    mIntent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_SETTINGS)
                                    this@UserInfoActivity.sendBroadcast(mIntent)
                                }
                            }
                        }
                    }
                } else {
                    that.showToast(
                        response.body()?.msg
                    )
                }
            }

            // A network or conversion failure hides the dialog and shows the throwable's message,
            // or an empty string if there is none.
            override fun onFailure(call: Call<TocNetBaseResponse<Boolean>>, t: Throwable) {
                userInfoVM.showDialog = false
                that.showToast(
                    t.message ?: ""
                )
            }

        })

    }

    private fun saveUserInfo() {
        val appState = AppState.vm
        val phone = appState.userInfoTemp.phone
        // The phone number is checked before the nickname, so when both are empty only the phone
        // prompt is shown.
        if (phone.isNullOrEmpty()) {
            this.showToast("请填写手机号")
            return
        }
        val nickname = appState.userInfoTemp.nickname
        if (nickname.isNullOrEmpty()) {
            this.showToast("请填写昵称")
            return
        }
        userInfoVM.showDialog = true

        // A blank path means no new avatar was chosen, so the profile is saved directly; otherwise
        // the image is uploaded first and the save follows in the upload's success callback.
        if (userInfoVM.currentUploadPath.isNullOrBlank()) {
            this.requestSaveUserApi()
        } else {
            upload();
        }
    }

    private fun upload() {
        // Only hides the dialog while another transfer is running or when no positive user id is stored.
        if (!TXCloudManager.isLoading()) {
            val userId = this.getSharedPrefs().getUserId()
            if (userId > 0) {
                // The object name is the user id, an underscore, the current time in milliseconds
                // and ".png"; for example id 42 at 1700000000000 gives "42_1700000000000.png".
                val userName = userId.toString() + '_' + System.currentTimeMillis() + ".png"
                TXCloudManager.putObjectForUserAvatar(userInfoVM.currentUploadPath, userName,
                    { cosXmlRequest: CosXmlRequest, cosXmlResult: CosXmlResult ->
                        // sucess
                        val result = cosXmlResult as COSXMLUploadTask.COSXMLUploadTaskResult
                        val appState = AppState.vm
                        // Puts the uploaded object's access URL into the draft before the save
                        // request reads it.
                        appState.userInfoTemp.head_img = result.accessUrl
                        this.requestSaveUserApi();
                    }, { cosXmlRequest: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException? ->
                        // failed
                        runOnUiThread {
                            userInfoVM.showDialog = false
                            this.showToast("上传头像失败")
                        }
                    })
            } else {
                userInfoVM.showDialog = false
            }
        } else {
            userInfoVM.showDialog = false
        }
    }

    /**
     * Comes from the "isShowBackBtn" intent extra; when it is false, leaving with back also logs
     * the user out.
     */
    private var isShowBackBtn: Boolean = true
    override fun onBackPressed() {
        super.onBackPressed()
        if (isShowBackBtn) {
            finish()
        } else {
            finish()
            // Logout runs after finish, so the screen closes and the session is cleared in the
            // same back press.
            AppState.logOut()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        this.isShowBackBtn = this.intent.getBooleanExtra("isShowBackBtn", true)
        setContent {
            val systemUiController = rememberSystemUiController()
            val darkTheme = isSystemInDarkTheme()
            YiBoInputMethodTheme {
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The three callbacks let the UI close the screen, start the image
                            // pick and start the save, so the whole flow above is started from
                            // this content.
                            UserInfoContent(
                                AppState.vm,
                                this@UserInfoActivity.isShowBackBtn,
                                userInfoVM.currentUploadPath,
                                { this@UserInfoActivity.finish() },
                                { this@UserInfoActivity.pickPhoto() },
                                { this@UserInfoActivity.saveUserInfo() })
                            // Shows the loading overlay on top of the content while a save or
                            // upload is in progress.
                            if (userInfoVM.showDialog) {
                                LoadingDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
