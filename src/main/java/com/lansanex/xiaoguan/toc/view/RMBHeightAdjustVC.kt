/*
 * Runs a panel that adjusts the keyboard height used by the RMB view. The stretch, compress and
 * reset buttons each forward to the service's mSkbContainer, while this class only switches the
 * panel's visibility. Tapping the background or the return button hides the panel. The height
 * buttons leave it open, so repeated taps keep adjusting. init does not hide the container, so its
 * starting visibility comes from the layout.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

// RMB 高度调整按钮
class RMBHeightAdjustVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    var context = context
    var service = service
    private val container = superContainer.findViewById(R.id.keyboard_rmb_height_adjustment_container) as View
    private val bgContainer = superContainer.findViewById(R.id.keyboard_rmb_adjust_bg) as View
    private val resetBtn = superContainer.findViewById(R.id.keyboard_rmb_adjust_reset) as TextView
    private val returnBtn = superContainer.findViewById(R.id.keyboard_rmb_adjust_return) as TextView
    private val stretchBtn = superContainer.findViewById(R.id.keyboard_rmb_adjust_stretch) as ImageView
    private val compressBtn = superContainer.findViewById(R.id.keyboard_rmb_adjust_compress) as ImageView


    init {
        bgContainer.setOnClickListener {
            hide()
        }

        resetBtn.setOnClickListener {
            service.mSkbContainer.resetContainerViewHeightForRMB()
        }

        returnBtn.setOnClickListener {
            hide()
        }

        // This class keeps no height value; each tap asks mSkbContainer to change its own height
        // by whatever step it uses.
        stretchBtn.setOnClickListener {
            service.mSkbContainer.addContainerViewHeightForRMB()
        }

        compressBtn.setOnClickListener {
            service.mSkbContainer.reduceContainerViewHeightForRMB()
        }
    }

    fun hide () {
        container.visibility = View.GONE
    }

    fun show () {
        container.visibility = View.VISIBLE
    }

    fun isVisiable():Boolean{
        return container.visibility == View.VISIBLE
    }
}
