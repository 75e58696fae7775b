/*
 * No-argument callback that makes vm select the captured VIPCategory by its id when invoked.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory

private class VipSelectCategoryAction(
    private val vm: VIPActVM,
    private val item: VIPCategory
): Function0<kotlin.Unit> {

    override fun invoke() {
        vm.selectCategory(item.id)
    }
}
