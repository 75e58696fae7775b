/*
 * Hosts the app's four-tab Compose screen and routes requests to show a given tab or open a given
 * page into tab changes and follow-up screens. A requested page name arrives from the launch
 * intent, onNewIntent or broadcasts and is held in intentPageName. After consent is stored,
 * onResumeWhenPermission turns it into a delayed switchTab call plus a page opener, while
 * tabChangeReceiver switches at once. changeTabToIndex writes the selected index and alert flags
 * into the shared AppState.vm, and MainTabScaffold redraws from those fields. The consent dialog
 * in showCheckAppPermission gates onResumeWhenPermission: accepting stores "isPermission" and runs
 * it directly, and later onResume calls run it only when that flag is set.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.dialog.MySpecificDialog
import com.lansanex.xiaoguan.toc.managers.BuglyManager
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.managers.PermissionManagerObserver
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialog
import com.lansanex.xiaoguan.toc.toc.components.TextDialog
import com.lansanex.xiaoguan.toc.toc.components.ToastV
import com.lansanex.xiaoguan.toc.toc.components.Toaster
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.CustomAlertDialog
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarAct
import com.lansanex.xiaoguan.toc.toc.views.account.ErrorAlert
import com.lansanex.xiaoguan.toc.toc.views.account.GuideAlert
import com.lansanex.xiaoguan.toc.toc.views.account.NeedInputWechatAlert
import com.lansanex.xiaoguan.toc.toc.views.account.PCDialogAlert
import com.lansanex.xiaoguan.toc.toc.views.account.TabAccount
import com.lansanex.xiaoguan.toc.toc.views.account.TocRegisterContent
import com.lansanex.xiaoguan.toc.toc.views.account.VIPActivity
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChat
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatAct
import com.lansanex.xiaoguan.toc.toc.views.relationship.ExchangeWechatAlert
import com.lansanex.xiaoguan.toc.toc.views.relationship.UserInfoAlert
import com.lansanex.xiaoguan.toc.utils.IntentUtils
import com.lansanex.xiaoguan.toc.utils.TextSetColorAndClickUtil
import com.lansanex.xiaoguan.toc.utils.getIsLaunchedCustomAct
import com.lansanex.xiaoguan.toc.utils.getIsLaunchedVIPAct
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setIsLaunchedCustomAct
import com.lansanex.xiaoguan.toc.utils.setIsLaunchedVIPAct
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Also receives keyboard-state callbacks as a PermissionManagerObserver. While it is alive it is
 * published as AppState.mainTabActivity, which is set in onCreate and cleared in onDestroy.
 */
class MainTabActivity : ComponentActivity(), PermissionManagerObserver {
    /**
     * Holds the latest value of the ad extra. It is overwritten by the launch intent, by
     * onNewIntent and by adCustomIDReceiver, and becomes null when the extra is absent.
     */
    var adFullCustomID: String? = null
    /**
     * Holds the pending page request, which is consumed and set back to null by the delayed jump
     * in onResumeWhenPermission and by tabChangeReceiver.
     */
    var intentPageName: String? = null
    /**
     * Holds an extra argument for the pending page. Only the web-view branch checks it, and that
     * branch opens nothing when it is null or blank.
     */
    var intentParam: String? = null
    /**
     * Built on the first showCheckAppPermission call and reused after that, so its text spans and
     * click handlers are set up only once.
     */
    private var mySpecificDialog: MySpecificDialog? = null
    val TAG = "MainTabActivity"
    /**
     * Is true until the first onResumeWhenPermission run has made the one-time login check.
     */
    var isFirstLoad = true

    /**
     * Returns without doing anything while the login alert or the guide alert is up, so a second
     * tap cannot stack alerts. When it does switch, it may also raise a follow-up alert that
     * depends on the new tab.
     */
    suspend fun changeTabToIndex(index: Int) {
        if (AppState.vm.isShowLoginAlert || AppState.vm.isShowGuideAlert) { return }

        Log.d("MainTabActivity", "执行changeTabToIndex")
        // When the user is logged out, index 0 or 1 only raises the login alert and leaves
        // selectedTabIndex unchanged. Other indices switch normally.
        if (!(this.getSharedPrefs().getIsLogin()) && (index == 0 || index == 1)) { //没登录，点击前两个tab
            Log.d("MainTabActivity", "没登录，点击前两个tab")
            AppState.vm.isShowLoginAlert = true
        } else {
            Log.d("MainTabActivity", "当前tab索引：" + AppState.vm.selectedTabIndex)
            Log.d("MainTabActivity", "新选择tab索引：" + index)

            // Writing this observed field makes MainTabScaffold recompose with the new top bar and
            // tab body. The index must lie inside BottomItemModel.values(), because the lines
            // below index into that array with it.
            AppState.vm.selectedTabIndex = index

            Log.d("MainTabActivity", "tab测试：" + BottomItemModel.values()[AppState.vm.selectedTabIndex])
            Log.d("MainTabActivity", "tab测试2：" + BottomItemModel.Account)

            if (BottomItemModel.values()[AppState.vm.selectedTabIndex] == BottomItemModel.Account) {
                // The guide alert appears when the keyboard is either not enabled or not the
                // default one. Both checks must pass before the tab shows without the guide.
                if (!PermissionManager.vm.isEnabledKeyboard || !PermissionManager.vm.isDefaultKeyboard) {
                    AppState.vm.isShowGuideAlert = true
                }
            } else if (BottomItemModel.values()[AppState.vm.selectedTabIndex] == BottomItemModel.Relationship) {
                // A null or empty `wechat` on the cached user raises the alert that asks for it.
                // The tab stays selected underneath the alert.
                val wechat = AppState.vm.userInfo.wechat
                if(wechat.isNullOrEmpty()) {
                    AppState.vm.isShowNeedInputWechatAlert = true
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置窗口是否适应系统窗口装饰元素
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Is published before anything else so that code reached through AppState can reach this
        // activity while it runs.
        AppState.mainTabActivity = this

        // Reads all three extras from the launch intent. A missing extra leaves its field null.
        adFullCustomID = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME_ADCUSTOMID)
        intentPageName = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME)
        intentParam = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PARAM)

        Log.d(TAG, "onCreate:" + adFullCustomID + "," + intentPageName)

        // Both managers get onCreate here and onDestroy in onDestroy, so their setup is tied to
        // this activity's lifetime.
        TXCloudManager.onCreate(this)
        PermissionManager.onCreate(this)

        // The whole UI is MainTabContent inside the app theme. Tab and alert state comes from
        // AppState.vm rather than from this activity.
        setContent {
            YiBoInputMethodTheme {
                MainTabContent(this)
            }
        }

        //注册广播，广告用
        var filter = IntentFilter()
        // The action strings are prefixed with packageName. Any sender, including the broadcast in
        // onResumeWhenPermission, must build the same prefixed string to match these filters.
        filter.addAction(this.packageName + IntentUtils.ACTION_NAME_ADCUSTOMID)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. Each of the
        // three receivers is unregistered in onDestroy.
        registerReceiver(adCustomIDReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        //注册广播，打开app用
        filter = IntentFilter()
        filter.addAction(this.packageName + IntentUtils.ACTION_NAME_APPINTENT)
        registerReceiver(appIntentReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        //注册广播，切换TAB用
        filter = IntentFilter(this.packageName + IntentUtils.ACTION_NAME_TABCHANGE)
        registerReceiver(tabChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        //启动定时器，1秒后执行
        GlobalScope.launch {
            // The Timer fires once, 1000 ms after onCreate, on the Timer's own thread rather than
            // the main thread.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Cancelling inside run stops the Timer thread after its single execution.
                    timer.cancel()
                    // onCreateTimerTask is given this activity and run on the Timer thread. It is
                    // not posted to the UI thread first.
                    onCreateTimerTask(this@MainTabActivity).run()
                }
            }, 1000)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return the new intent and not the original launch
        // intent.
        setIntent(intent)

        // Overwrites all three fields, so extras left out of the new intent clear the older
        // values. The following onResume handles any new page name.
        adFullCustomID = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME_ADCUSTOMID)
        intentPageName = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME)
        intentParam = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PARAM)
    }

    /**
     * Only records the ad value and does not trigger any navigation.
     */
    private val adCustomIDReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            adFullCustomID = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME_ADCUSTOMID)
            Log.d(TAG, "adCustomIDReceiver:" + adFullCustomID)
        }
    }

    /**
     * Stores the page request without acting on it. The jump happens on the next
     * onResumeWhenPermission run, when that run is allowed.
     */
    private val appIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intentPageName = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME)
            intentParam = intent.getStringExtra(IntentUtils.INTENT_EXTRA_PARAM)
            Log.d(TAG, "appIntentReceiver:" + intentPageName)
        }
    }

    /**
     * Switches the tab at once. This differs from the delayed path in onResumeWhenPermission, and
     * it does not open any follow-up page.
     */
    val tabChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, myIntent: Intent) {
            // switchTab reads intentPageName, so the value has to be in place before the call.
            intentPageName = myIntent.getStringExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME)
            switchTab()
            // Clearing here also drops any page name held from the launch intent or from
            // appIntentReceiver, so that name no longer triggers the delayed jump in onResume.
            intentPageName = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the reference matches its assignment in onCreate, so AppState no longer holds a
        // destroyed activity.
        AppState.mainTabActivity = null

        // Unregisters the three receivers registered in onCreate, in the same order.
        unregisterReceiver(adCustomIDReceiver)
        unregisterReceiver(appIntentReceiver)
        unregisterReceiver(tabChangeReceiver)

        TXCloudManager.onDestory()
        PermissionManager.onDestroy()
    }

    public override fun onResume() {
        super.onResume()

        // Until the user has accepted the consent dialog, this skips all of the resume work below.
        // The dialog's accept handler then calls onResumeWhenPermission itself.
        if (applicationContext.getSharedPrefs().getBoolean("isPermission", false)) {
            onResumeWhenPermission()
        }


    }

    /**
     * Called from every onResume once consent is stored, and once directly when consent is given.
     * jumpPageDelay, 1500 ms by default, is how long a pending page jump waits.
     */
    private fun onResumeWhenPermission(jumpPageDelay: Long = 1500) {
        // Registration happens at most once, guarded by a flag in AppState.vm. The flag is set
        // even when App.appContext is null.
        if (BuglyManager.enable) {
            if (!AppState.vm.isInitedBugly) {
                val appContext = App.appContext
                if (appContext != null) {
                    BuglyManager.register(appContext)
                }
                AppState.vm.isInitedBugly = true
            }
        }

        // Registers with WXAPIManager once, guarded by isInitedWX.
        if (!AppState.vm.isInitedWX) {
            WXAPIManager.regToWx(applicationContext)
            AppState.vm.isInitedWX = true
        }

        // This is forwarded on every resume, not only the first one.
        PermissionManager.onResumeWhenPermission()

        //首次加载时，根据是否登录进行处理
        if (isFirstLoad) {
            // Reads the stored login state once, because this block runs only while isFirstLoad is
            // true.
            var isLogin = false
            isLogin = (applicationContext.getSharedPrefs().getIsLogin())
            Log.d(TAG, "初始化速度4:" + System.currentTimeMillis())
            // When the user is logged out, the full-screen login view covers the tabs.
            AppState.vm.isShowLoginV = !isLogin
            if (isLogin) {
                // The callback runs afterRefreshUserInfo only after the refresh and sync call
                // invokes it.
                AppState.refreshAndSyncUserInfo(
                    applicationContext
                ) {
                    AppState.afterRefreshUserInfo(this@MainTabActivity)
                }


            } else { //没登录的话，切换到设置页

                // This goes through tabChangeReceiver instead of changing tabs directly. switchTab
                // maps the settings page name to the last tab, and changeTabToIndex lets a
                // logged-out user reach it because the index is not 0 or 1 when there are more
                // than two tabs.
                val tabChangeIntent = Intent(packageName + IntentUtils.ACTION_NAME_TABCHANGE)
                tabChangeIntent.putExtra(
                    IntentUtils.INTENT_EXTRA_PAGE_NAME,
                    IntentUtils.INTENT_EXTRA_PAGE_NAME_SETTINGS)
                // The action string is built with the same packageName prefix as the
                // tabChangeReceiver filter, so this app's receiver matches it.
                sendBroadcast(tabChangeIntent)
            }
            // Setting this after the branch means a later resume skips the login check.
            isFirstLoad = false
        }

        // Both update checks run on every resume that gets this far.
        AppState.hasAppUpdate(this)
        AppState.hasDictUpdate(this)

        //刷新会话列表
        AppState.tabConversationListModel.refreshConversationList(this)

        //如果有待跳转的页面，就跳转一次TAB
        if (intentPageName !=null && !intentPageName!!.isNullOrEmpty()) {
            // This one-shot Timer runs only when a page name is pending, and waits jumpPageDelay
            // before acting.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    // The Timer thread hands the work to the UI thread, because it reads activity
                    // fields and starts navigation there.
                    runOnUiThread {
                    // Each branch first calls switchTab, which computes the tab index from
                    // intentPageName right away. The page opener is launched on Dispatchers.Main
                    // from the UI thread, so it is queued and runs after intentPageName has been
                    // cleared below.
                    if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_VIP) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            openVipActivity()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_INCOME) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            openIncomeActivity()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_SHARE) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            openReplyShareActivity()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_SKIN) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            openSkinActivity()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_LOGIN) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            showLoginV()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_USERINFO) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            openUserInfoActivity()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_CUSTOM_BAR) {
                        switchTab()
                        CoroutineScope(Dispatchers.Main).launch {
                            onResumeWhenPermissionRun7()
                        }
                    } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_WEBVIEW) {
                        switchTab()
                        // For a web-view request, a null or blank intentParam still switches the
                        // tab but opens no page.
                        if (intentParam != null && !intentParam!!.isNullOrBlank()) {
                            CoroutineScope(Dispatchers.Main).launch {
                                onResumeWhenPermissionRun8()
                            }
                        }
                    } else {
                        // An unrecognised page name still switches tabs. switchTab sends every
                        // unmatched name to the last tab.
                        switchTab()
                    }
                    // Clearing consumes the request, so the next resume does not repeat the jump.
                    intentPageName = null
                    }
                }
            }, jumpPageDelay)
        }
    }

    /**
     * Does nothing once "isPermission" is stored. Otherwise it shows the consent dialog, building
     * it on the first call.
     */
    fun showCheckAppPermission() {
        if (!applicationContext.getSharedPrefs().getBoolean("isPermission", false)) {
            if (mySpecificDialog == null) {
                mySpecificDialog = MySpecificDialog.Builder(this).strTitle("用户协议和隐私政策").strMessage("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信" +
                        "息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").strLeft("不同意").strRight("同意")
                    .myDialogCallBack(object : MySpecificDialog.MyDialogCallBack {
                        // Declining closes the dialog and finishes the activity. Consent stays
                        // unset, so the dialog is shown again on the next launch.
                        override fun onLeftBtnFun(dialog: Dialog?) {
                            dialog?.dismiss()
                            finish()
                        }

                        // Accepting stores the flag before running the resume work, because
                        // onResume skipped that work earlier.
                        override fun onRightBtnFun(dialog: Dialog?) {
                            Log.d(TAG, "初始化速度:" + System.currentTimeMillis())
                            dialog?.dismiss()
                            // apply() writes the preference asynchronously. The in-memory
                            // preferences already hold the new value for later reads.
                            applicationContext.getSharedPrefs().edit().putBoolean("isPermission", true).apply()
                            Log.d(TAG, "初始化速度2:" + System.currentTimeMillis())
                            // onPermissionGranted runs on a background coroutine. It is not
                            // awaited before onResumeWhenPermission runs on the next line.
                            GlobalScope.launch {
                                onPermissionGranted(this@MainTabActivity)
                            }

                            Log.d(TAG, "初始化速度3:" + System.currentTimeMillis())
                            // Runs the resume work right away, because the onResume that already
                            // happened skipped it without consent.
                            onResumeWhenPermission()
                        }
                    }).buildDialog()
                // The button backgrounds can only be set after buildDialog, because the views come
                // from the built dialog.
                mySpecificDialog!!.tvLeft.setBackground(ContextCompat.getDrawable(this, R.drawable.fillet_all_cccccc_5))
                mySpecificDialog!!.tvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.fillet_all_ff4b91f4_5))

                // The text given to the helper must equal the string searched with indexOf below,
                // or the computed offsets will not match the displayed text.
                val util = TextSetColorAndClickUtil(mySpecificDialog!!.tvMessage,
                    "请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
                // The span starts where "《用户协议》" first appears and ends that many characters
                // later. The marker is 6 characters long, so the end is start + 6.
                util.setColorAndClick(
                        ("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等" +
                                "个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").indexOf(
                            "《用户协议》"
                        ),
                        ("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等" +
                                "个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").indexOf(
                            "《用户协议》"
                        ) + "《用户协议》".length,
                        ContextCompat.getColor(this, R.color.colorFF4B91F4),
                        object : TextSetColorAndClickUtil.TextClickListener {
                            override fun onClick(view: View) {
                                ProtocolAct.actionStart(this@MainTabActivity, "用户协议", "http://www.app.example//index//NoticeApi//info?id=20")
                            }
                        }
                    )
                // The second span is built the same way from "《隐私政策》". Its click opens the privacy
                // page in ProtocolAct.
                util.setColorAndClick(
                        ("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等" +
                                "个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").indexOf(
                            "《隐私政策》"
                        ),
                        ("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等" +
                                "个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").indexOf(
                            "《隐私政策》"
                        ) + "《隐私政策》".length,
                        ContextCompat.getColor(this, R.color.colorFF4B91F4),
                        object : TextSetColorAndClickUtil.TextClickListener {
                            override fun onClick(view: View) {
                                ProtocolAct.actionStart(this@MainTabActivity, "隐私政策", "http://www.app.example//index//NoticeApi//info?id=21")
                            }
                        }
                    )
            }
            // Shows the cached dialog. If the method is called again while consent is still
            // missing, the same instance is shown again.
            mySpecificDialog!!.show()
        }
    }

    /**
     * Acts only when the keyboard became the default one and the user is logged in. Each call
     * opens at most one screen.
     */
    override fun onPermissionIsDefaultKeyboardChanged(isDefaultKeyboard: Boolean) {
        if (isDefaultKeyboard && applicationContext.getSharedPrefs().getIsLogin()) {
            // CustomTabBarAct opens on the first qualifying change. VIPActivity only becomes
            // possible on a later change, after the first flag is stored.
            if (!(applicationContext.getSharedPrefs().getIsLaunchedCustomAct())) {
                CoroutineScope(Dispatchers.Main).launch {
                    val intent = Intent(this@MainTabActivity, CustomTabBarAct::class.java)
                    this@MainTabActivity.startActivity(intent)
                }
                // The flag is stored right away, while the launch waits in the queued coroutine,
                // so a repeated callback cannot open the screen twice.
                applicationContext.getSharedPrefs().setIsLaunchedCustomAct()
            } else {
                // Once both flags are stored, further keyboard changes open nothing.
                if (!(applicationContext.getSharedPrefs().getIsLaunchedVIPAct())) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val intent = Intent(this@MainTabActivity, VIPActivity::class.java)
                        this@MainTabActivity.startActivity(intent)
                    }
                    applicationContext.getSharedPrefs().setIsLaunchedVIPAct()
                }
            }

        }
    }

    /**
     * Does nothing when intentPageName is null or blank. Otherwise it maps the name to a tab index
     * and asks changeTabToIndex to switch to it.
     */
    fun switchTab() {
        if (intentPageName !=null && !intentPageName!!.isBlank()) {
            // 设置页与其他页面都切换到最后一个TAB
            val index = if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_MESSAGES) {
                0
            } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_RELATIONSHIP) {
                1
            } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_CHAT) {
                2
            } else if (intentPageName == IntentUtils.INTENT_EXTRA_PAGE_NAME_SETTINGS) {
                // The settings name and any unrecognised name both map to the last BottomItemModel
                // entry. With four entries that is index 3, which the content area renders as
                // TabAccount.
                BottomItemModel.values().size - 1
            } else {
                BottomItemModel.values().size - 1
            }
            // The index is fixed before this launch, so clearing intentPageName after the call
            // does not change which tab is chosen.
            CoroutineScope(Dispatchers.Main).launch {
                changeTabToIndex(index)
            }

        }
    }
}

/**
 * Draws the tab scaffold and then every overlay in one Box. Each overlay appears only while its
 * flag in AppState.vm or a related view model is set. Tab clicks go to onClickHandler together
 * with a composition-scoped coroutine scope.
 */
@Composable
fun MainTabScaffold(
    context: Activity,
    model: AppStateViewModel = AppState.vm,
    onClickHandler: (selectedIndex: Int, scope: CoroutineScope) -> Unit,
    onLoginVDismissHandler: (isSuccess: Boolean) -> Unit
) {
    // This scope is handed to onClickHandler with each tab click, so work it launches is cancelled
    // when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    val scroll = rememberScrollState(0)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    Box(modifier = Modifier.fillMaxSize()) {
        // systemBarsPadding keeps the scaffold clear of the system bars, because onCreate turns
        // off decor fitting.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            bottomBar = {
                MyBottomNavigationBar(model.selectedTabIndex) {
                    onClickHandler.invoke(it, scope)
                }
            },
            topBar = {
                when (BottomItemModel.values()[model.selectedTabIndex]) {
                    // The Chat tab gets an empty title with report and VIP buttons. The Account
                    // tab gets a plain title, and every other tab uses MyTopAppBar with its label.
                    BottomItemModel.Chat -> {
                        CenterAlignedTopAppBar(
                            title = {
                                Text(text = "", color = topBarTitleColor)
                            },
                            modifier = Modifier.height(40.dp),
                            navigationIcon = { ReportButton(context).Content() },
                            actions = { with(ChatVipButton(context)) { Content() } },
                            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                                containerColor = topBarBG,
                                titleContentColor = topBarTitleColor,
                                navigationIconContentColor = topBarTitleColor
                            ))

                    }

                    BottomItemModel.Account -> {
                        CenterAlignedTopAppBar(
                            title = {
                                Text(text = BottomItemModel.Account.label, color = topBarTitleColor)
                            },
                            modifier = Modifier.height(40.dp),
                            navigationIcon = {},
                            actions = {},
                            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                                containerColor = topBarBG,
                                titleContentColor = topBarTitleColor,
                                navigationIconContentColor = topBarTitleColor
                            ))
                    }

                    else -> {
                        MyTopAppBar(BottomItemModel.values()[model.selectedTabIndex].label, false)
                    }
                }

            }) {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Exactly one tab body is drawn, chosen by index. An index outside 0 to 3 draws no
                // body.
                if (model.selectedTabIndex == 0) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabMessage()
                    }
                }
                if (model.selectedTabIndex == 1) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabRelationShip()
                    }
                }
                if (model.selectedTabIndex == 2) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabChat()
                    }
                }
                if (model.selectedTabIndex == 3) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabAccount()
                    }
                }
            }
        }

        // The overlays below are drawn after the Scaffold inside the same Box, so each is drawn
        // over the tabs and over the overlays declared before it.
        if (model.isShowOtherUserAlert.value) {
            UserInfoAlert(
                model.isShowOtherUser.value,
                { onIndustrySelected(it) },
                {
                    dismissOtherUserAlert(model)
                }
            )
        }
        // This flag lives in tabRelationShipViewModel rather than in model, but the user it shows
        // is read from AppState.vm.
        if (AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value) {
            ExchangeWechatAlert(
                AppState.vm.isShowOtherUser.value,
                { it1, it2 -> openPrivateChat(context, it1, it2) },
                {
                    dismissExchangeWechatAlert()
                }
            )
        }
        if (model.isShowPCDialogAlert) {
            PCDialogAlert()
        }
        if (model.isShowLoadingDialog) {
            LoadingDialog()
        }
        // Any non-blank textDialogContent shows the text dialog, and blank content hides it.
        if (model.textDialogContent.isNotBlank()) {
            TextDialog(model.textDialogContent)
        }
        if (model.isShowNeedInputWechatAlert) {
            NeedInputWechatAlert {
                dismissNeedInputWechatAlert(model)
            }
        }
        if (model.isShowGuideAlert) {
            GuideAlert({
                dismissGuideAlert(model)
            })
        }
        // The login view covers the whole screen. Its completion callback hides it, whether or not
        // login succeeded.
        if (model.isShowLoginV) {
            TocRegisterContent(isShowTopBar = false, {
                onLoginVerified(model, context, onLoginVDismissHandler)
            }
            )
        }
        if (model.isShowErrorAlert) {
            ErrorAlert(model.errorAlertText, {
                dismissErrorAlert(model)
            }
            )
        }
        // The alert is always composed, and model.isShowLoginAlert controls its visibility.
        // Confirming swaps the alert for the full login view.
        CustomAlertDialog(model.isShowLoginAlert, "请先进行登录操作", {
            dismissLoginAlert(model)
        }) {
            openLoginFromAlert(model)
        }
        // The toast shows only while Toaster holds a non-null, non-blank message.
        Toaster.messageState.value.takeIf { it?.isNotBlank() == true }?.let {
            ToastV(text = it)
        }
    }
}

/**
 * Checks the stored login state instead of taking a result from the login view.
 * onLoginVDismissHandler receives true right away, before the user info sync callback has run.
 */
private fun onLoginVerified(model: AppStateViewModel, context: Activity, onLoginVDismissHandler: (isSuccess: Boolean) -> Unit) {
    model.isShowLoginV = false//关闭登录弹框, 检查登录成功后, 刷新用户信息
    // The login result is read back from shared preferences.
    if (context.getSharedPrefs().getIsLogin()) {
        val act = context.applicationContext
        // Copies user info from the database into memory, then runs afterRefreshUserInfo with the
        // activity.
        AppState.syncUserInfoFromDBToMemory(act) {
            afterRefreshUserInfo(context)
        }
        onLoginVDismissHandler.invoke(true)
    } else {
        onLoginVDismissHandler.invoke(false)
    }
}

private fun dismissLoginAlert(model: AppStateViewModel) {
    model.isShowLoginAlert = false
}

private fun afterRefreshUserInfo(context: Activity) {
    AppState.afterRefreshUserInfo(context)
}

/**
 * Closes the alert and opens the login view in one step, so the two never show together.
 */
private fun openLoginFromAlert(model: AppStateViewModel) {
    model.isShowLoginAlert = false
    model.isShowLoginV = true
}

private fun dismissErrorAlert(model: AppStateViewModel) {
    model.isShowErrorAlert = false
}

private fun dismissGuideAlert(model: AppStateViewModel) {
    model.isShowGuideAlert = false
}

private fun onIndustrySelected(it: Industry) {

}

private fun dismissNeedInputWechatAlert(model: AppStateViewModel) {
    model.isShowNeedInputWechatAlert = false
}

/**
 * Hides the exchange alert without opening a chat.
 */
private fun dismissExchangeWechatAlert() {
    AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value = false
}

/**
 * it1 is the user to chat with. it2 is an optional message, which is sent only when it is not
 * blank.
 */
private fun openPrivateChat(
    context: Activity,
    it1: User,
    it2: String?
) {
    // Hides the alert before the chat activity starts.
    AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value = false
    val intent = Intent(context, PrivateChatAct::class.java)
    // PrivateChatAct receives the user as Gson JSON under the "user" extra.
    val user = Gson().toJson(it1)
    intent.putExtra("user", user)
    context.startActivity(intent)
    // A sendWechat message goes to it1.id whether or not there is a text message.
    WebSocketManager.sendWechat(it1.id)
    if (!it2.isNullOrBlank()) {
        WebSocketManager.send(it1.id, it2)
    }
}

private fun dismissOtherUserAlert(model: AppStateViewModel) {
    model.isShowOtherUserAlert.value = false
}

@Composable
@Preview(showBackground = true)
fun MainTabPreview() {
    YiBoInputMethodTheme {
    }
}

/**
 * Builds one item per BottomItemModel entry in declaration order. Each item reports its position,
 * which is the same index that changeTabToIndex and MainTabScaffold use.
 */
@Composable
fun MyBottomNavigationBar(
    selectedIndex: Int,
    onClick: (Int) -> Unit
) {
    NavigationBar(
        modifier = Modifier.height(50.dp),
        containerColor = Color.White,
        contentColor = Color.White
    ) {
        // BottomNavItemContent returns a composable lambda, and the trailing () invokes it to draw
        // the icon.
        BottomItemModel.values().forEachIndexed { index, tab ->
            NavigationBarItem(
                selected = selectedIndex == index,
                onClick = { onClick.invoke(index) },
                icon = { BottomNavItemContent(selectedIndex, index, tab)() },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = primaryColor,
                    unselectedIconColor = Color.Gray,
                    selectedTextColor = primaryColor,
                    indicatorColor = Color.White
                )
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun BottomNavigationBarPreview() {
    YiBoInputMethodTheme {
    }
}
