package com.lansanex.xiaoguan.toc.keyboard

import android.app.Activity
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.messages.startStubServer
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import com.lansanex.xiaoguan.toc.utils.SharedPreferencesUtils
import com.lansanex.xiaoguan.toc.utils.setKeyboardInputMethod
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for keyboard tests: an editor in an activity, the manifest's keyboard service created and started on
 * that editor's InputConnection, and touches on the keyboard's views.
 */
class KeyboardHarness(method: KeyboardInputMethod? = null, inputType: Int = EditorInfo.TYPE_CLASS_TEXT,
                      beforeService: (StubServer) -> Unit = {}) {
    val server: StubServer = startStubServer()
    val editor: EditText
    val service: YiBoInputMethodService
    val root: View
    val activity: Activity

    init {
        method?.let { SharedPreferencesUtils.getSharedPreferences(ApplicationProvider.getApplicationContext()).setKeyboardInputMethod(it) }
        beforeService(server)
        service = Robolectric.buildService(YiBoInputMethodService::class.java).create().get()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        editor = EditText(activity)
        editor.inputType = inputType
        activity.setContentView(editor)
        val info = EditorInfo()
        val ic = editor.onCreateInputConnection(info)
        // What the framework's doStartInput does before onStartInput: the service reads these two.
        val ims = InputMethodService::class.java
        ims.getDeclaredField("mStartedInputConnection").apply { isAccessible = true }.set(service, ic)
        ims.getDeclaredField("mInputEditorInfo").apply { isAccessible = true }.set(service, info)
        // What showWindow records when the keyboard window is up; isInputViewShown reads these.
        for (f in listOf("mDecorViewVisible", "mWindowVisible", "mIsInputViewShown")) {
            runCatching { ims.getDeclaredField(f).apply { isAccessible = true }.setBoolean(service, true) }
        }
        root = service.onCreateInputView()
        service.setInputView(root)
        // The activity's window stands in for the keyboard window, so popups on keys get a window token.
        (root.parent as ViewGroup).removeView(root)
        activity.addContentView(root, ViewGroup.LayoutParams(1080, 1200))
        service.onStartInput(info, false)
        service.onStartInputView(info, false)
        idle()
    }

    fun close() = server.stop()

    val text: String get() = editor.text.toString()

    fun idle(millis: Long = 0) {
        val end = System.currentTimeMillis() + millis
        do {
            relayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (millis > 0) Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        relayout()
    }

    /** Waits up to 5 s, idling the main looper, until the condition holds. */
    fun waitFor(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            if (cond()) return true
            Thread.sleep(30)
        }
        return cond()
    }

    private fun relayout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
    }

    fun touch(view: View, action: Int, x: Float = 5f, y: Float = 5f, downTime: Long = SystemClock.uptimeMillis()) {
        val e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    /** Holds [view] down for [millis] of looper time before releasing it. */
    fun press(view: View, millis: Long) {
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, downTime = t)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        touch(view, MotionEvent.ACTION_UP, downTime = t)
        idle()
    }

    fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, downTime = t)
        touch(view, MotionEvent.ACTION_UP, downTime = t)
        idle()
    }

    /** The shown key whose tag is [tag] (function keys) or whose text is [tag] (letter keys). */
    fun key(tag: String): View = find(root) {
        shown(it) && (it.tag == tag || it.contentDescription == "KeyBoard" && it is TextView && it.text.toString() == tag)
    } ?: error("no key $tag")

    fun type(vararg keys: String) = keys.forEach { tap(key(it)) }

    fun typeLetters(letters: String) = letters.forEach { tap(key(it.toString())) }

    /** Taps the candidate at [index] in the candidate bar. */
    fun tapCandidate(index: Int = 0) {
        val scroll = root.findViewById<View>(R.id.candidate_scrollview)!!
        val cand = root.findViewById<View>(R.id.candidate_view)!!
        val rights = cand.javaClass.getDeclaredField("mItemRight").apply { isAccessible = true }.get(cand) as FloatArray
        val x = cand.left + cand.paddingLeft + 1f + (if (index > 0) rights[index - 1] else 0f)
        val t = SystemClock.uptimeMillis()
        touch(scroll, MotionEvent.ACTION_DOWN, x, 5f, t)
        touch(scroll, MotionEvent.ACTION_UP, x, 5f, t)
        idle()
    }

    fun shown(v: View): Boolean = v.visibility == View.VISIBLE && (v === root || (v.parent as? View)?.let { shown(it) } ?: false)

    /** Taps the candidate whose text is [word]. */
    fun tapCandidate(word: String) = tapCandidate(service.mCandLetters.indexOfFirst { it.letter == word }.also { check(it >= 0) { word } })

    fun find(v: View, pred: (View) -> Boolean): View? {
        if (pred(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pred)?.let { return it }
        return null
    }
}
