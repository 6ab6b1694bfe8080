// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// mine — follows/fans, collections and uncollect, showroom add/remove, delete my post, the advertising
// hotline and application, and the legacy device, uploaded-video and poster paths.
package com.ixvera.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;
import static com.ixvera.backend.Api.ok;

final class MineApi {
    private MineApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/617a555f06590", MineApi::followsOrFans);
        r.add("/api/v1/5d89f2123b6be", MineApi::collections);
        r.add("/api/v1/5d8a1c18cf048", MineApi::uncollect);
        r.add("/api/v1/6180b340cbfeb", MineApi::addRoom);
        r.add("/api/v1/6180b37dd7c76", MineApi::removeRoom);
        r.add("/api/v1/5f2a1920bbb4a", MineApi::deleteCircle);
        r.add("/api/v1/61556a0d72420", FrontPageApi::regionCode);
        r.add("/api/v1/6140508b41ac8", MineApi::devices);
        r.add("/api/v1/6139def366c88", MineApi::bindDevice);
        r.add("/api/v1/6139dca0be2f8", MineApi::renameDevice);
        r.add("/api/v1/6140547473b90", MineApi::unbindDevice);
        r.add("/api/v1/614039f2971f8", MineApi::videos);
        r.add("/api/v1/616fcd42e4ee1", MineApi::deleteVideo);
        r.add("/api/v1/61418efa222e0", MineApi::saveVideo);
        // Posters: no job of the app makes one, so the list is empty and a delete removes nothing.
        r.add("/api/v1/6139c96c612b0", q -> q.me() == null ? null : Api.page(q, new ArrayList<>()));
        r.add("/api/v1/6141648e2ebab", q -> q.me() == null ? null : ok("删除成功", obj("count", 0)));
        r.add("/api/v1/6141af344baf0", q -> Store.s(q.s.seedObject("contact"), "mobile"));
        r.add("/api/v1/6141b7a03a598", MineApi::applyAdvertising);
    }

    static Map<String, Object> all(List<Object> l) {
        return obj("total", l.size(), "data", l, "list", l);
    }

    /**
     * type 1: users I follow; type 2: my fans (is_follow = I follow them back); keyword filters by nickname. Paged
     * by page/pagesize. The rows are under "data" and again under "list.data" (the legacy follow list reads that).
     */
    private static Object followsOrFans(Api.Req q) {
        Store.User me = q.me();
        boolean fans = q.num("type", 1) == 2;
        String keyword = q.str("keyword", "");
        List<Object> out = new ArrayList<>();
        for (Store.User u : q.s.users.values()) {
            if (!u.nickname.contains(keyword)) continue;
            if (fans ? u.follows.contains(me.id) : me.follows.contains(u.id)) {
                out.add(obj("user_id", u.id, "fans_id", u.id, "head_img", q.s.url(u.head), "user_nickname", u.nickname,
                        "autograph", u.autograph, "is_follow", me.follows.contains(u.id) ? 1 : 0));
            }
        }
        Object rows = Api.page(q, out).get("data");
        return obj("total", out.size(), "data", rows, "list", obj("data", rows));
    }

    /** An advertising application: contact, sex 1|2, mobile, enterprise, city and address. */
    private static Object applyAdvertising(Api.Req q) {
        Store.User me = q.me();
        Map<String, String> a = new java.util.LinkedHashMap<>();
        a.put("user_id", String.valueOf(me.id));
        a.put("name", q.need("name", "请输入联系人姓名"));
        String sex = q.str("sex", "1");
        if (!sex.equals("1") && !sex.equals("2")) throw fail("性别错误");
        a.put("sex", sex);
        String mobile = AccountApi.mobile(q);
        a.put("mobile", mobile);
        a.put("enterprise_name", q.need("enterprise_name", "请输入企业名称"));
        a.put("city", q.need("city", "请选择所在城市"));
        a.put("address", q.need("address", "请输入详细地址"));
        q.s.ads.add(a);
        return ok("提交成功，我们会尽快与您联系", null);
    }

    /** type 5 collected articles, 6 collected videos (newest first); 3 posters (none exist). */
    private static Object collections(Api.Req q) {
        Store.User me = q.me();
        int type = q.num("type", 5);
        List<Store.Circle> l = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(me.collected);
        for (int i = ids.size() - 1; i >= 0; i--) {
            Store.Circle c = q.s.circles.get(ids.get(i));
            if (c != null && ((type == 5 && c.type == 1) || (type == 6 && c.type == 2))) l.add(c);
        }
        return Api.page(q, q.s.circleViews(l, me));
    }

    private static Object uncollect(Api.Req q) {
        Store.User me = q.me();
        List<String> ids = Store.refs(q.str("aid"));
        if (ids.isEmpty()) throw fail("请选择要取消收藏的内容");
        int n = 0;
        for (String id : ids) {
            Store.Circle c = q.s.circle(id);
            if (c != null && me.collected.remove(c.id)) {
                c.collectors.remove(me.id);
                n++;
            }
        }
        return ok("取消收藏成功", obj("count", n));
    }

    /** Adds an uploaded image to showroom 1 or 2; data is the new exhibition id as a string. */
    private static Object addRoom(Api.Req q) {
        Store.User me = q.me();
        int type = q.num("type", 0);
        if (type != 1 && type != 2) throw fail("展厅类型错误");
        String img = q.need("img", "请上传图片");
        if (q.s.url(img).isEmpty()) throw fail("图片不存在");
        Store.Room r = new Store.Room();
        r.id = q.s.nextId();
        r.userId = me.id;
        r.type = type;
        r.img = img;
        q.s.rooms.put(r.id, r);
        return ok("上传成功", String.valueOf(r.id));
    }

    private static Object removeRoom(Api.Req q) {
        Store.User me = q.me();
        Store.Room r = q.s.rooms.get(q.num("id", -1));
        if (r == null || r.userId != me.id) throw fail("展示图不存在");
        q.s.rooms.remove(r.id);
        return ok("删除成功", null);
    }

    private static Object deleteCircle(Api.Req q) {
        Store.User me = q.me();
        Store.Circle c = FrontPageApi.needCircle(q, "id");
        if (c.userId != me.id) throw fail("只能删除自己发布的内容");
        q.s.deleteCircle(c);
        return ok("删除成功", null);
    }

    // ---- legacy: devices ----

    private static Object devices(Api.Req q) {
        Store.User me = q.me();
        List<Object> out = new ArrayList<>();
        for (Store.Device d : q.s.devices.values()) {
            if (d.userId != me.id) continue;
            String[] n = AccountApi.regionNames(q.s, null, d.cityCode);
            out.add(obj("device_code", d.code, "device_name", d.name, "device_address", n[0] + n[1],
                    "device_state", d.state, "city_code", d.cityCode));
        }
        return all(out);
    }

    private static Store.Device myDevice(Api.Req q) {
        Store.Device d = q.s.devices.get(q.need("device_code", "缺少设备编号"));
        if (d == null || d.userId != q.me().id) throw fail("设备不存在");
        return d;
    }

    private static Object bindDevice(Api.Req q) {
        Store.User me = q.me();
        String code = q.need("device_code", "缺少设备编号");
        String city = q.need("city_code", "请选择城市");
        if (q.s.region(city) == null) throw fail("城市不存在");
        Store.Device d = q.s.devices.get(code);
        if (d != null && d.userId != me.id) throw fail("设备已被其他账号绑定");
        if (d == null) {
            d = new Store.Device();
            d.code = code;
            d.name = "设备" + (code.length() > 4 ? code.substring(code.length() - 4) : code);
            q.s.devices.put(code, d);
        }
        d.userId = me.id;
        d.cityCode = city;
        return ok("绑定成功", null);
    }

    private static Object renameDevice(Api.Req q) {
        Store.Device d = myDevice(q);
        d.name = q.need("name", "请输入设备名称");
        return ok("修改成功", null);
    }

    private static Object unbindDevice(Api.Req q) {
        q.s.devices.remove(myDevice(q).code);
        return ok("解绑成功", null);
    }

    // ---- legacy: my registered videos ----

    private static Store.Media myVideo(Api.Req q) {
        Store.Media m = q.s.media.get(q.num("upload_id", -1));
        if (m == null || !m.registered || m.userId != q.me().id) throw fail("视频不存在");
        return m;
    }

    private static Object videos(Api.Req q) {
        Store.User me = q.me();
        List<Object> out = new ArrayList<>();
        List<Store.Media> ms = new ArrayList<>(q.s.media.values());
        for (int i = ms.size() - 1; i >= 0; i--) {
            Store.Media m = ms.get(i);
            if (!m.registered || m.userId != me.id) continue;
            out.add(obj("id", String.valueOf(m.id), "video_id", String.valueOf(m.id), "title", m.name,
                    "cover", q.s.url(m.cover), "create_time", Api.time(m.time), "url", q.s.mediaUrl(m)));
        }
        return Api.page(q, out);
    }

    private static Object deleteVideo(Api.Req q) {
        myVideo(q).registered = false;
        return ok("删除成功", null);
    }

    private static Object saveVideo(Api.Req q) {
        Store.Media m = myVideo(q);
        String cover = q.need("cover_id", "请上传封面");
        if (q.s.url(cover).isEmpty()) throw fail("封面不存在");
        m.cover = cover;
        return ok("保存成功", null);
    }
}
