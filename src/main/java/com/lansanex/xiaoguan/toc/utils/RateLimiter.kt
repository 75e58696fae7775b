/*
 * Drains a thread-safe queue at a fixed pace. addItem may be called from any thread. After start,
 * a main-thread coroutine hands at most one item per pass to processItem and then waits
 * processInterval ms. stop cancels the loop and leaves queued items for a later start.
 */
package com.lansanex.xiaoguan.toc.utils

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RateLimiter<T>(
    private val processInterval: Long = 30,  // 每30ms处理一个任务
    var processItem: ((T) -> Unit)? = null
) {
    private val queue = ConcurrentLinkedQueue<T>()
    private var job: Job? = null

    fun addItem(item: T) {
        queue.offer(item)
    }

    fun start() {
        // Call start only once per stop: job keeps just the latest loop, and stop cancels only
        // that one.
        job = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                if (!queue.isEmpty()) {
                    val item = queue.poll()
                    // 处理消息，这里应该是将消息发送到处理逻辑
                    processItem?.let { it(item) }
                }
                // The wait comes after processing, so each pass takes 30 ms plus processing time
                // by default, which is at most about 33 items per second.
                delay(processInterval)
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
