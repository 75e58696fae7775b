package com.lansanex.xiaoguan.toc.net

import java.net.URI

/**
 * The one setting for the server the app talks to: the system property `toc.server`, for example
 * `http://127.0.0.1:8765/`. Every server address of the app goes through [url].
 *
 * - Unset (the default): [url] returns each address unchanged, i.e. the `.example` placeholders
 *   the code holds.
 * - Set: [url] keeps path and query and takes scheme, host and port from `toc.server`; a missing
 *   path becomes "/". `http://www.app.example//index//NoticeApi//info?id=20` gives
 *   `http://127.0.0.1:8765//index//NoticeApi//info?id=20`, `https://backend.example/api/index/`
 *   gives `http://127.0.0.1:8765/api/index/`.
 * - WebSocket addresses (`ws:`, `wss:`) take them from `toc.server.ws` when that is set (for
 *   example `ws://127.0.0.1:8766/`), else from `toc.server` with scheme ws and port + 1:
 *   `ws://chat.example:9509?c_id=1` gives `ws://127.0.0.1:8766/?c_id=1`.
 */
object ServerConfig {

    @JvmStatic
    fun url(address: String): String {
        val server = System.getProperty("toc.server")
        if (server.isNullOrEmpty()) {
            return address
        }
        val base = URI(if (address.startsWith("ws")) webSocketServer(server) else server)
        val rest = address.substringAfter("://")
        val cut = rest.indexOfFirst { it == '/' || it == '?' || it == '#' }
        val tail = if (cut < 0) "" else rest.substring(cut)
        return base.scheme + "://" + base.rawAuthority + (if (tail.startsWith("/")) tail else "/$tail")
    }

    private fun webSocketServer(server: String): String {
        val ws = System.getProperty("toc.server.ws")
        if (!ws.isNullOrEmpty()) {
            return ws
        }
        val uri = URI(server)
        val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
        return (if (uri.scheme == "https") "wss" else "ws") + "://" + uri.host + ":" + (port + 1) + "/"
    }
}
