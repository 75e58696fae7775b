/*
 * Packs three unrelated one-argument callbacks into one function object. Each constructor stores
 * its four captured values in the shared fields and sets a variant tag. invoke reads that tag,
 * casts the fields back and sends the argument to onCitySelected, copyAnnotatedText or
 * onPhoneSubmit. Which field holds which value depends only on the constructor that ran.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import kotlin.jvm.internal.Ref

class MultiActionLambda : (Any?) -> Any? {
    private val variant: Int
    private val primary: Any?
    private val secondary: Any?
    private val clipboardOrContext: Any?
    private val tertiary: Any?

    constructor(
        provinces: MutableState<List<AreaCodeAdapter.Area>>,
        selectedProvinceId: MutableState<AreaCodeAdapter.Area?>,
        cities: Ref.ObjectRef<MutableState<String>>,
        dragOffset: MutableState<Float?>
    ) {
        variant = 0
        primary = provinces
        secondary = selectedProvinceId
        // In variant 0, clipboardOrContext holds the drag offset and tertiary holds the city ref.
        // invoke reads them back in the same crossed order.
        clipboardOrContext = dragOffset
        tertiary = cities
    }

    constructor(
        messages: List<com.lansanex.xiaoguan.toc.toc.views.Message>,
        text: AnnotatedString,
        clipboardManager: ClipboardManager,
        context: Context
    ) {
        variant = 1
        primary = messages
        secondary = text
        clipboardOrContext = clipboardManager
        tertiary = context
    }

    constructor(
        vm: AppStateViewModel,
        context: Context,
        focusRequester: Function0<*>,
        showPhoneDialog: MutableState<Boolean>
    ) {
        variant = 2
        // In variant 2, primary holds the dialog flag and secondary holds the view model. invoke
        // therefore passes secondary first and primary last.
        primary = showPhoneDialog
        secondary = vm
        clipboardOrContext = context
        tertiary = focusRequester
    }

    override fun invoke(p1: Any?): Any {
        // The argument type depends on the variant: Long for 0, Int for 1 and String otherwise. A
        // mismatch fails the cast.
        return when (variant) {
            0 -> onCitySelected(
                primary as MutableState<List<AreaCodeAdapter.Area>>,
                secondary as MutableState<AreaCodeAdapter.Area?>,
                tertiary as Ref.ObjectRef<MutableState<String>>,
                clipboardOrContext as MutableState<Float?>,
                p1 as Long
            )
            1 -> copyAnnotatedText(
                primary as List<com.lansanex.xiaoguan.toc.toc.views.Message>,
                secondary as AnnotatedString,
                clipboardOrContext as ClipboardManager,
                tertiary as Context,
                p1 as Int
            )
            else -> onPhoneSubmit(
                secondary as AppStateViewModel,
                clipboardOrContext as Context,
                tertiary as Function0<*>,
                primary as MutableState<Boolean>,
                p1 as String
            )
        }
    }
}
