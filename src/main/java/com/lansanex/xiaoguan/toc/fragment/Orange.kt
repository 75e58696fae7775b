package com.lansanex.xiaoguan.toc.fragment

/**
 * Supplies the key AESUtils uses for the grade id the app stores about itself. It is a local
 * storage key only; the grade itself always comes from the server.
 */
object Orange {
    fun fruit(): String = "xgToc-grade-k16b"
}
