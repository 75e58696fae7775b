package com.lansanex.xiaoguan.toc.net

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.StreamResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatStreamMsg
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.net.stream.MyEventSourceListener
import com.lansanex.xiaoguan.toc.net.stream.TocEventStreamService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.LoginSubmitAction
import com.lansanex.xiaoguan.toc.toc.views.account.SendSmsAction
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.setToken
import com.lansanex.xiaoguan.toc.utils.setUserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TocApiTest {
    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPrefs()
    private val api get() = TocServiceCreator.create(TocApiIndexService::class.java)

    @Before
    fun setUp() {
        server = startStubServer()
        AppState.vm = AppStateViewModel()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun smsCode(phone: String) = server.log().last { it.contains("SMS code for $phone: ") }.substringAfterLast(": ")

    private fun signIn(phone: String): UserInfo {
        api.getsms(phone).execute()
        val user = api.login(phone, smsCode(phone)).execute().body()!!.data!!
        prefs.setToken(user.token)
        prefs.setUserId(user.id)
        return user
    }

    @Test
    fun smsCodeThenLoginStoresTokenAndUserId() {
        val phone = mutableStateOf("13800000001")
        val remain = mutableStateOf(0)
        SendSmsAction(phone, context, remain).invoke()
        waitUntil { remain.value == 60 }
        LoginSubmitAction(context, mutableStateOf(phone.value), mutableStateOf(smsCode(phone.value))) {}.invoke()
        waitUntil { !prefs.getToken().isNullOrEmpty() }
        val user = api.getInfo(null).execute().body()!!.data!!
        assertEquals("13800000001", user.phone)
        assertEquals(user.id, prefs.getUserId())
    }

    @Test
    fun wrongCodeIsRefusedAndNothingStored() {
        api.getsms("13800000002").execute()
        val wrong = if (smsCode("13800000002") == "000000") "111111" else "000000"
        LoginSubmitAction(context, mutableStateOf("13800000002"), mutableStateOf(wrong)) {}.invoke()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(prefs.getToken().isNullOrEmpty())
        assertEquals(0L, prefs.getUserId())
    }

    @Test
    fun getInfoFillsTheUserInfoTable() {
        val user = signIn("13800000003")
        var got: UserInfo? = null
        GetUserInfoRequest().requestGetInfo(null, context, { got = it }, {})
        waitUntil { got != null }
        val saved = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(context).userInfoDao().getUserInfo(user.id) }
        assertEquals("13800000003", saved!!.phone)
    }

    @Test
    fun forcedLogoutCodeClearsTheSession() {
        prefs.setToken("expired")
        prefs.setUserId(7)
        var failed = false
        GetUserInfoRequest().requestGetInfo(null, context, {}, { failed = true })
        waitUntil { failed }
        assertTrue(prefs.getToken().isNullOrEmpty())
        assertEquals(0L, prefs.getUserId())
        assertTrue(AppState.vm.isShowLoginV && AppState.vm.isShowErrorAlert)
    }

    @Test
    fun streamDeliversItsChunksUpToIsEnd() {
        signIn("13800000004")
        val chunks = mutableListOf<StreamResponse<ChatStreamMsg>>()
        var closed = false
        val type = object : TypeToken<StreamResponse<ChatStreamMsg>>() {}.type
        TocEventStreamService.getChat358Stream("你好", MyEventSourceListener({}, { chunks.add(Gson().fromJson(it, type)) }, { closed = true }, { _, _ -> }))
        waitUntil { closed }
        assertTrue(chunks.last().data!!.is_end)
        assertTrue(chunks.dropLast(1).none { it.data!!.is_end })
        assertTrue(chunks.joinToString("") { it.data!!.result }.startsWith("您说的是“你好”。"))
    }
}
