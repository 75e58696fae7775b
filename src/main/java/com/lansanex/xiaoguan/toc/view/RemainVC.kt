/*
 * Shows a banner with today's remaining count that the user can close. show sets the text, but
 * canShowRemainNumVWhenChat decides visibility from shared preferences and the count, so a call to
 * show can still leave the banner hidden. The action button opens the VIP screen through the
 * service and then hides the banner.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.utils.canShowRemainNumVWhenChat
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

// 今日剩余次数提示view的控制器
class RemainVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    var context = context
    var service = service
    private val remainLL = superContainer.findViewById(R.id.remain_ll) as LinearLayout
    private val remainTitle = superContainer.findViewById(R.id.remain_title) as TextView
    private val remainBtn = superContainer.findViewById(R.id.remain_btn) as TextView
    private val remainClose = superContainer.findViewById(R.id.remain_close) as LinearLayout

    init {
        // Starts hidden; only show can make the banner visible.
        remainLL.visibility = View.GONE
        remainBtn.setOnClickListener {
            service.launchAppVIPActivity()
            hide()
        }
        remainClose.setOnClickListener {
            hide()
        }
    }

    //隐藏
    fun hide () {
        remainLL.visibility = View.GONE
    }

    //显示剩余次数
    fun show (num:Int) {
        // For example, num 3 gives "今日剩余3次". The text is set even when the banner stays hidden.
        remainTitle.text = "今日剩余${num}次"
        val canShow  = canShowRemainNumVWhenChat(getSharedPrefs(context),num)
        remainLL.visibility = if(canShow){
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun isVisiable():Boolean{
        return remainLL.visibility == View.VISIBLE
    }
}
