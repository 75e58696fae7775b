package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Files and pages of the stand-in for the maker's backend: the upload store that stands in for
 * the cloud object storage (cos/KEY), the notice pages (index/NoticeApi/info?id=N) and the
 * template of the scripts' .txt import, and the download of the app's new version (getVersion's url).
 */
final class FileRoutes {

    /** The template of the scripts' .txt import (MemberRoutes), as ReplyShareAct downloads it. */
    static final String TEMPLATE = "分类话术导入模版.txt";

    private final Store store;

    FileRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.addUnlocked("cos", false, this::cos);
        router.addUnlocked("index/NoticeApi/info", false, this::noticePage);
        JsonObject version = store.seed.getAsJsonObject("app_version");
        router.addUnlocked(Req.normalise(URI.create(Store.str(version, "url")).getPath()), false, req -> {
            // A stand-in for the new version's package: the installer it is handed to is the host's.
            String text = "stand-in package of version " + Store.str(version, "version");
            Router.write(req.exchange, 200, "application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
            return Router.HANDLED;
        });
        router.addUnlocked(TEMPLATE, false, req -> {
            String text = "# 每行一条：分类|场景|标题|话术\n开场|问候|早安问候|早上好，今天有什么可以帮您\n";
            Router.write(req.exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            return Router.HANDLED;
        });
    }

    /** "http://<host>/" as the client addressed this server. */
    static String baseUrl(Req req) {
        String host = req.exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + req.exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private Object cos(Req req) throws IOException {
        String key = req.path.length() > 4 ? req.path.substring(4) : "";
        if (key.isEmpty()) {
            Router.writeJson(req.exchange, 400, map("error", "no key"));
            return Router.HANDLED;
        }
        StringBuilder url = new StringBuilder(baseUrl(req)).append("cos");
        for (String segment : key.split("/")) {
            url.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        switch (req.method) {
            case "POST":
            case "PUT": {
                byte[] data = req.body;
                String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
                if (!req.parts.isEmpty()) {
                    data = req.parts.get(0).data;
                    type = req.parts.get(0).contentType;
                }
                if (type == null) {
                    type = URLConnection.guessContentTypeFromName(key);
                }
                synchronized (store) {
                    store.files.put(key, new Store.FileRec(data, type == null ? "application/octet-stream" : type));
                    store.log("stored cos/" + key + " (" + data.length + " bytes)");
                }
                Router.writeJson(req.exchange, 200, map("url", url.toString()));
                return Router.HANDLED;
            }
            case "GET":
            case "HEAD": {
                Store.FileRec file;
                synchronized (store) {
                    file = store.files.get(key);
                }
                if (file == null) {
                    Router.writeJson(req.exchange, 404, map("error", "not found", "url", url.toString()));
                } else if (req.method.equals("HEAD")) {
                    req.exchange.getResponseHeaders().set("Content-Type", file.contentType);
                    req.exchange.sendResponseHeaders(200, -1);
                } else {
                    Router.write(req.exchange, 200, file.contentType, file.data);
                }
                return Router.HANDLED;
            }
            case "DELETE": {
                boolean removed;
                synchronized (store) {
                    removed = store.files.remove(key) != null;
                    store.log("deleted cos/" + key + ": " + removed);
                }
                Router.writeJson(req.exchange, removed ? 200 : 404, map("url", url.toString(), "deleted", removed));
                return Router.HANDLED;
            }
            default:
                Router.writeJson(req.exchange, 405, map("error", "method not allowed"));
                return Router.HANDLED;
        }
    }

    private Object noticePage(Req req) throws IOException {
        JsonObject notice;
        synchronized (store) {
            notice = store.find("notices", "id", req.optInt("id", -1));
        }
        String title = notice == null ? "未找到" : escape(Store.str(notice, "name"));
        String content = notice == null ? "<p>没有这个公告。</p>" : Store.str(notice, "content");
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n" + content + "\n</body></html>\n";
        Router.write(req.exchange, notice == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return Router.HANDLED;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
