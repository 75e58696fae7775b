/*
 * Passes an index on to the wrapped collector only when it is non-null and equals skins.size - 1.
 * For example, with 5 skins only 4 gets through.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin

import kotlinx.coroutines.flow.FlowCollector

internal class SkinGridFilterCollector(
    private val collector: FlowCollector<Int>, private val skins: MutableList<Skin>
): FlowCollector<Int?> {

    override suspend fun emit(last: Int?) {
        val total = skins.size - 1
        if (last != null && last == total) {
            collector.emit(last)
        }
    }

}
