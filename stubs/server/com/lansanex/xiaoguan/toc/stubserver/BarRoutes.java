package com.lansanex.xiaoguan.toc.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Routes of the bars above the keyboard on the stand-in for the maker's backend: the options of
 * the rewrite-style picker (lexicon/getExpandName?type=1..6: rewrite, expand, idiom, poetry,
 * comment, analysis; the first is preselected by the app), and each user's paste history
 * (lexicon/savePaste keeps a copied text, lexicon/clearPaste empties the list; both in the log as
 * "paste ..." lines).
 */
final class BarRoutes {

    private static final String[][] EXPAND_NAMES = {
            {"更正式", "更口语", "更简短"},
            {"补充细节", "加上例子"},
            {"四字成语", "成语接龙"},
            {"五言", "七言"},
            {"幽默", "真诚"},
            {"性格", "需求"},
    };

    private final Store store;
    private final Map<Long, List<String>> pastes = new HashMap<>();

    BarRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("lexicon/getExpandName", req -> {
            long type = req.requireLong("type");
            if (type < 1 || type > EXPAND_NAMES.length) {
                throw new StubError(0, "类型错误");
            }
            List<Object> list = new ArrayList<>();
            for (String name : EXPAND_NAMES[(int) type - 1]) {
                list.add(map("name", name, "isSelected", false));
            }
            return map("list", list);
        });
        router.add("lexicon/savePaste", req -> {
            List<String> list = pastes.computeIfAbsent(req.user().id, k -> new ArrayList<>());
            list.add(req.require("text"));
            store.log("paste saved for " + req.user().id + ": " + list.size() + " kept");
            return "";
        });
        router.add("lexicon/clearPaste", req -> {
            List<String> list = pastes.remove(req.user().id);
            store.log("paste cleared for " + req.user().id + ": " + (list == null ? 0 : list.size()) + " removed");
            return "";
        });
    }
}
