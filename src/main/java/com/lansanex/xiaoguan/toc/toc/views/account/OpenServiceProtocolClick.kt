/*
 * Click handler that opens the protocol screen with a fixed title and a page address that is first
 * passed through ServerConfig.url.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.net.ServerConfig

class OpenServiceProtocolClick(
    private val context: Context
) : () -> Unit{

    override fun invoke() {
        ProtocolAct.actionStart(
            context,
            "服务协议",
            ServerConfig.url("http://www.vip-service.example/index/NoticeApi/info?id=20")
        )
    }
}
