package com.lansanex.xiaoguan.toc.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import com.lansanex.xiaoguan.toc.wechatsdk.WechatConsts

/**
 * WeChat starts this with its response to a pay request.
 * The response is passed to WXAPIManager.onResp.
 */
class WXPayEntryActivity : Activity() {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WechatConsts.WECHAT_APP_ID, false)
        api?.handleIntent(intent, WXAPIManager)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, WXAPIManager)
        finish()
    }
}
