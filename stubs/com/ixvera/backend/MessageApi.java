// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// messages — unread count, categories, messages of a type (notices, comments, likes), notice detail.
package com.ixvera.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;

final class MessageApi {
    private MessageApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/5ff58503a5ab7", q -> unread(q.s, q.me(), 0));
        r.add("/api/v1/5d67ac9454d53", MessageApi::categories);
        r.add("/api/v1/5cc56966e9287", MessageApi::list);
        r.add("/api/v2/5cc56966e9287", MessageApi::detail);
    }

    /** Unread messages of the type (0 = all). */
    private static int unread(Store s, Store.User u, int type) {
        int n = 0;
        for (Store.Msg m : s.msgs.values()) {
            if (m.userId == u.id && !m.read && (type == 0 || m.type == type)) n++;
        }
        return n;
    }

    private static Object categories(Api.Req q) {
        Store.User u = q.me();
        return List.of(obj("name", "系统公告", "msg_type", 1, "num", unread(q.s, u, 1)),
                obj("name", "评论", "msg_type", 6, "num", unread(q.s, u, 6)),
                obj("name", "点赞", "msg_type", 7, "num", unread(q.s, u, 7)));
    }

    /** Newest first; listing a type marks it read. */
    private static Object list(Api.Req q) {
        Store.User u = q.me();
        int type = q.num("msgtype", 1);
        List<Object> out = new ArrayList<>();
        List<Store.Msg> all = new ArrayList<>(q.s.msgs.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Msg m = all.get(i);
            if (m.userId != u.id || m.type != type) continue;
            out.add(type == 1 ? notice(m) : view(q.s, m));
            m.read = true;
        }
        return Api.page(q, out);
    }

    private static Map<String, Object> notice(Store.Msg m) {
        String syn = m.content.length() > 40 ? m.content.substring(0, 40) + "…" : m.content;
        return obj("id", m.id, "title", m.title, "synopsis", syn, "create_time", Api.time(m.time), "img_url", "");
    }

    /** A comment (6) or like (7) message with the post it concerns; circle_type 0 = post deleted. */
    private static Map<String, Object> view(Store s, Store.Msg m) {
        Store.User from = s.users.get(m.fromUserId);
        Store.User to = s.users.get(m.userId);
        Store.Circle c = s.circles.get(m.circleId);
        String map = "", thumb = "", text = "";
        int mapType = 1;
        if (c != null) {
            thumb = s.url(c.thumb);
            text = c.title.isEmpty() ? c.content : c.title;
            if (c.type == 2 || !c.video.isEmpty()) {
                map = c.type == 2 ? thumb : text;
                mapType = 3;
            } else if (!c.imgs.isEmpty()) {
                map = s.url(c.imgs.get(0));
                mapType = 2;
            } else {
                map = text;
            }
        }
        return obj("id", m.id, "msg_type", m.type, "circle_type", c == null ? 0 : c.type,
                "target_id", String.valueOf(m.circleId), "user_id", m.fromUserId,
                "user_nickname", from == null ? "" : from.nickname, "head_img", from == null ? "" : s.url(from.head),
                "content", m.content, "reply_content", "", "c_time", Api.time(m.time), "title", m.title,
                "map", map, "map_type", mapType, "thumb", thumb, "to_user_nickname", to == null ? "" : to.nickname,
                "circle_content", text);
    }

    private static Object detail(Api.Req q) {
        Store.User u = q.me();
        Store.Msg m = q.s.msgs.get(q.num("id", -1));
        if (m == null || m.userId != u.id || m.type != 1) throw fail("公告不存在");
        m.read = true;
        return obj("id", m.id, "title", m.title, "create_time", Api.time(m.time), "content", m.content);
    }
}
