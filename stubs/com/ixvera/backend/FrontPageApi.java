// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// front page — categories, region tree, news/company lists, profile header, a user's posts and
// showrooms, one post, follow/like/collect toggles, share link.
package com.ixvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;
import static com.ixvera.backend.Api.ok;

final class FrontPageApi {
    private FrontPageApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/5da6e49d7373a", FrontPageApi::categories);
        r.add("/api/v1/617c9db24b7d0", q -> q.s.seedArray("regions"));
        r.add("/api/v1/619b3b8fb883f", FrontPageApi::regionCode);
        r.add("/api/v1/61726b64a8bd9", FrontPageApi::list);
        r.add("/api/v1/6178aeb434ee0", FrontPageApi::homePage);
        r.add("/api/v1/6178c002571c0", FrontPageApi::userCircles);
        r.add("/api/v1/6178b9a18a610", FrontPageApi::showroom);
        r.add("/api/v1/617272cccbeb1", FrontPageApi::circle);
        r.add("/api/v1/5d7e38b5e7e31", FrontPageApi::follow);
        r.add("/api/v1/5f2a2629daae3", FrontPageApi::like);
        r.add("/api/v1/5d89f462c9c21", FrontPageApi::collect);
        r.add("/api/v1/5fe465c1a1967", FrontPageApi::share);
    }

    /** Whole category list, or with pid the children of that category. */
    private static Object categories(Api.Req q) {
        JsonArray all = q.s.seedArray("categories");
        if (!q.has("pid")) return all;
        for (JsonElement e : all) {
            if (Store.s(e.getAsJsonObject(), "id").equals(q.str("pid"))) return e.getAsJsonObject().get("child");
        }
        return new JsonArray();
    }

    /** City name → region code (also the legacy bind-city path). */
    static Object regionCode(Api.Req q) {
        String name = q.need("city_name", "请输入城市名称");
        String code = q.s.regionCodeByName(name);
        // The city picker and the location fallback give short names ("长沙"), the region tree full ones.
        if (code == null) code = q.s.regionCodeByName(name + "市");
        if (code == null) throw fail("暂未开通该城市");
        return obj("region_code", code);
    }

    static Store.User user(Api.Req q, String key) {
        String id = q.need(key, "缺少用户id");
        Store.User u = null;
        try {
            u = q.s.users.get((int) Double.parseDouble(id));
        } catch (NumberFormatException ignored) {
            // not a number
        }
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** A certified company of the category: its own sub-category, or the top-level category's auth_code. */
    private static boolean inCategory(Api.Req q, Store.User u, String cat) {
        if (u.isAuth != 1 || u.cert == null) return false;
        if (cat == null) return true;
        String own = u.cert.f.getOrDefault("product_cat_id", "");
        if (own.equals(cat)) return true;
        for (JsonElement e : q.s.seedArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!Store.s(c, "id").equals(cat)) continue;
            if (Store.s(c, "auth_code").equals(u.auth)) return true;
        }
        return false;
    }

    private static boolean inRegion(Api.Req q, Store.User u) {
        String city = q.str("city_code"), district = q.str("district_code");
        if (city == null && district == null) return true;
        if (u == null || u.cert == null) return false;
        return inRegion(u, city) && inRegion(u, district);
    }

    /** A region code matches the company's city or its district (search sends the chosen city as district_code). */
    private static boolean inRegion(Store.User u, String code) {
        return code == null || code.equals(u.cert.f.get("city_code")) || code.equals(u.cert.f.get("district_code"));
    }

    private static boolean matches(String keyword, String... texts) {
        if (keyword == null) return true;
        for (String t : texts) {
            if (t != null && t.contains(keyword)) return true;
        }
        return false;
    }

    /** product_cat_id 1 → news posts; otherwise certified companies of the category. */
    private static Object list(Api.Req q) {
        String cat = q.str("product_cat_id");
        String kw = q.str("keyword");
        List<Object> out = new ArrayList<>();
        if ("1".equals(cat)) {
            List<Store.Circle> cs = new ArrayList<>(q.s.circles.values());
            Collections.reverse(cs);
            for (Store.Circle c : cs) {
                Store.User a = q.s.users.get(c.userId);
                if (c.type == 1 && inRegion(q, a) && matches(kw, c.title, c.content)) {
                    out.add(q.s.circleView(c, q.user()));
                }
            }
        } else {
            for (Store.User u : q.s.users.values()) {
                if (inCategory(q, u, cat) && inRegion(q, u)
                        && matches(kw, q.s.company(u), u.nickname, u.cert.f.get("factory_brief"))) {
                    out.add(obj("id", String.valueOf(u.id), "head_img", q.s.url(u.head),
                            "user_nickname", q.s.company(u), "factory_brief", u.cert.f.getOrDefault("factory_brief", ""),
                            "is_top", 0, "auth_code", u.auth));
                }
            }
        }
        return Api.page(q, out);
    }

    /** Profile header (HomePageModel and MineDataModel in one). */
    private static Object homePage(Api.Req q) {
        Store.User u = user(q, "other_user_id");
        Store.User viewer = q.user();
        Store s = q.s;
        String address = "";
        if (u.cert != null) {
            String[] n = AccountApi.regionNames(s, u.cert.f.get("district_code"), u.cert.f.get("city_code"));
            address = String.join(",", n[0], n[1], n[2], u.cert.f.getOrDefault("address", ""));
        }
        return obj("user_id", u.id, "user_nickname", u.nickname, "head_img", s.url(u.head), "autograph", u.autograph,
                "mobile", u.mobile == null ? "" : u.mobile, "address_detail", address,
                "is_follow", viewer != null && viewer.follows.contains(u.id) ? 1 : 0, "power_type", u.power,
                "circle_num", s.circlesOf(u.id, 0).size(), "follow_num", u.follows.size(),
                "fans_num", s.fansOf(u.id), "like_num", s.likesOf(u.id),
                "one_count", s.circlesOf(u.id, 1).size(), "two_count", s.circlesOf(u.id, 2).size(),
                "three_count", s.roomCount(u.id, 1), "four_count", s.roomCount(u.id, 2),
                "status", s.isMember(u) ? 2 : 1, "user_vip", s.isMember(u) ? 1 : 2,
                "user_vip_last_time", u.vipEnd > 0 ? Api.day(u.vipEnd) : "", "auth_code", u.auth);
    }

    private static Object userCircles(Api.Req q) {
        Store.User u = user(q, "other_user_id");
        return Api.page(q, q.s.circleViews(q.s.circlesOf(u.id, q.num("type", 0)), q.user()));
    }

    /** Showroom images; another user's showroom 2 follows its privacy setting. */
    private static Object showroom(Api.Req q) {
        Store.User u = user(q, "other_user_id");
        int type = q.num("type", 1);
        Store.User viewer = q.user();
        if (type == 2 && (viewer == null || viewer.id != u.id)) {
            if (u.power == 2) throw fail("该展厅为私密展厅");
            if (u.power == 3 && !u.accessPwd.equals(q.str("access_pwd", ""))) throw fail("访问密码错误");
        }
        List<Object> out = new ArrayList<>();
        List<Store.Room> rs = new ArrayList<>(q.s.rooms.values());
        Collections.reverse(rs);
        for (Store.Room r : rs) {
            if (r.userId == u.id && r.type == type) {
                out.add(obj("exhibition_id", String.valueOf(r.id), "id", r.id, "img", q.s.url(r.img), "type", r.type));
            }
        }
        return Api.page(q, out);
    }

    private static Object circle(Api.Req q) {
        Store.Circle c = q.s.circle(q.need("circle_id", "缺少参数circle_id"));
        return c == null ? null : q.s.circleView(c, q.user());
    }

    private static Object follow(Api.Req q) {
        Store.User me = q.me();
        Store.User u = user(q, "user_id");
        if (u.id == me.id) throw fail("不能关注自己");
        boolean now = !me.follows.remove(u.id);
        if (now) me.follows.add(u.id);
        return ok(now ? "关注成功" : "已取消关注", obj("follow", now ? 1 : 0, "id", String.valueOf(u.id)));
    }

    static Store.Circle needCircle(Api.Req q, String key) {
        Store.Circle c = q.s.circle(q.need(key, "缺少参数" + key));
        if (c == null) throw fail("内容不存在或已删除");
        return c;
    }

    private static Object like(Api.Req q) {
        Store.User me = q.me();
        Store.Circle c = needCircle(q, "id");
        boolean now = !c.likers.remove(me.id);
        if (now) {
            c.likers.add(me.id);
            if (c.userId != me.id) {
                q.s.message(c.userId, 7, me.id, c.id, c.type == 2 ? "赞了你的视频" : "赞了你的资讯", "");
            }
        }
        return ok(now ? "点赞成功" : "已取消点赞", obj("id", String.valueOf(c.id), "like", now ? 1 : 0, "likes", c.likers.size()));
    }

    private static Object collect(Api.Req q) {
        Store.User me = q.me();
        Store.Circle c = needCircle(q, "collect_id");
        boolean now = !c.collectors.remove(me.id);
        me.collected.remove(c.id);
        if (now) {
            c.collectors.add(me.id);
            me.collected.add(c.id);
        }
        return ok(now ? "收藏成功" : "已取消收藏", obj("id", String.valueOf(c.id), "collect", now ? 1 : 0));
    }

    private static Object share(Api.Req q) {
        Store.User u = q.user();
        return obj("url", q.s.baseUrl + "/share" + (u == null ? "" : "?invite_code=" + u.invite), "qrcode_url", "");
    }
}
