/*
 * Holds a user's floating-window permission flag and age, both mutable with defaults.
 */
package com.lansanex.xiaoguan.toc.managers

data class MyUserState(
    var isAllowFloatPermission: Boolean = false,    // 是否开启悬浮窗权限
    var age: Int = 20) {

}
