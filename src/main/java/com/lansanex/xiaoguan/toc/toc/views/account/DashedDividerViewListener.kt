/*
 * A singleton function object that accepts a View; its invoke body performs no work.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.view.View

internal object DashedDividerViewListener : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
