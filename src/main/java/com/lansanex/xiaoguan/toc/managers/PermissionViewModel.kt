/*
 * Keeps the keyboard and overlay-permission flags as Compose state, so composables that read them
 * recompose when they change. It also forwards changes of the default-keyboard flag to registered
 * observers.
 */
package com.lansanex.xiaoguan.toc.managers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class PermissionViewModel: ViewModel() {
    var isEnabledKeyboard by mutableStateOf(false)
    var isDefaultKeyboard by mutableStateOf(false)
        /**
         * The private setter makes setIsDefaultKeyboard the only writer, so no update can skip the
         * observer step.
         */
        private set
    var isAllowFloatPermission by mutableStateOf(false)
    var isAllowAlertWindow by mutableStateOf(false)


    private val observers: MutableList<PermissionManagerObserver> = ArrayList()

    fun setIsDefaultKeyboard(value: Boolean) {
        this.isDefaultKeyboard = value
        onIsDefaultKeyboardChanged()
    }

    private fun onIsDefaultKeyboardChanged() {
        // Only a true value is broadcast. Switching to false updates state without notifying
        // anyone, and repeated true calls notify every time.
        if (isDefaultKeyboard) {
            for (observer in observers) {
                observer.onPermissionIsDefaultKeyboardChanged(this.isDefaultKeyboard)
            }
        }
    }

    fun registerObserver(observer: PermissionManagerObserver) {
        observers.add(observer)
    }

    fun unregisterObserver(observer: PermissionManagerObserver) {
        observers.remove(observer)
    }
}
