/*
 * Another reusable no-argument callback whose invoke has no effect.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

object DeleteMemberAlertLambda2 : () -> Unit {
    override fun invoke() {
    }
}
