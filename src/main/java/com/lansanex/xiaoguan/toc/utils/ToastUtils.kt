/*
 * Shows a short toast. The extension form needs @JvmName because both functions compile to the
 * same JVM signature.
 */
package com.lansanex.xiaoguan.toc.utils

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, msg: String?) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOn")
fun Context.showToast(msg: String?) = showToast(this, msg)
