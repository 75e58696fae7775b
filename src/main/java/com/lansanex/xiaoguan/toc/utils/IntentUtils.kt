/*
 * Holds the string keys used for broadcasts and intent extras. The action-name suffixes identify
 * broadcasts to receive. A page-name value is put under the "pagename" extra to choose which page
 * to open, and "param" is the key for a parameter sent with that jump. Every entry is a plain val,
 * not a const val, so it is read through the object rather than inlined.
 */
package com.lansanex.xiaoguan.toc.utils

object IntentUtils {

    // 用于接收的广播的ActionName
    val ACTION_NAME_APPINTENT = ".appintent"
    val ACTION_NAME_ADCUSTOMID = ".adcustomid"
    val ACTION_NAME_TABCHANGE = ".tabchange"
    val ACTION_NAME_REFRESHGRADE = ".refreshgrade"

    // 页面跳转的字段，用于区分跳转到哪一个页面
    val INTENT_EXTRA_PAGE_NAME = "pagename"
    // 当前的页面名称：消息
    val INTENT_EXTRA_PAGE_NAME_MESSAGES = "message"
    // 所有页名称：关系页
    val INTENT_EXTRA_PAGE_NAME_RELATIONSHIP = "relationship"
    // 当前页的名称：聊天
    val INTENT_EXTRA_PAGE_NAME_CHAT = "chat"
    // 所有页的名称：设置
    val INTENT_EXTRA_PAGE_NAME_SETTINGS = "settings"
    // adCustomID的页面
    val INTENT_EXTRA_PAGE_NAME_ADCUSTOMID = "adCustomID"
    // 所有页面名称：vip
    val INTENT_EXTRA_PAGE_NAME_VIP = "vip"
    // 所有页面名称：登录
    val INTENT_EXTRA_PAGE_NAME_LOGIN = "login"
    // 所有页面名称：收益
    val INTENT_EXTRA_PAGE_NAME_INCOME = "income"

    // 所有页面名称：分享
    val INTENT_EXTRA_PAGE_NAME_SHARE = "share"

    // 所有页面名称：个人信息
    val INTENT_EXTRA_PAGE_NAME_USERINFO = "userinfo"
    // 所有页面名称：皮肤
    val INTENT_EXTRA_PAGE_NAME_SKIN = "skin"

    // 所有页面名称：自定义工具栏
    val INTENT_EXTRA_PAGE_NAME_CUSTOM_BAR = "custom_bar"

    // 所有页面名称：webview
    val INTENT_EXTRA_PAGE_NAME_WEBVIEW = "webview"


    // 跳转时的参数名称
    val INTENT_EXTRA_PARAM = "param"


}
