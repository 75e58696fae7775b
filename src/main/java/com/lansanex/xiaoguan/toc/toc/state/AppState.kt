/*
 * Holds app-wide state and session actions in a companion object: a shared view model `vm` plus
 * global tab view models that screens read and write directly. User data flows from the local
 * database into `vm`, after which `afterRefreshUserInfo` checks whether the profile is complete
 * and starts the socket, conversation, relationship and dictionary refreshes. Downloads go through
 * a storage permission request, a one-second timer and `DownloadUtil`. APKs then also need an
 * install permission request before the file is handed to the system installer. Network callbacks
 * write their results into `vm` fields. `logOut` clears preferences, replaces models, closes
 * connections and finishes activities before raising the login flag.
 */
package com.lansanex.xiaoguan.toc.toc.state

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.managers.ActivityCollector
import com.lansanex.xiaoguan.toc.mqtt.MQTTManager
import com.lansanex.xiaoguan.toc.net.DownloadUtil
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.AppVersion
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.views.account.UserInfoActivity
import com.lansanex.xiaoguan.toc.utils.IntentUtils
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getLastTime
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.setCarToken
import com.lansanex.xiaoguan.toc.utils.setFruitId
import com.lansanex.xiaoguan.toc.utils.setNeedRefreshKeyboard
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.setToken
import com.lansanex.xiaoguan.toc.utils.setUserClassType
import com.lansanex.xiaoguan.toc.utils.setUserId
import com.lansanex.xiaoguan.toc.utils.showToast
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import java.io.File
import java.net.URL
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All members live in the companion object, so callers use them as AppState.x without creating an
 * instance.
 */
class AppState {

    companion object {
        /**
         * Single shared view model that every method here reads or writes, so UI observing it sees
         * download progress, version checks, dialogs and login flags.
         */
        var vm = AppStateViewModel()
       /**
        * Static activity reference that `postPaySuccessIntent` only uses while it is non-null; it
        * stays set until code elsewhere clears it.
        */
       var mainTabActivity : Activity? = null

        //回话列表全局
        var tabConversationListModel : TabConversationListModel = TabConversationListModel()
        /**
         * `logOut` replaces this model and `tabConversationListModel` with fresh instances, so
         * code that captured the old object keeps the old one; `tabChatViewModel` is never
         * replaced here.
         */
        var tabRelationShipViewModel : TabRelationShipViewModel = TabRelationShipViewModel()

        var tabChatViewModel : TabChatViewModel = TabChatViewModel()


         /**
          * Reads the user row for the stored user id on a GlobalScope coroutine, falling back to
          * an empty UserInfo when no row exists. It then runs `complete` on the main thread
          * through MainScope after `vm.userInfo` is assigned, so `complete` can read the loaded
          * data.
          */
         fun syncUserInfoFromDBToMemory(context: Context, complete: ()->Unit){
            val id = context.getSharedPrefs().getUserId()
            GlobalScope.launch {
                val db =  AppDatabase.getDatabase(context)
                vm.userInfo =  db.userInfoDao().getUserInfo(id) ?: UserInfo()
                MainScope().launch {
                    complete()
                }

            }
        }

        /**
         * Expects `vm.userInfo` to be loaded already, because `checkUserInfoComplete` decides from
         * it whether to open the profile screen. That check runs before the websocket,
         * conversation list, relationship refresh and dictionary-count request are started.
         */
        fun afterRefreshUserInfo(context: Activity){

            checkUserInfoComplete(context)
            WebSocketManager.initWebSocket(context.applicationContext)
            tabConversationListModel.refreshConversationList(context.applicationContext)
            tabRelationShipViewModel.refresh(context)

            hasDictUpdate(context)
        }

        /**
         * Asks for MANAGE_EXTERNAL_STORAGE, then downloads the APK described by `vm.appVersion`
         * one second later, so `hasAppUpdate` must have filled it first. A grant that does not
         * cover every requested permission counts as failure. The download starts on the Timer's
         * background thread, and the task cancels its own timer so that thread ends after it.
         */
        fun checkDownloadNewAppVersion(context: Context) {
            // 权限工具类
            XXPermissions.with(context)
              .permission(Permission.MANAGE_EXTERNAL_STORAGE)
              .request(object : OnPermissionCallback {
                  override fun onGranted(
                    permissions: List<String>,
                    allGranted: Boolean
                  ) {
                      if (!allGranted) {
                          showToast(context, "申请储存权限失败")
                          return
                      }
                      // 延迟 1 秒后执行
                      val timer = Timer()
                      timer.schedule(1000){
                          timer.cancel()
                          // 下载最新的 APK
                          downloadAPKAndInstall(context)
                      }
                  }

                  override fun onDenied(permissions: List<String>, never: Boolean) {
                      showToast(context, "申请储存权限失败")
                  }
              })
        }

        /**
         * Same permission check and one-second delay as `checkDownloadNewAppVersion`, but hands
         * the given url to `downloadFile` instead of downloading the APK.
         */
        fun checkDownloadFile(context: Context, url: String) {
            // 权限工具类
            XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        if (!allGranted) {
                            showToast(context, "申请储存权限失败")
                            return
                        }
                        // 延迟 1 秒后执行
                        val timer = Timer()
                        timer.schedule(1000){
                            timer.cancel()
                            // 下载 url 链接的文件
                            downloadFile(context,url)
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        showToast(context, "申请储存权限失败")
                    }
                })
        }

        /**
         * Copies the loaded profile into `userInfoTemp` as the working copy. When the profile has
         * never been saved, it opens UserInfoActivity without animation and with the back button
         * hidden.
         */
        fun checkUserInfoComplete(context: Activity){
            vm.userInfoTemp = vm.userInfo.copy()
            vm.isShowUserInfoV = !vm.userInfo.isSavedOnce()
            if (vm.isShowUserInfoV) {
                val intent = Intent(context, UserInfoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                intent.putExtra("isShowBackBtn",false)
                context.startActivity(intent)
            }
        }

        /**
         * Downloads url under the name after its last path slash, passing the stored token or an
         * empty string when none is stored. It returns without downloading when that name is
         * blank, e.g. a url ending in '/'. Progress goes into `vm.textDialogContent` as e.g.
         * '正在下载(40%) ' and is cleared on success or failure, while toasts are posted through
         * MainScope.
         */
        fun downloadFile(context: Context, url: String){
            val token = context.getSharedPrefs().getToken() ?: ""
            val jsonUrl = url

            val filename = getFileNameFromUrl(jsonUrl)

            if(filename.isNullOrBlank()){
                return
            }

            // The safe call means a null DownloadUtil instance skips the download without any
            // toast.
            DownloadUtil.get()?.download(url, token, Environment.DIRECTORY_DOWNLOADS, filename,  object : DownloadUtil.OnDownloadListener {

                override fun onDownloadSuccess(file: File) {
                    vm.textDialogContent = ""
                    MainScope().launch {
                        showToast(context, "下载成功")
                    }
                }

                override fun onDownloading(progress: Int)  { //下载进度提示
                    vm.textDialogContent = "正在下载($progress%) "
                }

                override fun onDownloadFailed(e: Exception)  { //下载异常进行相关提示操作
                    vm.textDialogContent = ""
                    MainScope().launch {
                        showToast(context,"下载失败:${e.localizedMessage}")
                    }
                }
            })
        }

        /**
         * Downloads `vm.appVersion`'s url and saves it under a fixed prefix followed by version
         * and id, e.g. version 12 and id 3 give a name ending in '12(3).apk'.
         */
        private fun downloadAPKAndInstall(context: Context) {
            val token = context.getSharedPrefs().getToken() ?: ""
            val jsonUrl = vm.appVersion.value.url

            val filename = "销冠输入法${vm.appVersion.value.version}(${vm.appVersion.value.id}).apk"

            DownloadUtil.get()?.download(jsonUrl, token, "download", filename,  object : DownloadUtil.OnDownloadListener {

                // Install permission is requested only after the file is on disk, so a refusal
                // leaves the APK downloaded but not installed.
                override fun onDownloadSuccess(file: File) {
                    MainScope().launch {
                        vm.textDialogContent = ""
                        showToast(context,"下载成功")
                    }
                    // 权限申请
                    XXPermissions.with(context)
                        .permission(Permission.REQUEST_INSTALL_PACKAGES)
                        .request(object : OnPermissionCallback {

                            override fun onGranted(
                                permissions: MutableList<String>,
                                all: Boolean
                            ) {
                                if (!all) {
                                    MainScope().launch {
                                        showToast(context,"申请安装应用权限失败")
                                    }
                                    return
                                }
                                // 安装 APK 文件
                                try {
                                    // `installApk` is launched on the main thread because it shows
                                    // toasts and starts an activity.
                                    MainScope().launch {
                                        installApk(file,context)
                                    }

                                } catch (e: Exception)  {
                                    Log.e("aaa",e.localizedMessage ?: e.toString())
                                }

                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                MainScope().launch {
                                    showToast(context,"申请安装应用权限失败")
                                }
                            }
                        })
                }

                override fun onDownloading(progress: Int)  { //下载进度提示
                    vm.textDialogContent = "正在下载($progress%) "
                }

                override fun onDownloadFailed(e: Exception)  { //下载异常进行相关提示操作
                    vm.textDialogContent = ""
                    MainScope().launch {
                        showToast(context,"下载失败")
                    }

                }
            })
        }

        /**
         * Returns without a message when the app is not in the foreground, so the installer is
         * never opened over another app. FLAG_ACTIVITY_NEW_TASK is required because context may
         * not be an activity. The read-uri grant lets the installer open the content uri.
         */
        private fun installApk(apkFile: File?, context: Context) {
            if(!isForeground(context)){
                return
            }

            if (apkFile == null || !apkFile.exists()) {
                showToast(context,"安装包文件不存在")
                return
            }
            if (!apkFile.exists()) {
                showToast(context,"安装包文件错我")
                return
            }
            // 跳转系统安装页面
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 通过 FileProvider 共享安装包文件
            val contentUri = FileProvider.getUriForFile(context, context.packageName + ".provider", apkFile)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }

        // 判断本应用是否处于前台
        private fun isForeground(context: Context): Boolean {
            // Compares the package of the top activity in the most recent task with this app's
            // package; an empty or null task list counts as background.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTasks = activityManager.getRunningTasks(1)
            if (runningTasks != null && runningTasks.size > 0) {
                val topActivity = runningTasks[0].topActivity
                if (context.packageName == topActivity!!.packageName)
                {
                    return true
                }
            }
            return false
        }

        fun getFileNameFromUrl(urlString: String): String? {
            val url = URL(urlString)
            val path = url.path
            return path!!.substringAfterLast('/')
        }

        /**
         * Resets the token, user type, ids and car token in preferences and flags the keyboard to
         * reset its tab and refresh. It replaces in-memory user data and two tab models, closes
         * the websocket and all MQTT connections, and finishes every collected activity before
         * setting the login flag. The default argument requires App.appContext to be non-null.
         */
        fun logOut( context: Context = App.appContext!!, errorMsg:String? = null){
            context.getSharedPrefs().setToken("")
            context.getSharedPrefs().setUserClassType(0)
            context.getSharedPrefs().setNeedResetKeyboardTab(true)
            context.getSharedPrefs().setNeedRefreshKeyboard(true)
            context.getSharedPrefs().setCarToken("")
            context.getSharedPrefs().setUserId(0)
            context.getSharedPrefs().setFruitId("")
            vm.userInfo = UserInfo()
            vm.userInfoTemp = UserInfo()
            tabConversationListModel = TabConversationListModel()
            tabRelationShipViewModel = TabRelationShipViewModel()

            //关闭websocket
            WebSocketManager.sendClose()
            //关闭mqtt
            MQTTManager.disconnectAll()
            ActivityCollector.finishAll()
            vm.isShowLoginV = true

            // Only a non-null, non-empty errorMsg raises the error alert; otherwise logout is
            // silent.
            if(errorMsg.isNullOrEmpty().not()){
                vm.errorAlertText = errorMsg!!
                vm.isShowErrorAlert = true
            }
        }

        /**
         * On API 28 and above it reads longVersionCode, which also carries the major version bits;
         * older devices use the int versionCode. The result is cached in `vm.packageVersionCode`
         * as well as returned.
         */
        fun getPackageVersionCode( context: Context): Long{
            val pm: PackageManager = context.packageManager
            val pi: PackageInfo =pm.getPackageInfo(context.packageName, 0)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                vm.packageVersionCode = pi.longVersionCode
            }else{
                vm.packageVersionCode = pi.versionCode.toLong()
            }
            return vm.packageVersionCode
        }

        @Throws(PackageManager.NameNotFoundException::class)
        fun getPackageVersionName(context: Context): String{
            val pm: PackageManager = context.packageManager
            val pi: PackageInfo =pm.getPackageInfo(context.packageName, 0)
            vm.packageVersionName = pi.versionName ?: ""
            return pi.versionName ?: ""
        }

        /**
         * Stores the server's AppVersion, or an empty AppVersion when body or data is missing. It
         * flags an update only when the server version converted to Long exceeds the installed
         * version code, e.g. 12 against 11 gives true and 11 against 11 gives false. Network
         * failures are ignored and leave both values unchanged.
         */
        fun hasAppUpdate(context: Context){
            val service = ServiceCreator.create(IndexService::class.java)

            service.getVersion().enqueue(object : Callback<NetBaseResponse<AppVersion>> {
                override fun onResponse(
                  call: Call<NetBaseResponse<AppVersion>>,
                  response: Response<NetBaseResponse<AppVersion>>
                ) {
                    vm.appVersion.value = response.body()?.data?: AppVersion()
                    vm.isHasAppVersionUpdate.value =  vm.appVersion.value.version.toLong() > getPackageVersionCode(context)
                    Log.d("版本", "当前版本:${getPackageVersionCode(context)},接口版本:${vm.appVersion.value.version.toLong()}")
                }

                override fun onFailure(call: Call<NetBaseResponse<AppVersion>>, t: Throwable) {

                }
            })
        }

        /**
         * Sends the last stored update time and stores the returned count in `vm.willUpdateCount`,
         * or 0 when body or data is missing; a failed request keeps the previous count.
         */
        fun hasDictUpdate(context: Context){
            val lastTime = context.getSharedPrefs().getLastTime()
            val service = TocServiceCreator.create(TocApiIndexService::class.java)
            service.getUpdateLexicon(lastTime).enqueue(object : Callback<TocNetBaseResponse<Long>> {
                override fun onResponse(
                  call: Call<TocNetBaseResponse<Long>>,
                  response: Response<TocNetBaseResponse<Long>>
                ) {
                    vm.willUpdateCount.value = response.body()?.data?:0
                }

                override fun onFailure(call: Call<TocNetBaseResponse<Long>>, t: Throwable) {

                }
            })
        }

        /**
         * Broadcasts an action made of the package name followed by
         * IntentUtils.ACTION_NAME_REFRESHGRADE through the main tab activity, and does nothing
         * while that reference is null.
         */
        fun postPaySuccessIntent(){
            if(mainTabActivity!=null)
            {
                val activity = mainTabActivity!!
                val intent = Intent()
                intent.action = "${activity.packageName}${IntentUtils.ACTION_NAME_REFRESHGRADE}"
                activity.sendBroadcast(intent)
            }
        }

        /**
         * Only when logged in, it first loads the cached database row and runs `complete` with it.
         * It then requests fresh info and, on success, reloads the database row into memory with
         * an empty callback, so `complete` runs once and only for the cached data. When not logged
         * in, `complete` is never called.
         */
        fun refreshAndSyncUserInfo(context: Context, complete:()->Unit){
            if(context.getSharedPrefs().getIsLogin()){
                syncUserInfoFromDBToMemory(context, complete)
                GetUserInfoRequest().requestGetInfo(context = context,
                    successHandler = {
                        syncUserInfoFromDBToMemory(context){
                        }
                    },
                    failsHandler = {
                    })

            }
        }

        /**
         * Raises the loading flag while fetching the user with otherUid and clears it on both the
         * response and failure paths.
         */
        fun showUserInfoAlert(context: Context,otherUid: Long) {
            vm.isShowLoadingDialog = true
            val service = TocServiceCreator.create(TocApiIndexService::class.java)
            service.getRelationShipUser(otherUid).enqueue(object : Callback<TocNetBaseResponse<User>> {
                @SuppressLint("SuspiciousIndentation")
                override fun onResponse(
                  call: Call<TocNetBaseResponse<User>>,
                  response: Response<TocNetBaseResponse<User>>
                ) {
                    vm.isShowLoadingDialog = false
                    val data = response.body()?.data
                    // With data present it stores the user and shows the alert; otherwise it
                    // toasts the server's msg, and a failed call toasts the error message or an
                    // empty string.
                    if(data != null) {
                        vm.isShowOtherUser.value = data!!
                        vm.isShowOtherUserAlert.value = true
                    } else {
                        showToast(context, response.body()?.msg)
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<User>>, t: Throwable) {
                    vm.isShowLoadingDialog = false
                    showToast(context, t.message?:"")
                }
            })
        }
    }
}
