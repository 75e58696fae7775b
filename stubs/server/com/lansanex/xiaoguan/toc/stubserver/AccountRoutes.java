package com.lansanex.xiaoguan.toc.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * Account routes of the stand-in for the maker's backend: SMS sign-in, WeChat sign-in, the user's
 * own profile and other users' public profiles, account removal, the grade of the user, and the
 * industry and area lists the profile form picks from.
 */
final class AccountRoutes {

    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.addOpen("index/sms", this::sms);
        router.addOpen("index/login", this::login);
        router.addOpen("index/getAccessToken", this::wechatLogin);
        router.addOpen("index/getIndustryList", req -> store.list("industries"));
        router.addOpen("index/getAreaList", this::areas);
        router.add("user/getInfo", this::info);
        router.add("user/save", this::save);
        router.add("user/off", this::off);
        router.add("user/saveUserSign", this::saveSign);
        router.add("user/getGradeInfo", req -> gradeInfo(req.user()));
    }

    private Object sms(Req req) {
        String phone = req.require("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new StubError(0, "手机号格式不正确");
        }
        String code = String.format("%06d", store.random.nextInt(1_000_000));
        store.smsCodes.put(phone, code);
        store.log("SMS code for " + phone + ": " + code);
        req.msg = "验证码已发送";
        return "";
    }

    private Object login(Req req) {
        String phone = req.require("phone").trim();
        String code = req.require("code").trim();
        if (!code.equals(store.smsCodes.get(phone))) {
            throw new StubError(0, "验证码错误");
        }
        store.smsCodes.remove(phone);
        Store.UserRec user = null;
        for (Store.UserRec u : store.users.values()) {
            if (u.phone.equals(phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = store.newUser();
            user.phone = phone;
            store.log("new user " + user.id + " for phone " + phone);
        }
        CarRoutes.signIn(store, user);
        req.msg = "登录成功";
        return userInfo(user, store.issueToken(user));
    }

    /**
     * The stand-in has no WeChat to ask, so the auth code itself names the WeChat account: the same
     * code always signs in the same user, created at its first sign-in.
     */
    private Object wechatLogin(Req req) {
        String code = req.jsonString("code");
        if (code == null) {
            code = req.param("code");
        }
        if (code == null || code.isEmpty()) {
            throw new StubError(0, "缺少参数 code");
        }
        String openId = "openid_" + code;
        Store.UserRec user = null;
        for (Store.UserRec u : store.users.values()) {
            if (u.openId.equals(openId)) {
                user = u;
            }
        }
        if (user == null) {
            user = store.newUser();
            user.openId = openId;
            user.nickname = "微信用户" + user.id;
            store.log("new user " + user.id + " for WeChat " + openId);
        }
        String token = store.issueToken(user);
        String accessToken = store.newToken();
        String refreshToken = store.newToken();
        Map<String, Object> wxUser = map("openid", openId, "unionid", "unionid_" + code,
                "nickname", user.nickname, "sex", 1, "language", "zh_CN", "city", "", "province", "",
                "country", "CN", "headimgurl", user.headImg, "privilege", new ArrayList<>(), "scope", "snsapi_userinfo");
        Map<String, Object> wxToken = map("openid", openId, "access_token", accessToken,
                "refresh_token", refreshToken, "expires_in", 7200L, "scope", "snsapi_userinfo",
                "unionid", "unionid_" + code);
        req.msg = "登录成功";
        return map("id", String.valueOf(user.id), "name", user.nickname, "nickname", user.nickname,
                "avatar", user.headImg, "email", null, "token", token, "wxUserInfo", wxUser,
                "tokenResponse", wxToken, "access_token", accessToken, "refresh_token", refreshToken,
                "expires_in", 7200L);
    }

    private Object areas(Req req) {
        Long classId = req.optLong("class_id");
        List<Object> out = new ArrayList<>();
        for (JsonElement element : store.list("areas")) {
            JsonObject province = element.getAsJsonObject();
            if (classId == null) {
                out.add(map("class_id", province.get("class_id").getAsLong(), "class_name", Store.str(province, "class_name")));
            } else if (province.get("class_id").getAsLong() == classId && province.has("cities")) {
                for (JsonElement city : province.getAsJsonArray("cities")) {
                    out.add(city);
                }
            }
        }
        return out;
    }

    /** Without id the caller's own UserInfo; with id another user's public profile (User). */
    private Object info(Req req) {
        Store.UserRec me = req.user();
        Long id = req.optLong("id");
        if (id == null) {
            return userInfo(me, req.token);
        }
        Store.UserRec other = store.users.get(id);
        if (other == null) {
            throw new StubError(0, "用户不存在");
        }
        return publicUser(store, other);
    }

    /** Only the fields sent are changed. */
    private Object save(Req req) {
        Store.UserRec user = req.user();
        if (req.param("nickname") != null) {
            user.nickname = req.param("nickname");
        }
        if (req.param("phone") != null) {
            user.phone = req.param("phone");
        }
        if (req.param("head_img") != null) {
            user.headImg = req.param("head_img");
        }
        if (req.param("wechat") != null) {
            user.wechat = req.param("wechat");
        }
        if (req.optLong("province_id") != null) {
            user.provinceId = req.optLong("province_id");
        }
        if (req.optLong("city_id") != null) {
            user.cityId = req.optLong("city_id");
        }
        if (req.optLong("is_open_wechat") != null) {
            user.isOpenWechat = req.optInt("is_open_wechat", 2);
        }
        if (req.optLong("industry_id") != null) {
            user.industryId = req.optLong("industry_id");
        }
        if (req.param("industry_note_name") != null) {
            user.industryNoteName = req.param("industry_note_name");
        }
        if (req.param("subject_name") != null) {
            user.subjectName = req.param("subject_name");
        }
        if (req.param("explain") != null) {
            user.explain = req.param("explain");
        }
        req.msg = "保存成功";
        return true;
    }

    private Object off(Req req) {
        Store.UserRec user = req.user();
        store.deleteUser(user);
        store.log("user " + user.id + " removed");
        req.msg = "账号已注销";
        return "";
    }

    /** The app-signature licence check: the stand-in never accepts a signature. */
    private Object saveSign(Req req) {
        throw new StubError(0, "签名校验未通过");
    }

    Map<String, Object> gradeInfo(Store.UserRec user) {
        JsonObject grade = store.grade(user);
        return map("desc", Store.str(grade, "desc"), "id", Store.num(grade, "id"),
                "name", Store.str(grade, "name"), "original_price", Store.num(grade, "original_price"),
                "price", grade.get("price").getAsDouble(), "subtitle", Store.str(grade, "subtitle"),
                "weight", Store.num(grade, "weight"), "expire_time", user.gradeExpire,
                "expire_time_text", user.gradeExpire == 0 ? "" : GradeRoutes.dateText(user.gradeExpire));
    }

    static int complete(Store.UserRec user) {
        return !user.nickname.isBlank() && !user.phone.isBlank() && user.industryId > 0 && user.provinceId > 0 ? 1 : 2;
    }

    /** The UserInfo the app stores for the signed-in user. */
    Map<String, Object> userInfo(Store.UserRec user, String token) {
        return map("id", user.id, "phone", user.phone, "nickname", user.nickname,
                "head_img", user.headImg, "wechat", user.wechat, "is_open_wechat", user.isOpenWechat,
                "province_id", user.provinceId, "city_id", user.cityId, "industry_id", user.industryId,
                "industry_name", store.industryName(user.industryId), "subject_name", user.subjectName,
                "industry_note_name", user.industryNoteName, "explain", user.explain,
                "is_complete", complete(user), "token", token, "user_type", 0,
                "create_time", user.createTime, "area_name", store.areaName(user),
                "grade_id", Store.num(store.grade(user), "id"), "is_car_user", !user.carToken.isEmpty(),
                "car_user", map("token", user.carToken, "exp_time", ""), "config", map("logo", "", "site_name", ""),
                "is_scan", user.scan, "user_class_type", 1, "is_sign_status", 2);
    }

    /** Another user's public profile (User); phone is a number there, wechat only when shown. */
    static Map<String, Object> publicUser(Store store, Store.UserRec user) {
        long phone = user.phone.matches("\\d{1,18}") ? Long.parseLong(user.phone) : 0L;
        return map("id", user.id, "phone", phone, "nickname", user.nickname,
                "create_time", user.createTime, "open_id", user.openId, "head_img", user.headImg,
                "wechat", user.isOpenWechat == 1 ? user.wechat : "", "is_open_wechat", user.isOpenWechat,
                "province_id", user.provinceId, "province_name", store.provinceName(user.provinceId),
                "city_id", user.cityId, "city_name", store.cityName(user.provinceId, user.cityId),
                "area_name", store.areaName(user), "industry_id", user.industryId,
                "industry_name", store.industryName(user.industryId), "subject_name", user.subjectName,
                "explain", user.explain, "is_complete", complete(user));
    }
}
