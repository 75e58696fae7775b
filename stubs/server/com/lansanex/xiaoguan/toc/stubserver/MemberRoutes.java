package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Member routes of the stand-in for the maker's backend: a user's AI agents, the notices with
 * what the user has read, and the scanners bound to the user (a scanner is named by its
 * binding code; one user at a time), and who was invited by whom (the invite code is the
 * inviter's id; binding one records the invitation and changes no grade), and team members
 * (a leader adds users by phone; the leader or the member can end it). No order is ever paid, so
 * no reward is ever earned. Scripts imported from a .txt file join the shared scripts. Skins are listed from the seed (their images are not served).
 */
final class MemberRoutes {

    private final Store store;
    private final Map<Long, List<Map<String, Object>>> agents = new HashMap<>();
    private final Map<Long, Set<Long>> readNotices = new HashMap<>();
    private final List<Map<String, Object>> scanners = new ArrayList<>();
    private final Map<Long, Long> inviters = new HashMap<>();
    private final Map<Long, Long> invitedAt = new HashMap<>();
    private final List<Map<String, Object>> members = new ArrayList<>();

    MemberRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("lexicon/chatServiceList", this::agentList);
        router.add("lexicon/addChatService", req -> saveAgent(req, null));
        router.add("lexicon/editChatService", req -> saveAgent(req, req.requireLong("id")));
        router.add("lexicon/delChatService", this::deleteAgent);
        router.add("lexicon/getUserArticleList", this::notices);
        router.add("lexicon/getArticleSave", this::readNotice);
        router.add("user/getScanList", this::scanList);
        router.add("user/bindScan", this::bindScan);
        router.add("user/unBindScan", this::unbindScan);
        router.add("user/bindInviteCode", this::bindInviteCode);
        router.add("user/getShareUserList", this::shareUserList);
        router.add("user/getShareUrl", req -> map("url", FileRoutes.baseUrl(req) + "share?invite_code=" + req.user().id));
        router.add("user/getMoneyUserList", req -> map("all_money", "0.00", "now_money", "0.00"));
        router.add("lexicon/getSkinList", this::skins);
        router.add("user_rela/index", this::memberList);
        router.add("user_rela/getParentList", this::leaderList);
        router.add("user_rela/add", this::addMember);
        router.add("user_rela/edit", this::addMember);
        router.add("user_rela/del", this::deleteMembers);
        router.add("lexicon/importCustomerSkillsScene", this::importScripts);
    }

    /**
     * The .txt import of scripts: one "分类|场景|标题|话术" line each (FileRoutes.TEMPLATE), added to
     * the scripts under a category and scene of those names, made when missing.
     */
    private Object importScripts(Req req) {
        if (req.parts.isEmpty()) {
            throw new StubError(0, "请上传文件");
        }
        int added = 0;
        for (String line : new String(req.parts.get(0).data, StandardCharsets.UTF_8).split("\\r?\\n")) {
            String[] cols = line.trim().split("\\|");
            if (line.startsWith("#") || cols.length != 4) {
                continue;
            }
            JsonObject scene = scene(store.scriptCategory(cols[0].trim()), cols[1].trim());
            scene.getAsJsonArray("skills").add(store.newSkill(req.user(), cols[2].trim(), cols[3].trim()));
            added++;
        }
        if (added == 0) {
            throw new StubError(0, "文件中没有话术");
        }
        store.log("imported " + added + " scripts for " + req.user().id);
        req.msg = "导入成功";
        return "";
    }

    /** The category's scene with that name; a new one with no contents when there is none. */
    private JsonObject scene(JsonObject category, String name) {
        for (JsonElement e : category.getAsJsonArray("scenes")) {
            if (Store.str(e.getAsJsonObject(), "name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return store.newScene(category, name);
    }

    private List<Map<String, Object>> agentsOf(Store.UserRec user) {
        return agents.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private Object agentList(Req req) {
        List<Map<String, Object>> all = agentsOf(req.user());
        int limit = Math.max(1, req.optInt("limit", 20));
        int from = Math.max(0, (req.optInt("page", 1) - 1) * limit);
        List<Map<String, Object>> page = all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
        return map("count", all.size(), "list", new ArrayList<>(page));
    }

    private Object saveAgent(Req req, Long id) {
        Store.UserRec user = req.user();
        Map<String, Object> agent = null;
        for (Map<String, Object> a : agentsOf(user)) {
            if (a.get("id").equals(id)) {
                agent = a;
            }
        }
        if (id != null && agent == null) {
            throw new StubError(0, "智能体不存在");
        }
        if (agent == null) {
            agent = map("id", store.nextId(), "user_id", user.id);
            agentsOf(user).add(agent);
        }
        agent.put("option_name", req.require("option_name"));
        agent.put("name", req.require("name"));
        agent.put("content", req.param("content"));
        agent.put("content_two", req.param("content_two"));
        agent.put("sort", req.optInt("sort", 0));
        agent.put("status", req.optInt("status", 1));
        agent.put("chat_type", req.optInt("chat_type", 3));
        req.msg = "保存成功";
        return "";
    }

    private Object deleteAgent(Req req) {
        long id = req.requireLong("id");
        if (!agentsOf(req.user()).removeIf(a -> a.get("id").equals(id))) {
            throw new StubError(0, "智能体不存在");
        }
        req.msg = "删除成功";
        return "";
    }

    private Object notices(Req req) {
        Set<Long> read = readNotices.getOrDefault(req.user().id, new HashSet<>());
        List<Object> out = new ArrayList<>();
        for (JsonElement element : store.list("articles")) {
            JsonObject a = element.getAsJsonObject();
            long id = a.get("id").getAsLong();
            out.add(map("id", id, "push_id", Store.num(a, "push_id"), "name", Store.str(a, "name"),
                    "content", Store.str(a, "content"), "is_read", read.contains(id) ? 1 : 0));
        }
        return out;
    }

    private Object readNotice(Req req) {
        long id = req.requireLong("article_id");
        if (store.find("articles", "id", id) == null) {
            throw new StubError(0, "公告不存在");
        }
        readNotices.computeIfAbsent(req.user().id, k -> new HashSet<>()).add(id);
        return "";
    }

    private Object scanList(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : scanners) {
            if (s.get("user_id").equals(req.user().id)) {
                out.add(s);
            }
        }
        return map("list", out);
    }

    private Object bindScan(Req req) {
        String captcha = req.require("captcha").trim();
        for (Map<String, Object> s : scanners) {
            if (s.get("captcha").equals(captcha)) {
                throw new StubError(0, "该扫码枪已被绑定");
            }
        }
        long id = store.nextId();
        long now = Store.now();
        Map<String, Object> scanner = map("scan_id", id, "user_id", req.user().id, "sn", "SN" + id,
                "name", req.require("name"), "captcha", captcha, "imei", "", "share_code", "",
                "status", 1, "status_text", "可用", "signal", null, "expiry_time", now + 365 * 86400L,
                "expiry_time_text", GradeRoutes.dateText(now + 365 * 86400L),
                "create_time", now, "create_time_text", GradeRoutes.dateText(now));
        scanners.add(scanner);
        req.msg = "绑定成功";
        return scanner;
    }

    private Object unbindScan(Req req) {
        long id = req.requireLong("scan_id");
        if (!scanners.removeIf(s -> s.get("scan_id").equals(id) && s.get("user_id").equals(req.user().id))) {
            throw new StubError(0, "扫码枪不存在");
        }
        req.msg = "解绑成功";
        return "";
    }

    private Object bindInviteCode(Req req) {
        Store.UserRec user = req.user();
        String code = req.require("invite_code").trim();
        Store.UserRec inviter = code.matches("\\d{1,18}") ? store.users.get(Long.parseLong(code)) : null;
        if (inviter == null || inviter.id == user.id) {
            throw new StubError(0, "会员码无效");
        }
        if (inviters.containsKey(user.id)) {
            throw new StubError(0, "已绑定过会员码");
        }
        inviters.put(user.id, inviter.id);
        invitedAt.put(user.id, Store.now());
        req.msg = "绑定成功";
        return "";
    }

    private Object shareUserList(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : inviters.entrySet()) {
            Store.UserRec invited = store.users.get(e.getKey());
            if (invited != null && e.getValue() == req.user().id) {
                JsonObject grade = store.grade(invited);
                long at = invitedAt.get(invited.id);
                out.add(map("head_img", invited.headImg, "phone", invited.phone, "status", 1,
                        "status_text", "已绑定", "create_time", at, "create_time_text", GradeRoutes.dateText(at),
                        "grade_name", Store.str(grade, "name"), "grade_subtitle", Store.str(grade, "subtitle")));
            }
        }
        return out;
    }

    private Object memberList(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : members) {
            Store.UserRec member = store.users.get((Long) m.get("customer_id"));
            if (member != null && m.get("pid").equals(req.user().id)) {
                out.add(map("id", m.get("id"), "customer_id", member.id, "pid", m.get("pid"),
                        "is_edit", m.get("is_edit"), "nickname", member.nickname, "phone", member.phone));
            }
        }
        return map("count", out.size(), "list", out);
    }

    private Object leaderList(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : members) {
            Store.UserRec leader = store.users.get((Long) m.get("pid"));
            if (leader != null && m.get("customer_id").equals(req.user().id)) {
                out.add(map("parent_nickname", leader.nickname, "pid", leader.id, "is_edit", m.get("is_edit"),
                        "customer_id", req.user().id, "nickname", req.user().nickname));
            }
        }
        return out;
    }

    /** Adds the user with this phone to the caller's team, or with is_edit set changes the member's right to edit. */
    private Object addMember(Req req) {
        Store.UserRec leader = req.user();
        String phone = req.require("phone").trim();
        Store.UserRec member = null;
        for (Store.UserRec u : store.users.values()) {
            if (u.phone.equals(phone) && u.id != leader.id) {
                member = u;
            }
        }
        if (member == null) {
            throw new StubError(0, "该手机号未注册");
        }
        Map<String, Object> rela = null;
        for (Map<String, Object> m : members) {
            if (m.get("pid").equals(leader.id) && m.get("customer_id").equals(member.id)) {
                rela = m;
            }
        }
        if (rela == null) {
            if (req.path.endsWith("edit")) {
                throw new StubError(0, "不是团队成员");
            }
            rela = map("id", store.nextId(), "pid", leader.id, "customer_id", member.id);
            members.add(rela);
        }
        rela.put("is_edit", req.optInt("is_edit", 0));
        return "";
    }

    private Object deleteMembers(Req req) {
        long pid = req.requireLong("pid");
        List<String> ids = new ArrayList<>(req.params("customer_id[]"));
        ids.addAll(req.params("customer_id"));
        long me = req.user().id;
        int removed = 0;
        for (String id : ids) {
            long customer = Long.parseLong(id);
            if (pid == me || customer == me) {
                removed += members.removeIf(m -> m.get("pid").equals(pid) && m.get("customer_id").equals(customer)) ? 1 : 0;
            }
        }
        if (removed == 0) {
            throw new StubError(0, "没有可解除的关系");
        }
        return "";
    }

    private Object skins(Req req) {
        int type = (int) req.requireLong("type");
        String name = req.param("name");
        int limit = Math.max(1, req.optInt("limit", 20));
        int from = Math.max(0, (req.optInt("page", 1) - 1) * limit);
        List<Object> out = new ArrayList<>();
        for (JsonElement element : store.list("skins")) {
            JsonObject skin = element.getAsJsonObject();
            if (Store.num(skin, "type") == type && (name == null || Store.str(skin, "name").contains(name))) {
                String img = FileRoutes.baseUrl(req) + "cos/skins/" + Store.num(skin, "id") + ".png";
                out.add(map("id", Store.num(skin, "id"), "name", Store.str(skin, "name"), "sort", Store.num(skin, "sort"),
                        "img", img, "thumbnail", img, "type", type == 1 ? "MODE9" : "MODE26", "depthType", "LEVEL3"));
            }
        }
        return out.subList(Math.min(from, out.size()), Math.min(from + limit, out.size()));
    }
}
