package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.db.entity.IS_OPEN_WECHAT_TYPE_OPEN
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

/**
 * Callback that passes copyWith a block returning a copy of userInfoTemp with is_open_wechat set
 * to IS_OPEN_WECHAT_TYPE_OPEN, then assigns the result back to vm.userInfoTemp.
 */
class WechatOpenSetter(private val vm: AppStateViewModel): () -> Unit {
    override fun invoke() {
        vm.userInfoTemp = vm.userInfoTemp.copyWith {
            vm.userInfoTemp.copy(is_open_wechat = IS_OPEN_WECHAT_TYPE_OPEN)
        }
    }
}
