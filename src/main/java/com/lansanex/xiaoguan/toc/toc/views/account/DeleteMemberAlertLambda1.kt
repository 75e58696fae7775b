/*
 * A reusable no-argument callback object whose invoke does nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

object DeleteMemberAlertLambda1 : () -> Unit {
    override fun invoke() {
    }
}
