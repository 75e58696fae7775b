/*
 * Holds a User array plus a count; data-class equality compares the array by reference.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class UserList(val list: Array<User> , val count: Int)
