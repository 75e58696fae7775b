/*
 * Runs the keyboard adjustment panel. Its buttons move the keyboard up or down by changing a
 * bottom margin that is saved in shared preferences and applied to the service's
 * keyboardMarginBottom view. Others stretch or compress the keyboard through mSkbContainer, or
 * reset both to defaults. Tapping the background or the return button hides the panel, and show
 * and hide only toggle the container's visibility.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.utils.addKeyboardMarginBottom
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.reduceKeyboardMarginBottom
import com.lansanex.xiaoguan.toc.utils.setContainerViewHeight
import com.lansanex.xiaoguan.toc.utils.setKeyboardMarginBottom

class KeyboardAdjustVC(
    var context: Context,
    superContainer: LinearLayout,
    var service: YiBoInputMethodService
) {

    private val container: View
    private val bgContainer: View
    private val resetBtn: TextView
    private val returnBtn: TextView
    private val moveUpBtn: ImageView
    private val moveDownBtn: ImageView
    private val stretchBtn: ImageView
    private val compressBtn: ImageView

    init {
        container = superContainer.findViewById<View>(R.id.keyboard_adjustment_container)

        bgContainer = superContainer.findViewById<View>(R.id.keyboard_adjust_bg)
        resetBtn = superContainer.findViewById<TextView>(R.id.keyboard_adjust_reset)
        returnBtn = superContainer.findViewById<TextView>(R.id.keyboard_adjust_return)
        moveUpBtn = superContainer.findViewById<ImageView>(R.id.keyboard_adjust_move_up)
        moveDownBtn = superContainer.findViewById<ImageView>(R.id.keyboard_adjust_move_down)
        stretchBtn = superContainer.findViewById<ImageView>(R.id.keyboard_adjust_stretch)
        compressBtn = superContainer.findViewById<ImageView>(R.id.keyboard_adjust_compress)

        // Taps on the background close the panel just as the return button does.
        bgContainer.setOnClickListener {
            hide()
        }
        resetBtn.setOnClickListener {
            // Reset clears both adjustments: the height through mSkbContainer, and the margin by
            // storing 0 and applying 0 to the margin view so the stored and shown values match.
            service.mSkbContainer.resetContainerViewHeight()
            context.getSharedPrefs().setKeyboardMarginBottom(0)
            service.keyboardMarginBottom.setContainerViewHeight(0f)
        }
        returnBtn.setOnClickListener {
            hide()
        }
        moveUpBtn.setOnClickListener {
            // The preference helper returns the updated margin, which is applied at once so the
            // view matches what was stored; moving down uses the same pattern with the reduce
            // helper.
            val marginBottom = context.getSharedPrefs().addKeyboardMarginBottom()
            service.keyboardMarginBottom.setContainerViewHeight(marginBottom.toFloat())
        }
        moveDownBtn.setOnClickListener {
            val marginBottom = context.getSharedPrefs().reduceKeyboardMarginBottom()
            service.keyboardMarginBottom.setContainerViewHeight(marginBottom.toFloat())
        }
        stretchBtn.setOnClickListener {
            // Height changes are left to mSkbContainer; nothing is written to preferences here.
            service.mSkbContainer.addContainerViewHeight()
        }
        compressBtn.setOnClickListener {
            service.mSkbContainer.reduceContainerViewHeight()
        }


    }

    fun hide(){
        container.visibility = View.GONE
    }

    fun show(){
        container.visibility = View.VISIBLE
    }

    fun isVisiable(): Boolean{
        return container.visibility == View.VISIBLE
    }

}
