/*
 * Zero-argument click callback that passes the bound category's id to the view model's
 * selectCategory.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatVIPCategory

private class ChatVIPCategoryClick(
    private val vm: ChatVIPActVM,
    private val item: ChatVIPCategory,
) : () -> Unit {
    override fun invoke() {
        vm.selectCategory(item.id)
    }
}
