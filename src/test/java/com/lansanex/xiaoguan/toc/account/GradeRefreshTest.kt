package com.lansanex.xiaoguan.toc.account

import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.utils.getGradeId
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GradeRefreshTest : AccountTestBase() {

    @Test
    fun keyboardStartPicksUpTheRaisedGrade() {
        val id = signIn("13800000091")
        server.setGrade(id, 3)
        Robolectric.buildService(YiBoInputMethodService::class.java).create()
        waitFor("the grade") { getGradeId(getSharedPrefs(context)) == 3L }
        waitFor("the VIP flag") { getIsVIP(getSharedPrefs(context)) }
    }
}
