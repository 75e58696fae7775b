/*
 * Logs at debug or error level. Each message is prefixed with the caller's file, line and method,
 * taken from a fresh stack trace, and the optional throwable is passed through to Log.
 */
package com.lansanex.xiaoguan.toc.utils

import android.util.Log

object XGLog {
    fun d(tag: String, message: String, t: Throwable? = null) {
        // The first frame outside XGLog supplies the file, line and method prefixed to the message.
        val stackTrace = Throwable().stackTrace
        val element = stackTrace.firstOrNull { it.className != XGLog::class.java.name }
        if (element != null) {
            Log.d(tag, "${element.fileName}:${element.lineNumber} - ${element.methodName}(): $message", t)
        } else {
            Log.d(tag, message, t)
        }
    }

    /**
     * Mirrors d at error level.
     */
    fun e(tag: String, message: String, t: Throwable? = null) {
        val stackTrace = Throwable().stackTrace
        val element = stackTrace.firstOrNull { it.className != XGLog::class.java.name }
        if (element != null) {
            Log.e(tag, "${element.fileName}:${element.lineNumber} - ${element.methodName}(): $message", t)
        } else {
            Log.e(tag, message, t)
        }
    }
}
