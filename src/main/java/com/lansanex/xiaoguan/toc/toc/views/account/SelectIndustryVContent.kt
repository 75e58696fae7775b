/*
 * Calls SelectIndustryV with zero and two do-nothing callbacks, the second passed as a trailing
 * lambda.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

@Composable
fun SelectIndustryVContent() {
    SelectIndustryV(0, { _ ->

    }) {

    }
}
