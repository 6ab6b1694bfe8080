// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// settings — about us, agreements, contact us, feedback, reports, change-password code, change
// phone, pay password, account cancellation / clearing, update check.
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;
import static com.ixvera.backend.Api.ok;

final class SettingsApi {
    private SettingsApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/60d9aaf19f356", q -> q.s.seedObject("about"));
        r.add("/api/v1/61035c65a39a3", SettingsApi::agreement);
        r.add("/api/v1/60e02e247b18e", q -> q.s.seedObject("contact"));
        r.add("/api/v1/5d63ba953ee01", q -> q.s.seedArray("feedback_types"));
        r.add("/api/v1/5cc3f28296cf0", SettingsApi::feedback);
        r.add("/api/v1/5cb97ad30ea88", SettingsApi::feedbackRecord);
        r.add("/api/v1/5f69f1f763654", q -> q.s.seedArray("report_types"));
        r.add("/api/v1/6177ca8142d1c", SettingsApi::report);
        r.add("/api/v1/5da9ab4c4c7af", SettingsApi::changePasswordCode);
        r.add("/api/v1/5f6c915d69d1f", SettingsApi::changePhone);
        r.add("/api/v1/60cc7440e5f35", SettingsApi::payPasswordByCode);
        r.add("/api/v1/5f69e0271835d", SettingsApi::payPassword);
        r.add("/api/v1/617a6b5c470b8", q -> q.s.seedArray("cancel_reasons"));
        r.add("/api/v1/614165343598a", SettingsApi::cancelAccount);
        r.add("/api/v1/61415db7ed5b2", SettingsApi::clearAccount);
        r.add("/api/v1/5f6db4db8abcf", q -> AccountApi.version(q.s));
    }

    /** One agreement {name, content} by category_id (15 user agreement, 16 privacy policy). */
    private static Object agreement(Api.Req q) {
        JsonObject a = q.s.find("agreements", "category_id", q.str("category_id", ""));
        if (a == null) throw fail("协议不存在");
        return obj("name", Store.s(a, "name"), "content", Store.s(a, "content"));
    }

    private static String typeName(Store s, String key, int id) {
        for (JsonElement e : s.seedArray(key)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return Store.s(e.getAsJsonObject(), "name");
        }
        return null;
    }

    /** type_id: one of the seed's types, or 0 when absent. */
    private static int typeId(Api.Req q, String seedKey) {
        if (!q.has("type_id")) return 0;
        int id = q.num("type_id", -1);
        if (typeName(q.s, seedKey, id) == null) throw fail("类型不存在");
        return id;
    }

    private static Store.Note note(Api.Req q, Store.User me, int typeId) {
        Store.Note n = new Store.Note();
        n.id = q.s.nextId();
        n.userId = me.id;
        n.typeId = typeId;
        n.content = q.str("content", "");
        n.contact = q.str("contact", "");
        n.imgs = Store.refs(q.str("imgs"));
        n.time = System.currentTimeMillis();
        return n;
    }

    /** Feedback: type_id, content, optional imgs (comma list of file ids) and contact. */
    private static Object feedback(Api.Req q) {
        Store.User me = q.me();
        q.need("content", "请输入反馈内容");
        int type = typeId(q, "feedback_types");
        if (type == 0) throw fail("请选择反馈类型");
        q.s.feedbacks.add(note(q, me, type));
        return ok("提交成功", null);
    }

    private static Object feedbackRecord(Api.Req q) {
        Store.User me = q.me();
        List<Object> out = new ArrayList<>();
        for (int i = q.s.feedbacks.size() - 1; i >= 0; i--) {
            Store.Note n = q.s.feedbacks.get(i);
            if (n.userId != me.id) continue;
            String tn = typeName(q.s, "feedback_types", n.typeId);
            out.add(obj("id", n.id, "type_id", n.typeId, "type_name", tn == null ? "" : tn, "content", n.content,
                    "imgs", q.s.urls(n.imgs), "contact", n.contact, "create_time", Api.time(n.time),
                    "reply", "", "status", 0));
        }
        return Api.page(q, out);
    }

    /** Report a post: circle_id, type_id (a report type), content, optional imgs. */
    private static Object report(Api.Req q) {
        Store.User me = q.me();
        Store.Circle c = FrontPageApi.needCircle(q, "circle_id");
        if (c.userId == me.id) throw fail("不能举报自己");
        q.need("content", "请描述举报原因");
        int type = typeId(q, "report_types");
        if (type == 0) throw fail("请选择举报类型");
        Store.Note n = note(q, me, type);
        n.targetId = c.id;
        q.s.reports.add(n);
        return ok("举报成功，我们会尽快处理", null);
    }

    private static Object changePasswordCode(Api.Req q) {
        Store.User me = q.me();
        AccountApi.sms(q.s, me.mobile, "change_password");
        return ok("验证码发送成功", null);
    }

    /** New mobile + the code sent to it (SMS type 4). */
    private static Object changePhone(Api.Req q) {
        Store.User me = q.me();
        String m = AccountApi.mobile(q);
        if (m.equals(me.mobile)) throw fail("新手机号不能与原手机号相同");
        if (q.s.byMobile(m) != null) throw fail("该手机号已被绑定");
        AccountApi.checkCode(q.s, m, q.str("code"));
        me.mobile = m;
        return ok("手机号修改成功", null);
    }

    private static String newPayPassword(Api.Req q) {
        String p = q.str("pay_password");
        if (p == null || !p.matches("\\d{6}")) throw fail("支付密码需为6位数字");
        if (q.has("repassword") && !p.equals(q.str("repassword"))) throw fail("两次输入的密码不一致");
        return p;
    }

    /** Set the pay password with the SMS code sent to my mobile. */
    private static Object payPasswordByCode(Api.Req q) {
        Store.User me = q.me();
        String p = newPayPassword(q);
        AccountApi.checkCode(q.s, me.mobile, q.str("code"));
        me.payPwd = p;
        return ok("设置成功", null);
    }

    /** Without a new password: whether one is set. With one: set it (old_password needed once set). */
    private static Object payPassword(Api.Req q) {
        Store.User me = q.me();
        if (!q.has("pay_password")) return obj("is_set", me.payPwd == null ? 0 : 1);
        String p = newPayPassword(q);
        if (me.payPwd != null && !me.payPwd.equals(q.str("old_password"))) throw fail("原支付密码错误");
        me.payPwd = p;
        return ok("设置成功", null);
    }

    private static void clear(Store s, Store.User u) {
        for (Store.Circle c : new ArrayList<>(s.circles.values())) {
            if (c.userId == u.id) s.deleteCircle(c);
            c.likers.remove(u.id);
            c.collectors.remove(u.id);
        }
        s.comments.values().removeIf(c -> c.userId == u.id);
        s.rooms.values().removeIf(r -> r.userId == u.id);
        s.msgs.values().removeIf(m -> m.userId == u.id);
        u.collected.clear();
        u.follows.clear();
        for (Store.User o : s.users.values()) o.follows.remove(u.id);
    }

    /** Cancellation: reason_id (one of the seed's reasons); the account and its content are removed. */
    private static Object cancelAccount(Api.Req q) {
        Store.User me = q.me();
        String reason = q.str("reason_id");
        if (reason == null || q.s.find("cancel_reasons", "id", reason) == null) throw fail("请选择注销原因");
        if (q.has("code")) AccountApi.checkCode(q.s, me.mobile, q.str("code"));
        clear(q.s, me);
        q.s.joins.values().removeIf(j -> j.userId == me.id);
        q.s.users.remove(me.id);
        q.s.tokens.values().removeIf(id -> id == me.id);
        return ok("账号已注销", null);
    }

    private static Object clearAccount(Api.Req q) {
        clear(q.s, q.me());
        return ok("账号数据已清空", null);
    }
}
