package com.lansanex.xiaoguan.toc.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalculatorUtilsTest {

    @Test
    fun expressionAfterLastEqualsIsTakenWhenItIsComplete() {
        assertEquals("1+2", CalculatorUtils.extractExpression("x=1+2"))
        assertEquals("(1.5+2)×3", CalculatorUtils.extractExpression("价格(1.5+2)×3"))
    }

    @Test
    fun incompleteOrMalformedExpressionsGiveNothing() {
        assertEquals("", CalculatorUtils.extractExpression("4×(5"))
        assertEquals("", CalculatorUtils.extractExpression("1+2="))
        assertEquals("", CalculatorUtils.extractExpression("1+"))
        assertEquals("", CalculatorUtils.extractExpression("1.2.3+1"))
        assertEquals("", CalculatorUtils.extractExpression("12"))
    }
}
