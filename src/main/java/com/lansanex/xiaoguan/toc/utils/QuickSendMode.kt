/*
 * Two quick-send modes with stored integer values; getText returns each mode's Chinese display
 * label.
 */
package com.lansanex.xiaoguan.toc.utils

enum class QuickSendMode(var value:Int) {
    DIRECT(0),
    MANUAL(1);

    fun getText():String{
        return when(this){
            DIRECT -> "直发"
            MANUAL -> "手动"
        }
    }
}
