package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Routes of the keyboard's dialogs on the stand-in for the maker's backend: complaints about a
 * user and reports (both kept in the log as "complaint ..." / "report ..." lines), and adding,
 * saving and deleting a script category (an entry of the seed's "scripts", which
 * lexicon/getServiceRecommendKeyword lists); and the chat tab's tips and its non-streamed answer
 * (lexicon/liaotian, which takes a use of the daily quota like lexicon/chatStream); the clear of
 * the chat history lexicon/chatStream keeps (lexicon/clearHistory); and the
 * relationships tab's user list (user/index: the other users, filtered and paged, by follow state
 * too) and who follows whom (user/followOperate follows or unfollows); and the
 * pictures of a script content (registered under the dialog's mark, at most PICTURE_LIMIT per user,
 * stored with the content that lexicon/addServiceSkills or saveServiceSkills saves under that mark).
 */
final class DialogRoutes {

    private static final int PICTURE_LIMIT = 20;

    /** By follow state (index): FollowStatusType's names, the user card's button and the tab's filter. */
    private static final String[] FOLLOW_TYPES = {"BU_XIAN_ZHI", "GUAN_ZHU", "YI_GUAN_ZHU", "HUI_GUAN", "XIANG_HU_GUAN_ZHU"};
    private static final String[] FOLLOW_BUTTONS = {"", "关注", "已关注", "回关", "相互关注"};
    private static final String[] FOLLOW_FILTERS = {"不限关注", "未关注", "已关注", "关注我的", "相互关注"};

    private final Store store;
    private final Map<Long, JsonArray> pictures = new HashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();

    DialogRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("complaint/add", req -> {
            long other = req.requireLong("complaint_user_id");
            store.log("complaint from " + req.user().id + " about " + other + ": " + req.require("content"));
            req.msg = "投诉成功";
            return "";
        });
        router.add("report/saveReport", req -> {
            store.log("report from " + req.user().id + ": " + req.require("text"));
            req.msg = "举报成功";
            return "";
        });
        router.add("lexicon/addServiceKeywordAndScene", req -> {
            long id = 1;
            for (JsonElement e : store.list("scripts")) {
                id = Math.max(id, Store.num(e.getAsJsonObject(), "id") + 1);
            }
            JsonObject k = new JsonObject();
            k.addProperty("id", id);
            k.add("scenes", new JsonArray());
            store.list("scripts").add(fill(k, req));
            return "";
        });
        router.add("lexicon/saveServiceSceneBySceneId", req -> {
            fill(category(req.requireLong("id")), req);
            return "";
        });
        router.add("lexicon/delServiceSceneBySceneId", req -> {
            store.list("scripts").remove(category(req.requireLong("id")));
            return "";
        });
        router.add("lexicon/getTipList", req -> List.of(map("id", 1, "name", "怎么介绍产品"), map("id", 2, "name", "客户嫌贵怎么回")));
        router.add("lexicon/getTipSpeechList", req -> "客户问“" + req.require("text") + "”，我该怎么回复？");
        router.add("lexicon/liaotian", req -> {
            String keyword = req.require("keyword");
            Store.UserRec user = req.user();
            if (!store.takeQuota(user)) {
                throw new StubError(400, "今日次数已用完，请开通会员");
            }
            return map("content", "关于“" + keyword + "”，请说说具体情况，我再为您详细解答。", "num", store.quotaLeft(user));
        });
        router.add("lexicon/clearHistory", req -> {
            store.chatHistory.remove(req.user().id);
            return "";
        });
        router.add("user/index", req -> {
            long me = req.user().id;
            String nickname = req.param("nickname");
            List<Object> found = new ArrayList<>();
            for (Store.UserRec u : store.users.values()) {
                if (u.id != me && (nickname == null || u.nickname.contains(nickname))
                        && matches(req.optLong("province_id"), u.provinceId) && matches(req.optLong("city_id"), u.cityId)
                        && matches(req.optLong("industry_id"), u.industryId)
                        && matches(req.optLong("is_open_wechat"), u.isOpenWechat)
                        && matches(req.optLong("follow"), followType(me, u.id))) {
                    found.add(AccountRoutes.publicUser(store, u));
                }
            }
            int limit = req.optInt("limit", 30);
            int from = Math.min(found.size(), (req.optInt("page", 1) - 1) * limit);
            return map("list", found.subList(from, Math.min(found.size(), from + limit)), "count", found.size());
        });
        router.add("user/getFollowStatusList", req -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < FOLLOW_FILTERS.length; i++) {
                out.add(map("text", FOLLOW_FILTERS[i], "key", i));
            }
            return out;
        });
        router.add("user/followStatus", req -> followStatus(req.user().id, req.requireLong("follow_user_id")));
        router.add("user/followOperate", req -> {
            long other = req.requireLong("follow_user_id");
            if (other == req.user().id || !store.users.containsKey(other)) {
                throw new StubError(0, "用户不存在");
            }
            Set<Long> mine = following(req.user().id);
            if (!mine.remove(other)) {
                mine.add(other);
            }
            return followStatus(req.user().id, other);
        });
        router.add("user/getPictureInfo", req -> {
            int used = userPictures(req.user().id).size();
            return map("upload_num", PICTURE_LIMIT, "already_upload_num", used, "remain_upload_num", PICTURE_LIMIT - used);
        });
        router.add("lexicon/uploadScenePicture", req -> {
            JsonArray mine = userPictures(req.user().id);
            if (mine.size() >= PICTURE_LIMIT) {
                throw new StubError(400, "图片数量已达上限");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", store.nextId());
            p.addProperty("user_id", req.user().id);
            p.addProperty("name", req.require("name"));
            p.addProperty("mark", req.require("mark"));
            p.addProperty("url", key(req.require("url")));
            p.addProperty("thumbnail_url", key(req.require("thumbnail_url")));
            p.addProperty("http_url", FileRoutes.baseUrl(req) + "cos/" + Store.str(p, "url"));
            p.addProperty("http_thumbnail_url", FileRoutes.baseUrl(req) + "cos/" + Store.str(p, "thumbnail_url"));
            p.addProperty("create_time", Store.now());
            mine.add(p);
            return map("id", String.valueOf(Store.num(p, "id")), "name", Store.str(p, "name"), "url", Store.str(p, "url"),
                    "http_url", Store.str(p, "http_url"), "thumbnail_url", Store.str(p, "thumbnail_url"),
                    "upload_num", PICTURE_LIMIT - mine.size());
        });
        router.add("lexicon/deleteScenePicture", req -> {
            String url = req.require("url");
            JsonArray mine = userPictures(req.user().id);
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (Store.str(mine.get(i).getAsJsonObject(), "url").equals(url)) {
                    mine.remove(i);
                }
            }
            return "";
        });
        router.add("lexicon/addServiceSkills", req -> {
            JsonObject scene = store.scriptEntry(req.user(), "scenes", req.requireLong("id"));
            scene.getAsJsonArray("skills").add(fillSkill(store.newSkill(req.user(), "", ""), req));
            return "";
        });
        router.add("lexicon/saveServiceSkills", req -> {
            fillSkill(store.scriptEntry(req.user(), "skills", req.requireLong("id")), req);
            return "";
        });
        router.add("lexicon/delServiceSkills", req -> {
            JsonObject skill = store.scriptEntry(req.user(), "skills", req.requireLong("id"));
            for (JsonElement k : store.categories(req.user())) {
                for (JsonElement e : k.getAsJsonObject().getAsJsonArray("scenes")) {
                    e.getAsJsonObject().getAsJsonArray("skills").remove(skill);
                }
            }
            return "";
        });
    }

    private JsonArray userPictures(long userId) {
        return pictures.computeIfAbsent(userId, k -> new JsonArray());
    }

    /** The object key of a stored object's path ("/cos/KEY", as the app sends it) or address. */
    private static String key(String url) {
        int at = url.indexOf("/cos/");
        return at < 0 ? url : url.substring(at + 5);
    }

    private JsonObject fillSkill(JsonObject skill, Req req) {
        skill.addProperty("key", req.require("key"));
        skill.addProperty("val", req.require("val"));
        skill.addProperty("sort", req.optInt("sort", 1));
        JsonArray marked = new JsonArray();
        for (JsonElement p : userPictures(req.user().id)) {
            if (Store.str(p.getAsJsonObject(), "mark").equals(req.param("mark"))) {
                marked.add(p);
            }
        }
        skill.add("picture", marked);
        return skill;
    }

    private Set<Long> following(long userId) {
        return follows.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** 1 = neither follows the other, 2 = me follows other, 3 = other follows me, 4 = both. */
    private int followType(long me, long other) {
        boolean mine = following(me).contains(other);
        boolean theirs = following(other).contains(me);
        return mine && theirs ? 4 : mine ? 2 : theirs ? 3 : 1;
    }

    private Object followStatus(long me, long other) {
        int type = followType(me, other);
        return map("text", FOLLOW_BUTTONS[type], "val", FOLLOW_TYPES[type]);
    }

    private static boolean matches(Long filter, long value) {
        return filter == null || filter == value;
    }

    private JsonObject fill(JsonObject k, Req req) {
        k.addProperty("keyword", req.require("keyword"));
        k.addProperty("share", req.optInt("share", 1));
        k.addProperty("is_picture_show", req.optInt("is_picture_show", 0));
        k.addProperty("type", req.optInt("type", 1));
        k.addProperty("param", req.param("param"));
        return k;
    }

    private JsonObject category(long id) {
        for (JsonElement e : store.list("scripts")) {
            if (Store.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubError(0, "分类不存在");
    }
}
