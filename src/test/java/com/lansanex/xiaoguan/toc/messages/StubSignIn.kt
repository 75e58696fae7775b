package com.lansanex.xiaoguan.toc.messages

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.LoginSubmitAction
import com.lansanex.xiaoguan.toc.toc.views.account.SendSmsAction
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import org.robolectric.Shadows.shadowOf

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
