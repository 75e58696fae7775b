/*
 * Builds a mode picker panel for the input method service. It wires five radio-style tabs inside
 * mContainer, an alert view inside superContainer that both alert texts share, and show/hide
 * control of the outer container. Picking a tab goes through setModeType, which records the choice
 * in the type field, saves it to shared preferences and redraws all five radio images. The alert
 * shows either a first-use notice for a mode or the help text opened from the underlined label.
 * Hiding or toggling container is followed by a call to the service's correctionPosition.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.correctionPosition
import com.lansanex.xiaoguan.toc.getUserInfo
import com.lansanex.xiaoguan.toc.utils.getMainModeAlertShowed
import com.lansanex.xiaoguan.toc.utils.getMainModeType
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setMainModeAlertShowed
import com.lansanex.xiaoguan.toc.utils.setMainModeType

class AIModeVC(context: Context,
               superContainer: LinearLayout,
               mContainer: LinearLayout,
               container: LinearLayout,
               service: YiBoInputMethodService) {

    /**
     * Each mode carries an integer value, and getByValue maps an integer back to its constant.
     */
    enum class MainModeType(val value: Int) {
        RMB(0),
        HEART(1),
        HAT(2),
        CHAT(3),
        CLOSE(4);

        companion object {
            /**
             * Scans the constants in declaration order and returns the first match, or null when
             * none matches. For example, getByValue(3) gives CHAT and getByValue(7) gives null.
             */
            fun getByValue(value: Int): MainModeType? {
                return values().firstOrNull { it.value == value }
            }
        }
    }

    var context: Context
    var superContainer: LinearLayout
    var mContainer: LinearLayout
    var container: LinearLayout
    var service: YiBoInputMethodService

    var alertV: View
    var alertTitle: TextView
    var alertDesc: TextView
    var aiText: TextView
    var rmbIV: ImageView
    var heartIV: ImageView
    var hatIV: ImageView
    var chatIV: ImageView
    var closeIV: ImageView
    /**
     * Holds the mode currently shown as selected. After construction, only setModeType assigns it.
     */
    var type: MainModeType

    var tabHeart: View
    var tabHat: View
    var chatContainer: LinearLayout

    init{
        this.context = context
        this.superContainer = superContainer
        this.mContainer = mContainer
        this.container = container
        this.service = service

        // The alert view and its texts are looked up in superContainer, while the label and tabs
        // are looked up in mContainer, so each layout must contain its own set of ids.
        alertV = superContainer.findViewById(R.id.alert_ai_mode)
        superContainer.findViewById<View>(R.id.alert_ai_mode_btn).setOnClickListener {
            hideAlert()
        }
        alertTitle = superContainer.findViewById(R.id.alert_title)
        alertDesc = superContainer.findViewById(R.id.alert_desc)

        aiText = mContainer.findViewById(R.id.ai_mode_text)
        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is switched back on right after.
        aiText.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
        aiText.paint.isAntiAlias = true
        aiText.setOnClickListener {
            onDescHelpClicked()
        }
        rmbIV = mContainer.findViewById(R.id.main_mode_rmb_img)
        heartIV = mContainer.findViewById(R.id.main_mode_heart_img)
        hatIV = mContainer.findViewById(R.id.main_mode_hat_img)
        chatIV = mContainer.findViewById(R.id.main_mode_chat_img)
        closeIV = mContainer.findViewById(R.id.main_mode_close_img)
        // The five image views must be found before this call, because setModeType sets an image
        // on each of them. The call also writes the loaded mode back to preferences.
        type = getMainModeType(getSharedPrefs(this.context))
        setModeType(this.context, type)
        mContainer.findViewById<LinearLayout>(R.id.main_mode_rmb).setOnClickListener {
            selectRmbMode()
        }
        tabHeart = mContainer.findViewById(R.id.main_mode_heart)
        tabHeart.setOnClickListener {
            selectHeartMode()
        }
        tabHat = mContainer.findViewById(R.id.main_mode_hat)
        tabHat.setOnClickListener {
            selectHatMode()
        }
        // The chat tab starts hidden with GONE, so it takes no space and cannot be tapped here.
        // setModeType still handles CHAT, for example when it is the saved mode.
        chatContainer = mContainer.findViewById(R.id.main_mode_chat)
        chatContainer.setOnClickListener {
            selectChatMode()
        }
        chatContainer.visibility = View.GONE
        mContainer.findViewById<LinearLayout>(R.id.main_mode_close).setOnClickListener {
            selectCloseMode()
        }
        mContainer.findViewById<LinearLayout>(R.id.main_mode_close_UI).setOnClickListener {
            hideContainer()
        }
        // This call comes last because the user-info callback writes tabHeart and tabHat, which
        // must already be assigned.
        refreshTabs()
    }

    private fun hideAlert() {
        alertV.visibility = View.GONE
    }

    private fun onDescHelpClicked() {
        showDescAlertV()
    }

    private fun selectRmbMode() {
        setModeType(context, MainModeType.RMB)
    }

    private fun selectHeartMode() {
        setModeType(context, MainModeType.HEART)
    }

    private fun selectHatMode() {
        setModeType(context, MainModeType.HAT)
    }

    private fun selectChatMode() {
        setModeType(context, MainModeType.CHAT)
    }

    private fun selectCloseMode() {
        setModeType(context, MainModeType.CLOSE)
    }

    /**
     * Unlike setVisibility, this calls correctionPosition after the change, so the service is told
     * once container is gone.
     */
    private fun hideContainer() {
        container.visibility = View.GONE
        service.correctionPosition()
    }

    /**
     * Shows the notice for mode t at most once per mode. The flag is stored for t right after
     * showing, so a second call with the same t does nothing, while a different t still shows its
     * own notice.
     */
    fun checkToShowAlertVWhenFirst(t: MainModeType) {
        if (!getMainModeAlertShowed(getSharedPrefs(context), t)) {
            showAlertVWhenFirst(t)
            setMainModeAlertShowed(getSharedPrefs(context), t)
        }
    }

    /**
     * INVISIBLE hides the two tabs but keeps their layout space, so the other tabs do not shift.
     * Any other class type makes them visible again, so a later call can undo an earlier hide.
     */
    fun refreshTabs() {
        service.getUserInfo() { userInfo ->
            // Users of class type 2 cannot use the heart and hat modes
            if (userInfo.user_class_type == 2) {
                tabHeart.visibility = View.INVISIBLE
                tabHat.visibility = View.INVISIBLE
            } else {
                tabHeart.visibility = View.VISIBLE
                tabHat.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every branch sets exactly one of the five images to the selected drawable and the other four
     * to the plain one; for example, HAT selects hatIV only. The context parameter shadows the
     * field and is the one used to reach preferences.
     */
    fun setModeType(context: Context, type: MainModeType) {
        when (type) {
            MainModeType.RMB -> {
                this.type = MainModeType.RMB
                setMainModeType(getSharedPrefs(context), type)
                rmbIV.setImageResource(R.drawable.keyboard_radio_selected)
                heartIV.setImageResource(R.drawable.keyboard_radio)
                hatIV.setImageResource(R.drawable.keyboard_radio)
                chatIV.setImageResource(R.drawable.keyboard_radio)
                closeIV.setImageResource(R.drawable.keyboard_radio)
            }
            MainModeType.HEART -> {
                this.type = MainModeType.HEART
                setMainModeType(getSharedPrefs(context), type)
                rmbIV.setImageResource(R.drawable.keyboard_radio)
                heartIV.setImageResource(R.drawable.keyboard_radio_selected)
                hatIV.setImageResource(R.drawable.keyboard_radio)
                chatIV.setImageResource(R.drawable.keyboard_radio)
                closeIV.setImageResource(R.drawable.keyboard_radio)
            }
            MainModeType.HAT -> {
                this.type = MainModeType.HAT
                setMainModeType(getSharedPrefs(context), type)
                rmbIV.setImageResource(R.drawable.keyboard_radio)
                heartIV.setImageResource(R.drawable.keyboard_radio)
                hatIV.setImageResource(R.drawable.keyboard_radio_selected)
                chatIV.setImageResource(R.drawable.keyboard_radio)
                closeIV.setImageResource(R.drawable.keyboard_radio)
            }
            MainModeType.CHAT -> {
                this.type = MainModeType.CHAT
                setMainModeType(getSharedPrefs(context), type)
                rmbIV.setImageResource(R.drawable.keyboard_radio)
                heartIV.setImageResource(R.drawable.keyboard_radio)
                hatIV.setImageResource(R.drawable.keyboard_radio)
                chatIV.setImageResource(R.drawable.keyboard_radio_selected)
                closeIV.setImageResource(R.drawable.keyboard_radio)
            }
            MainModeType.CLOSE -> {
                this.type = MainModeType.CLOSE
                setMainModeType(getSharedPrefs(context), type)
                rmbIV.setImageResource(R.drawable.keyboard_radio)
                heartIV.setImageResource(R.drawable.keyboard_radio)
                hatIV.setImageResource(R.drawable.keyboard_radio)
                chatIV.setImageResource(R.drawable.keyboard_radio)
                closeIV.setImageResource(R.drawable.keyboard_radio_selected)
            }
        }
    }

    /**
     * Sets container directly without calling correctionPosition, unlike hideContainer and
     * switchVisiablity.
     */
    fun setVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * Fills the shared alert with a title and description chosen by mode and makes it visible. The
     * button wired in init closes it.
     */
    fun showAlertVWhenFirst(t: MainModeType) {
        var title = ""
        var desc = ""
        if (t == MainModeType.RMB) {
            title = "营销模式"
            desc = "您已开启了营销模式，(回复)话术场景选择“关闭”后，复制任何一句话，都不再有此页面弹出；(回复)话术场景可通过点击输入法右上角小图标弹出与收起"
        } else if (t == MainModeType.HEART) {
            title = "恋爱模式"
            desc = "您已开启了恋爱模式，(回复)话术场景选择“关闭”后，复制任何一句话，都不再有此页面弹出；(回复)话术场景可通过点击输入法右上角小图标弹出与收起"
        } else if (t == MainModeType.HAT) {
            title = "育儿模式"
            desc = "您已开启了育儿模式，(回复)话术场景选择“关闭”后，复制任何一句话，都不再有此页面弹出；(回复)话术场景可通过点击输入法右上角小图标弹出与收起"
        } else if (t == MainModeType.CHAT) {
            title = "Chat模式"
            desc = "您已开启了Chat模式，(回复)话术场景选择“关闭”后，复制任何一句话，都不再有此页面弹出；(回复)话术场景可通过点击输入法右上角小图标弹出与收起"
        }
        alertTitle.text = title
        alertDesc.text = desc
        alertV.visibility = View.VISIBLE
    }

    /**
     * Reuses the same alert view, overwriting whatever notice it held before.
     */
    fun showDescAlertV() {
        val title = "(回复)话术场景操作说明"
        val desc = "以“营销”场景为例，在和客户聊天时，复制对方发来的任何一句话后，点击“回复”，即可弹出输入法自带的回复话术或您事先录入的问答话术；若未弹出，则可调用AI帮您生成回复话术"
        alertTitle.text = title
        alertDesc.text = desc
        alertV.visibility = View.VISIBLE
    }

    /**
     * Any state other than VISIBLE, whether GONE or INVISIBLE, counts as hidden and becomes
     * VISIBLE. correctionPosition runs after either change.
     */
    fun switchVisiablity() {
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
        }
        service.correctionPosition()
    }
}
