/*
 * Holds the WeChat app id that WXAPIManager uses to create and register its API.
 */
package com.lansanex.xiaoguan.toc.wechatsdk

object WechatConsts {
    // 微信 ID
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    // 微信秘钥
    const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
}
