/*
 * Holds a key function that ignores its argument and always returns null.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

private val ChatListNullKey: (Any?) -> Nothing? = { null }
