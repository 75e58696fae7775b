package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory state of the stand-in for the maker's backend: the seed content loaded from
 * seed.json, and the tables the routes write and read (users, tokens, SMS codes, words, orders,
 * files, chat messages, quotas, favourite scripts). Callers lock on the store while they touch it.
 */
final class Store {

    static final String SEED_PROPERTY = "stubs.server.seed";
    static final String SEED_RESOURCE = "com/lansanex/xiaoguan/toc/stubserver/seed.json";
    static final String SEED_SOURCE = "stubs/server/" + SEED_RESOURCE;

    /** The keyword id (and scene id) of a user's favourites; the scripts tab shows favourite and delete under it. */
    static final long COMMON_ID = 910;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static final class UserRec {
        long id;
        String phone = "";
        String openId = "";
        String nickname = "";
        String headImg = "";
        String wechat = "";
        int isOpenWechat = 2;
        long provinceId;
        long cityId;
        long industryId;
        String industryNoteName = "";
        String subjectName = "";
        String explain = "";
        long createTime;
        long gradeId = 1;
        long gradeExpire;
        long chatGradeId;
        long chatGradeExpire;
        String carToken = "";
        boolean scan;
    }

    static final class WordRec {
        long id;
        String name;
        String pinyin;
        String firstLetter;
        String originalPinyin;
        int frequency;
        boolean deleted;
    }

    /** One change to a user's words, as getUpdateCloudLexicon hands it out. */
    static final class ChangeRec {
        long id;
        long wordId;
        int type;
        long createTime;
        Map<String, Object> data;
    }

    static final class FileRec {
        final byte[] data;
        final String contentType;

        FileRec(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    final JsonObject seed;
    final List<String> log = new ArrayList<>();
    final SecureRandom random = new SecureRandom();

    final Map<Long, UserRec> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, List<WordRec>> words = new HashMap<>();
    final Map<Long, List<ChangeRec>> changes = new HashMap<>();
    final Map<Long, Integer> deviationSeen = new HashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final Map<String, FileRec> files = new HashMap<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    final Map<Long, List<Map<String, Object>>> pendingMessages = new HashMap<>();
    final Map<Long, LocalDate> quotaDay = new HashMap<>();
    final Map<Long, Integer> quotaUsed = new HashMap<>();
    final Map<Long, List<String[]>> chatHistory = new HashMap<>();
    final Map<Long, JsonObject> commons = new HashMap<>();

    private long nextUserId = 1;
    private long nextId = 1;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    /**
     * The seed file is looked for, in order: at the path in the system property stubs.server.seed;
     * on the class path as com/lansanex/xiaoguan/toc/stubserver/seed.json; at
     * stubs/server/com/lansanex/xiaoguan/toc/stubserver/seed.json under the working directory
     * (Maven and the start command run from the project folder).
     */
    static JsonObject loadSeed() throws IOException {
        String property = System.getProperty(SEED_PROPERTY);
        if (property != null && !property.isEmpty()) {
            return parse(Files.readString(Paths.get(property), StandardCharsets.UTF_8));
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        Path source = Paths.get(System.getProperty("user.dir"), SEED_SOURCE);
        if (Files.exists(source)) {
            return parse(Files.readString(source, StandardCharsets.UTF_8));
        }
        throw new IOException("seed.json not found: set -D" + SEED_PROPERTY + "=<path> or run from the project folder");
    }

    private static JsonObject parse(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    long nextId() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    UserRec newUser() {
        UserRec user = new UserRec();
        user.id = nextUserId++;
        user.createTime = now();
        users.put(user.id, user);
        return user;
    }

    UserRec userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(UserRec user) {
        String token = newToken();
        tokens.put(token, user.id);
        return token;
    }

    void deleteUser(UserRec user) {
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
        words.remove(user.id);
        changes.remove(user.id);
        pendingMessages.remove(user.id);
        commons.remove(user.id);
    }

    /**
     * The seed's pictures (scripts' "picture" entries whose url is "seed/NAME") are served from the
     * seed folder beside seed.json as cos/seed/NAME, with their full addresses on this server.
     */
    void placeSeedPictures(String base) throws IOException {
        Path dir = Paths.get(System.getProperty("user.dir"), SEED_SOURCE).getParent();
        for (JsonElement k : list("scripts")) {
            for (JsonElement scene : k.getAsJsonObject().getAsJsonArray("scenes")) {
                for (JsonElement skill : scene.getAsJsonObject().getAsJsonArray("skills")) {
                    JsonElement pictures = skill.getAsJsonObject().get("picture");
                    for (JsonElement p : pictures == null ? new JsonArray() : pictures.getAsJsonArray()) {
                        String key = str(p.getAsJsonObject(), "url");
                        if (key.startsWith("seed/") && Files.exists(dir.resolve(key))) {
                            files.put(key, new FileRec(Files.readAllBytes(dir.resolve(key)), "image/png"));
                            p.getAsJsonObject().addProperty("http_url", base + "cos/" + key);
                            p.getAsJsonObject().addProperty("http_thumbnail_url", base + "cos/" + key);
                        }
                    }
                }
            }
        }
    }

    /** The scripts' text category with that keyword; a new, shared one with no scenes when there is none. */
    JsonObject scriptCategory(String keyword) {
        long id = 1;
        for (JsonElement e : list("scripts")) {
            id = Math.max(id, num(e.getAsJsonObject(), "id") + 1);
            if (str(e.getAsJsonObject(), "keyword").equals(keyword)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("keyword", keyword);
        category.addProperty("is_picture_show", 0);
        category.addProperty("share", 1);
        category.add("scenes", new JsonArray());
        list("scripts").add(category);
        return category;
    }

    /** A new scene with no contents, added to the category's scenes. */
    JsonObject newScene(JsonObject category, String name) {
        JsonObject scene = new JsonObject();
        scene.addProperty("id", nextId() + 200000);
        scene.addProperty("name", name);
        scene.add("skills", new JsonArray());
        category.getAsJsonArray("scenes").add(scene);
        return scene;
    }

    /** A new script content (an entry of a scene's "skills") without pictures, made by that user. */
    JsonObject newSkill(UserRec maker, String key, String val) {
        JsonObject skill = new JsonObject();
        skill.addProperty("id", nextId() + 100000);
        skill.addProperty("user_id", maker.id);
        skill.addProperty("key", key);
        skill.addProperty("val", val);
        skill.add("picture", new JsonArray());
        return skill;
    }

    /** The user's favourites: keyword COMMON_ID with one scene, whose contents lexicon/saveCommon copied there. */
    JsonObject common(UserRec user) {
        return commons.computeIfAbsent(user.id, k -> {
            JsonObject category = new JsonObject();
            category.addProperty("id", COMMON_ID);
            category.addProperty("keyword", "常用语");
            category.addProperty("is_picture_show", 0);
            category.addProperty("share", 1);
            category.add("scenes", new JsonArray());
            newScene(category, "常用语").addProperty("id", COMMON_ID);
            return category;
        });
    }

    /** The shared script categories, then the user's favourites. */
    JsonArray categories(UserRec user) {
        JsonArray all = new JsonArray();
        all.addAll(list("scripts"));
        if (user != null) {
            all.add(common(user));
        }
        return all;
    }

    /** The scene ("scenes") or script content ("skills") with that id, the user's favourites included. */
    JsonObject scriptEntry(UserRec user, String level, long id) {
        for (JsonElement k : categories(user)) {
            for (JsonElement e : k.getAsJsonObject().getAsJsonArray("scenes")) {
                if (level.equals("scenes") && num(e.getAsJsonObject(), "id") == id) {
                    return e.getAsJsonObject();
                }
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skills")) {
                    if (level.equals("skills") && num(s.getAsJsonObject(), "id") == id) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        throw new StubError(0, "场景不存在");
    }

    JsonArray list(String name) {
        JsonElement element = seed.get(name);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    /** The seed entry of list name whose key equals value, or null. */
    JsonObject find(String name, String key, long value) {
        for (JsonElement element : list(name)) {
            JsonObject o = element.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsLong() == value) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static long num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong();
    }

    static boolean flag(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    String industryName(long id) {
        return str(find("industries", "id", id), "name");
    }

    String provinceName(long id) {
        return str(find("areas", "class_id", id), "class_name");
    }

    String cityName(long provinceId, long cityId) {
        JsonObject province = find("areas", "class_id", provinceId);
        if (province != null && province.has("cities")) {
            for (JsonElement element : province.getAsJsonArray("cities")) {
                if (element.getAsJsonObject().get("class_id").getAsLong() == cityId) {
                    return str(element.getAsJsonObject(), "class_name");
                }
            }
        }
        return "";
    }

    String areaName(UserRec user) {
        return (provinceName(user.provinceId) + " " + cityName(user.provinceId, user.cityId)).trim();
    }

    /** The user's grade, back to the free grade 1 once a paid grade has expired. */
    JsonObject grade(UserRec user) {
        if (user.gradeId != 1 && user.gradeExpire > 0 && user.gradeExpire < now()) {
            user.gradeId = 1;
            user.gradeExpire = 0;
        }
        JsonObject grade = find("grades", "id", user.gradeId);
        return grade != null ? grade : find("grades", "id", 1);
    }

    /** Uses left today for AI answers; each user's count starts again every day. */
    int quotaLeft(UserRec user) {
        LocalDate today = LocalDate.now();
        if (!today.equals(quotaDay.get(user.id))) {
            quotaDay.put(user.id, today);
            quotaUsed.put(user.id, 0);
        }
        int limit = (int) num(grade(user), "daily_quota");
        return Math.max(0, limit - quotaUsed.getOrDefault(user.id, 0));
    }

    /** Takes one use; false when none is left. */
    boolean takeQuota(UserRec user) {
        if (quotaLeft(user) <= 0) {
            return false;
        }
        quotaUsed.put(user.id, quotaUsed.getOrDefault(user.id, 0) + 1);
        return true;
    }
}
