package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Grade catalogue and orders of the stand-in for the maker's backend. An order is stored and
 * answered with payment parameters, and then stays unpaid: there is no payment here and no route
 * that pays an order or raises a grade. Only a test's own call (StubServer.setGrade) changes a
 * user's grade.
 */
final class GradeRoutes {

    private final Store store;

    GradeRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("customer_grade/index", req -> products());
        router.add("chat_grade/index", req -> chatProducts());
        router.add("customer_grade/getUpgradeGradeList", req -> upgrades(req.user()));
        router.add("user/getChatGradeInfo", req -> chatGradeInfo(req.user()));
        router.add("customer_grade/createOrder", req -> order(req, "grade"));
        router.add("customer_grade/createUpgradeOrder", req -> order(req, "upgrade"));
        router.add("chat_grade/createOrder", req -> order(req, "chat_grade"));
    }

    private List<Object> products() {
        List<Object> out = new ArrayList<>();
        for (JsonElement element : store.list("grades")) {
            JsonObject g = element.getAsJsonObject();
            if (g.get("price").getAsDouble() > 0) {
                out.add(map("id", Store.num(g, "id"), "name", Store.str(g, "name"),
                        "subtitle", Store.str(g, "subtitle"), "desc", Store.str(g, "desc"),
                        "price", Store.num(g, "price"), "original_price", Store.num(g, "original_price"),
                        "weight", Store.num(g, "weight")));
            }
        }
        return out;
    }

    private List<Object> chatProducts() {
        List<Object> out = new ArrayList<>();
        for (JsonElement element : store.list("chat_grades")) {
            JsonObject g = element.getAsJsonObject();
            out.add(map("id", Store.num(g, "id"), "name", Store.str(g, "name"),
                    "subtitle", Store.str(g, "subtitle"), "price", g.get("price").getAsDouble(),
                    "original_price", g.get("original_price").getAsDouble()));
        }
        return out;
    }

    /** Grades above the user's own, priced at the difference. */
    private List<Object> upgrades(Store.UserRec user) {
        JsonObject current = store.grade(user);
        List<Object> out = new ArrayList<>();
        for (JsonElement element : store.list("grades")) {
            JsonObject g = element.getAsJsonObject();
            if (Store.num(g, "weight") > Store.num(current, "weight")) {
                out.add(map("id", Store.num(g, "id"), "name", Store.str(g, "name"),
                        "original_price", g.get("price").getAsDouble(), "price", upgradePrice(current, g)));
            }
        }
        return out;
    }

    private static double upgradePrice(JsonObject current, JsonObject target) {
        return Math.max(0, target.get("price").getAsDouble() - current.get("price").getAsDouble());
    }

    private Map<String, Object> chatGradeInfo(Store.UserRec user) {
        if (user.chatGradeExpire > 0 && user.chatGradeExpire < Store.now()) {
            user.chatGradeId = 0;
            user.chatGradeExpire = 0;
        }
        JsonObject g = store.find("chat_grades", "id", user.chatGradeId);
        long days = user.chatGradeExpire == 0 ? 0 : (user.chatGradeExpire - Store.now() + 86399) / 86400;
        return map("id", user.chatGradeId, "name", Store.str(g, "name"), "subtitle", Store.str(g, "subtitle"),
                "price", g == null ? 0.0 : g.get("price").getAsDouble(),
                "original_price", g == null ? 0.0 : g.get("original_price").getAsDouble(),
                "expire_time", user.chatGradeExpire, "expire_time_text", String.valueOf(days));
    }

    private Object order(Req req, String kind) throws Exception {
        Store.UserRec user = req.user();
        long gradeId = req.requireLong("grade_id");
        JsonObject g = store.find(kind.equals("chat_grade") ? "chat_grades" : "grades", "id", gradeId);
        if (g == null || g.get("price").getAsDouble() <= 0) {
            throw new StubError(0, "没有这个产品");
        }
        double price = g.get("price").getAsDouble();
        if (kind.equals("upgrade")) {
            JsonObject current = store.grade(user);
            if (Store.num(g, "weight") <= Store.num(current, "weight")) {
                throw new StubError(0, "只能升级到更高的等级");
            }
            price = upgradePrice(current, g);
        }
        long id = store.nextId();
        String tradeNo = "STUB" + System.currentTimeMillis() + id;
        String prepayId = "prepay_" + tradeNo;
        store.orders.add(map("id", id, "out_trade_no", tradeNo, "prepayid", prepayId, "user_id", user.id,
                "kind", kind, "grade_id", gradeId, "price", price, "status", 0, "status_text", "未支付",
                "create_time", Store.now()));
        store.log("order " + tradeNo + " for user " + user.id + ": " + kind + " " + gradeId + ", unpaid");
        JsonObject pay = store.seed.getAsJsonObject("pay");
        String appId = Store.str(pay, "appid");
        String partnerId = Store.str(pay, "partnerid");
        String nonce = store.newToken().substring(0, 16);
        long timestamp = Store.now();
        String signText = "appid=" + appId + "&noncestr=" + nonce + "&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signText.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        req.msg = "下单成功";
        return map("appid", appId, "partnerid", partnerId, "prepayid", prepayId, "noncestr", nonce,
                "sign", sign.toString(), "timestamp", timestamp);
    }

    /** For tests only: gives the user the grade for the grade's days (grade 1 never expires). */
    static void setGrade(Store store, long userId, long gradeId) {
        Store.UserRec user = store.users.get(userId);
        JsonObject g = store.find("grades", "id", gradeId);
        if (user == null || g == null) {
            throw new IllegalArgumentException("no user " + userId + " or grade " + gradeId);
        }
        user.gradeId = gradeId;
        user.gradeExpire = gradeId == 1 ? 0 : Store.now() + Math.max(1, Store.num(g, "days")) * 86400;
        store.log("grade of user " + userId + " set to " + gradeId + " by a test");
    }

    static String dateText(long epochSeconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()));
    }
}
