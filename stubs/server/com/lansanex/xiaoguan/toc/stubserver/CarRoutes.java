package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * The car-dealer API of the stand-in for the maker's backend, under "api/index/" with the car
 * envelope: the car catalogue (brands, series and models in seed "cars", linked by pid), the
 * dealer's chosen car, moment articles, the customer-profile tags and their save, and the app
 * version. A user whose phone is in seed "car_user_phones" gets a car token at sign-in, and that
 * token is the "token" header of these routes.
 */
final class CarRoutes {

    private static final String PREFIX = "api/index/";

    private final Store store;
    private final Map<Long, long[]> clueCars = new HashMap<>();
    private final List<Map<String, Object>> articleUses = new ArrayList<>();
    private final List<Map<String, Object>> customers = new ArrayList<>();

    CarRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.addCar(PREFIX + "getBrand", req -> brands());
        router.addCar(PREFIX + "getCar", req -> children(req.optLong("car_id")));
        router.addCar(PREFIX + "getCarColour", this::colours);
        router.addCar(PREFIX + "getCarShopInfo", this::models);
        router.addCar(PREFIX + "getClueCarInfo", req -> clueCarInfo(req.user()));
        router.addCar(PREFIX + "updateClueCarInfo", this::updateClueCar);
        router.addCar(PREFIX + "getFwSonClass", req -> store.list("moment_classes"));
        router.addCar(PREFIX + "getFwArticle", this::articles);
        router.addCar(PREFIX + "updateArticle", this::updateArticle);
        router.addCar(PREFIX + "getFollow", req -> store.list("car_follow"));
        router.addCar(PREFIX + "saveCustomerInfo", this::saveCustomer);
        // Every keyboard asks for the version, with or without a car token: open and car at once.
        router.addOpen(PREFIX + "getVersion", req -> store.seed.get("app_version"));
        router.addCar(PREFIX + "getVersion", req -> store.seed.get("app_version"));
    }

    /** Called at sign-in: a car dealer's phone gets its car token once. */
    static void signIn(Store store, Store.UserRec user) {
        if (user.carToken.isEmpty()) {
            for (JsonElement phone : store.list("car_user_phones")) {
                if (phone.getAsString().equals(user.phone)) {
                    user.carToken = store.issueToken(user);
                }
            }
        }
    }

    private List<Object> brands() {
        List<Object> out = new ArrayList<>();
        for (JsonElement element : children(null)) {
            JsonObject car = element.getAsJsonObject();
            out.add(map("id", Store.num(car, "id"), "name", Store.str(car, "name"), "shop_name", Store.str(car, "shop_name")));
        }
        return out;
    }

    /** The cars one level below carId; without one, the brands. */
    private JsonArray children(Long carId) {
        JsonArray out = new JsonArray();
        for (JsonElement element : store.list("cars")) {
            if (Store.num(element.getAsJsonObject(), "pid") == (carId == null ? 0 : carId)) {
                out.add(element);
            }
        }
        return out;
    }

    private List<String> colours(Req req) {
        List<String> out = new ArrayList<>();
        for (String colour : Store.str(store.find("cars", "id", req.requireLong("car_id")), "car_color").split(",")) {
            if (!colour.isEmpty()) {
                out.add(colour);
            }
        }
        return out;
    }

    private List<Object> models(Req req) {
        List<Object> out = new ArrayList<>();
        for (JsonElement element : children(req.requireLong("car_id"))) {
            JsonObject car = element.getAsJsonObject();
            out.add(map("id", Store.num(car, "id"), "name", Store.str(car, "name"), "type", "car",
                    "intention_id", Store.num(car, "pid"), "score", 0, "sort", Store.num(car, "sort")));
        }
        return out;
    }

    /** The dealer's chosen car: the three ids with their names, the specs of the one that has them. */
    private Map<String, Object> clueCarInfo(Store.UserRec user) {
        long[] ids = clueCars.getOrDefault(user.id, new long[3]);
        JsonObject spec = null;
        for (long id : ids) {
            JsonObject car = store.find("cars", "id", id);
            if (car != null && car.has("price")) {
                spec = car;
            }
        }
        Map<String, Object> out = map("car_brand_id", ids[0], "car_series_id", ids[1], "car_model_id", ids[2],
                "car_brand_text", Store.str(store.find("cars", "id", ids[0]), "name"),
                "car_series_text", Store.str(store.find("cars", "id", ids[1]), "name"),
                "car_model_text", Store.str(store.find("cars", "id", ids[2]), "name"));
        for (String key : new String[]{"size", "weight", "wheelbase", "torque", "power", "consumption", "price", "shop_price", "content"}) {
            out.put(key, Store.str(spec, key));
        }
        return out;
    }

    private Object updateClueCar(Req req) {
        long[] ids = {req.requireLong("car_brand_id"), req.requireLong("car_series_id"), req.requireLong("car_model_id")};
        for (long id : ids) {
            if (store.find("cars", "id", id) == null) {
                throw new StubError(0, "车型不存在");
            }
        }
        clueCars.put(req.user().id, ids);
        req.msg = "保存成功";
        return "";
    }

    private JsonArray articles(Req req) {
        Long typeId = req.optLong("type_id");
        JsonArray out = new JsonArray();
        for (JsonElement element : store.list("moment_articles")) {
            if (typeId == null || Store.num(element.getAsJsonObject(), "type_id") == typeId) {
                out.add(element);
            }
        }
        return out;
    }

    /** A use of an article's text (type 1) or address (type 2), kept for the dealer. */
    private Object updateArticle(Req req) {
        articleUses.add(map("user_id", req.user().id, "type", req.requireLong("type"),
                "type_name", req.param("type_name"), "content", req.param("content"), "time", Store.now()));
        return "";
    }

    /**
     * A customer profile: "a_<tag id>" values are item ids of the follow tags; their scores add up
     * to the customer's score, which picks the first level of "car_follow_levels" whose min it
     * reaches, with that level's guidance and scripts.
     */
    private Object saveCustomer(Req req) {
        Store.UserRec user = req.user();
        if (req.json == null || !req.json.isJsonObject()) {
            throw new StubError(0, "缺少客户信息");
        }
        JsonObject profile = req.json.getAsJsonObject();
        long score = 0;
        for (JsonElement element : store.list("car_follow")) {
            JsonObject tag = element.getAsJsonObject();
            String key = "a_" + Store.num(tag, "id");
            if (profile.has(key)) {
                for (JsonElement item : tag.getAsJsonArray("detail")) {
                    if (Store.num(item.getAsJsonObject(), "id") == profile.get(key).getAsLong()) {
                        score += Store.num(item.getAsJsonObject(), "score");
                    }
                }
            }
        }
        JsonObject level = null;
        for (JsonElement element : store.list("car_follow_levels")) {
            if (level == null && score >= Store.num(element.getAsJsonObject(), "min")) {
                level = element.getAsJsonObject();
            }
        }
        customers.add(map("user_id", user.id, "profile", profile, "score", score, "time", Store.now()));
        req.msg = "保存成功";
        return map("info", map("score", String.valueOf(score), "level", Store.str(level, "level"),
                "guidance", Store.str(level, "guidance")),
                "speech_data", map("template", level == null ? new JsonArray() : level.get("template")));
    }
}
