package com.lansanex.xiaoguan.toc.keyboard

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.messages.await
import com.lansanex.xiaoguan.toc.messages.offMain
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.net.qrdevice.ScanAuthInfo
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.ScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setScannerEndSymbol
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.util.Properties
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An MQTT broker in memory on loopback ([port] 0 = any free port); the stub's user/authScan names its port. */
fun startBroker(port: Int = 0): Server = Server().apply {
    startServer(MemoryConfig(Properties().apply {
        setProperty("host", "127.0.0.1")
        setProperty("port", port.toString())
        setProperty("allow_anonymous", "true")
        setProperty("persistence_enabled", "false")
    }))
    // The broker records its bound port a moment after startServer returns.
    while (getPort() == 0) Thread.sleep(10)
    System.setProperty("toc.mqtt.port", getPort().toString())
}

@RunWith(RobolectricTestRunner::class)
class ScannerMqttTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val broker = startBroker()
    private var kb: KeyboardHarness? = null

    @After
    fun tearDown() {
        kb?.close()
        broker.stopServer()
    }

    /** A scanner user's keyboard subscribes to its topic; the scanned text is typed, then the end symbol. */
    @Test
    fun scannedTextIsTypedIntoTheEditor() {
        var auth: ScanAuthInfo? = null
        val kb = KeyboardHarness(inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE) { server ->
            val user = signIn(context, server, "13800000052")
            server.allowScan(user.id)
            AppState.refreshAndSyncUserInfo(context) {}
            auth = await { offMain { AppDatabase.getDatabase(context).userInfoDao().getUserInfo(user.id) }?.scan_auth_info }
            context.getSharedPrefs().setScannerEndSymbol(ScannerEndSymbol.NEWLINE)
        }.also { this.kb = it }

        // The scanner's side: its message is kept by the broker until the keyboard has subscribed.
        val scanner = MqttClient("tcp://127.0.0.1:${broker.port}", "scanner", MemoryPersistence())
        scanner.connect()
        val topic = "/mvk/${auth!!.pid}/${auth!!.device_name}/request"
        scanner.publish(topic, """{"content":"6901234567892"}""".toByteArray(), 1, true)
        scanner.disconnect()
        assertTrue(kb.text, kb.waitFor { kb.text == "6901234567892\n" })
    }
}
