// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// the in-memory state of one server run, the seed data, and the views several areas share.
package com.ixvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.ixvera.backend.Api.obj;

/**
 * Keeps one server run's state in insertion-ordered maps, with ids from one counter shared by
 * every entity created here. The constructor loads seed.json once and fails at once if the file is
 * absent. The class also builds the JSON views that the route classes return. Media references are
 * file ids, absolute http URLs or seed paths starting with "/", and url() turns each into an
 * absolute URL or "". Orders change nothing until markPaid runs: type 16 extends membership, 18
 * publishes an article and 19 records a fair join.
 */
public final class Store {
    public static final class User {
        public int id;
        public String mobile, password, nickname, head = "", autograph = "", birthday = "", invite;
        public int sex;
        public String auth = "";            // auth_code once certified
        public int isAuth;                  // 1 = certified
        public Cert cert;                   // certification application, null = never applied
        public String unionid, openid, payPwd, token;   // token: the latest login's
        public int power = 1;               // showroom 2: 1 public, 2 private, 3 password
        public String accessPwd = "";
        public long vipEnd;                 // membership end (ms); 0 = never a member
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final LinkedHashSet<Integer> collected = new LinkedHashSet<>();
    }

    public static final class Cert {
        public int applyId, status;         // status 1 pending, 2 approved, 3 rejected
        public String reason = "";
        public final Map<String, String> f = new LinkedHashMap<>();
    }

    public static final class Circle {
        public int id, userId, type;        // type 1 article, 2 short video
        public String title = "", content = "", video = "", thumb = "";   // media refs (id or URL)
        public List<String> imgs = new ArrayList<>();
        public long time;
        public final Set<Integer> likers = new LinkedHashSet<>();
        public final Set<Integer> collectors = new LinkedHashSet<>();
    }

    public static final class Comment {
        public int id, circleId, userId, pid, toUserId;
        public String content;
        public long time;
    }

    public static final class Media {
        public int id, userId;
        public String name, type, external;  // external: a URL registered from elsewhere
        public byte[] bytes;
        public long time;
        public long sizeKb;
        public boolean registered;          // a video registered by the release screens (fileId)
        public String cover = "";
    }

    public static final class Order {
        public String sn, price, payType;
        public int userId, type, productId;
        public JsonObject info;
        public boolean paid;
        public long time;
    }

    public static final class Room {
        public int id, userId, type;
        public String img;
    }

    public static final class Join {
        public int id, fairId, userId;
        public String describe = "";
        public List<String> boothOne = new ArrayList<>(), boothTwo = new ArrayList<>();
    }

    /** A message to a user: type 1 notice, 6 comment, 7 like. */
    public static final class Msg {
        public int id, userId, type, fromUserId, circleId, commentId;
        public String title = "", content = "";
        public boolean read;
        public long time;
    }

    public static final class Note {             // feedback or report
        public int id, userId, typeId, targetId;
        public String content = "", contact = "";
        public List<String> imgs = new ArrayList<>();
        public long time;
    }

    public static final class Device {
        public String code, name, cityCode;
        public int userId, state = 2;
    }

    final JsonObject seed;
    final String baseUrl;
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 100;
    private long orderSeq;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Every login's token → user id (several devices may be logged in at once). */
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    public final Map<Integer, Circle> circles = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<Integer, Media> media = new LinkedHashMap<>();
    /** OSS objects by key (OssServer), each one also a media entry. */
    public final Map<String, Media> objects = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final Map<Integer, Join> joins = new LinkedHashMap<>();
    public final Map<Integer, Msg> msgs = new LinkedHashMap<>();
    public final List<Note> feedbacks = new ArrayList<>(), reports = new ArrayList<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Advertising applications (field → value). */
    public final List<Map<String, String>> ads = new ArrayList<>();
    /** Last SMS code per mobile: {code, type, sent-at ms}. */
    final Map<String, String[]> sms = new LinkedHashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        try (InputStream in = Store.class.getResourceAsStream("/com/ixvera/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json missing from the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized int nextId() {
        return ++seq;
    }

    String newOrderSn() {
        // The number is a second-resolution timestamp followed by 1001, 1002 and so on, so orders
        // placed within the same second still get distinct numbers.
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (1000 + (++orderSeq));
    }

    String randomCode(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    String newToken() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- seed ----

    JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A JSON field as string ("" when absent). */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A seed image field as an absolute URL (seed paths start with "/"). */
    String img(JsonObject o, String key) {
        return url(s(o, key));
    }

    /** Seed entry of an array whose "id" (or idKey) equals id, else null. */
    JsonObject find(String arrayKey, String idKey, String id) {
        for (JsonElement e : seedArray(arrayKey)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idKey) && o.get(idKey).getAsString().equals(id)) return o;
        }
        return null;
    }

    /** Region entry (province, city or district) by region code, with its parents: [province, city, district]. */
    JsonObject[] region(String code) {
        for (JsonElement p : seedArray("regions")) {
            JsonObject po = p.getAsJsonObject();
            if (s(po, "region_code").equals(code)) return new JsonObject[]{po, null, null};
            for (JsonElement c : po.getAsJsonArray("city")) {
                JsonObject co = c.getAsJsonObject();
                if (s(co, "region_code").equals(code)) return new JsonObject[]{po, co, null};
                for (JsonElement d : co.getAsJsonArray("city")) {
                    if (s(d.getAsJsonObject(), "region_code").equals(code)) {
                        return new JsonObject[]{po, co, d.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** Region code by name of a city (or province/district), null if unknown. */
    String regionCodeByName(String name) {
        for (JsonElement p : seedArray("regions")) {
            JsonObject po = p.getAsJsonObject();
            if (s(po, "name").equals(name)) return s(po, "region_code");
            for (JsonElement c : po.getAsJsonArray("city")) {
                JsonObject co = c.getAsJsonObject();
                if (s(co, "name").equals(name)) return s(co, "region_code");
                for (JsonElement d : co.getAsJsonArray("city")) {
                    if (s(d.getAsJsonObject(), "name").equals(name)) return s(d.getAsJsonObject(), "region_code");
                }
            }
        }
        return null;
    }

    // ---- users ----

    User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User login(User u) {
        u.token = newToken();
        tokens.put(u.token, u.id);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        // A mobile ending in 1234 gives the nickname 用户1234, and a null or shorter mobile gives 用户
        // plus the id.
        u.nickname = "用户" + (mobile != null && mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : u.id);
        u.invite = randomCode(6);
        users.put(u.id, u);
        return u;
    }

    boolean isMember(User u) {
        return u.vipEnd > System.currentTimeMillis();
    }

    /** Shown name: the certified company name where there is one, else the nickname. */
    String company(User u) {
        String f = u.cert == null ? null : u.cert.f.get("factory_name");
        return Api.empty(f) ? u.nickname : f;
    }

    int fansOf(int userId) {
        int n = 0;
        for (User u : users.values()) {
            if (u.follows.contains(userId)) n++;
        }
        return n;
    }

    int likesOf(int userId) {
        int n = 0;
        for (Circle c : circles.values()) {
            if (c.userId == userId) n += c.likers.size();
        }
        return n;
    }

    List<Circle> circlesOf(int userId, int type) {
        List<Circle> l = new ArrayList<>();
        for (Circle c : circles.values()) {
            if (c.userId == userId && (type == 0 || c.type == type)) l.add(c);
        }
        // Reversing the insertion order lists the newest posts first.
        Collections.reverse(l);
        return l;
    }

    int roomCount(int userId, int type) {
        int n = 0;
        for (Room r : rooms.values()) {
            if (r.userId == userId && r.type == type) n++;
        }
        return n;
    }

    /** The login answer (SignInBean.userinfo). */
    Map<String, Object> userinfo(User u) {
        return obj("userinfo", obj("id", String.valueOf(u.id), "user_nickname", u.nickname,
                "user_token", u.token, "mobile", u.mobile == null ? "" : u.mobile, "is_auth", u.isAuth,
                "auth_code", u.auth, "head_img", url(u.head), "invite_code", u.invite));
    }

    // ---- media ----

    Media addMedia(int userId, String name, String type, byte[] bytes, String external) {
        Media m = new Media();
        m.id = nextId();
        m.userId = userId;
        m.name = name == null ? "file" : name;
        m.type = type;
        m.bytes = bytes;
        m.external = external;
        m.time = System.currentTimeMillis();
        m.sizeKb = bytes == null ? 0 : bytes.length / 1024;
        media.put(m.id, m);
        return m;
    }

    String mediaUrl(Media m) {
        if (m.external != null) return m.external;
        String n = m.name;
        int dot = n.lastIndexOf('.');
        // A dot counts only within the last six characters, and the extension is lowercased:
        // "a.JPG" gives /files/<id>.jpg, while "a.backup1" and names without a dot get no
        // extension.
        String ext = dot >= 0 && n.length() - dot <= 6 ? n.substring(dot).toLowerCase() : "";
        return baseUrl + "/files/" + m.id + ext;
    }

    /** A media reference (file id or URL) as an absolute URL; "" when empty or unknown. */
    String url(String ref) {
        if (Api.empty(ref)) return "";
        ref = ref.trim();
        if (ref.startsWith("http")) return ref;
        if (ref.startsWith("/")) return baseUrl + ref;
        try {
            // A reference like "12.0" is truncated to id 12, and an id with no media entry also
            // gives "".
            Media m = media.get((int) Double.parseDouble(ref));
            return m == null ? "" : mediaUrl(m);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Comma list of refs → refs ("" parts dropped). */
    static List<String> refs(String list) {
        List<String> l = new ArrayList<>();
        if (list == null) return l;
        for (String r : list.split(",")) {
            if (!r.trim().isEmpty()) l.add(r.trim());
        }
        return l;
    }

    List<String> urls(List<String> refs) {
        List<String> l = new ArrayList<>();
        for (String r : refs) {
            String u = url(r);
            if (!u.isEmpty()) l.add(u);
        }
        return l;
    }

    // ---- circles ----

    /** VideoModel / NewsDetailsModel view of a circle, flags relative to the viewer (may be null). */
    Map<String, Object> circleView(Circle c, User viewer) {
        User a = users.get(c.userId);
        int comments = 0;
        for (Comment m : this.comments.values()) {
            if (m.circleId == c.id) comments++;
        }
        // -1 is never an id that nextId hands out, so a null viewer gets is_like and is_collection
        // as 0.
        int me = viewer == null ? -1 : viewer.id;
        return obj("circle_id", c.id, "id", c.id, "aid", String.valueOf(c.id), "collect_id", String.valueOf(c.id),
                "user_id", c.userId, "auth_code", a == null ? "" : a.auth,
                "user_nickname", a == null ? "" : a.nickname, "head_img", a == null ? "" : url(a.head),
                "title", c.title, "content", c.content, "create_time", Api.time(c.time), "type", c.type,
                "video", url(c.video), "thumb", url(c.thumb), "imgs", urls(c.imgs),
                "likes", c.likers.size(), "comments", comments, "collections", c.collectors.size(),
                "is_like", c.likers.contains(me) ? 1 : 0, "is_collection", c.collectors.contains(me) ? 1 : 0,
                "is_follow", viewer != null && viewer.follows.contains(c.userId) ? 1 : 0);
    }

    List<Object> circleViews(List<Circle> list, User viewer) {
        List<Object> l = new ArrayList<>();
        for (Circle c : list) l.add(circleView(c, viewer));
        return l;
    }

    Circle circle(String id) {
        try {
            return id == null ? null : circles.get((int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    void deleteCircle(Circle c) {
        circles.remove(c.id);
        // Replies carry the same circleId, so they are removed too, while messages about the post
        // stay.
        comments.values().removeIf(m -> m.circleId == c.id);
        for (User u : users.values()) u.collected.remove(c.id);
    }

    // ---- messages ----

    Msg message(int toUser, int type, int fromUser, int circleId, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.userId = toUser;
        m.type = type;
        m.fromUserId = fromUser;
        m.circleId = circleId;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        msgs.put(m.id, m);
        return m;
    }

    // ---- orders: the only way to pay is a test's own call through BackendServer.markOrderPaid ----

    synchronized boolean markPaid(String sn) {
        Order o = orders.get(sn);
        // Returns false for an unknown order, one whose user is gone or one already paid, so a
        // second call changes nothing.
        if (o == null || o.paid) return false;
        User u = users.get(o.userId);
        if (u == null) return false;
        o.paid = true;
        JsonObject info = o.info == null ? new JsonObject() : o.info;
        if (o.type == 16) {
            long days = seedObject("member").has("days") ? seedObject("member").get("days").getAsLong() : 365;
            // The day count comes from seed member.days, else 365, and is counted from now or the
            // current end, whichever is later, so renewing early extends the term.
            u.vipEnd = Math.max(System.currentTimeMillis(), u.vipEnd) + TimeUnit.DAYS.toMillis(days);
            message(u.id, 1, 0, 0, "会员开通成功", "您已成功开通会员，到期时间：" + Api.day(u.vipEnd));
        } else if (o.type == 18 && !"2".equals(s(info, "type"))) {
            publish(u, info);
        } else if (o.type == 19) {
            Join j = new Join();
            j.id = nextId();
            j.fairId = o.productId;
            j.userId = u.id;
            j.describe = s(info, "describe");
            j.boothOne = refs(s(info, "booth_one"));
            j.boothTwo = refs(s(info, "booth_two"));
            joins.put(j.id, j);
            JsonObject fair = find("fairs", "exhibition_id", String.valueOf(o.productId));
            message(u.id, 1, 0, 0, "交易会报名成功", "您已成功报名" + (fair == null ? "交易会" : "「" + s(fair, "title") + "」"));
        }
        return true;
    }

    /** Publishes a post (circle) from an order's info: an article once its order is paid, a video at once. */
    synchronized void publish(User u, JsonObject info) {
        Circle c = new Circle();
        c.id = nextId();
        c.userId = u.id;
        c.type = "2".equals(s(info, "type")) ? 2 : 1;
        c.title = s(info, "title");
        c.content = s(info, "content");
        c.imgs = refs(s(info, "imgs"));
        c.video = s(info, "video");
        c.thumb = s(info, "thumb");
        c.time = System.currentTimeMillis();
        circles.put(c.id, c);
    }
}
