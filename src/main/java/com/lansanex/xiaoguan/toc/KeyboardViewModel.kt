/*
 * Records whether the button was clicked. The flag can only ever go from false to true.
 */
package com.lansanex.xiaoguan.toc

import androidx.lifecycle.ViewModel

class KeyboardViewModel : ViewModel() {

    var isButtonClicked: Boolean = false
        private set

    fun onButtonClick() {
        isButtonClicked = true
    }
}
