package com.lansanex.xiaoguan.toc.panels

import android.view.View
import com.lansanex.xiaoguan.toc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountPanelTest : PanelTestBase() {

    /** The gear opens the account panel with the signed-in user's phone and the server's VIP grade. */
    @Test
    fun gearShowsAccountPanel() {
        signIn()
        server.setGrade(1, 3)
        startKeyboard()
        root.findViewById<View>(R.id.toolSetting).performClick()
        waitFor("account panel") { shown("年度会员") != null && shown("138****0001") != null }
    }

    /** The account panel's bottom-margin adjuster raises the keyboard, and the next keyboard keeps it. */
    @Test
    fun bottomMarginIsAdjustedAndKept() {
        startKeyboard()
        root.findViewById<View>(R.id.toolSetting).performClick()
        root.findViewById<View>(R.id.account_btn_keyboard_bottom_mode).performClick()
        root.findViewById<View>(R.id.keyboard_adjust_move_up).performClick()
        val raised = service.keyboardMarginBottom.layoutParams.height
        assertTrue(raised > 0)
        startKeyboard()
        assertEquals(raised, service.keyboardMarginBottom.layoutParams.height)
    }
}
