/*
 * Opens the protocol screen with a fixed title and an address resolved through ServerConfig.url,
 * using the context passed to the constructor.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.net.ServerConfig

internal class ProtocolAgreementAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        ProtocolAct.actionStart(
            context,
            "服务协议",
            ServerConfig.url("http://www.service.example/index/NoticeApi/info?id=20")
        )
    }
}
