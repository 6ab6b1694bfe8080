// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// accounts — SMS codes, register, logins, password reset, WeChat login/bind, certification,
// identity, config values, membership, version and agreements.
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Pattern;

import static com.ixvera.backend.Api.empty;
import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;
import static com.ixvera.backend.Api.ok;

final class AccountApi {
    static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
    private static final long CODE_TTL = 10 * 60 * 1000L;

    private AccountApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/5b5bdc44796e8", AccountApi::sendCode);
        r.add("/api/v1/5cad9f63e4f94", AccountApi::signUp);
        r.add("/api/v1/5c78dbfd977cf", AccountApi::login);
        r.add("/api/v1/5c78dca45ebc1", AccountApi::login);
        r.add("/api/v1/5caeeba9866aa", AccountApi::resetPassword);
        r.add("/api/v1/5d7660a421e69", AccountApi::wxLogin);
        r.add("/api/v1/5d7757d28d076", AccountApi::bindPhone);
        r.add("/api/v1/5d63befcb25d9", AccountApi::agreement);
        r.add("/api/v1/617793a6db628", AccountApi::reviewStatus);
        r.add("/api/v1/61777312e98b8", AccountApi::submitCertification);
        r.add("/api/v1/61778e262fff8", AccountApi::certificationDetails);
        r.add("/api/v1/61c447c00cf08", AccountApi::identity);
        r.add("/api/v1/5f802beb5cb06", AccountApi::config);
        r.add("/api/v1/617611f72b735", AccountApi::member);
        r.add("/api/v1/5f3de8d284639", q -> version(q.s));
    }

    static String mobile(Api.Req q) {
        String m = q.need("mobile", "请输入手机号");
        if (!MOBILE.matcher(m).matches()) throw fail("手机号格式错误");
        return m;
    }

    /** The SMS stand-in: keeps the code for checking and prints it instead of delivering it. */
    static void sms(Store s, String mobile, String type) {
        String code = s.randomCode(6);
        s.sms.put(mobile, new String[]{code, type, String.valueOf(System.currentTimeMillis())});
        System.out.println("[SMS] " + mobile + " " + code);
    }

    /** Checks (and uses up) the last code sent to the mobile. */
    static void checkCode(Store s, String mobile, String code) {
        if (empty(code)) throw fail("请输入验证码");
        String[] c = s.sms.get(mobile);
        if (c == null || !c[0].equals(code.trim())) throw fail("验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[2]) > CODE_TTL) throw fail("验证码已过期");
        s.sms.remove(mobile);
    }

    /** type 1 register, 2 reset password, 3 login, 4/5/7 change or bind phone. */
    private static Object sendCode(Api.Req q) {
        String m = mobile(q);
        String type = q.str("type", "1");
        Store.User u = q.s.byMobile(m);
        if ("1".equals(type) && u != null) throw fail("该手机号已注册");
        if (("2".equals(type) || "3".equals(type)) && u == null) throw fail("该手机号未注册");
        if ("4".equals(type) && u != null) throw fail("该手机号已被绑定");
        sms(q.s, m, type);
        return ok("验证码发送成功", obj("mobile", m));
    }

    private static Object signUp(Api.Req q) {
        String m = mobile(q);
        if (q.s.byMobile(m) != null) throw fail("该手机号已注册");
        String pwd = q.need("password", "请输入密码");
        if (!PASSWORD.matcher(pwd).matches()) throw fail("密码需为6-12位字母和数字组合");
        checkCode(q.s, m, q.str("code"));
        Store.User u = q.s.newUser(m);
        u.password = pwd;
        return ok("注册成功", q.s.userinfo(q.s.login(u)));
    }

    /** Password or SMS-code login (both paths accept either). */
    private static Object login(Api.Req q) {
        String m = mobile(q);
        Store.User u = q.s.byMobile(m);
        if (u == null) throw fail("该手机号未注册");
        if (q.has("password")) {
            if (!q.str("password").equals(u.password)) throw fail("密码错误");
        } else if (q.has("code")) {
            checkCode(q.s, m, q.str("code"));
        } else {
            throw fail("请输入密码");
        }
        return ok("登录成功", q.s.userinfo(q.s.login(u)));
    }

    private static Object resetPassword(Api.Req q) {
        Store.User me = q.user();
        String m = q.has("mobile") || me == null ? mobile(q) : me.mobile;
        Store.User u = q.s.byMobile(m);
        if (u == null) throw fail("该手机号未注册");
        String pwd = q.need("password", "请输入新密码");
        if (!PASSWORD.matcher(pwd).matches()) throw fail("密码需为6-12位字母和数字组合");
        checkCode(q.s, m, q.str("code"));
        u.password = pwd;
        return ok("密码修改成功", null);
    }

    private static Object wxLogin(Api.Req q) {
        String union = q.need("wx_unionid", "微信授权失败");
        for (Store.User u : q.s.users.values()) {
            if (union.equals(u.unionid)) return ok("登录成功", q.s.userinfo(q.s.login(u)));
        }
        throw new Api.Fail(-999, "请绑定手机号");
    }

    private static Object bindPhone(Api.Req q) {
        String union = q.need("unionId", "微信授权失败");
        String m = mobile(q);
        checkCode(q.s, m, q.str("code"));
        Store.User u = q.s.byMobile(m);
        if (u != null && u.unionid != null && !u.unionid.equals(union)) throw fail("该手机号已绑定其他微信");
        if (u == null) {
            u = q.s.newUser(m);
            if (q.has("nickName")) u.nickname = q.str("nickName");
            u.head = q.str("avatarUrl", "");
            u.sex = q.num("gender", 0);
        }
        u.unionid = union;
        u.openid = q.str("openId");
        return ok("绑定成功", q.s.userinfo(q.s.login(u)));
    }

    private static Object agreement(Api.Req q) {
        JsonObject a = q.s.find("agreements", "category_id", q.str("category_id", ""));
        if (a == null) throw fail("协议不存在");
        return obj("name", Store.s(a, "name"), "content", Store.s(a, "content"));
    }

    private static Object reviewStatus(Api.Req q) {
        Store.Cert c = q.me().cert;
        return c == null ? null : obj("status", c.status, "reason", c.reason, "apply_id", c.applyId);
    }

    private static final String[] CERT_FIELDS = {"name", "id_card", "mobile", "factory_name", "factory_brief",
            "product_cat_id", "district_code", "city_code", "address", "auth_code", "id_card_front", "id_card_back",
            "business_license"};

    /** A complete application (new or edited) waits for review (status 1); approval is a back-office act, see review(). */
    private static Object submitCertification(Api.Req q) {
        Store.User u = q.me();
        q.need("name", "请输入姓名");
        q.need("mobile", "请输入联系电话");
        q.need("factory_name", "请输入公司名称");
        String auth = q.need("auth_code", "请选择身份");
        if (!auth.matches("shoe_factory|wholesaler|material|equipment")) throw fail("身份类型错误");
        q.need("product_cat_id", "请选择分类");
        if (q.has("city_code") && q.s.region(q.str("city_code")) == null) throw fail("地区不存在");
        if (q.has("district_code") && q.s.region(q.str("district_code")) == null) throw fail("地区不存在");
        Store.Cert c = u.cert == null ? new Store.Cert() : u.cert;
        if (c.applyId == 0) c.applyId = q.s.nextId();
        for (String k : CERT_FIELDS) c.f.put(k, q.str(k, ""));
        c.status = 1;
        c.reason = "";
        u.cert = c;
        return ok("提交成功，请等待审核", null);
    }

    /** The back office's decision on a pending application: approve (certified) or refuse with a reason. */
    static boolean review(Store s, Store.User u, boolean approve, String reason) {
        Store.Cert c = u == null ? null : u.cert;
        if (c == null || c.status != 1) return false;
        String name = c.f.get("factory_name");
        if (approve) {
            c.status = 2;
            c.reason = "";
            u.isAuth = 1;
            u.auth = c.f.get("auth_code");
            s.message(u.id, 1, 0, 0, "认证审核通过", "您提交的认证资料「" + name + "」已审核通过");
        } else {
            c.status = 3;
            c.reason = reason == null ? "" : reason;
            s.message(u.id, 1, 0, 0, "认证审核未通过", "您提交的认证资料「" + name + "」未通过审核：" + c.reason);
        }
        return true;
    }

    private static Object certificationDetails(Api.Req q) {
        Store.Cert c = q.me().cert;
        if (c == null) throw fail("暂无认证信息");
        Map<String, Object> m = obj();
        for (String k : CERT_FIELDS) m.put(k, c.f.getOrDefault(k, ""));
        for (String k : new String[]{"id_card_front", "id_card_back", "business_license"}) {
            m.put(k, q.s.url(c.f.get(k)));
        }
        String[] names = regionNames(q.s, c.f.get("district_code"), c.f.get("city_code"));
        m.put("province_name", names[0]);
        m.put("city_name", names[1]);
        m.put("district_name", names[2]);
        m.put("product_cat_name", categoryName(q.s, c.f.get("product_cat_id")));
        m.put("status", c.status);
        m.put("apply_id", c.applyId);
        return m;
    }

    /** Province, city and district names of the most precise code given. */
    static String[] regionNames(Store s, String district, String city) {
        JsonObject[] r = s.region(empty(district) ? (city == null ? "" : city) : district);
        String[] n = {"", "", ""};
        for (int i = 0; r != null && i < 3; i++) {
            if (r[i] != null) n[i] = Store.s(r[i], "name");
        }
        return n;
    }

    static String categoryName(Store s, String id) {
        for (JsonElement e : s.seedArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.s(c, "id").equals(id)) return Store.s(c, "name");
            for (JsonElement ch : c.getAsJsonArray("child")) {
                if (Store.s(ch.getAsJsonObject(), "id").equals(id)) return Store.s(ch.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static Object identity(Api.Req q) {
        Store.User u = q.me();
        return obj("user_vip", q.s.isMember(u) ? 1 : 2, "auth_code", u.auth);
    }

    /** Config value by code; the membership gate is always on. */
    private static Object config(Api.Req q) {
        String code = q.need("code", "缺少参数code");
        if ("user.is_user_pattern".equals(code)) return "1";
        JsonElement v = q.s.seedObject("config").get(code);
        if (v == null) throw fail("配置不存在");
        return v;
    }

    private static Object member(Api.Req q) {
        Store.User u = q.me();
        JsonObject m = q.s.seedObject("member");
        return obj("status", q.s.isMember(u) ? 2 : 1, "head_img", q.s.url(u.head), "user_nickname", u.nickname,
                "user_vip_last_time", u.vipEnd > 0 ? Api.day(u.vipEnd) : "", "price", Store.s(m, "price"),
                "level_id", Store.s(m, "level_id"), "content", Store.s(m, "content"));
    }

    static Object version(Store s) {
        JsonObject v = s.seedObject("version");
        return v.size() == 0 ? null : v;
    }
}
