/*
 * Drives the keyboard's account panel: it fills the panel with the logged-in user's profile and
 * grade, and routes each button to an app screen through the input method service, to another
 * controller on that service, or to a shared radio dialog that writes one preference. All views
 * are looked up from superContainer at construction, and init hides both the panel and the dialog
 * until show() or a show...Alert() call reveals them. Click handlers live in the private companion
 * object, receive the AccountVC explicitly, and most end with hideContainer(). Each radio alert
 * marks the stored choice, rebinds titles and handlers through showRadioAlert, then reveals
 * radioContainer.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.clearPasteOnServer
import com.lansanex.xiaoguan.toc.launchAppCustomBarActivity
import com.lansanex.xiaoguan.toc.launchAppRelationShipActivity
import com.lansanex.xiaoguan.toc.launchAppShareActivity
import com.lansanex.xiaoguan.toc.launchAppSkinActivity
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareUrl
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.KeyboardAlbumMode
import com.lansanex.xiaoguan.toc.utils.KeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.PasteEnableMode
import com.lansanex.xiaoguan.toc.utils.ZipMode
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getKeyboardAlbumMode
import com.lansanex.xiaoguan.toc.utils.getKeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.getPasteEnableMode
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.getZipMode
import com.lansanex.xiaoguan.toc.utils.loadImage
import com.lansanex.xiaoguan.toc.utils.phoneText
import com.lansanex.xiaoguan.toc.utils.setKeyboardAlbumMode
import com.lansanex.xiaoguan.toc.utils.setKeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.setPasteEnableMode
import com.lansanex.xiaoguan.toc.utils.setZipMode
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context is used for shared preferences, the database and toasts; service gives access to sibling
 * controllers, launch functions and system services.
 */
class AccountVC(
    var context: Context,
    var superContainer: LinearLayout,
    var service: YiBoInputMethodService,
) {
    /**
     * Root of the account panel; its visibility is the only state isVisiable() reports, and
     * show()/hideContainer() are the methods here that change it.
     */
    private val accountContainer = superContainer.findViewById<View>(R.id.ll_account)
    /**
     * These profile views are assigned in init rather than at declaration, where their placeholder
     * text and visibility are also set before any refresh runs.
     */
    private val accountAvator: ImageView
    private val accountPhone: TextView
    private val accountName: TextView
    private val accountDiamond: ImageView
    private val accountVIPType: TextView

    //我的按钮
    private val btn_me: ImageView =
        superContainer.findViewById(R.id.account_btn_me)

    //积分按钮
    private val btn_award: ImageView =
        superContainer.findViewById(R.id.account_btn_award)

    //VIP按钮
    private val btn_vip: ImageView =
        superContainer.findViewById(R.id.account_btn_vip)

    //夫妻密语按钮
    private val btn_relationship: ImageView =
        superContainer.findViewById(R.id.account_btn_relationship)

    //分享按钮
    private val btnShare: ImageView =
        superContainer.findViewById(R.id.account_btn_share)

    //键盘样式按钮
    private val btnTapKeyboardMode: LinearLayout =
        superContainer.findViewById(R.id.account_btn_keyboard)

    //清空粘贴按钮
    private val btn_paste: ImageView =
        superContainer.findViewById(R.id.account_btn_paste)

    //输入法选择按钮
    private val btn_switch: ImageView =
        superContainer.findViewById(R.id.account_btn_switch)

    //一键粘贴设置按钮
    private val btn_paste_setting: LinearLayout =
        superContainer.findViewById(R.id.account_btn_paste_setting)

    //底部键盘样式按钮
    private val btn_keyboard_bottom_mode: LinearLayout =
        superContainer.findViewById(R.id.account_btn_keyboard_bottom_mode)

    //皮肤按钮
    private val btn_skin: LinearLayout =
        superContainer.findViewById(R.id.account_btn_skin)

    //自定义工具栏按钮
    private val btn_custom_bar: LinearLayout =
        superContainer.findViewById(R.id.account_btn_custom_tabbar)

    //调高按钮
    private val btn_set_height: LinearLayout =
        superContainer.findViewById(R.id.account_btn_set_height)

    //相册键盘
    private val btn_album: LinearLayout =
        superContainer.findViewById(R.id.account_btn_album)

    /**
     * Cached row loaded by refreshUserInfo on a background coroutine; it stays null until that
     * read finishes and a row exists, and the grade callback writes into whatever it holds at that
     * moment, the previous load included.
     */
    private var userInfo: UserInfo? = null

    //单选提示框
    private lateinit var radioContainer: LinearLayout
    /**
     * Row views of the shared radio dialog, assigned in initRadio; rows 1 and 2 are shown for
     * every alert, while row 3 appears only when a third title is given.
     */
    private lateinit var radioBtn1: View
    private lateinit var radioTV1: TextView
    private lateinit var radioImageView1: ImageView
    private lateinit var radioBtn2: View
    private lateinit var radioTV2: TextView
    private lateinit var radioImageView2: ImageView
    private lateinit var radioBtn3: View
    private lateinit var radioTV3: TextView
    private lateinit var radioImageView3: ImageView

    init {
        //拦截面板背景的点击
        accountContainer.setOnClickListener { }
        // The panel starts hidden; show() is the only method here that makes it visible again.
        accountContainer.visibility = View.GONE

        accountAvator = superContainer.findViewById(R.id.account_avator)
        accountPhone = superContainer.findViewById(R.id.account_phone)
        // Cleared so nothing is displayed for the user until refreshUserInfo fills these fields
        // from the database.
        accountPhone.text = ""
        accountName = superContainer.findViewById(R.id.account_name)
        accountName.text = ""
        accountDiamond = superContainer.findViewById(R.id.account_diamond)
        accountDiamond.visibility = View.GONE
        accountVIPType = superContainer.findViewById(R.id.account_vip_type)
        accountVIPType.text = ""

        //我的按钮
        btn_me.setOnClickListener { appSettingsClick(this, it) }
        //积分按钮
        btn_award.setOnClickListener { shareUrlClick(this, it) }
        //VIP按钮
        btn_vip.setOnClickListener { vipClick(this, it) }
        //夫妻密语按钮
        btn_relationship.setOnClickListener {
            relationShipClick(
                this,
                it
            )
        }
        //分享按钮
        btnShare.setOnClickListener { shareClick(this, it) }
        //键盘样式按钮
        btnTapKeyboardMode.setOnClickListener {
            tapKeyboardClick(
                this, it
            )
        }
        //清空粘贴按钮
        btn_paste.setOnClickListener { clearPasteClick(this, it) }
        //输入法选择按钮
        btn_switch.setOnClickListener { inputMethodPickerClick(this, it) }
        //一键粘贴设置按钮
        btn_paste_setting.setOnClickListener { pasteEnableClick(this, it) }
        //底部键盘样式按钮
        btn_keyboard_bottom_mode.setOnClickListener {
            keyboardAdjustClick(
                this, it
            )
        }
        //皮肤按钮
        btn_skin.setOnClickListener { skinClick(this, it) }
        //自定义工具栏按钮
        btn_custom_bar.setOnClickListener { customBarClick(this, it) }
        //调高按钮
        btn_set_height.setOnClickListener { rmbHeightClick(this, it) }
        //相册键盘
        btn_album.setOnClickListener { albumClick(this, it) }

        // Runs last in init, so the lateinit radio fields are assigned before any public method
        // can reach them.
        initRadio()
    }


    private fun initRadio() {
        radioContainer = superContainer.findViewById(R.id.radio_bg)
        // Tapping the dim background closes only the dialog and leaves the account panel open,
        // unlike choosing a row.
        radioContainer.setOnClickListener { hideAlertClick(this, it) }
        radioBtn1 = superContainer.findViewById(R.id.ll_radio_1)
        radioImageView1 = superContainer.findViewById(R.id.radio_button1)
        radioTV1 = superContainer.findViewById(R.id.radio_tv1)

        radioBtn2 = superContainer.findViewById(R.id.ll_radio_2)
        radioImageView2 = superContainer.findViewById(R.id.radio_button2)
        radioTV2 = superContainer.findViewById(R.id.radio_tv2)

        radioBtn3 = superContainer.findViewById(R.id.ll_radio_3)
        radioImageView3 = superContainer.findViewById(R.id.radio_button3)
        radioTV3 = superContainer.findViewById(R.id.radio_tv3)
        // The dialog starts hidden; each show...Alert method makes it visible after binding its
        // content.
        radioContainer.visibility = View.GONE
    }

    /**
     * Reuses one dialog for every setting by overwriting titles and click listeners on each call,
     * so handlers from a previous alert never remain bound. It neither marks a row as selected nor
     * changes radioContainer visibility; callers run a reset...State method before it and reveal
     * the container after it.
     */
    private fun showRadioAlert(
        title1: String, title2: String, title3: String? = null,
        handler1: () -> Unit, handler2: () -> Unit, handler3: (() -> Unit)? = null,
    ) {
        radioTV1.text = title1
        radioTV2.text = title2
        // A null title3 sets empty text here; the row itself is hidden by the check below.
        radioTV3.text = title3

        //third radio is hidden when its title is null or blank
        radioBtn3.visibility =
            if (title3.isNullOrBlank()) View.GONE else View.VISIBLE

        // Each row wraps its handler in an onRadio...Selected helper, which updates the radio
        // images, runs the handler, then closes both the dialog and the panel.
        radioBtn1.setOnClickListener {
            onRadioFirstSelected(
                this,
                handler1,
                it
            )
        }
        radioBtn2.setOnClickListener {
            onRadioSecondSelected(
                this,
                handler2,
                it
            )
        }
        radioBtn3.setOnClickListener {
            onRadioThirdSelected(
                this,
                handler3,
                it
            )
        }
    }

    /**
     * Hides only the dialog; the account panel stays as it is.
     */
    fun hideAlert() {
        radioContainer.visibility = View.GONE
    }

    /**
     * Closes the dialog and the panel together, which is how every row selection and most buttons
     * finish.
     */
    fun hideContainer() {
        this.hideAlert()
        accountContainer.visibility = View.GONE
    }

    fun isVisiable(): Boolean = accountContainer.visibility == View.VISIBLE

    /**
     * Starts two independent asynchronous paths, a database read and a grade request, whose
     * completion order is not fixed; the logged-out branch instead resets the views synchronously.
     */
    @SuppressLint("ResourceType")
    fun refreshUserInfo() {
        if (getIsLogin(context.getSharedPrefs())) {
            val userId = getUserId(context.getSharedPrefs())
            // The database read runs off the main thread on GlobalScope, and views are changed
            // only inside MainScope, which runs on the main dispatcher.
            GlobalScope.launch {
                userInfo =
                    AppDatabase.getDatabase(context).userInfoDao().getUserInfo(userId)
                // When no row exists for userId, the views keep the cleared values set in init or
                // by an earlier refresh.
                userInfo?.let {
                    MainScope().launch {
                        accountAvator.loadImage(it.head_img)

                        accountPhone.text = it.phone.phoneText()
                        accountName.text = it.nickname

                        // Resets the grade views to their no-grade state; only the grade callback
                        // below fills them in.
                        accountDiamond.visibility = View.GONE
                        accountVIPType.text = ""
                    }
                }
            }
            //拿到等级信息, 修改vip视图
            TocServiceCreator.create(TocApiIndexService::class.java).getGradeInfo().enqueue(object :
                Callback<TocNetBaseResponse<GradeInfo>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<GradeInfo>>,
                    response: Response<TocNetBaseResponse<GradeInfo>>,
                ) {
                    // A non-2xx response is dropped silently and the grade views keep their
                    // current state.
                    if (!response.isSuccessful) {
                        return
                    }
                    val gradeDta = response.body()?.data
                    if (gradeDta != null) {
                        // Stores the grade id as encrypted text; for id 3, AESUtils.encrypt("3")
                        // is written to fruit_id, and nothing is written while userInfo is still
                        // null.
                        userInfo?.fruit_id = AESUtils.encrypt(gradeDta.id.toString())
                        // The save runs on a background coroutine and persists
                        // AppState.vm.userInfo.
                        GlobalScope.launch {
                            AppDatabase.getDatabase(context).userInfoDao()
                                .save(AppState.vm.userInfo)
                        }
                        MainScope().launch {
                            // Grade id 1 hides the diamond icon; any other id shows it, e.g. id 2
                            // gives VISIBLE, and the label always takes the server's name.
                            accountDiamond.visibility =
                                if (gradeDta.id == 1L) View.GONE else View.VISIBLE
                            accountVIPType.text = gradeDta.name
                        }
                    }
                }

                // A network failure is only logged; the panel keeps whatever grade views it had.
                override fun onFailure(call: Call<TocNetBaseResponse<GradeInfo>>, t: Throwable) {
                    Log.e("获取用户套餐失败", "获取用户套餐失败：" + t.message)
                }
            })
        } else {
            accountAvator.setImageResource(R.id.account_avator)
            accountPhone.text = ""
            accountName.text = ""
            accountDiamond.visibility = View.GONE
            accountVIPType.text = ""
        }
    }

    /**
     * Each reset method clears the first two radio images and then marks the one matching the
     * stored preference; the third image is not touched by any of them.
     */
    fun resetKeyboardAlbumAlertState() {
        radioImageView1.setImageResource(R.drawable.keyboard_radio)
        radioImageView2.setImageResource(R.drawable.keyboard_radio)
        when (getKeyboardAlbumMode(context.getSharedPrefs())) {
            KeyboardAlbumMode.ENABLE -> radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            KeyboardAlbumMode.DISABLE -> radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
        }
    }

    fun resetPasteEnableAlertState() {
        radioImageView1.setImageResource(R.drawable.keyboard_radio)
        radioImageView2.setImageResource(R.drawable.keyboard_radio)
        // PasteEnableMode.ENABLE marks row 1 and DISABLE marks row 2, matching the handler order
        // in showPasteEnableAlert.
        when (getPasteEnableMode(context.getSharedPrefs())) {
            PasteEnableMode.ENABLE -> radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            PasteEnableMode.DISABLE -> radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
        }
    }

    fun resetTapKeyboardSelectedAlertState() {
        radioImageView1.setImageResource(R.drawable.keyboard_radio)
        radioImageView2.setImageResource(R.drawable.keyboard_radio)
        // KeyboardTapMode.NONE maps to row 1 and RETURN_TAB_KEYBOARD to row 2, the same order used
        // by showTapKeyboardSelectedAlert.
        when (getKeyboardTapMode(context.getSharedPrefs())) {
            KeyboardTapMode.NONE -> radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            KeyboardTapMode.RETURN_TAB_KEYBOARD -> radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
        }
    }

    fun resetZipModeAlertState() {
        radioImageView1.setImageResource(R.drawable.keyboard_radio)
        radioImageView2.setImageResource(R.drawable.keyboard_radio)
        // ZipMode.ENABLE marks row 1 (compress) and DISABLE marks row 2, matching showZipAlert.
        when (getZipMode(context.getSharedPrefs())) {
            ZipMode.ENABLE -> radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            ZipMode.DISABLE -> radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
        }
    }

    /**
     * The panel becomes visible before the refresh, so it appears at once and the profile fills in
     * when the asynchronous calls return.
     */
    fun show() {
        accountContainer.visibility = View.VISIBLE
        this.refreshUserInfo()
    }

    /**
     * Order matters: the stored mode is marked first, then titles and handlers are bound, then the
     * dialog is revealed; no third title is passed, so row 3 is hidden.
     */
    fun showKeyboardAlbumAlert() {
        this.resetKeyboardAlbumAlertState()
        this.showRadioAlert(
            title1 = "开启",
            title2 = "关闭",
            handler1 = { enableKeyboardAlbum(this) },
            handler2 = { disableKeyboardAlbum(this) },
        )
        radioContainer.visibility = View.VISIBLE
    }

    fun showPasteEnableAlert() {
        this.resetPasteEnableAlertState()
        this.showRadioAlert(
            title1 = "开启",
            title2 = "关闭",
            handler1 = { enablePasteMode(this) },
            handler2 = { disablePasteEnable(this) },
        )
        radioContainer.visibility = View.VISIBLE
    }

    /**
     * Row 1 stores KeyboardTapMode.NONE and row 2 stores RETURN_TAB_KEYBOARD.
     */
    fun showTapKeyboardSelectedAlert() {
        this.resetTapKeyboardSelectedAlertState()
        this.showRadioAlert(
            title1 = "在原页面",
            title2 = "回到键盘页",
            handler1 = { setNoneTapKeyboardMode(this) },
            handler2 = { setReturnTabKeyboardMode(this) },
        )
        radioContainer.visibility = View.VISIBLE

    }

    /**
     * Same sequence as the other alerts, with row 1 storing ZipMode.ENABLE and row 2 storing
     * ZipMode.DISABLE.
     */
    fun showZipAlert() {
        this.resetZipModeAlertState()

        this.showRadioAlert(
            title1 = "压缩",
            title2 = "1M内不压缩",
            handler1 = { enableZipMode(this) },
            handler2 = { disableZipMode(this) },
        )
        radioContainer.visibility = View.VISIBLE
    }

    /**
     * Handlers take the AccountVC as a parameter, so they reach its private views and service.
     */
    private companion object {
        fun hideAlertClick(accountVC: AccountVC, view: View) {
            accountVC.hideAlert()
        }

        fun hideContainerAction(accountVC: AccountVC) {
            accountVC.hideContainer()
        }

        /**
         * Closes the panel, forces the candidate bar onto its RMB tab, and only then shows the
         * height adjust controller.
         */
        fun rmbHeightClick(accountVC: AccountVC, view: View) {
            accountVC.hideContainer()
            //显示rmb选项, 要点按tap
            accountVC.service.mCandidatesContainer.tapTabRMBForce()
            accountVC.service.rmbHeightAdjustVC.show()
        }

        /**
         * Same order as the height button: close the panel, force the keyboard tab, then show
         * keyboardAdjustVC.
         */
        fun keyboardAdjustClick(accountVC: AccountVC, view: View) {
            accountVC.hideContainer()
            accountVC.service.mCandidatesContainer.tapTabKeyboardForce()
            accountVC.service.keyboardAdjustVC.show()
        }

        /**
         * Opens the album radio dialog while the panel stays open; the panel closes only after a
         * row is chosen.
         */
        fun albumClick(accountVC: AccountVC, view: View) {
            accountVC.showKeyboardAlbumAlert()
        }

        /**
         * Each launch handler starts its activity through the service before closing the panel.
         */
        fun customBarClick(accountVC: AccountVC, view: View) {
            accountVC.service.launchAppCustomBarActivity()
            accountVC.hideContainer()
        }

        fun skinClick(accountVC: AccountVC, view: View) {
            accountVC.service.launchAppSkinActivity()
            accountVC.hideContainer()
        }

        fun appSettingsClick(accountVC: AccountVC, view: View) {
            accountVC.service.launchAppSettings()
            accountVC.hideContainer()
        }

        /**
         * Opens the system input method picker and, unlike most buttons, leaves the panel open.
         */
        fun inputMethodPickerClick(accountVC: AccountVC, view: View) {
            val imm = accountVC.service.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showInputMethodPicker()
        }

        fun clearPasteClick(accountVC: AccountVC, view: View) {
            // The panel closes only when clearPasteOnServer invokes this callback, not immediately
            // after the click.
            accountVC.service.clearPasteOnServer { hideContainerAction(accountVC) }
        }

        fun pasteEnableClick(accountVC: AccountVC, view: View) {
            accountVC.showPasteEnableAlert()
        }

        fun tapKeyboardClick(accountVC: AccountVC, view: View) {
            accountVC.showTapKeyboardSelectedAlert()
        }

        fun shareClick(accountVC: AccountVC, view: View) {
            //跳转到分享页面
            accountVC.service.launchAppShareActivity()
            accountVC.hideContainer()
        }

        fun relationShipClick(accountVC: AccountVC, view: View) {
            //跳转到夫妻密语
            accountVC.service.launchAppRelationShipActivity()
            accountVC.hideContainer()
        }

        fun vipClick(accountVC: AccountVC, view: View) {
            //跳转到VIP页面
            accountVC.service.launchAppVIPActivity()
            accountVC.hideContainer()
        }

        /**
         * The panel is closed right after the request is enqueued, before any response; the
         * callbacks below only write the clipboard and show toasts.
         */
        fun shareUrlClick(accountVC: AccountVC, view: View) {
            TocServiceCreator.create(TocApiIndexService::class.java)
                .getShareUrl().enqueue(object : Callback<TocNetBaseResponse<ShareUrl>> {
                    override fun onResponse(
                        call: Call<TocNetBaseResponse<ShareUrl>>,
                        response: Response<TocNetBaseResponse<ShareUrl>>,
                    ) {
                        val shareUrl = response.body()?.data?.url
                        // The clipboard is only written when a non-empty URL arrives; otherwise a
                        // failure toast is shown.
                        if (!shareUrl.isNullOrEmpty()) {
                            val myClipboard =
                                accountVC.service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val myClip = ClipData.newPlainText("label", shareUrl)
                            myClipboard.setPrimaryClip(myClip)
                            showToast(accountVC.context,"复制成功")
                        } else {
                            showToast(accountVC.context,"复制失败")
                        }
                    }

                    override fun onFailure(call: Call<TocNetBaseResponse<ShareUrl>>, t: Throwable) {
                        // A transport failure gives the same failure toast as an empty or missing
                        // URL.
                        showToast(accountVC.context,"复制失败")
                    }
                })
            accountVC.hideContainer()
        }

        /**
         * The images are updated before the handler runs, and hideContainer then closes
         * everything; the next alert repaints them from preferences through its reset method.
         */
        fun onRadioFirstSelected(accountVC: AccountVC, function: () -> Unit, view: View) {
            accountVC.radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            accountVC.radioImageView2.setImageResource(R.drawable.keyboard_radio)
            function.invoke()
            accountVC.hideContainer()
        }

        fun onRadioSecondSelected(accountVC: AccountVC, function: () -> Unit, view: View) {
            accountVC.radioImageView1.setImageResource(R.drawable.keyboard_radio)
            accountVC.radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
            function.invoke()
            accountVC.hideContainer()
        }

        /**
         * The handler is nullable here; with no third handler, choosing row 3 only changes the
         * images and closes the panel.
         */
        fun onRadioThirdSelected(accountVC: AccountVC, function: (() -> Unit)?, view: View) {
            accountVC.radioImageView1.setImageResource(R.drawable.keyboard_radio)
            accountVC.radioImageView2.setImageResource(R.drawable.keyboard_radio)
            accountVC.radioImageView3.setImageResource(R.drawable.keyboard_radio_selected)
            function?.invoke()
            accountVC.hideContainer()
        }

        fun setNoneTapKeyboardMode(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setKeyboardTapMode(KeyboardTapMode.NONE)
        }

        fun setReturnTabKeyboardMode(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setKeyboardTapMode(KeyboardTapMode.RETURN_TAB_KEYBOARD)
        }

        /**
         * After writing the preference, the album tab is told to re-check its button so the change
         * shows at once; the paste, tap and zip setters below only write preferences.
         */
        fun enableKeyboardAlbum(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setKeyboardAlbumMode(KeyboardAlbumMode.ENABLE)
            accountVC.service.tabAlbumCoverV.checkShowAlbumBtn()
        }

        fun disableKeyboardAlbum(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setKeyboardAlbumMode(KeyboardAlbumMode.DISABLE)
            accountVC.service.tabAlbumCoverV.checkShowAlbumBtn()
        }

        fun enablePasteMode(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setPasteEnableMode(PasteEnableMode.ENABLE)
        }

        fun disablePasteEnable(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setPasteEnableMode(PasteEnableMode.DISABLE)
        }

        fun enableZipMode(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setZipMode(ZipMode.ENABLE)
        }

        fun disableZipMode(accountVC: AccountVC) {
            accountVC.context.getSharedPrefs().setZipMode(ZipMode.DISABLE)
        }
    }
}
