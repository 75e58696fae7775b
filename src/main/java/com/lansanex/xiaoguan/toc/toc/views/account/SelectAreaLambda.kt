/*
 * Wraps loadCitiesForProvince as a Long callback. The constructor captures the refs, states,
 * coroutine scope, list state and context, and each call forwards them with the new province id as
 * the last argument.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SelectAreaLambda(
        private val firstRef: Ref.ObjectRef<MutableState<String>>,
        private val startState: MutableState<AreaCodeAdapter.Area?>,
        private val secondRef: Ref.ObjectRef<MutableState<Int>>,
        private val thirdRef: Ref.ObjectRef<MutableState<Int>>,
        private val endState: MutableState<Int>,
        private val dragState: MutableState<Float?>,
        private val scope: CoroutineScope,
        private val listState: LazyListState,
        private val context: Context
): (Long) -> Any? {
    override fun invoke(newProvinceId: Long): Any? {
        // The call passes startState before firstRef, which reverses their order in the
        // constructor.
        return loadCitiesForProvince(
            startState,
            firstRef,
            secondRef,
            thirdRef,
            endState,
            dragState,
            scope,
            listState,
            context,
            newProvinceId
        )
    }
}
