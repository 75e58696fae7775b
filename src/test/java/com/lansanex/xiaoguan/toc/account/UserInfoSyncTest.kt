package com.lansanex.xiaoguan.toc.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoSyncTest : AccountTestBase() {

    @Test
    fun ownInfoFillsTheUserInfoTable() {
        val id = signIn("13800000057")
        var failed: String? = null
        GetUserInfoRequest().requestGetInfo(context = context, successHandler = {}, failsHandler = { failed = it ?: "?" })
        waitFor("the saved user") { failed != null || savedUser(id)?.phone == "13800000057" }
        assertEquals(null, failed)
        assertEquals("1", AESUtils.decrypt(savedUser(id)!!.fruit_id))
        assertFalse(getIsVIP(getSharedPrefs(context)))
    }
}
