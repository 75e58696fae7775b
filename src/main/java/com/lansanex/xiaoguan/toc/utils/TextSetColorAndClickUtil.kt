package com.lansanex.xiaoguan.toc.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Each call colours one more range of the same text and makes it clickable; earlier ranges stay.
 */
class TextSetColorAndClickUtil(private val textView: TextView, text: String) {
    private val spannableString = SpannableString(text)

    interface TextClickListener {
        fun onClick(view: View)
    }

    fun setColorAndClick(start: Int, end: Int, color: Int, listener: TextClickListener) {
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
