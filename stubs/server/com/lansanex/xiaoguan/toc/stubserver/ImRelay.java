package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Private chat relay of the stand-in for the maker's backend, on its own port:
 * ws://127.0.0.1:PORT/?c_id=UID. A client frame
 * {"controller":"message","action":"send","param":{"t_id":..,"data":..,"msg_type":..}} is stored
 * as a message with a new msg_id and the sender's and receiver's fields from the user table, sent
 * to the receiver as {"code":200,"msg":"","data":{message}} and echoed to the sender. Messages for
 * a user who is not connected wait and arrive together as {"code":200,"msg":"","data":[...]} when
 * that user connects. "ping" is answered with "ping".
 */
final class ImRelay extends WebSocketServer {

    private final Store store;
    private final Map<Long, Set<WebSocket>> sockets = new HashMap<>();
    final CountDownLatch started = new CountDownLatch(1);

    ImRelay(Store store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Long uid = null;
        String descriptor = handshake.getResourceDescriptor();
        int q = descriptor.indexOf('?');
        if (q >= 0) {
            for (String pair : descriptor.substring(q + 1).split("&")) {
                if (pair.startsWith("c_id=")) {
                    try {
                        uid = Long.parseLong(URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8));
                    } catch (NumberFormatException ignored) {
                        uid = null;
                    }
                }
            }
        }
        List<Map<String, Object>> pending;
        synchronized (store) {
            if (uid == null || !store.users.containsKey(uid)) {
                conn.send(Store.GSON.toJson(Router.envelope(false, 401, "请先登录", null)));
                conn.close();
                return;
            }
            conn.setAttachment(uid);
            sockets.computeIfAbsent(uid, k -> new HashSet<>()).add(conn);
            pending = store.pendingMessages.remove(uid);
        }
        conn.send("Opened");
        if (pending != null && !pending.isEmpty()) {
            conn.send(Store.GSON.toJson(Router.envelope(false, 200, "", pending)));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Long uid = conn.getAttachment();
        if (uid != null) {
            synchronized (store) {
                Set<WebSocket> set = sockets.get(uid);
                if (set != null) {
                    set.remove(conn);
                }
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if (text.trim().equals("ping")) {
            conn.send("ping");
            return;
        }
        Long uid = conn.getAttachment();
        List<WebSocket> targets = new ArrayList<>();
        String frame;
        try {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            JsonObject param = o.has("param") && o.get("param").isJsonObject() ? o.getAsJsonObject("param") : null;
            if (!"message".equals(Store.str(o, "controller")) || !"send".equals(Store.str(o, "action"))
                    || param == null || !param.has("t_id")) {
                conn.send(Store.GSON.toJson(Router.envelope(false, 0, "不支持的消息", null)));
                return;
            }
            synchronized (store) {
                Store.UserRec from = uid == null ? null : store.users.get(uid);
                Store.UserRec to = store.users.get(param.get("t_id").getAsLong());
                if (from == null || to == null) {
                    frame = Store.GSON.toJson(Router.envelope(false, 0, "对方不存在", null));
                    targets.add(conn);
                } else {
                    Map<String, Object> message = message(from, to, Store.str(param, "data"),
                            param.has("msg_type") ? param.get("msg_type").getAsInt() : 1);
                    store.messages.add(message);
                    frame = Store.GSON.toJson(Router.envelope(false, 200, "", message));
                    Set<WebSocket> toSockets = sockets.getOrDefault(to.id, new HashSet<>());
                    if (toSockets.isEmpty()) {
                        store.pendingMessages.computeIfAbsent(to.id, k -> new ArrayList<>()).add(message);
                    }
                    targets.addAll(toSockets);
                    if (from.id != to.id) {
                        targets.addAll(sockets.getOrDefault(from.id, new HashSet<>()));
                    }
                }
            }
        } catch (RuntimeException e) {
            frame = Store.GSON.toJson(Router.envelope(false, 0, "消息格式错误", null));
            targets.clear();
            targets.add(conn);
        }
        for (WebSocket target : targets) {
            if (target.isOpen()) {
                target.send(frame);
            }
        }
    }

    private Map<String, Object> message(Store.UserRec from, Store.UserRec to, String content, int type) {
        long now = Store.now();
        return map("msg_id", store.nextId(), "msg_type", type, "content", content,
                "c_id", from.id, "c_head_img", from.headImg, "c_nickname", from.nickname,
                "c_industry_name", store.industryName(from.industryId), "c_phone", from.phone, "c_wechat", from.wechat,
                "t_id", to.id, "t_head_img", to.headImg, "t_nickname", to.nickname,
                "t_industry_name", store.industryName(to.industryId), "t_phone", to.phone, "t_wechat", to.wechat,
                "create_time", now, "create_time_text", GradeRoutes.dateText(now));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        store.log("websocket error: " + ex);
        if (conn == null) {
            started.countDown();
        }
    }
}
