/*
 * Drives the floating button strip shown beside the keyboard. Three mode buttons switch rmbType
 * among fenlei, wenda and xueximoshi. Each asks the service's qaSceneVC and mSkbContainer to show
 * the matching content and highlights only the chosen button, while the return, keyboard and
 * delete buttons act on the input directly. The delete button's one touch listener first passes
 * each event to a long-press timer, then reads fast vertical swipes as left or right deletes, and
 * only then treats a plain release as one delete. Swipes and taps share lastPanTime, so a swipe
 * mutes tap deletes for PAN_TIME_INTERVAL, and the strip starts hidden.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.utils.delete
import com.lansanex.xiaoguan.toc.utils.deleteLeftOfCursor
import com.lansanex.xiaoguan.toc.utils.deleteRightOfCursor
import kotlin.math.abs

/**
 * superContainer must hold every floating_btn_* view looked up below, since each lookup result is
 * stored or used as a non-null View.
 */
class FloatingBtnsVC(
    var context: Context,
    superContainer: LinearLayout,
    var service: YiBoInputMethodService
) {

    val TAG: String = "FloatingBtnsVC"

    /**
     * Mode chosen by the three mode buttons; both reset methods set it back to fenlei.
     */
    enum class RMBType { fenlei, wenda, xueximoshi }

    var rmbType: RMBType = RMBType.fenlei

    private val containerV: View =superContainer.findViewById<View>(R.id.floating_btns)
    private val floatingBtnCategory: View
    private val floatingBtnQA: View
    private val floatingBtnCloud: View
    private val floatingBtnReturn: View
    private val floatingBtnDelete: LinearLayout

    init {
        floatingBtnCategory = superContainer.findViewById<View>(R.id.floating_btn_category)
        // Click handlers run only after construction, by which time every button read here has
        // been assigned; each mode handler highlights one button and makes the other two
        // transparent.
        floatingBtnCategory.setOnClickListener {
            rmbType = RMBType.fenlei
            service.qaSceneVC.clearAndHide()
            service.mSkbContainer.refreshRMBList()
            // The category button alone uses a drawable rather than a flat colour for its
            // highlight, here and in resetRMBDefaultMode.
            floatingBtnCategory.setBackgroundResource(R.drawable.bg_light_gray_left_rounded_border_20)
            floatingBtnQA.setBackgroundColor(Color.TRANSPARENT)
            floatingBtnCloud.setBackgroundColor(Color.TRANSPARENT)
        }

        floatingBtnQA = superContainer.findViewById<View>(R.id.floating_btn_qa)
        floatingBtnQA.setOnClickListener {
            rmbType = RMBType.wenda
            service.qaSceneVC.getSceneQAAndShow()
            floatingBtnCategory.setBackgroundColor(Color.TRANSPARENT)
            floatingBtnQA.setBackgroundColor(Color.parseColor("#dddddd"))
            floatingBtnCloud.setBackgroundColor(Color.TRANSPARENT)
        }

        floatingBtnCloud = superContainer.findViewById<View>(R.id.floating_btn_cloud)
        floatingBtnCloud.setOnClickListener {
            rmbType = RMBType.xueximoshi
            service.qaSceneVC.clearAndHide()
            service.mSkbContainer.getRandomSceneAndShowOnRMBV()
            floatingBtnCategory.setBackgroundColor(Color.TRANSPARENT)
            floatingBtnQA.setBackgroundColor(Color.TRANSPARENT)
            floatingBtnCloud.setBackgroundColor(Color.parseColor("#dddddd"))
        }

        floatingBtnReturn = superContainer.findViewById<View>(R.id.floating_btn_return)
        floatingBtnReturn.setOnClickListener {
            // Commits a newline through the service; rmbType and the highlights are left as they
            // are.
            service.commitResultWithoutKeyboard("\n")
        }

        val floatingBtnKeyboard = superContainer.findViewById<View>(R.id.floating_btn_keyboard)
        floatingBtnKeyboard.setOnClickListener {
            // Clears all three highlights but leaves rmbType as it was.
            service.qaSceneVC.clearAndHide()
            service.mCandidatesContainer.tapTabKeyboard()
            floatingBtnCategory.setBackgroundColor(Color.TRANSPARENT)
            floatingBtnQA.setBackgroundColor(Color.TRANSPARENT)
            floatingBtnCloud.setBackgroundColor(Color.TRANSPARENT)
        }

        floatingBtnDelete = superContainer.findViewById<LinearLayout>(R.id.floating_btn_delete)
        // Every path returns false, so this handler never reports the event as consumed.
        floatingBtnDelete.setOnTouchListener { view, event ->
            if (processDelKeyLongPress(event)) {
                // Reached only on ACTION_UP when removeTimer returns true; dropping the timer
                // makes the next touch build a fresh one, and the tap delete below is skipped for
                // this release.
                timer = null
                return@setOnTouchListener false
            }

            // 快速上滑删除光标左侧，快速下滑删除光标右侧
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Sets the swipe baseline: distance and time are measured from here, and later
                    // from each move that did not trigger.
                    previousYForDeleteKey = event.y
                    startTimeForDeleteKey = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    previousYForDeleteKey = 0F
                    startTimeForDeleteKey = 0L
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.y
                    // Example: down at y=100, then a move to y=85 within 150 ms gives distance 15
                    // > 10 and elapsed 150 < 200, so one deletion left of the cursor runs. The
                    // baseline is not moved after a hit, so further quick upward moves can delete
                    // again.
                    if (y < previousYForDeleteKey) {
                        val distance = abs(y - previousYForDeleteKey)
                        val elapsed = System.currentTimeMillis() - startTimeForDeleteKey
                        if (distance > thresholdDistance && elapsed < thresholdTime) {
                            Log.d("删除测试", "onTouch: 上滑生效")
                            service.currentInputConnection.deleteLeftOfCursor()
                            lastPanTime = System.currentTimeMillis()
                            return@setOnTouchListener false
                        }
                        // A move that is too short or too slow becomes the new baseline, so speed
                        // is judged between consecutive moves and not from the first touch.
                        previousYForDeleteKey = y
                        startTimeForDeleteKey = System.currentTimeMillis()
                    } else if (y > previousYForDeleteKey) {
                        val distance = abs(y - previousYForDeleteKey)
                        val elapsed = System.currentTimeMillis() - startTimeForDeleteKey
                        // Unlike the upward case, a downward delete also needs more than
                        // PAN_TIME_INTERVAL since the last swipe in either direction.
                        if (distance > thresholdDistance && elapsed < thresholdTime
                            && System.currentTimeMillis() - lastPanTime > PAN_TIME_INTERVAL) {
                            Log.d("删除测试", "onTouch: 下滑生效")
                            service.currentInputConnection.deleteRightOfCursor()
                            lastPanTime = System.currentTimeMillis()
                            return@setOnTouchListener false
                        }
                        previousYForDeleteKey = y
                        startTimeForDeleteKey = System.currentTimeMillis()
                    }
                }
            }

            // 滑动删除后的一段时间内不处理点击删除
            if (System.currentTimeMillis() - lastPanTime > PAN_TIME_INTERVAL) {
                // Example: a swipe at t=5000 sets lastPanTime, so a release at t=5600 is only 600
                // ms later and deletes nothing; a release at t=6100 would delete.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.i(TAG, "onTouch: DOWN3: " + view.tag)
                    }
                    MotionEvent.ACTION_UP -> {
                        Log.i(TAG, "onTouch: UP3: " + view.tag)
                        // A release after a long press flagged by isLastLongPressDelete clears the
                        // flag instead of deleting one more character.
                        if (isLastLongPressDelete) {
                            isLastLongPressDelete = false
                        } else {
                            Log.i("删除测试", "点击")
                            service.currentInputConnection.delete()
                        }
                        timer = null
                    }
                    MotionEvent.ACTION_MOVE -> {
                        Log.i(TAG, "onTouch: MOVE3: " + view.tag)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        Log.i(TAG, "onTouch: CANCEL3: " + view.tag)
                        isLastLongPressDelete = false
                        timer = null
                    }
                }
            }
            false
        }
        // Starts hidden; showContainer must be called to reveal the strip.
        hideContainer()
    }

    // 长按删除键的状态
     var isLastLongPressDelete : Boolean = false

    /**
     * These properties are declared after the init block, so they get their values after it runs;
     * the touch handler reads them only on later events.
     */
    private var previousYForDeleteKey : Float = 0F

    private var lastPanTime:Long = 0L

    private var startTimeForDeleteKey: Long = 0

    private val thresholdDistance = 10f // 滑动阈值
    private val thresholdTime = 200L // 时间间隔阈值

    /**
     * Quiet period in milliseconds after any swipe delete, during which tap deletes and downward
     * swipe deletes are ignored.
     */
    private val PAN_TIME_INTERVAL = 1000L

    /**
     * Created lazily by processDelKeyLongPress and set back to null when a press ends, so each
     * press uses a new timer.
     */
    var timer: LongPressTimer?=null

    /**
     * ACTION_DOWN starts the timer and ACTION_CANCEL removes it. ACTION_UP returns removeTimer's
     * result, which the caller uses to end the press, and any other action returns false.
     */
    private fun processDelKeyLongPress(event: MotionEvent):Boolean{
        if (timer ==null){
            // 创建长按定时器
            // 初始化长按定时器
             timer = LongPressTimer {
                 // The repeated action is one delete through the service's current input
                 // connection.
                 service.currentInputConnection.delete()
             }
        }

        when(event.action){
            MotionEvent.ACTION_DOWN->{
                timer!!.startTimer()
            }
            MotionEvent.ACTION_UP->{
                return timer!!.removeTimer()
            }
            MotionEvent.ACTION_CANCEL->{
                timer!!.removeTimer()
            }
        }
        return false
    }

    fun hideContainer(){
        containerV.visibility = View.GONE
    }

    fun showContainer(){
        containerV.visibility = View.VISIBLE
    }

    fun isVisiable(): Boolean{
         return containerV.visibility == View.VISIBLE
    }

    // 无候选面板时，隐藏3个模式按钮
    fun resetNotRMBDefaultMode(){
        // Unlike a category click, this calls hide() instead of clearAndHide() on qaSceneVC.
        rmbType = RMBType.fenlei
        service.qaSceneVC.hide()
        floatingBtnCategory.setBackgroundColor(Color.TRANSPARENT)
        floatingBtnQA.setBackgroundColor(Color.TRANSPARENT)
        floatingBtnCloud.setBackgroundColor(Color.TRANSPARENT)
        floatingBtnCategory.visibility = View.GONE
        floatingBtnQA.visibility =  View.GONE
        floatingBtnCloud.visibility = View.GONE

    }

    // 候选面板时，显示3个按钮，且是默认的分类模式
    fun resetRMBDefaultMode(){
        // Gives the same highlight as a category click: the rounded drawable on the category
        // button and transparent on the other two.
        rmbType = RMBType.fenlei
        service.qaSceneVC.hide()
        floatingBtnCategory.setBackgroundResource(R.drawable.bg_light_gray_left_rounded_border_20)
        floatingBtnQA.setBackgroundColor(Color.TRANSPARENT)
        floatingBtnCloud.setBackgroundColor(Color.TRANSPARENT)
        floatingBtnCategory.visibility =  View.VISIBLE
        floatingBtnQA.visibility =  View.VISIBLE
        floatingBtnCloud.visibility = View.VISIBLE
    }


}
