// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// video — feed, leaderboard, comment list, replies, add comment.
package com.ixvera.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;
import static com.ixvera.backend.Api.ok;

/**
 * Answers five routes from the shared Store: video posts newest first, a leaderboard of certified
 * users, top-level comments with up to two replies each, a reply list, and adding a comment, which
 * messages the post owner and any replied-to user.
 */
final class VideoApi {
    private static final String[] BOARD = {"shoe_factory", "wholesaler", "material", "equipment"};

    private VideoApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/617902daa5f78", VideoApi::feed);
        r.add("/api/v1/617a154a6fb80", VideoApi::leaderboard);
        r.add("/api/v1/61791e4a27bf0", VideoApi::comments);
        r.add("/api/v1/617a0c34f0a00", VideoApi::replies);
        r.add("/api/v1/5f2a21192964a", VideoApi::addComment);
    }

    private static Object feed(Api.Req q) {
        List<Store.Circle> l = new ArrayList<>();
        for (Store.Circle c : q.s.circles.values()) {
            if (c.type == 2) l.add(c);
        }
        Collections.reverse(l);
        return Api.page(q, q.s.circleViews(l, q.user()));
    }

    /** Certified companies of the type ranked by fans, then likes received. */
    private static Object leaderboard(Api.Req q) {
        int type = q.num("type", 1);
        if (type < 1 || type > BOARD.length) throw fail("榜单类型错误");
        Store s = q.s;
        List<Store.User> us = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.isAuth == 1 && BOARD[type - 1].equals(u.auth)) us.add(u);
        }
        // Negated counts sort in descending order, and ties go to the lower id.
        us.sort(Comparator.comparingInt((Store.User u) -> -s.fansOf(u.id))
                .thenComparingInt(u -> -s.likesOf(u.id)).thenComparingInt(u -> u.id));
        List<Object> out = new ArrayList<>();
        for (Store.User u : us) {
            out.add(obj("user_id", u.id, "head_img", s.url(u.head), "user_nickname", s.company(u),
                    "fans_num", s.fansOf(u.id), "likes_num", s.likesOf(u.id), "rank", out.size() + 1));
        }
        return Api.page(q, out);
    }

    private static Map<String, Object> view(Store s, Store.Comment c) {
        Store.User a = s.users.get(c.userId);
        Store.User to = s.users.get(c.toUserId);
        return obj("comment_id", c.id, "article_id", c.circleId, "circle_id", c.circleId, "pid", c.pid,
                "user_id", c.userId, "user_nickname", a == null ? "" : a.nickname, "head_img", a == null ? "" : s.url(a.head),
                "to_user_nickname", to == null ? "" : to.nickname, "content", c.content, "create_time", Api.time(c.time));
    }

    private static List<Store.Comment> repliesOf(Store s, int id) {
        List<Store.Comment> l = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.pid == id) l.add(c);
        }
        return l;
    }

    /** Top-level comments, newest first, each with its first two replies inline. */
    private static Object comments(Api.Req q) {
        Store.Circle circle = FrontPageApi.needCircle(q, "circle_id");
        List<Object> out = new ArrayList<>();
        List<Store.Comment> all = new ArrayList<>(q.s.comments.values());
        Collections.reverse(all);
        for (Store.Comment c : all) {
            if (c.circleId != circle.id || c.pid != 0) continue;
            Map<String, Object> m = view(q.s, c);
            List<Store.Comment> rs = repliesOf(q.s, c.id);
            List<Object> sub = new ArrayList<>();
            for (int i = 0; i < rs.size() && i < 2; i++) sub.add(view(q.s, rs.get(i)));
            m.put("reply_num", rs.size());
            m.put("sub_list", sub);
            m.put("childPage", 1);
            out.add(m);
        }
        return Api.page(q, out);
    }

    private static Object replies(Api.Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Comment c : repliesOf(q.s, q.num("comment_id", -1))) out.add(view(q.s, c));
        return Api.page(q, out);
    }

    /** pid 0 = comment on the post; otherwise a reply, kept under its top-level comment. */
    private static Object addComment(Api.Req q) {
        Store.User me = q.me();
        Store.Circle circle = FrontPageApi.needCircle(q, "circle_id");
        String content = q.need("content", "请输入评论内容");
        Store.Comment c = new Store.Comment();
        int pid = q.num("pid", 0);
        if (pid != 0) {
            Store.Comment parent = q.s.comments.get(pid);
            if (parent == null || parent.circleId != circle.id) throw fail("评论不存在");
            c.toUserId = parent.userId;
            // Replying to comment 105, which sits under 101, stores pid 101, so threads stay one
            // level deep.
            c.pid = parent.pid == 0 ? parent.id : parent.pid;
        }
        c.id = q.s.nextId();
        c.circleId = circle.id;
        c.userId = me.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        q.s.comments.put(c.id, c);
        String kind = circle.type == 2 ? "视频" : "资讯";
        if (circle.userId != me.id) {
            q.s.message(circle.userId, 6, me.id, circle.id, "评论了你的" + kind, content).commentId = c.id;
        }
        // No second message is sent when the replied-to user is the commenter or is the post
        // owner, who has already been told.
        if (c.toUserId != 0 && c.toUserId != me.id && c.toUserId != circle.userId) {
            q.s.message(c.toUserId, 6, me.id, circle.id, "回复了你的评论", content).commentId = c.id;
        }
        return ok("评论成功", obj("comment_id", c.id));
    }
}
