package com.lansanex.xiaoguan.toc.toc.views.account

// No-op callback used in ReplyShareAct.
internal object ReplyShareActEmptyAction2 : () -> Unit {
    /**
     * A single shared instance, so passing it never creates a new lambda.
     */
    override fun invoke() {
    }
}
