/*
 * Controls the quick-send strip inside the keyboard layout. The constructor looks up its views in
 * the given container, wires the popup button and starts the strip hidden. Choosing a mode in the
 * popup writes it to shared preferences and then refreshes the label, so the label always shows
 * the stored mode, not local state. showContainer reads the stored mode again before it makes the
 * strip visible.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.utils.QuickSendMode
import com.lansanex.xiaoguan.toc.utils.getQuickSendMode
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setQuickSendMode

// 快速发送相关view的控制器
class QuickSendVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    var context = context
    var service = service
    /**
     * The views are looked up once at construction, so the container must hold these ids or the
     * non-null casts throw.
     */
    private val containerV = superContainer.findViewById(R.id.quick_send_container) as View
    private val sendTV = superContainer.findViewById(R.id.quick_send_tv) as TextView

    init {
        superContainer.findViewById<View>(R.id.quick_send_pop_btn).setOnClickListener(View.OnClickListener { showPopupMenu() })
        superContainer.findViewById<View>(R.id.quick_send_clear_btn).setOnClickListener { text ->

        }
        hideContainer()
    }

    private fun showPopupMenu(){
        val menu: PopupMenu = PopupMenu(context, sendTV)
        menu.menu.add("直接发送")
        menu.menu.add("手动发送")
        // Items are matched by title string, so the titles added above and the ones compared here
        // must stay identical; true marks the click as handled.
        menu.setOnMenuItemClickListener { item ->
            val t = item.title.toString()
            if(t == "直接发送") {
                setQuickSendMode(getSharedPrefs(context),QuickSendMode.DIRECT)
                refreshSendBtnText()
                true
            }else  if(t == "手动发送") {
                setQuickSendMode(getSharedPrefs(context),QuickSendMode.MANUAL)
                refreshSendBtnText()
                true
            } else {
                false
            }
        }
        menu.show()
    }

    //隐藏
    fun hideContainer () {
        containerV.visibility = View.GONE
    }

    //展示快速发送组件
    fun showContainer () {
        refreshSendBtnText()
        containerV.visibility = View.VISIBLE
    }

    fun isVisiable():Boolean{
        return containerV.visibility == View.VISIBLE
    }

    fun refreshSendBtnText(){
        // The mode is read from preferences on every call, so a mode changed elsewhere shows up on
        // the next refresh.
        val mode = getQuickSendMode(getSharedPrefs(context))
        sendTV.text = mode.getText()
    }
}
