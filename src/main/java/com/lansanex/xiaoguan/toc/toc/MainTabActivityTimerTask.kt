/*
 * A TimerTask whose run moves from the timer thread onto a main-thread coroutine to call
 * showCheckAppPermission, plus a factory that returns it for scheduling.
 */
package com.lansanex.xiaoguan.toc.toc

import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainTabActivityTimerTask(private val activity: MainTabActivity) :
    TimerTask() {
    override fun run() {
        MainScope().launch {
            activity.showCheckAppPermission()
        }
    }
}

/**
 * The task onCreate schedules: it shows the consent dialog.
 */
fun onCreateTimerTask(activity: MainTabActivity): TimerTask = MainTabActivityTimerTask(activity)
