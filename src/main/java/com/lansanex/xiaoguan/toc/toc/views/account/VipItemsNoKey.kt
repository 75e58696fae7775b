package com.lansanex.xiaoguan.toc.toc.views.account

// Default content type for list items: always null.
object VipItemsNoKey :Function1<Any?, Void?> {

    /**
     * The argument is ignored, so every item gets the same null value.
     */
    override  fun  invoke (p1: Any?): Void? {

        return null
    }
}
