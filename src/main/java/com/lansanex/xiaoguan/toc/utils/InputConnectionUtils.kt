/*
 * Extension functions on InputConnection that read, preview, delete and restyle text in the
 * connected editor. They read through getExtractedText or getTextBefore/AfterCursor and make
 * changes through deleteSurroundingText, commitText or simulated key events, and no function keeps
 * state between calls. The underline helpers work as a set: insertUnderlinedText commits spanned
 * text, and replaceUnderlinedText, replaceUnderlinedTextToNormal or clearUnderline later remove
 * the n characters just before the cursor, so the cursor must still sit right after that text.
 */
package com.lansanex.xiaoguan.toc.utils

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection

/**
 * Text before the cursor is deleted first, which leaves the text after it the same length, so the
 * measured afterLength still fits the second call; for "abcde" with the cursor at 2, it deletes 2
 * characters before and then 3 after.
 */
fun InputConnection.deleteAllText3() {
    val extractedText = getExtractedText(ExtractedTextRequest(), 0) ?: return
    val selectionStart = extractedText.selectionStart // 光标在全文中的开始位置
    val totalLength = extractedText.text.length
    val selectionEnd = extractedText.selectionEnd // 光标在全文中的结束位置
    val afterLength = totalLength - selectionEnd // 光标后面的文本长度

    if (selectionStart > 0) {
        deleteSurroundingText(selectionStart, 0) // 删除光标前文本
    }
    if (afterLength > 0) {
        deleteSurroundingText(0, afterLength) // 删除光标后文本
    }

}


// 获取当前所有的文本
fun InputConnection.getAllInputText(): String {
    // Text before the cursor is read without limit, but text after it is capped at 1000
    // characters, so any longer tail is left out.
    val textBefore = getTextBeforeCursor(Int.MAX_VALUE, 0)
    val textAfter = getTextAfterCursor(1000, 0)
    return (textBefore?.toString() ?: "") + (textAfter?.toString() ?: "")
}

// 判断当前编辑框内，是否有文本
fun InputConnection.hasInputText(): Boolean {
    // One character on either side is enough to decide.
    val textBefore = getTextBeforeCursor(1, 0) ?: ""
    val textAfter = getTextAfterCursor(1, 0) ?: ""
    return !TextUtils.isEmpty(textBefore.toString()) || !TextUtils.isEmpty(textAfter.toString())
}

// 获取预览插入后的文本（仅用于准确预览，不实际修改）
fun InputConnection.getPreviewInsertAtCursor(keyText: String): String {
    val extracted = getExtractedText(ExtractedTextRequest(), 0)
    val current = extracted?.text?.toString() ?: ""
    // Without extracted text the cursor is taken as the end, and an out-of-range start also falls
    // back to appending; for "ab" with start 1 and keyText "x" the preview is "axb".
    val start = extracted?.selectionStart ?: current.length

    return if (start in 0..current.length) {
        val before = current.substring(0, start)
        val after = current.substring(start)
        before + keyText + after
    } else {
        current + keyText
    }
}

// 删除当前选中的文本（如果有）
fun InputConnection.deleteSelected(): Boolean {
    val selected = getSelectedText(0)
    return if (selected?.isNotEmpty() == true) {
        commitText("", 1) // 替换选中文本为空，相当于删除
        true // 表示删除了选中内容
    } else {
        false // 没有选中内容
    }
}

// 删除光标左边的所有文本
fun InputConnection.deleteLeftOfCursor() {
    val textBeforeCursor = getTextBeforeCursor(Int.MAX_VALUE, 0)
    if (textBeforeCursor.isNullOrEmpty()) {
        deleteSurroundingText(0, 0); // 无需删除
    } else {
        deleteSurroundingText(
            textBeforeCursor.length, 0
        ); // 删除前面的所有文本
    }
}

// 删除光标右边的所有文本
fun InputConnection.deleteRightOfCursor() {
    commitText("", 1)
    deleteSurroundingText(0, 1000)
}

// 删除输入框的所有文本（慎用）
fun InputConnection.deleteAllInputText() {
    deleteSurroundingText(Int.MAX_VALUE, Math.max(Int.MAX_VALUE, 1000))
}


// 使用模拟按键进行删除，删除一个字符
fun InputConnection.deleteOne(): Boolean {
    val deleteDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
    val deleteUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
    // Because of &&, the key-up event is sent only if sending the key-down event returned true.
    return sendKeyEvent(deleteDown) && sendKeyEvent(deleteUp)
}


//删除当前整个输入框的文本
fun InputConnection.deleteAllInputText2() {
    val extractedText = getExtractedText(ExtractedTextRequest(), 0)
    val totalTextLength = extractedText?.text?.length ?: 0

    val textAfter = getTextAfterCursor(Int.MAX_VALUE, 0)

    // The before count is the whole text length, which is at least the length of the text before
    // the cursor.
    deleteSurroundingText(totalTextLength, textAfter?.length ?: 0)
}

// 插入带下划线样式的文本
fun InputConnection.insertUnderlinedText(text: String) {
    val spannableString = SpannableString(text)
    spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
    commitText(spannableString, 1)
}


fun InputConnection.replaceUnderlinedText(n: Int, newText: String) {
    // 获取光标前的文本，检查是否为下划线样式的字符
    val textBeforeCursor = getTextBeforeCursor(n, 0)

    // Old text is deleted only when exactly n characters are available before the cursor;
    // otherwise nothing is removed, but newText is still inserted.
    if (textBeforeCursor != null && textBeforeCursor.length == n) {
        // 删除旧的下划线文本（直接删除光标前的指定长度）
        deleteSurroundingText(n, 0)
    }

    // 插入新的带下划线的文本
    insertUnderlinedText(newText)
}


/**
 * 将指定长度的光标前的文本转换为普通文本并替换新的字符串
 * @param n 要处理的字符长度
 * @param newText 要插入的新字符串
 */
fun InputConnection.replaceUnderlinedTextToNormal(n: Int, newText: String) {
    // 获取光标前指定长度的文本
    val textBeforeCursor = getTextBeforeCursor(n, 0)

    // 输出光标前的文本，检查是否正常
    android.util.Log.d("InputConnection", "光标前的文本: $textBeforeCursor")

    // 检查是否有文本并且长度符合要求
    if (textBeforeCursor != null && textBeforeCursor.length == n) {
        // 删除指定长度的下划线文本
        deleteSurroundingText(n, 0)
        android.util.Log.d("InputConnection", "删除了 $n 个字符")
    } else {
        android.util.Log.d("InputConnection", "光标前的字符长度不符合预期: $textBeforeCursor")
    }
    Log.d("InputConnection,replaceUnderlinedTextToNormal", "删除{$n}个字符")

    // 插入新的普通文本
    commitText(newText, 1)
    Log.d("InputConnection,replaceUnderlinedTextToNormal", "插入$newText")
}

// 去掉光标前指定长度文本的下划线样式（重新以普通文本提交）
fun InputConnection.clearUnderline(length: Int) {
    val textBeforeCursor = getTextBeforeCursor(length, 0)
    if (textBeforeCursor != null && textBeforeCursor.length == length) {
        deleteSurroundingText(length, 0)
        // The same characters are committed again as a plain String, which carries no spans, so
        // the underline is dropped.
        commitText(textBeforeCursor.toString(), 1)
    }
}

// 删除：有选中文本时删除选中内容，否则删除光标前一个字符
fun InputConnection.delete() {
    // An empty or null selection deletes one character before the cursor; otherwise committing
    // empty text replaces the selection.
    if (TextUtils.isEmpty(getSelectedText(0))) {
        deleteSurroundingText(1, 0)
        return
    }
    commitText("", 1)
}
