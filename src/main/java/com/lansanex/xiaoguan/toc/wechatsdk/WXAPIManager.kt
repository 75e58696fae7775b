/*
 * Wraps the WeChat OpenSDK in one object that shares a single IWXAPI in api. regToWx must run
 * first, because every send method uses api?.sendReq and does nothing while api is null. WeChat's
 * answers come back through onResp. A pay result shows a toast, and on success it also posts to
 * AppState. A successful auth passes its code to requestWXLogin, which chains a backend token
 * exchange, a config refresh and a user info fetch, then closes the login UI on the main thread
 * after a delay. shareWechatMoment skips the SDK and sends an Intent straight to WeChat.
 */
package com.lansanex.xiaoguan.toc.wechatsdk

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.fetchAndSaveAppConfig
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.WXLoginRequest
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.ImageDownloader
import com.lansanex.xiaoguan.toc.utils.showToast
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object WXAPIManager : IWXAPIEventHandler {

    /**
     * This is only assigned in regToWx.
     */
    private var api: IWXAPI? = null

    /**
     * 分享图文(图片+文本列表)到朋友圈
     * 注意：这个方法只能包含图片和文本
     */
    fun shareToWeChatMoments(context: Context, imageUriPath:String, text: String) {
        val imageUri = Uri.parse(imageUriPath)
        Log.d("微信分享","路径："+imageUriPath+",uri:"+imageUri+"，文本："+text)
        imageUri?.let {
            // A null bitmap from ImageDownloader ends the share without sending anything.
            val bitmap = ImageDownloader(context).getBitmapFromUri( imageUri)
            bitmap?.let {
                val wxImage = WXImageObject(it)
                val msg = WXMediaMessage().apply {
                    mediaObject = wxImage
                    description = text
                    title = text
                }
                // thumbData carries a small preview separate from the full image; scaling to
                // 150x150 keeps it small.
                val thumbBitmap: Bitmap = Bitmap.createScaledBitmap(it, 150, 150, true)
                // Recycling must come after createScaledBitmap, which reads the source pixels.
                it.recycle()
                msg.thumbData = Util.bmpToByteArray(thumbBitmap, true)
                val req = SendMessageToWX.Req().apply {
                    transaction = buildTransaction("img")
                    message = msg
                    // WXSceneTimeline targets Moments rather than a chat.
                    scene = SendMessageToWX.Req.WXSceneTimeline
                }
                api?.sendReq(req)
            }
        }

    }

    /**
     * 也可以直接输出大段的文字也可以
     */
    fun shareToWeChatMoments(text: String) {
        Log.d("微信分享","文本："+text)
        // This is the text-only variant: the same string fills text, title and description, and no
        // bitmap work is needed.
        val textObj = WXTextObject().apply {
            this.text = text
        }

        val msg = WXMediaMessage().apply {
            mediaObject = textObj
            description = text
            title = text
        }

        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("text")
            message = msg
            scene = SendMessageToWX.Req.WXSceneTimeline
        }

        api?.sendReq(req)
    }

    /**
     * Appends the current epoch millis to the type, so "img" at millis 123 gives "img123"; a null
     * type gives "null123".
     */
    private fun buildTransaction(type: String?) = "$type${System.currentTimeMillis()}"

    /**
     * Returns null until regToWx has run.
     */
    fun getWXApi(): IWXAPI? {
        return api
    }

    /**
     * Requests started by WeChat are ignored; only responses are acted on.
     */
    override fun onReq(p0: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type== 5) {
            //微信支付回调
            Log.e("微信debug", "onPayFinish,errCode=" + baseResp.errCode)
            // errCode 0 is success and -2 is a user cancel; any other value, such as -1, gets the
            // failure toast with errStr attached. App.appContext must be set, or the !! throws.
            when(baseResp.errCode){
                0-> {
                    AppState.postPaySuccessIntent()
                    Toast.makeText(App.appContext!!, "支付成功", Toast.LENGTH_SHORT).show()
                }
                -2 -> Toast.makeText(App.appContext!!, "支付取消", Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(App.appContext!!, "支付失败,errCode=" + baseResp.errCode +",errStr="+ baseResp.errStr, Toast.LENGTH_SHORT).show()
            }
        }
        // This check runs separately from the pay branch. A failed or cancelled auth is ignored,
        // so no login starts.
        if (baseResp is SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            //微信登录回调
            requestWXLogin(baseResp.code, App.appContext!!)
        }
    }


    /**
     * Call this once before any send, since it is the only place api is assigned; calling it again
     * replaces api and registers another receiver.
     */
    fun regToWx(context: Context) {
        // 创建微信API实例
        api = WXAPIFactory.createWXAPI(context, WechatConsts.WECHAT_APP_ID, false)
        // 将应用的appId注册到微信
        api?.registerApp(WechatConsts.WECHAT_APP_ID)
        // 动态监听微信启动广播进行注册到微信
        context.registerReceiver(object : BroadcastReceiver() {
            // Re-registers the app id whenever WeChat sends the refresh broadcast; the receiver is
            // exported so that broadcast from WeChat's process can reach it.
            override fun onReceive(context: Context, intent: Intent) {
                // 将该app注册到微信
                api?.registerApp(WechatConsts.WECHAT_APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),Context.RECEIVER_EXPORTED)
    }


    /**
     * 获取到code,requestCode入参
     */
    fun requestWXLogin(code: String,context: Context){
        // The loading dialog stays up for the whole chain. Each failure handler clears it, while
        // on success it is cleared only when the timer fires.
        AppState.vm.isShowLoadingDialog = true

        // 调用后端获取token接口，然后返回结果：
        WXLoginRequest().requestAccessToken(
            code,
            context,
            failsHandler ={
                AppState.vm.isShowLoadingDialog = false
                showToast(context, it)
            },
            successHandler = {
                //登录成功，刷新缓存
                //刷新APP启动配置项
                fetchAndSaveAppConfig(context)

                //向后台请求用户详情
                GetUserInfoRequest().requestGetInfo(
                    context = context,
                    failsHandler = {
                        AppState.vm.isShowLoadingDialog = false
                        showToast(context, it)
                    }, successHandler = {
                        showToast(context, "登录成功")
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            // Runs once on the Timer's own thread after 1500 ms; cancelling here
                            // ends that thread because this task is its only job.
                            override fun run() {
                                timer.cancel()
                                // 使用MainScope在主线程上启动协程
                                MainScope().launch{
                                    AppState.vm.isShowLoadingDialog = false
                                    AppState.vm.isShowLoginV = false

                                    val applicationContext = context.applicationContext
                                    // Once the stored user info is copied into memory, the main
                                    // tab activity is refreshed with it, if one exists.
                                    AppState.syncUserInfoFromDBToMemory(applicationContext){
                                        AppState.mainTabActivity?.let {
                                            AppState.afterRefreshUserInfo(
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }, 1500)
                    })
            }
        )
    }

    /**
     * 获取code
     */
    fun sendAuthRequest() {
        // The auth code arrives later as a SendAuth.Resp in onResp, which hands it to
        // requestWXLogin.
        val req = SendAuth.Req()
        // snsapi_userinfo asks for access to the user's profile, not just an identity.
        req.scope = "snsapi_userinfo"
        req.state = "123"
        api?.sendReq(req)
    }


    /**
     * 微信发起支付
     */
    fun sendPayRequest(appId: String,parenterId: String, prepayId: String, nonceStr: String, timeStamp: Long, sign: String) {
        // Every field except packageValue comes from the caller; timeStamp is turned into a String
        // because PayReq stores it as text.
        val req = PayReq().apply {
            this.appId=appId
            this.partnerId=parenterId
            this.prepayId = prepayId
            this.packageValue = "Sign=WXPay" // 固定值
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp.toString()
            this.sign = sign
        }
        api?.sendReq(req)
    }

    /**
     * 使用FileProvider分享
     */
    fun shareToWeChatUseFileProvider(context: Context,text:String) {
        // 获取图片位置，确保这个路径是可以被FileProvider访问的
        val imagePath = File(context.getExternalFilesDir(null), "test.png")
        // The authority must match a FileProvider declared as packageName plus ".fileprovider";
        // getUriForFile throws IllegalArgumentException for paths outside its roots. test.png
        // exists only after FileUtil.createTestImage has run.
        val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imagePath)
        Log.d("WeChatShareUtil", "Content URI: " + imagePath.path)
        // WeChat's package can read the content URI only after this grant.
        context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val imageObj = WXImageObject()
        // Only the URI string is sent, not bitmap bytes, so WeChat reads the file itself.
        imageObj.imagePath = contentUri.toString()
        val msg = WXMediaMessage().apply {
            mediaObject = imageObj
            description = text
            title = text
        }

        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("img")
            message = msg
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        api?.sendReq(req)
    }

    /**
     * 通过Intent调起微信朋友圈分享页面，分享图片文件和描述文字
     */
    fun shareWechatMoment(context: Context, content: String?, picFile: File?) {
        val intent = Intent()
        // This targets WeChat's timeline share screen directly, so api need not be registered;
        // startActivity throws ActivityNotFoundException if WeChat is not installed.
        val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        intent.component = comp
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        // The image is attached only for an existing regular file; otherwise the intent carries
        // just the text.
        if (picFile != null && picFile.isFile && picFile.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", picFile))
        }
        // Null or empty content is sent as an empty Kdescription extra.
        intent.putExtra("Kdescription", if (TextUtils.isEmpty(content)) "" else content)
        // NEW_TASK lets this start from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
