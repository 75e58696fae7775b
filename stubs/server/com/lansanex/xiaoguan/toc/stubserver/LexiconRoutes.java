package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Lexicon routes of the stand-in for the maker's backend: a user's own words (stored by
 * setLexicon, handed back as changes since a time, offered to every typist as cloud words), the
 * correction list with its "changed" flag, the app config and the notice texts.
 */
final class LexiconRoutes {

    private static final String NINE_KEYS = "22233344455566677778889999";

    /** Stored words are numbered after the whole dictionary, so they never meet a bundled word's id. */
    private static final long WORD_IDS = 1000000;

    private final Store store;

    LexiconRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("lexicon/setLexicon", this::setLexicon);
        router.add("lexicon/getUpdateCloudLexicon", this::cloudChanges);
        router.addOpen("lexicon/getExpandWords", this::expandWord);
        router.addOpen("lexicon/getFullExpandWords", this::expandWord);
        router.add("lexicon/getUpdateLexicon", req -> (long) changesSince(req.user(), req.requireLong("time")).size());
        router.addOpen("lexicon/getDeviationUpdate", this::deviationUpdate);
        router.addOpen("lexicon/getDeviationList", this::deviationList);
        router.add("lexicon/getAppConfig", req -> store.list("app_config"));
        router.addOpen("lexicon/getNotice", this::notice);
    }

    /** Letters become their phone-pad digits; anything else stays as it is. */
    static String nineKey(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            char lower = Character.toLowerCase(c);
            sb.append(lower >= 'a' && lower <= 'z' ? NINE_KEYS.charAt(lower - 'a') : c);
        }
        return sb.toString();
    }

    /** type 3 deletes the word; otherwise a new word is created, a known one counted again. */
    private Object setLexicon(Req req) {
        Store.UserRec user = req.user();
        int type = req.optInt("type", 1);
        String name = req.require("name");
        String pinyin = req.require("pinyin");
        List<Store.WordRec> list = store.words.computeIfAbsent(user.id, k -> new ArrayList<>());
        Store.WordRec word = null;
        for (Store.WordRec w : list) {
            if (!w.deleted && w.name.equals(name) && w.pinyin.equals(pinyin)) {
                word = w;
            }
        }
        int change;
        if (type == 3) {
            if (word == null) {
                throw new StubError(0, "词不存在");
            }
            word.deleted = true;
            change = 3;
        } else if (word != null) {
            word.frequency++;
            change = 2;
        } else {
            word = new Store.WordRec();
            word.id = WORD_IDS + store.nextId();
            word.name = name;
            word.pinyin = pinyin;
            word.firstLetter = req.param("first_letter") == null ? "" : req.param("first_letter");
            word.originalPinyin = req.param("original_pinyin") == null ? "" : req.param("original_pinyin");
            word.frequency = 1;
            list.add(word);
            change = 1;
        }
        Store.ChangeRec rec = new Store.ChangeRec();
        rec.id = store.nextId();
        rec.wordId = word.id;
        rec.type = change;
        rec.createTime = Store.now();
        rec.data = map("id", word.id, "name", word.name, "first_letter", word.firstLetter,
                "nine_pinyin", nineKey(word.pinyin), "pinyin", word.pinyin, "frequency", word.frequency,
                "nineFirst", nineKey(word.firstLetter));
        store.changes.computeIfAbsent(user.id, k -> new ArrayList<>()).add(rec);
        req.msg = "保存成功";
        return "";
    }

    /**
     * The most used stored word that begins with the characters already chosen (keyword) and is
     * spelt pinyin, in letters or phone-pad digits; null when there is none.
     */
    private Object expandWord(Req req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        String pinyin = req.require("pinyin");
        Store.WordRec best = null;
        for (List<Store.WordRec> list : store.words.values()) {
            for (Store.WordRec w : list) {
                if (!w.deleted && w.name.startsWith(keyword) && (w.pinyin.equals(pinyin) || nineKey(w.pinyin).equals(pinyin))
                        && (best == null || w.frequency > best.frequency)) {
                    best = w;
                }
            }
        }
        return best == null ? null : map("keyword", best.name, "pinyin", best.pinyin,
                "nine_pinyin", nineKey(best.pinyin), "first_letter", best.firstLetter);
    }

    private List<Store.ChangeRec> changesSince(Store.UserRec user, long time) {
        List<Store.ChangeRec> out = new ArrayList<>();
        for (Store.ChangeRec rec : store.changes.getOrDefault(user.id, new ArrayList<>())) {
            if (rec.createTime > time) {
                out.add(rec);
            }
        }
        out.sort(Comparator.comparingLong((Store.ChangeRec r) -> r.createTime).thenComparingLong(r -> r.id));
        return out;
    }

    /** Changes since create_time, page by page (page counts from 1); LetterOperateType by name. */
    private Object cloudChanges(Req req) {
        List<Store.ChangeRec> all = changesSince(req.user(), req.requireLong("create_time"));
        int page = Math.max(1, req.optInt("page", 1));
        int limit = Math.max(1, req.optInt("limit", 100));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            Store.ChangeRec rec = all.get(i);
            String type = rec.type == 1 ? "CREATE" : rec.type == 2 ? "UPDATE" : "DELETE";
            list.add(map("id", rec.id, "lexicon_id", rec.wordId, "type", type, "data", rec.data,
                    "create_time", rec.createTime));
        }
        return map("list", list, "count", all.size());
    }

    /** 1 = the correction list changed since this user last fetched it, 2 = not changed. */
    private Object deviationUpdate(Req req) {
        int version = (int) Store.num(store.seed, "deviation_version");
        return req.user != null && Integer.valueOf(version).equals(store.deviationSeen.get(req.user.id)) ? 2 : 1;
    }

    private Object deviationList(Req req) {
        if (req.user != null) {
            store.deviationSeen.put(req.user.id, (int) Store.num(store.seed, "deviation_version"));
        }
        return store.list("deviations");
    }

    /** type 3 = the notice text, type 2 = the address of its page. */
    private Object notice(Req req) {
        long id = req.requireLong("id");
        int type = req.optInt("type", 3);
        JsonObject notice = store.find("notices", "id", id);
        if (notice == null) {
            throw new StubError(0, "公告不存在");
        }
        String content = type == 2 ? FileRoutes.baseUrl(req) + "index/NoticeApi/info?id=" + id : Store.str(notice, "content");
        Map<String, Object> data = map("id", id, "name", Store.str(notice, "name"), "content", content);
        return map("type", type, "data", data);
    }
}
