/*
 * Compose-observable screen state: a dialog visibility flag that starts false, and the current
 * upload path, which starts empty.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class UserInfoActivityViewModel : ViewModel() {

    //是否展示dialog
    var showDialog by mutableStateOf(false)
    var currentUploadPath by mutableStateOf("")

}
