/*
 * Shows the message as a short-duration toast in the given context.
 */
package com.lansanex.xiaoguan.toc.utils

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, msg: String?) {

    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
