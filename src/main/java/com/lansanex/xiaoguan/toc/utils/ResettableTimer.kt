/*
 * Debounces a task. Each restart cancels the pending run and schedules task after interval ms on a
 * background dispatcher, so task runs only once restart calls stop for that long. stop cancels the
 * pending run.
 */
package com.lansanex.xiaoguan.toc.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResettableTimer(private val interval: Long, private val task: Runnable) {
    private var job: Job? = null

    fun restart() {
        job?.cancel() // 取消已有的任务
        job = CoroutineScope(Dispatchers.Default).launch {
            delay(interval)
            task.run()
        }
    }

    fun stop() {
        job?.cancel()
    }
}
