/*
 * Shows a popup list of up to three radio rows inside a given container and reports which row the
 * user taps. Each show call sets the row labels, resets the first two radio images from the
 * keyboard tap mode stored in shared preferences, and replaces the click listeners. A row tap
 * marks that row's image, runs its handler and hides the popup. showRadioAlert only fills and
 * wires the rows; the container is made visible only by showTapKeyboardSelectedAlert, whose
 * handlers write the chosen tap mode back to preferences.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.utils.KeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.getKeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setKeyboardTapMode

/**
 * All row views are looked up once from superContainer when the object is built, so that container
 * must already hold these ids; context is used only for reading and writing shared preferences.
 */
class CommonRadioAlertVC(var context: Context, superContainer: LinearLayout, var service: YiBoInputMethodService) {
    private val radioContainer = superContainer.findViewById<LinearLayout>(R.id.radio_bg)
    private val radioBtn1 = superContainer.findViewById<View>(R.id.ll_radio_1)
    private val radioImageView1 = superContainer.findViewById<ImageView>(R.id.radio_button1)
    private val radioTV1 = superContainer.findViewById<TextView>(R.id.radio_tv1)
    private val radioBtn2 = superContainer.findViewById<View>(R.id.ll_radio_2)
    private val radioImageView2 = superContainer.findViewById<ImageView>(R.id.radio_button2)
    private val radioTV2 = superContainer.findViewById<TextView>(R.id.radio_tv2)
    private val radioBtn3 = superContainer.findViewById<View>(R.id.ll_radio_3)
    private val radioImageView3 = superContainer.findViewById<ImageView>(R.id.radio_button3)
    private val radioTV3 = superContainer.findViewById<TextView>(R.id.radio_tv3)

    init {
        initRadio()
    }

    private fun initRadio() {
        // A tap on the container background dismisses the popup without running any handler.
        radioContainer.setOnClickListener {
            hideAlert()
        }
        // The popup starts hidden until showTapKeyboardSelectedAlert makes it visible.
        radioContainer.visibility = View.GONE
    }

    /**
     * 隐藏弹框
     */
    fun hideAlert() {
        radioContainer.visibility = View.GONE
    }

    /**
     * 弹框是否展示中
     */
    fun isVisiable(): Boolean {
        return radioContainer.visibility == View.VISIBLE
    }

    /**
     * Clears rows 1 and 2, then marks the row whose mode is stored (NONE selects row 1,
     * RETURN_TAB_KEYBOARD selects row 2); the row 3 image is not touched here.
     */
    fun resetTapKeyboardSelectedAlertState() {
        radioImageView1.setImageResource(R.drawable.keyboard_radio)
        radioImageView2.setImageResource(R.drawable.keyboard_radio)
        when (context.getSharedPrefs().getKeyboardTapMode()) {
            KeyboardTapMode.NONE -> {
                radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            }

            KeyboardTapMode.RETURN_TAB_KEYBOARD -> {
                radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
            }

        }
    }

    /**
     * 展示通用二选一弹框
     */
    fun showRadioAlert(
        title1: String,
        title2: String,
        title3: String? = null,
        handler1: () -> Unit,
        handler2: () -> Unit,
        handler3: (() -> Unit)? = null
    ) {

        resetTapKeyboardSelectedAlertState()
        radioTV1.text = title1
        radioTV2.text = title2
        radioTV3.text = title3
        // A null, empty or whitespace-only title3 hides the third row, so two-choice callers never
        // show it.
        radioBtn3.visibility = if (title3.isNullOrBlank()) View.GONE else View.VISIBLE
        // Listeners are replaced on every call, so only the handlers from the latest call run.
        radioBtn1.setOnClickListener {
            radioImageView1.setImageResource(R.drawable.keyboard_radio_selected)
            radioImageView2.setImageResource(R.drawable.keyboard_radio)
            handler1()
            hideAlert()
        }
        radioBtn2.setOnClickListener {
            radioImageView1.setImageResource(R.drawable.keyboard_radio)
            radioImageView2.setImageResource(R.drawable.keyboard_radio_selected)
            handler2()
            hideAlert()
        }
        // With no handler3 the tap only updates the images and hides the popup.
        radioBtn3.setOnClickListener {
            radioImageView1.setImageResource(R.drawable.keyboard_radio)
            radioImageView2.setImageResource(R.drawable.keyboard_radio)
            radioImageView3.setImageResource(R.drawable.keyboard_radio_selected)
            handler3?.invoke()
            hideAlert()
        }
    }

    fun showTapKeyboardSelectedAlert() {
        resetTapKeyboardSelectedAlertState()
        showRadioAlert("在原页面", "回到键盘页",
            handler1 = {
                context.getSharedPrefs().setKeyboardTapMode(KeyboardTapMode.NONE)
            },
            handler2 = {
                context.getSharedPrefs().setKeyboardTapMode(KeyboardTapMode.RETURN_TAB_KEYBOARD)
            }
        )
        // Visibility is set last, after the labels, images and listeners are in place.
        radioContainer.visibility = View.VISIBLE
    }
}
