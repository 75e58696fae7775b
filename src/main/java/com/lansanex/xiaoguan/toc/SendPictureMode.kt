/*
 * Either Direct, or Moments carrying text that can be changed after creation.
 */
package com.lansanex.xiaoguan.toc

sealed class SendPictureMode {
    object Direct : SendPictureMode()
    data class Moments(var text: String) : SendPictureMode()
}
