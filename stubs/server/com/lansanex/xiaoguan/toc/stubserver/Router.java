package com.lansanex.xiaoguan.toc.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Router of the stand-in for the maker's backend. Every path is matched after its slashes are
 * normalised, so "//index//NoticeApi//info" is "index/NoticeApi/info". The main API sits at the
 * root ("index/sms", "user/getInfo", ...), answers with {code,msg,data} (200 = success, 400 =
 * quota used up, 401 = not signed in) and finds the user from the header "token". Routes marked
 * car answer with the car API's {code,message,time,data} (1 = success).
 *
 * Server-sent event streams (GET, header "token", "text/event-stream", one
 * "data: {code,message,data:{is_end,num,result,sentence_id}}" chunk per piece, last is_end:true):
 *   lexicon/chatStream?keyword=K                    chat answer
 *   lexicon/expandSceneStream?keyword=K&name=N&type=T   expand a scene
 *   lexicon/aiStartStream?id=ID&chat_type=C         AI opener
 *
 * Not API routes: "index/NoticeApi/info?id=N" (HTML page) and "cos/KEY" (POST/PUT stores the
 * bytes and answers {"url": "<base>cos/KEY"}, GET serves them, DELETE removes them).
 */
final class Router implements HttpHandler {

    interface Route {
        Object handle(Req req) throws Exception;
    }

    /** Returned by a route that wrote its own response. */
    static final Object HANDLED = new Object();

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<String> car = new HashSet<>();
    private final Set<String> unlocked = new HashSet<>();

    Router(Store store) {
        this.store = store;
    }

    /** A main API route that needs a signed-in user. */
    void add(String path, Route route) {
        routes.put(path, route);
    }

    /** A main API route that answers without a token too (req.user may be null). */
    void addOpen(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    /** A car API route. */
    void addCar(String path, Route route) {
        routes.put(path, route);
        car.add(path);
    }

    /** A route that writes its own response and locks the store itself (streams, files). */
    void addUnlocked(String path, boolean needsUser, Route route) {
        routes.put(path, route);
        unlocked.add(path);
        if (!needsUser) {
            open.add(path);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        boolean carRoute = false;
        try {
            Req req = new Req(exchange);
            String key = req.path;
            if (!routes.containsKey(key) && key.startsWith("cos/")) {
                key = "cos";
            }
            Route route = routes.get(key);
            carRoute = car.contains(key);
            synchronized (store) {
                req.user = store.userByToken(req.token);
            }
            if (route == null) {
                writeJson(exchange, 404, envelope(false, 404, "没有这个接口: " + req.path, null));
                return;
            }
            if (req.user == null && !open.contains(key)) {
                writeJson(exchange, 200, envelope(carRoute, 401, "请先登录", null));
                return;
            }
            Object data;
            if (unlocked.contains(key)) {
                data = route.handle(req);
            } else {
                synchronized (store) {
                    data = route.handle(req);
                }
            }
            if (data != HANDLED) {
                writeJson(exchange, 200, envelope(carRoute, carRoute ? 1 : 200, req.msg, data));
            }
        } catch (StubError e) {
            writeJson(exchange, 200, envelope(carRoute, e.code, e.getMessage(), null));
        } catch (Exception e) {
            store.log("error on " + exchange.getRequestURI() + ": " + e);
            if (exchange.getResponseCode() == -1) {
                writeJson(exchange, 500, envelope(carRoute, 500, "服务器错误", null));
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, Object> envelope(boolean carRoute, int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        if (carRoute) {
            m.put("message", msg);
            m.put("time", Store.now());
        } else {
            m.put("msg", msg);
        }
        m.put("data", data);
        return m;
    }

    static void writeJson(HttpExchange exchange, int status, Object value) throws IOException {
        write(exchange, status, "application/json; charset=utf-8",
                Store.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void write(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
