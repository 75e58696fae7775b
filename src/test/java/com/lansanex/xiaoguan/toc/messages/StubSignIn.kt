package com.lansanex.xiaoguan.toc.messages

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.dialog.MySpecificDialog
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.LoginSubmitAction
import com.lansanex.xiaoguan.toc.toc.views.account.SendSmsAction
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Idles the main looper until [value] gives non-null, for up to [ms]. */
fun <T> await(ms: Long = 5000, value: () -> T?): T {
    val end = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Runs [block] off the main thread (Room refuses the main thread) and returns its result. */
fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

/** Signs in through the app's own sms and login actions and loads the user into AppState. */
fun signIn(context: Context, server: StubServer, phone: String): UserInfo {
    val seen = server.log().size
    SendSmsAction(mutableStateOf(phone), context, mutableStateOf(0)).invoke()
    val code = await { server.log().drop(seen).lastOrNull { it.contains("SMS code for $phone: ") }?.substringAfterLast(": ")?.trim() }
    LoginSubmitAction(context, mutableStateOf<String?>(phone), mutableStateOf<String?>(code)) {}.invoke()
    val user = await {
        offMain { AppDatabase.getDatabase(context).userInfoDao().getUserInfo(context.getSharedPrefs().getUserId()) }?.takeIf { it.phone == phone }
    }
    var loaded = false
    AppState.syncUserInfoFromDBToMemory(context) { loaded = true }
    await { loaded.takeIf { it && AppState.vm.userInfo.id == user.id } }
    return user
}

/** Starts the launcher for the first time and agrees to the consent dialog it shows a second later. */
fun startAppAndAgree(): ActivityScenario<MainTabActivity> = ActivityScenario.launch(MainTabActivity::class.java).also {
    await { (ShadowDialog.getLatestDialog() as? MySpecificDialog)?.takeIf { it.isShowing } }.tvRight.performClick()
}

/** A stub server on a loopback port, with the app's server setting pointed at it. */
fun startStubServer(): StubServer = StubServer.start(0).also {
    System.setProperty("toc.server", it.baseUrl())
    System.setProperty("toc.server.ws", "ws://127.0.0.1:${it.wsPort()}/")
}

/** Points the app at a server that answers every request with HTTP 500, for its error paths; [hits] counts them. */
fun startFailingServer(hits: AtomicInteger = AtomicInteger()): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { hits.incrementAndGet(); it.sendResponseHeaders(500, -1); it.close() }
        start()
        System.setProperty("toc.server", "http://127.0.0.1:${address.port}/")
    }

/** A stub server per test with the app pointed at it; the chat socket a signed-in start opens tries again a
 * minute after its server goes away, so it is closed first. The app's database outlives a test (a static instance), so it is
 * emptied as for a new install: the next server numbers its messages from 1 again. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = startStubServer()
    }

    override fun after() {
        WebSocketManager.sendClose()
        Thread.sleep(300)
        server.stop()
        offMain { AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).clearAllTables() }
    }
}

fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
