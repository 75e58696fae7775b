package com.lansanex.xiaoguan.toc.account

import com.lansanex.xiaoguan.toc.utils.LoginType
import com.lansanex.xiaoguan.toc.utils.getLoginType
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import com.lansanex.xiaoguan.toc.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeChatSignInTest : AccountTestBase() {

    @Test
    fun authCodeFromWeChatSignsIn() {
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wxcode56"; state = "123" }
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, resp)).setup()
        waitFor("the token") { getSharedPrefs(context).getToken() != null }
        val id = server.log().first { it.endsWith("for WeChat openid_wxcode56") }.split(' ')[2].toLong()
        waitFor("the saved user") { savedUser(id)?.nickname == "微信用户$id" }
        assertEquals(LoginType.WX, getSharedPrefs(context).getLoginType())
    }
}
