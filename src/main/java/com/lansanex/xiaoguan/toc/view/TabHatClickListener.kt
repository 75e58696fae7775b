/*
 * Forwards a click to TabHatV with the tab, entity and binding refs: action 0 calls the poetry
 * title handler, and any other value calls the content handler.
 */
package com.lansanex.xiaoguan.toc.view

import android.view.View
import kotlin.jvm.internal.Ref

class TabHatClickListener(
    val tabHat: TabHatV,
    val entity: Ref.ObjectRef<*>,
    val binding: Ref.ObjectRef<*>,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                TabHatV.onPoetryTitleClick(tabHat, entity, binding, v)
            }

            else -> {
                TabHatV.onPoetryContentClick(tabHat, entity, binding, v)
            }
        }
    }
}
