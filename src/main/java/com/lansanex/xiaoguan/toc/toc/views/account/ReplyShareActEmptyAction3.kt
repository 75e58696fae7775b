package com.lansanex.xiaoguan.toc.toc.views.account

// No-op callback used in ReplyShareAct.
internal object ReplyShareActEmptyAction3 : () -> Unit {
    /**
     * An object is a singleton, so all callers receive the same instance.
     */
    override fun invoke() {
    }
}
