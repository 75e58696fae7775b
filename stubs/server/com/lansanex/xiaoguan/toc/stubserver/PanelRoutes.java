package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Keyboard panel routes of the stand-in for the maker's backend: the heart (type 1) and hat
 * (type 2) tabs' categories and their contents page by page from the seed; the searches of both
 * tabs over that seed content (each takes a use of the daily quota); the reply options of the AI
 * alert; and the quick Q&A add: a copied question becomes a new scene under the keyword
 * QA_KEYWORD of the seed's "scripts", a copied reply a content of a chosen scene.
 */
final class PanelRoutes {

    static final String QA_KEYWORD = "客户问题";

    private final Store store;

    PanelRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("external/getCategorylist", this::categories);
        router.add("external/getCategoryContent", this::categoryContents);
        router.add("lexicon/getChatDataByKeyword", this::searchHeart);
        router.add("lexicon/getParentingChatDataByKeyword", this::searchHat);
        router.add("lexicon/getChatServicOption", req -> store.list("chat_service_options"));
        router.add("lexicon/getClassKeyword", req -> classScenes());
        router.add("lexicon/addSceneData", this::addScene);
        router.add("lexicon/addSceneKeyData", this::addSceneContents);
    }

    private List<Object> categories(Req req) {
        long type = req.requireLong("type");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.num(c, "type") == type) {
                out.add(map("id", Store.num(c, "id"), "title", Store.str(c, "title"),
                        "interaction", Store.str(c, "interaction"), "son", c.get("son")));
            }
        }
        return out;
    }

    /** The title of the category, or of its sub-category, with that id. */
    private String categoryTitle(long id) {
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.num(c, "id") == id) {
                return Store.str(c, "title");
            }
            for (JsonElement s : c.getAsJsonArray("son")) {
                if (Store.num(s.getAsJsonObject(), "id") == id) {
                    return Store.str(s.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    /** The category's contents (only the sub-category's when given), page by page from 1. */
    private List<Object> categoryContents(Req req) {
        long categoryId = req.requireLong("category_id");
        Long sonId = req.optLong("son_category_id");
        int page = Math.max(1, req.optInt("page", 1));
        int limit = Math.max(1, req.optInt("limit", 20));
        List<Object> all = new ArrayList<>();
        for (JsonElement e : store.list("category_contents")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.num(c, "category_id") == categoryId && (sonId == null || Store.num(c, "sub_category_id") == sonId)) {
                all.add(map("id", Store.num(c, "id"), "category_id", categoryId, "sub_category_id", Store.num(c, "sub_category_id"),
                        "title", Store.str(c, "title"), "content", Store.str(c, "content"),
                        "category_name", categoryTitle(categoryId), "son_category_name", categoryTitle(Store.num(c, "sub_category_id")),
                        "isLastUse", false));
            }
        }
        return all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit));
    }

    private void takeQuota(Req req) {
        if (!store.takeQuota(req.user())) {
            throw new StubError(400, "今日次数已用完，请开通会员");
        }
    }

    /** The first seed entry of list whose fields hold the keyword, or null. */
    private JsonObject first(String list, String keyword, String... fields) {
        for (JsonElement e : store.list(list)) {
            for (String field : fields) {
                if (Store.str(e.getAsJsonObject(), field).contains(keyword)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Heart contents that hold the keyword, as scenes, and the first song that does. */
    private Object searchHeart(Req req) {
        String keyword = req.require("keyword").trim();
        takeQuota(req);
        List<Object> scenes = new ArrayList<>();
        for (JsonElement e : store.list("category_contents")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject category = store.find("categories", "id", Store.num(c, "category_id"));
            if (Store.num(category, "type") == 1 && Store.str(c, "content").contains(keyword)) {
                scenes.add(map("id", Store.num(c, "id"), "scene_id", String.valueOf(Store.num(c, "category_id")),
                        "name", Store.str(c, "content")));
            }
        }
        return map("scene", scenes, "song", first("songs", keyword, "title", "content"), "num", store.quotaLeft(req.user()));
    }

    /** The keyword's translation, the first poem and the idioms that hold it. */
    private Object searchHat(Req req) {
        String keyword = req.require("keyword").trim();
        takeQuota(req);
        String fanyi = "";
        for (JsonElement e : store.list("translations")) {
            JsonObject t = e.getAsJsonObject();
            if (Store.str(t, "zh").equals(keyword)) {
                fanyi = Store.str(t, "en");
            } else if (Store.str(t, "en").equalsIgnoreCase(keyword)) {
                fanyi = Store.str(t, "zh");
            }
        }
        List<Object> idioms = new ArrayList<>();
        for (JsonElement e : store.list("idioms")) {
            if (Store.str(e.getAsJsonObject(), "title").contains(keyword) || Store.str(e.getAsJsonObject(), "sense").contains(keyword)) {
                idioms.add(e);
            }
        }
        return map("fanyi", fanyi, "shici", first("poems", keyword, "title", "content"), "chengyu", idioms,
                "history_day", "", "num", store.quotaLeft(req.user()));
    }

    /** Every scene of the text keywords, as the reply picker lists them. */
    private List<Object> classScenes() {
        List<Object> out = new ArrayList<>();
        for (JsonElement k : store.list("scripts")) {
            if (Store.num(k.getAsJsonObject(), "is_picture_show") == 0) {
                for (JsonElement e : k.getAsJsonObject().getAsJsonArray("scenes")) {
                    out.add(map("scene_id", Store.num(e.getAsJsonObject(), "id"), "name", Store.str(e.getAsJsonObject(), "name")));
                }
            }
        }
        return out;
    }

    private Object addScene(Req req) {
        JsonObject scene = store.newScene(store.scriptCategory(QA_KEYWORD), req.require("name"));
        return map("scene_id", String.valueOf(Store.num(scene, "id")));
    }

    private Object addSceneContents(Req req) {
        JsonObject body = req.json == null || !req.json.isJsonObject() ? new JsonObject() : req.json.getAsJsonObject();
        long sceneId = Store.num(body, "scene_id");
        for (JsonElement k : store.list("scripts")) {
            for (JsonElement e : k.getAsJsonObject().getAsJsonArray("scenes")) {
                if (Store.num(e.getAsJsonObject(), "id") == sceneId && body.has("data")) {
                    for (JsonElement d : body.getAsJsonArray("data")) {
                        e.getAsJsonObject().getAsJsonArray("skills").add(store.newSkill(req.user(),
                                Store.str(d.getAsJsonObject(), "key"), Store.str(d.getAsJsonObject(), "val")));
                    }
                    return "";
                }
            }
        }
        throw new StubError(0, "场景不存在");
    }
}
