package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in for the maker's backend: method, normalised path, the values from
 * the query string, a form body or the text parts of a multipart body (all in one map), a JSON
 * body, the file parts of a multipart body, and the signed-in user found from the token header.
 */
final class Req {

    /** A file part of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    final byte[] body;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    JsonElement json;
    String token;
    Store.UserRec user;
    /** The msg of a success envelope; a route may set its own. */
    String msg = "操作成功";

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = normalise(rawPath(exchange.getRequestURI()));
        this.body = exchange.getRequestBody().readAllBytes();
        this.token = exchange.getRequestHeaders().getFirst("token");
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("application/json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/form-data")) {
            parseMultipart(type);
        }
    }

    /** A target like "//index//NoticeApi//info" would parse as an authority, so it is cut by hand. */
    private static String rawPath(URI uri) {
        if (uri.getScheme() != null) {
            return uri.getRawPath();
        }
        String raw = uri.toString();
        int end = raw.indexOf('?');
        return end < 0 ? raw : raw.substring(0, end);
    }

    /** "//index//NoticeApi//info" and "/index/NoticeApi/info" both give "index/NoticeApi/info". */
    static String normalise(String rawPath) {
        String p = URLDecoder.decode(rawPath == null ? "" : rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void parseUrlEncoded(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase().startsWith("boundary=")) {
                boundary = t.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // A leading CRLF lets the first delimiter be found like the others.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 2 <= data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(data, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(data, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headerEnd + 4, next);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lowerLine = line.toLowerCase();
                if (lowerLine.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lowerLine.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename == null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    parts.add(new Part(name, filename, partType, content));
                }
            }
            start = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The first value of a parameter, or null when it was not sent. */
    String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    String require(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new StubError(0, "缺少参数 " + name);
        }
        return value;
    }

    long requireLong(String name) {
        return toLong(name, require(name));
    }

    Long optLong(String name) {
        String value = param(name);
        return value == null || value.isEmpty() ? null : toLong(name, value);
    }

    int optInt(String name, int fallback) {
        Long value = optLong(name);
        return value == null ? fallback : value.intValue();
    }

    private static long toLong(String name, String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new StubError(0, "参数 " + name + " 不是数字");
        }
    }

    /** A string member of the JSON body, or null. */
    String jsonString(String name) {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has(name)
                || json.getAsJsonObject().get(name).isJsonNull()) {
            return null;
        }
        return json.getAsJsonObject().get(name).getAsString();
    }

    /** The signed-in user; a request without a known token gets code 401. */
    Store.UserRec user() {
        if (user == null) {
            throw new StubError(401, "请先登录");
        }
        return user;
    }
}
