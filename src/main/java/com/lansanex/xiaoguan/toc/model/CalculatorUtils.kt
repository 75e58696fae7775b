/*
 * Pulls an arithmetic expression out of free text. extractExpression keeps the text after the last
 * '=', drops leading text up to the longest suffix made only of digits, '.', brackets and the four
 * operators, and then scans that suffix for bracket, operator and decimal-point rules. The result
 * is the accepted expression, or an empty string on any rejection. isExpressionValid checks the
 * same character class alone, with no structural checks.
 */
package com.lansanex.xiaoguan.toc.model

import android.annotation.SuppressLint
import android.util.Log

object CalculatorUtils {
    @SuppressLint("SuspiciousIndentation")
    fun extractExpression(input: String): String {

            // 去掉等号，取最后一个等号右侧的表达式继续检测
            val inputWithoutEqual = splitWithEqual(input)
            // Text ending in '=' leaves an empty last part, so "1+2=" returns empty.
            if ("" == inputWithoutEqual) {
                Log.d("计算器", "去掉等号$inputWithoutEqual")
                return ""
            }
            val processedInput = trimInvalidPrefix(inputWithoutEqual)
            if ("" == processedInput) {
                Log.d("计算器", "不符合字符$processedInput")
                return ""
            }
            val validCharacters =
                setOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '-', '×', '÷', '.', '(', ')')
            val operators = setOf('+', '-', '×', '÷')
            val result = StringBuilder()
            var openBrackets = 0
            // The space sentinel means an operator or '.' in first position is rejected, so "-3+2"
            // returns empty.
            var lastChar: Char = ' ' // 初始值设为空格，表示还没有前一个字符
            var containsOperator = false
            var containsDigit = false
            // Tracks whether the current number already has a point; operators and brackets reset
            // it. "1.2+3.4" passes, while "1.2.3" fails at the second point.
            var decimalPointStates = false
            // 遍历输入的每个字符
            for (char in processedInput) {

                // 如果字符在有效字符集合中
                if (char in validCharacters) {
                    when (char) {
                        '(' -> {
                            // 检查左括号前面是否为数字，如果是则视为非法表达式
                            if (lastChar.isDigit() || lastChar == ')') {
                                return ""
                            }
                            openBrackets++
                            decimalPointStates = false
                        }

                        ')' -> {
                            // 检查右括号前面是否为运算符，如果是则视为非法表达式
                            if (lastChar in operators || lastChar == '(' || openBrackets == 0) {
                                return ""
                            }
                            openBrackets--
                            decimalPointStates = false
                        }

                        in operators -> {
                            // 检查运算符前面是否为空，如果是则视为非法表达式
                            if (lastChar in operators || lastChar == '(' || lastChar == ' ') {
                                return ""
                            }
                            containsOperator = true
                            decimalPointStates = false
                        }

                        in '0'..'9' -> {
                            containsDigit = true
                        }

                        '.' -> {
                            // 检查小数点前面是否为数字，并且当前数字中是否已经出现小数点
                            if (!lastChar.isDigit() || decimalPointStates)
                                return ""
                            decimalPointStates = true
                        }
                    }
                    result.append(char)
                    lastChar = char
                }
            }

            // Accepts only when brackets balance, the text does not end on an operator, and it has
            // at least one operator and one digit. "12" and "(1+2" return empty, while "(1+2)×3"
            // is returned as is.
            if (openBrackets == 0 && lastChar !in operators && containsOperator && containsDigit) {
                if (result.isEmpty()) return "" else return result.toString()
            }

        return ""
    }

    fun isExpressionValid(expression: String): Boolean {
        // Only characters are checked, so ")1+(" passes and so does an empty string, because of
        // the '*'.
        val validCharsPattern = Regex("^[1234567890.()+\\-×÷]*$")

        return expression.matches(validCharsPattern)
    }


    // 删除输入内容中的等号，保留等号的右侧内容
    fun splitWithEqual(input: String): String {
        // Input with no '=' splits into one part, the whole string, so last() always has an
        // element.
        val parts = input.split("=")
        // 获取分割后的最后部分，即等号的右侧
        val lastPart = parts.last()
        return lastPart
    }

    // 删除无效前缀的函数，返回第一个全部由有效字符组成的后缀
    fun trimInvalidPrefix(expression: String): String {
        val validCharsPattern = Regex("^[1234567890.()+\\-×÷]*$")
        // Tries suffixes from the left and returns the first one that matches, which is the
        // longest valid one. Spaces are invalid, so "3 + 4" trims to "4", which then fails for
        // lacking an operator.
        for (i in expression.indices) {
            val substring = expression.substring(i)
            if (substring.matches(validCharsPattern)) {
                return substring
            }
        }
        return ""
    }
}
