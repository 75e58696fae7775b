package com.lansanex.xiaoguan.toc.panels

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiIntroTest : PanelTestBase() {

    /** An AI opener option streams the server's opener into the editor. */
    @Test
    fun openerStreamsIntoEditor() {
        signIn()
        startKeyboard()
        service.mCandidatesContainer.tapTabAIIntro()
        click("打招呼")
        waitFor("opener") { editor.text.toString() == "您好，这是第1号开场白，很高兴认识您，有什么可以帮您？" }
    }
}
