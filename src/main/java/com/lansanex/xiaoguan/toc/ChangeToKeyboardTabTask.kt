/*
 * Timer task that switches the service's keyboard container back to its normal keyboard, running
 * the switch on the main thread.
 */
package com.lansanex.xiaoguan.toc

import java.util.TimerTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ChangeToKeyboardTabTask(private val service: YiBoInputMethodService) : TimerTask() {

    override fun run() {
        MainScope().launch {
            service.mSkbContainer.changeToKeyboardForNormal()
        }
    }
}
