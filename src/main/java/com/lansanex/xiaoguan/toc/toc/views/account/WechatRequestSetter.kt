package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.db.entity.IS_OPEN_WECHAT_TYPE_NEED_REQUEST
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

/**
 * Callback that replaces vm.userInfoTemp with copyWith's result. The block given to copyWith
 * copies userInfoTemp with is_open_wechat set to IS_OPEN_WECHAT_TYPE_NEED_REQUEST.
 */
class WechatRequestSetter(private val vm: AppStateViewModel): () -> Unit {
    override fun invoke() {
        vm.userInfoTemp = vm.userInfoTemp.copyWith {
            vm.userInfoTemp.copy(is_open_wechat = IS_OPEN_WECHAT_TYPE_NEED_REQUEST)
        }
    }
}
