/*
 * After a one-second Timer delay, moves focus to the view model's focus requester and shows the
 * keyboard, if one is given, on the main thread.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class SkinTopBarKeyboardTimer(
    private val vm: SkinActViewModel,
    private val keyboard: SoftwareKeyboardController?,
) {

    fun run() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling the timer ends its background thread after this single run.
                timer.cancel()
                val scope = MainScope()
                scope.launch {
                    vm.focusRequester.value.requestFocus()
                    keyboard?.show()
                    // Each run gets its own scope, which is cancelled once both calls finish.
                    scope.cancel()
                }
            }
        }, 1000)
    }

}
