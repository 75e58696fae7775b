package com.lansanex.xiaoguan.toc.stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Server-sent event streams of the stand-in for the maker's backend (paths in Router's comment).
 * There is no language model here: each answer is a plain sentence built from the input, sent a
 * few characters per chunk. Every stream takes one use of the user's daily quota; with none left
 * the stream carries a single code 400 chunk.
 */
final class StreamRoutes {

    private static final int CHUNK = 4;

    private final Store store;

    StreamRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.addUnlocked("lexicon/chatStream", true, req -> {
            String keyword = req.require("keyword");
            return stream(req, keyword, "您说的是“" + keyword + "”。关于“" + keyword + "”，请说说具体情况，我再为您详细解答。");
        });
        router.addUnlocked("lexicon/expandSceneStream", true, req -> {
            String keyword = req.require("keyword");
            String name = req.require("name");
            req.requireLong("type");
            return stream(req, null, name + "：" + keyword + "。我们会认真对待您说的“" + keyword + "”，并尽快给您答复。");
        });
        router.addUnlocked("lexicon/aiStartStream", true, req -> {
            long id = req.requireLong("id");
            Long chatType = req.optLong("chat_type");
            return stream(req, null, "您好，这是第" + id + "号开场白" + (chatType == null ? "" : "（模式" + chatType + "）")
                    + "，很高兴认识您，有什么可以帮您？");
        });
    }

    /** keyword, when given, is kept with the answer in the user's chat history. */
    private Object stream(Req req, String keyword, String answer) throws IOException {
        boolean allowed;
        int left;
        synchronized (store) {
            Store.UserRec user = req.user();
            allowed = store.takeQuota(user);
            left = store.quotaLeft(user);
            if (allowed && keyword != null) {
                store.chatHistory.computeIfAbsent(user.id, k -> new ArrayList<>()).add(new String[]{keyword, answer});
            }
        }
        req.exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        req.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        req.exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = req.exchange.getResponseBody()) {
            if (!allowed) {
                send(out, 400, "今日次数已用完，请开通会员", true, 0, "", 0);
                return Router.HANDLED;
            }
            List<String> pieces = new ArrayList<>();
            int[] cps = answer.codePoints().toArray();
            for (int i = 0; i < cps.length; i += CHUNK) {
                pieces.add(new String(cps, i, Math.min(CHUNK, cps.length - i)));
            }
            for (int i = 0; i < pieces.size(); i++) {
                send(out, 200, "", false, left, pieces.get(i), i + 1);
            }
            send(out, 200, "", true, left, "", pieces.size() + 1);
        }
        return Router.HANDLED;
    }

    private static void send(OutputStream out, int code, String message, boolean end, int num, String result, int sentenceId)
            throws IOException {
        Object data = map("is_end", end, "num", num, "result", result, "sentence_id", sentenceId);
        String line = "data: " + Store.GSON.toJson(map("code", code, "message", message, "data", data)) + "\n\n";
        out.write(line.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
