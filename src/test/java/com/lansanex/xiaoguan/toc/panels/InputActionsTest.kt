package com.lansanex.xiaoguan.toc.panels

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputActionsTest : PanelTestBase() {

    /** Translate replaces the whole field with the server's translation. */
    @Test
    fun translateReplacesField() {
        signIn()
        startKeyboard("你好")
        click("翻译")
        waitFor("translation") { editor.text.toString() == "hello" }
    }

    /** The quick search lists the server's fastSearchPage results; a tap commits one. */
    @Test
    fun quickSearchCommitsResult() {
        signIn()
        startKeyboard("优惠")
        click("🔎搜话术")
        click("本周下单立减两百元")
        assertEquals("优惠本周下单立减两百元", editor.text.toString())
    }
}
