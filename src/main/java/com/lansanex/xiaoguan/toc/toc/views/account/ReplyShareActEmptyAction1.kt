package com.lansanex.xiaoguan.toc.toc.views.account

// No-op callback used in ReplyShareAct.
internal object ReplyShareActEmptyAction1 : () -> Unit {
    /**
     * Being an object, every use shares one instance instead of allocating a lambda.
     */
    override fun invoke() {
    }
}
