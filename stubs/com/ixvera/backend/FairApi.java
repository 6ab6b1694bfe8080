// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// trade fairs — list, details, exhibitors (entries made by paid booth orders), exhibitor details.
package com.ixvera.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;

final class FairApi {
    private FairApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/61bb0bcec77f3", FairApi::list);
        r.add("/api/v1/61760e6d0d4bc", FairApi::details);
        r.add("/api/v1/61760f17993e2", FairApi::exhibitors);
        r.add("/api/v1/61761001adaf7", FairApi::exhibitor);
    }

    static JsonObject fair(Store s, String id) {
        JsonObject f = s.find("fairs", "exhibition_id", id == null ? "" : id);
        if (f == null) throw fail("交易会不存在");
        return f;
    }

    static boolean joined(Store s, int fairId, Store.User u) {
        if (u == null) return false;
        for (Store.Join j : s.joins.values()) {
            if (j.fairId == fairId && j.userId == u.id) return true;
        }
        return false;
    }

    private static Object list(Api.Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : q.s.seedArray("fairs")) {
            JsonObject f = e.getAsJsonObject();
            out.add(obj("exhibition_id", Store.s(f, "exhibition_id"), "title", Store.s(f, "title"),
                    "status", f.get("status").getAsInt(), "banner_img", q.s.img(f, "banner_img"),
                    "b_time", Store.s(f, "b_time"), "e_time", Store.s(f, "e_time")));
        }
        return Api.page(q, out);
    }

    private static Object details(Api.Req q) {
        JsonObject f = fair(q.s, q.str("exhibition_id"));
        int id = f.get("exhibition_id").getAsInt();
        return obj("exhibition_id", String.valueOf(id), "title", Store.s(f, "title"), "status", f.get("status").getAsInt(),
                "b_time", Store.s(f, "b_time"), "e_time", Store.s(f, "e_time"), "content", Store.s(f, "content"),
                "bg_img", q.s.img(f, "bg_img"), "banner_img", q.s.img(f, "banner_img"),
                "activity_price", Store.s(f, "activity_price"), "is_add", joined(q.s, id, q.user()) ? 1 : 0);
    }

    private static Object exhibitors(Api.Req q) {
        int id = fair(q.s, q.str("exhibition_id")).get("exhibition_id").getAsInt();
        List<Object> out = new ArrayList<>();
        for (Store.Join j : q.s.joins.values()) {
            Store.User u = q.s.users.get(j.userId);
            if (j.fairId == id && u != null) {
                out.add(obj("id", j.id, "user_id", u.id, "head_img", q.s.url(u.head),
                        "factory_name", q.s.company(u), "describe", j.describe));
            }
        }
        return Api.page(q, out);
    }

    private static Object exhibitor(Api.Req q) {
        Store.Join j = q.s.joins.get(q.num("detail_id", -1));
        if (j == null) throw fail("参展信息不存在");
        Store.User u = q.s.users.get(j.userId);
        return obj("id", j.id, "user_id", j.userId, "factory_name", u == null ? "" : q.s.company(u),
                "head_img", u == null ? "" : q.s.url(u.head), "describe", j.describe,
                "booth_one", q.s.urls(j.boothOne), "booth_two", q.s.urls(j.boothTwo));
    }
}
