/*
 * Calls SelectAreaV with two zeros and two callbacks that do nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

@Composable
fun SelectAreaVContent() {
    SelectAreaV(0, 0, { _, _ ->

    }, {

    })
}
