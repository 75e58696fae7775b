/*
 * Opens ProtocolAct titled "公告" on a notice page, using intentParam as the id and passing the
 * address through ServerConfig.url.
 */
package com.lansanex.xiaoguan.toc.toc

import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.net.ServerConfig

fun MainTabActivity.onResumeWhenPermissionRun8() {
    ProtocolAct.actionStart(
        this,
        "公告",
        ServerConfig.url("http://www.app-server.example//index//NoticeApi//info?id=${intentParam}")
    )
}
