package com.lansanex.xiaoguan.toc.db.entity

/**
 * Top-level values readable without an instance; the two codes must stay distinct.
 */
val IS_OPEN_WECHAT_TYPE_NEED_REQUEST = 2
val IS_OPEN_WECHAT_TYPE_OPEN = 1
