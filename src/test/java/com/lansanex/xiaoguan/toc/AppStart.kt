package com.lansanex.xiaoguan.toc

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.keyboard.startBroker
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * README's start command (`mvn -q test -Dtest=AppStart`): Robolectric stands in for Android and this class does the
 * host's part. It starts the stub server and the MQTT broker on loopback and points the app's server setting at them,
 * lets Robolectric create the manifest's Application, starts and resumes the manifest's MAIN/LAUNCHER activity, creates
 * the manifest's input-method service with its input view on an editor, and prints what the launcher screen and the
 * keyboard show.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("toc.port", 0))
        System.setProperty("toc.server", server.baseUrl())
        System.setProperty("toc.server.ws", "ws://127.0.0.1:${server.wsPort()}/")
        println("== Stub server at ${server.baseUrl()} (WebSocket port ${server.wsPort()})")
        val broker = startBroker(Integer.getInteger("toc.mqtt.port", 0))
        println("== MQTT broker at tcp://127.0.0.1:${broker.port}")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            println("== Application: ${context.javaClass.name}")

            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            runLooper(3000)
            println("== Launcher ${launcher.name} shows:")
            printTexts(activity.window.decorView, "   ")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("== and the dialog on top of it shows:")
                printTexts(it.window!!.decorView, "   ")
            }

            val ime = context.packageManager
                .queryIntentServices(Intent("android.view.InputMethod").setPackage(context.packageName), 0)
                .first().serviceInfo.name
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(ime) as Class<Service>).create().get() as InputMethodService
            val editor = EditText(context)
            val info = EditorInfo()
            editor.onCreateInputConnection(info)
            val inputView = service.onCreateInputView()
            service.setInputView(inputView)
            service.onStartInput(info, false)
            service.onStartInputView(info, false)
            runLooper(500)
            println("== Keyboard ${service.javaClass.name} shows:")
            printTexts(inputView, "   ")
        } finally {
            server.stop()
            broker.stopServer()
        }
    }

    private fun runLooper(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when {
            view is ViewRootForTest -> printNode(view.semanticsOwner.unmergedRootSemanticsNode, indent)
            view is TextView && view.text.isNotBlank() -> println(indent + view.text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) println(indent + it) }
        node.children.forEach { printNode(it, indent) }
    }
}
