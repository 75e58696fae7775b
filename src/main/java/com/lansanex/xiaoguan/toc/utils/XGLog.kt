package com.lansanex.xiaoguan.toc.utils

import android.util.Log

object XGLog {
    fun d(tag: String, message: String, t: Throwable? = null) {
        // Frame 2 supplies the file, line and method prefixed to the message.
        val stackTrace = Throwable().stackTrace
        if (stackTrace.size >= 2) {
            val element = stackTrace[2]
            Log.d(tag, "${element.fileName}:${element.lineNumber} - ${element.methodName}(): $message", t)
        } else {
            Log.d(tag, message, t)
        }
    }

    /**
     * Same frame lookup as d, logged at error level.
     */
    fun e(tag: String, message: String, t: Throwable? = null) {
        val stackTrace = Throwable().stackTrace
        if (stackTrace.size >= 2) {
            val element = stackTrace[2]
            Log.e(tag, "${element.fileName}:${element.lineNumber} - ${element.methodName}(): $message", t)
        } else {
            Log.e(tag, message, t)
        }
    }
}
