package com.lansanex.xiaoguan.toc.panels

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.Vibrator
import android.preference.Preference
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.DialogCommentActivity
import com.lansanex.xiaoguan.toc.keyboard.KeyboardHarness
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinDepthType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinType
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setSkin
import com.lansanex.xiaoguan.toc.utils.setSkinUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowService
import org.xmlpull.v1.XmlPullParser

/** What the keyboard asks of the system: to hide its window, to show the input method picker. */
@Implements(InputMethodService::class)
class HideSelfShadow : ShadowService() {
    @Implementation
    fun requestHideSelf(flags: Int) { hidden = true }
    companion object { var hidden = false }
}

@Implements(InputMethodManager::class)
class PickerShadow : ShadowInputMethodManager() {
    @Implementation
    fun showInputMethodPicker() { shown = true }
    companion object { var shown = false }
}

@RunWith(RobolectricTestRunner::class)
class KeyboardBarsTest : PanelTestBase() {

    private val clipboard get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val script = "您好，很高兴为您服务"

    /** The input row shows once the field has text; its copy action copies the field without a paste bar. */
    @Test
    fun inputRowCopiesFieldText() {
        startKeyboard()
        assertNull(shown("复制"))
        startKeyboard("今晚八点开会")
        click("复制")
        assertEquals("今晚八点开会", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNotNull(shown("已复制"))
        assertEquals(View.GONE, service.pasteV.visibility)
    }

    /** 改写 offers the server's options; the chosen one's rewrite streams into the chat, and a tap puts it in the field. */
    @Test
    fun rewriteStreamsIntoChatAndReplacesField() {
        signIn()
        startKeyboard("价格太贵了")
        click("✏改写")
        click("更口语")
        root.findViewById<View>(R.id.expand_alert_btn_ok).performClick()
        val answer = "更口语：价格太贵了。我们会认真对待您说的“价格太贵了”，并尽快给您答复。"
        click(answer)
        assertEquals(answer, editor.text.toString())
    }

    /** The scripts tab shows the quick-send bar; in 直接发送 (the default) a tapped script is committed and sent; after 手动发送 it is only committed. */
    @Test
    fun quickSendModeDecidesWhetherScriptIsSent() {
        signIn()
        startKeyboard()
        var sent = 0
        editor.setOnEditorActionListener { _, _, _ -> sent++; true }
        service.currentInputEditorInfo.imeOptions = EditorInfo.IME_ACTION_SEND
        service.mCandidatesContainer.tapTabRMB()
        click(script)
        assertEquals(1, sent)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.quick_send_container).visibility)
        root.findViewById<View>(R.id.quick_send_pop_btn).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        assertEquals("手动", root.findViewById<TextView>(R.id.quick_send_tv).text.toString())
        click(script)
        assertEquals(script + script, editor.text.toString())
        assertEquals(1, sent)
    }

    /** The stored nine-key skin covers the nine-key keyboard only, and comes back with it. */
    @Test
    fun skinCoversItsOwnLayout() {
        val url = server.baseUrl() + "cos/skins/3.png"
        getSharedPrefs(context).setSkinUrl(url)
        getSharedPrefs(context).setSkin(url, Skin(3, "浅蓝九宫格", img = url, type = SkinType.MODE9, depthType = SkinDepthType.LEVEL3))
        startKeyboard()
        assertEquals(View.VISIBLE, service.keyboardCover.visibility)
        assertEquals(0.4f, root.findViewById<View>(R.id.keyboard_cover_image).alpha)
        service.mCandidatesContainer.tapTabRMB()
        assertEquals(View.GONE, service.keyboardCover.visibility)
        service.mCandidatesContainer.tapTabRMB()
        assertEquals(View.VISIBLE, service.keyboardCover.visibility)
    }

    /** Predictions follow the keyboard's settings screen (method.xml's settingsActivity; on by default), and keys don't vibrate by default. */
    @Test
    fun predictionFollowsSettingsKey() {
        fun predictions(): Boolean {
            val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26)
            kb.typeLetters("dajia")
            kb.tapCandidate("大家")
            val shown = kb.waitFor { kb.service.associateCandidateVC.candidateContainer.visibility == View.VISIBLE }
            kb.service.onDestroy()
            kb.close()
            return shown
        }
        assertTrue(predictions())
        assertFalse(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
        val method = context.resources.getXml(R.xml.method)
        while (method.next() != XmlPullParser.START_TAG) continue
        val name = method.getAttributeValue("http://schemas.android.com/apk/res/android", "settingsActivity")
        val settings = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java)).setup()
        idle(100)
        val list = settings.get().findViewById<ListView>(android.R.id.list)
        val key = context.getString(R.string.setting_prediction_key)
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as Preference).key == key }, 0)
        settings.pause()
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true))
        assertFalse(predictions())
    }

    /** The account panel's switch button opens the IME picker; the drop-down closes the panel and hides the keyboard. */
    @Test
    @Config(shadows = [HideSelfShadow::class, PickerShadow::class])
    fun hideKeyboardAndImePicker() {
        startKeyboard()
        root.findViewById<View>(R.id.toolSetting).performClick()
        root.findViewById<View>(R.id.account_btn_switch).performClick()
        assertTrue(PickerShadow.shown)
        root.findViewById<View>(R.id.drop_down_btn).performClick()
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_account).visibility)
        assertTrue(HideSelfShadow.hidden)
    }

    /** Copied texts are kept on the server; 清空粘贴 empties that list and the clipboard. */
    @Test
    fun clearPasteEmptiesServerListAndClipboard() {
        signIn()
        startKeyboard()
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "周末有活动"))
        waitFor("paste kept") { server.log().any { it.endsWith("paste saved for 1: 1 kept") } }
        root.findViewById<View>(R.id.toolSetting).performClick()
        root.findViewById<View>(R.id.account_btn_paste).performClick()
        assertNotNull(shown("操作成功"))
        waitFor("paste cleared") { server.log().any { it.endsWith("paste cleared for 1: 1 removed") } }
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The customer tab's note opens the note dialog; the saved note shows when the tab opens again. */
    @Test
    fun noteFromCustomerTabShowsOnTab() {
        startKeyboard()
        service.mCandidatesContainer.tapTabUser()
        root.findViewById<View>(R.id.search_note).performClick()
        val intent = shadowOf(context as Application).nextStartedActivity
        val activity = Robolectric.buildActivity(DialogCommentActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.input).setText("周五回访")
        activity.findViewById<View>(R.id.scene_ok_btn).performClick()
        service.mCandidatesContainer.tapTabUser()
        service.mCandidatesContainer.tapTabUser()
        assertEquals("周五回访", root.findViewById<TextView>(R.id.search_note).text.toString())
    }
}
