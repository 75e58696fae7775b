/*
 * Each collection subscribes source through a new SkinGridFilterCollector bound to the same skins
 * list. That list's size is read on every emitted value, not when the flow is wrapped.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只让等于列表最后一个索引的值通过。
 */
internal class SkinGridFilterFlow(private val source: Flow<Int?>, private val skins: MutableList<Skin>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(SkinGridFilterCollector(collector, skins))
    }
}
