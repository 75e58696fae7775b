package com.lansanex.xiaoguan.toc.account

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setToken
import com.lansanex.xiaoguan.toc.utils.setUserId
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The host's part of all-files access: the app op allowed, and the external storage (holding the public folders) a volume. */
fun allowStorage(context: Context) {
    AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
        .invoke(context.getSystemService(AppOpsManager::class.java), AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
    val root = Environment.getExternalStoragePublicDirectory("download").parentFile!!
    ShadowEnvironment.setExternalStorageDirectory(root.toPath())
    ShadowEnvironment.addExternalDir(root.path)
}

/**
 * One stub server per test class, set up before Robolectric creates the App; a phone-sized screen,
 * so that the screens' lower rows are laid out.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class AccountTestBase {

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Idles the main looper until [done] holds, for up to 5 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text field showing [hint] while empty. */
    fun field(hint: String) = hasSetTextAction() and (hasText(hint, substring = true) or hasAnyDescendant(hasText(hint)))

    /** Whether the scenario's activity has called finish (Robolectric does not destroy it by itself). */
    fun finished(scenario: ActivityScenario<*>): Boolean {
        var finishing = true
        runCatching { scenario.onActivity { finishing = it.isFinishing } }
        return finishing
    }

    fun smsCode(phone: String): String =
        server.log().last { it.startsWith("SMS code for $phone: ") }.substringAfterLast(' ')

    /** Signs in through the app's own index/sms and index/login requests; returns the user id. */
    fun signIn(phone: String): Long {
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        service.getsms(phone).execute()
        val user = service.login(phone, smsCode(phone)).execute().body()!!.data!!
        getSharedPrefs(context).setToken(user.token)
        getSharedPrefs(context).setUserId(user.id)
        return user.id
    }

    /** The saved user row, read off the main thread as Room requires. */
    fun savedUser(id: Long): UserInfo? = runBlocking {
        withContext(Dispatchers.IO) { AppDatabase.getDatabase(context).userInfoDao().getUserInfo(id) }
    }

    /** The Intent WeChat starts an entry activity with: the SDK's own bundle of [resp], signed as WeChat signs it. */
    fun fromWeChat(activity: Class<*>, resp: BaseResp): Intent {
        val content = "weixin://sendresp"
        val sdkVersion = 0x28000000
        return Intent(context, activity).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
    }

    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStubServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }
}
