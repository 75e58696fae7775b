/*
 * Declares a single callback through which implementers receive one Boolean value.
 */
package com.lansanex.xiaoguan.toc.managers

interface PermissionManagerObserver {
    fun onPermissionIsDefaultKeyboardChanged(isDefaultKeyboard: Boolean)
}
