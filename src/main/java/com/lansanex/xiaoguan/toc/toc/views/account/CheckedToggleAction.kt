package com.lansanex.xiaoguan.toc.toc.views.account

/**
 * isChecked is fixed at construction, so repeated calls on one instance always send the same
 * value.
 */
class CheckedToggleAction(
    private val onStateChange: (Boolean) -> Unit,
    private val isChecked: Boolean
) : (Boolean) -> Unit {
    // The passed value is ignored; the captured state is flipped instead.
    override fun invoke(p1: Boolean) {
        onStateChange(!isChecked)
    }
}
