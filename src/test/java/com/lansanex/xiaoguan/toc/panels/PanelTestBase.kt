package com.lansanex.xiaoguan.toc.panels

import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginCallback
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Stub server, sign-in through the app's own login callback, and the keyboard service shown on an editor. */
abstract class PanelTestBase {

    lateinit var server: StubServer
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var editor: EditText
    lateinit var service: YiBoInputMethodService
    lateinit var root: View

    @Before
    fun startServer() {
        server = startStubServer()
    }

    @After
    fun stopServer() {
        idle(300)
        server.stop()
        // Calls cut off by the stop answer on the main looper now, not in the next test.
        idle(300)
    }

    fun signIn(phone: String = "13800000001") {
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        api.getsms(phone).execute()
        val code = server.log().last { it.contains("SMS code for $phone: ") }.substringAfter("SMS code for $phone: ").trim()
        api.login(phone, code).enqueue(TocLoginCallback(context, null))
        waitFor("login") { getSharedPrefs(context).getString("XG_TOKEN", "").orEmpty().isNotEmpty() }
    }

    fun startKeyboard(text: String = "", field: EditText = EditText(context)) {
        editor = field
        editor.setText(text)
        editor.setSelection(text.length)
        val info = EditorInfo()
        val ic = editor.onCreateInputConnection(info)
        service = Robolectric.buildService(YiBoInputMethodService::class.java).create().get()
        // What the framework does before onStartInput and when it shows the window: the service reads these.
        setField("mStartedInputConnection", ic)
        setField("mInputEditorInfo", info)
        root = service.onCreateInputView()
        service.setInputView(root)
        setField("mDecorViewVisible", true)
        setField("mIsInputViewShown", true)
        setField("mWindowVisible", true)
        service.onStartInput(info, false)
        service.onStartInputView(info, false)
        idle(300)
    }

    private fun setField(name: String, value: Any) =
        InputMethodService::class.java.getDeclaredField(name).apply { isAccessible = true }.set(service, value)

    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            if (::root.isInitialized) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                root.layout(0, 0, 1080, root.measuredHeight)
            }
            // The main looper's clock moves with real time, so posted delays (stream rate limiters) come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) idle(50)
        assertTrue("timed out waiting for $what", cond())
    }

    fun click(text: String) {
        waitFor(text) { shown(text) != null }
        var v: View = shown(text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle(100)
    }

    /** The shown view in the keyboard window whose text is exactly [text], or null. */
    fun shown(text: String, v: View = root): TextView? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shown(text, v.getChildAt(i))?.let { return it }
        return null
    }
}
