package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Script (话术) routes of the stand-in for the maker's backend: the seed's keywords, their scenes
 * and each scene's contents, then the user's favourites (keyword Store.COMMON_ID, filled by
 * lexicon/saveCommon), the quick search over those contents, and the paste processing
 * (getSpaceCrypt), which puts one of five separators between the characters and takes a use of
 * the daily quota, the translation of the seed's phrases (getFanyiContent) and the seed's AI
 * opener options (getAiStartList).
 */
final class ScriptRoutes {

    private static final String[] SEPARATORS = {" ", "\u200b", "·", "-", "_"};

    private static final Random RANDOM = new Random();

    private final Store store;

    ScriptRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("lexicon/getServiceRecommendKeyword", req -> keywords(req.user()));
        router.add("lexicon/getSceneListByKeyword", req -> scenes(req.require("keyword"), req.user()));
        router.add("lexicon/getServicekeywordScene",
                req -> keywordScenes(req.require("keyword"), req.optLong("scene_id"), req.user()));
        router.add("lexicon/getServicekeywordScenePage", this::scenePage);
        router.add("lexicon/getRandomScene", req -> randomScene(req.user()));
        router.add("lexicon/saveCommon", this::saveCommon);
        router.add("lexicon/getRetrykeywordScene", this::generateScene);
        router.add("lexicon/fastSearchPage", this::fastSearch);
        router.add("lexicon/fastSearchSenior", this::fastSearch);
        router.add("lexicon/getSpaceCrypt", this::spaceCrypt);
        router.add("lexicon/getFanyiContent", this::translate);
        router.add("lexicon/getAiStartList", req -> store.list("ai_start_options"));
    }

    private List<Object> keywords(Store.UserRec user) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : store.categories(user)) {
            JsonObject k = e.getAsJsonObject();
            out.add(map("id", Store.num(k, "id"), "shop_id", 0, "keyword", Store.str(k, "keyword"),
                    "is_picture_show", Store.num(k, "is_picture_show"), "share", Store.num(k, "share")));
        }
        return out;
    }

    private JsonObject keyword(String keyword, Store.UserRec user) {
        for (JsonElement e : store.categories(user)) {
            if (Store.str(e.getAsJsonObject(), "keyword").equals(keyword)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<Object> scenes(String keyword, Store.UserRec user) {
        List<Object> out = new ArrayList<>();
        JsonObject k = keyword(keyword, user);
        if (k != null) {
            for (JsonElement e : k.getAsJsonArray("scenes")) {
                out.add(map("id", Store.num(e.getAsJsonObject(), "id"), "name", Store.str(e.getAsJsonObject(), "name")));
            }
        }
        return out;
    }

    private static Map<String, Object> skill(JsonObject s) {
        return map("id", Store.num(s, "id"), "key", Store.str(s, "key"), "val", Store.str(s, "val"),
                "shop_id", 0, "user_id", Store.num(s, "user_id"), "is_edit", Store.flag(s, "is_edit"),
                "picture", s.has("picture") ? s.get("picture") : new ArrayList<>());
    }

    /** A scene with its contents; is_suspension and is_show_circle show a content's floating-window and Moments buttons. */
    private static Map<String, Object> scene(JsonObject scene, List<Object> skills) {
        return map("id", Store.num(scene, "id"), "name", Store.str(scene, "name"), "shop_id", 0,
                "user_id", Store.num(scene, "user_id"), "is_edit", Store.flag(scene, "is_edit"),
                "is_show_circle", Store.flag(scene, "is_show_circle"), "is_suspension", Store.flag(scene, "is_suspension"),
                "scene_list", skills);
    }

    /**
     * With a known keyword: its scenes (only scene_id when given); otherwise the scenes whose
     * contents hold the text, and no data when none does.
     */
    private List<Object> keywordScenes(String keyword, Long sceneId, Store.UserRec user) {
        List<Object> out = new ArrayList<>();
        JsonObject k = keyword(keyword, user);
        for (JsonElement ke : store.categories(user)) {
            if (k != null && ke.getAsJsonObject() != k) {
                continue;
            }
            for (JsonElement e : ke.getAsJsonObject().getAsJsonArray("scenes")) {
                JsonObject scene = e.getAsJsonObject();
                if (sceneId != null && Store.num(scene, "id") != sceneId) {
                    continue;
                }
                List<Object> skills = new ArrayList<>();
                for (JsonElement s : scene.getAsJsonArray("skills")) {
                    if (k != null || Store.str(s.getAsJsonObject(), "val").contains(keyword)) {
                        skills.add(skill(s.getAsJsonObject()));
                    }
                }
                if (k != null || !skills.isEmpty()) {
                    out.add(scene(scene, skills));
                }
            }
        }
        if (k == null && out.isEmpty()) {
            throw new StubError(0, "暂无相关话术");
        }
        return out;
    }

    /** One scene of any text keyword (the scripts tab's), picked at random, with its contents. */
    private List<Object> randomScene(Store.UserRec user) {
        List<Object> all = new ArrayList<>();
        for (JsonElement ke : store.list("scripts")) {
            if (Store.num(ke.getAsJsonObject(), "is_picture_show") == 0) {
                all.addAll(keywordScenes(Store.str(ke.getAsJsonObject(), "keyword"), null, user));
            }
        }
        return all.isEmpty() ? all : List.of(all.get(RANDOM.nextInt(all.size())));
    }

    /**
     * The "AI generated" scene for a keyword: no language model here, one plain reply built from
     * the keyword, taking a use of the daily quota; num is the quota left. The reply options shape
     * it: option_name leads it, content_type 0 (简短) gives the short form and 1 (丰富) adds a
     * sentence, chat_type and supplement are named at its end.
     */
    private Object generateScene(Req req) {
        String keyword = req.require("keyword");
        if (!store.takeQuota(req.user())) {
            throw new StubError(400, "今日次数已用完，请开通会员");
        }
        String option = req.param("option_name");
        String supplement = req.param("supplement");
        Long chatType = req.optLong("chat_type");
        int contentType = req.optInt("content_type", -1);
        String text = (option == null || option.isEmpty() ? "" : "【" + option + "】") + "关于“" + keyword + "”，"
                + (contentType == 0 ? "" : "我们为您准备了详细说明，") + "欢迎随时咨询。"
                + (contentType == 1 ? "从选购到售后，每一步都有专人为您跟进。" : "")
                + (supplement == null || supplement.isEmpty() ? "" : "（" + supplement + "）")
                + (chatType == null ? "" : "（模式" + chatType + "）");
        long id = store.nextId();
        Object skill = map("id", id, "key", keyword, "val", text,
                "shop_id", 0, "user_id", 0, "is_edit", false, "picture", new ArrayList<>());
        return map("id", id, "name", keyword, "shop_id", 0, "user_id", 0, "is_edit", false, "is_show_circle", false,
                "is_suspension", false, "scene_list", List.of(skill), "num", store.quotaLeft(req.user()));
    }

    /** All scenes with their keyword and contents, page by page (page counts from 1). */
    private Object scenePage(Req req) {
        int page = Math.max(1, req.optInt("page", 1));
        int limit = Math.max(1, req.optInt("limit", 20));
        List<Object> all = new ArrayList<>();
        for (JsonElement ke : store.list("scripts")) {
            JsonObject k = ke.getAsJsonObject();
            Object keyword = map("keyword_id", Store.num(k, "id"), "keyword", Store.str(k, "keyword"),
                    "share", Store.num(k, "share"), "is_picture_show", Store.num(k, "is_picture_show"));
            for (JsonElement e : k.getAsJsonArray("scenes")) {
                JsonObject scene = e.getAsJsonObject();
                List<Object> skills = new ArrayList<>();
                for (JsonElement s : scene.getAsJsonArray("skills")) {
                    skills.add(skill(s.getAsJsonObject()));
                }
                Map<String, Object> item = scene(scene, skills);
                item.put("keyword_list", keyword);
                all.add(item);
            }
        }
        return map("list", all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit)));
    }

    /** Contents whose title or text holds the keyword, page by page (page counts from 1). */
    private Object fastSearch(Req req) {
        String keyword = req.require("keyword");
        int page = Math.max(1, req.optInt("page", 1));
        int limit = Math.max(1, req.optInt("limit", 20));
        List<Object> found = new ArrayList<>();
        for (JsonElement ke : store.list("scripts")) {
            for (JsonElement e : ke.getAsJsonObject().getAsJsonArray("scenes")) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skills")) {
                    JsonObject o = s.getAsJsonObject();
                    if (Store.str(o, "key").contains(keyword) || Store.str(o, "val").contains(keyword)) {
                        Map<String, Object> item = skill(o);
                        item.put("skills_scene_id", Store.num(e.getAsJsonObject(), "id"));
                        item.put("is_show_circle", Store.flag(e.getAsJsonObject(), "is_show_circle") ? 1 : 0);
                        item.put("is_suspension", Store.flag(e.getAsJsonObject(), "is_suspension") ? 1 : 0);
                        item.put("sort", found.size());
                        found.add(item);
                    }
                }
            }
        }
        List<Object> list = found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit));
        return map("scene_list", list, "hi_chat_list", new ArrayList<>(), "parenting_list", new ArrayList<>(),
                "hi_chat_script_list", new ArrayList<>(), "scene_list_count", found.size(), "num", store.quotaLeft(req.user()));
    }

    /** A copy of the content (text only, made by the user) joins the user's favourites, once per content. */
    private Object saveCommon(Req req) {
        long id = req.requireLong("id");
        JsonObject source = store.scriptEntry(req.user(), "skills", id);
        JsonArray skills = store.common(req.user()).getAsJsonArray("scenes").get(0).getAsJsonObject().getAsJsonArray("skills");
        boolean saved = false;
        for (JsonElement s : skills) {
            saved |= Store.num(s.getAsJsonObject(), "id") == id || Store.num(s.getAsJsonObject(), "from_id") == id;
        }
        if (!saved) {
            JsonObject copy = store.newSkill(req.user(), Store.str(source, "key"), Store.str(source, "val"));
            copy.addProperty("from_id", id);
            skills.add(copy);
        }
        req.msg = "已收藏为常用语";
        return "";
    }

    private Object spaceCrypt(Req req) {
        String text = req.require("text");
        int type = req.optInt("type", 1);
        if (type < 1 || type > SEPARATORS.length) {
            throw new StubError(0, "type 错误");
        }
        if (!store.takeQuota(req.user())) {
            throw new StubError(400, "今日次数已用完，请开通会员");
        }
        int[] cps = text.codePoints().toArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cps.length; i++) {
            sb.appendCodePoint(cps[i]);
            if (i < cps.length - 1) {
                sb.append(SEPARATORS[type - 1]);
            }
        }
        return map("num", store.quotaLeft(req.user()), "dev_str", text, "str", sb.toString());
    }

    /** type 1 = Chinese to English, type 2 = English to Chinese. */
    private Object translate(Req req) {
        String keyword = req.require("keyword").trim();
        boolean toEnglish = req.optInt("type", 1) == 1;
        for (JsonElement e : store.list("translations")) {
            JsonObject t = e.getAsJsonObject();
            if (Store.str(t, toEnglish ? "zh" : "en").equalsIgnoreCase(keyword)) {
                return map("content", keyword, "fanyi_content", Store.str(t, toEnglish ? "en" : "zh"));
            }
        }
        throw new StubError(0, "暂无翻译");
    }
}
