/*
 * Opens the public filing-registry page in whichever app handles an ACTION_VIEW https link.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.content.Intent
import android.net.Uri

class BeianLinkAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val beianUri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
        val beianIntent = Intent(Intent.ACTION_VIEW, beianUri)
        // No new-task flag is added, so the context must be able to start activities itself.
        context.startActivity(beianIntent)
    }
}
