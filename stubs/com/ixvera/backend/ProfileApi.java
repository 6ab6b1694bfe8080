// Backend stand-in (replaces the app's remote HTTP API server for local runs and tests):
// profile — my info, update, file upload, the OSS credentials (OssServer takes the SDK's upload) and
// video registration → fileId.
package com.ixvera.backend;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixvera.backend.Api.fail;
import static com.ixvera.backend.Api.obj;
import static com.ixvera.backend.Api.ok;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(Api.Routes r) {
        r.add("/api/v1/5c78c4772da97", ProfileApi::myInfo);
        r.add("/api/v1/5cb54af125f1c", ProfileApi::update);
        r.add("/api/v1/5d5fa8984f0c2", ProfileApi::upload);
        r.add("/api/v1/5fc615f7da92b", ProfileApi::upload);
        r.add("/api/v1/61c41558829d8", ProfileApi::ossCredentials);
        r.add("/api/v1/61c40cdba4de2", ProfileApi::registerVideo);
    }

    private static Object myInfo(Api.Req q) {
        Store.User u = q.me();
        Store s = q.s;
        return obj("user_id", u.id, "head_img", s.url(u.head), "user_nickname", u.nickname, "user_name", u.nickname,
                "autograph", u.autograph, "mobile", u.mobile == null ? "" : u.mobile, "sex", u.sex,
                "birthday", u.birthday, "invite_code", u.invite, "user_vip", s.isMember(u) ? 1 : 2,
                "user_vip_last_time", u.vipEnd > 0 ? Api.day(u.vipEnd) : "", "auth_code", u.auth);
    }

    /** Any of head_img, user_nickname, sex, birthday, autograph; or power_type (+ access_pwd for 3). */
    private static Object update(Api.Req q) {
        Store.User u = q.me();
        String nick = q.str("user_nickname");
        if (nick != null && nick.length() > 20) throw fail("昵称不能超过20个字");
        String birthday = q.str("birthday");
        if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("生日格式错误");
        int sex = q.num("sex", u.sex);
        if (q.has("sex") && sex != 1 && sex != 2) throw fail("性别错误");
        int power = q.num("power_type", u.power);
        if (power < 1 || power > 3) throw fail("权限类型错误");
        String pwd = q.str("access_pwd");
        if (q.has("power_type") && power == 3 && (pwd == null || !AccountApi.PASSWORD.matcher(pwd).matches())) {
            throw fail("访问密码需为6-12位字母和数字组合");
        }
        if (q.has("head_img")) u.head = q.str("head_img");
        if (nick != null) u.nickname = nick;
        if (birthday != null) u.birthday = birthday;
        if (q.has("autograph")) u.autograph = q.str("autograph");
        u.sex = sex;
        if (q.has("power_type")) {
            u.power = power;
            u.accessPwd = power == 3 ? pwd : "";
        }
        return ok("修改成功", null);
    }

    private static List<Object> keep(Api.Req q, Store.User u) {
        if (q.files.isEmpty()) throw fail("请选择上传文件");
        List<Object> out = new ArrayList<>();
        for (Api.Upload f : q.files) {
            Store.Media m = q.s.addMedia(u.id, f.name, f.type, f.bytes, null);
            String url = q.s.mediaUrl(m);
            out.add(obj("id", m.id, "path", url, "url", url, "name", m.name));
        }
        return out;
    }

    private static Object upload(Api.Req q) {
        return ok("上传成功", keep(q, q.me()));
    }

    /** Stand-in STS credentials: the security token is the caller's own token, the OSS endpoint this server. */
    private static Object ossCredentials(Api.Req q) {
        Store.User u = q.me();
        return obj("StatusCode", 200, "AccessKeyId", "stand-in", "AccessKeySecret", "stand-in",
                "SecurityToken", u.token, "Expiration", Api.time(System.currentTimeMillis() + 3600_000L),
                "domain", q.s.baseUrl, "bucket", OssServer.BUCKET);
    }

    /** Registers an uploaded video URL; the fileId is the media id used later in order_info.video. */
    private static Object registerVideo(Api.Req q) {
        Store.User u = q.me();
        String url = q.need("url", "缺少视频地址");
        Store.Media m = null;
        String prefix = q.s.baseUrl + "/files/";
        if (url.startsWith(q.s.baseUrl + "/" + OssServer.BUCKET + "/")) {
            m = q.s.objects.get(URI.create(url).getPath().substring(OssServer.BUCKET.length() + 2));
        }
        if (url.startsWith(prefix)) {
            String rest = url.substring(prefix.length());
            int dot = rest.indexOf('.');
            try {
                m = q.s.media.get(Integer.parseInt(dot < 0 ? rest : rest.substring(0, dot)));
            } catch (NumberFormatException ignored) {
                // not one of ours
            }
        }
        if (m == null) m = q.s.addMedia(u.id, q.str("name", "video.mp4"), "video/mp4", null, url);
        m.registered = true;
        if (q.has("name")) m.name = q.str("name");
        m.sizeKb = q.num("size", (int) m.sizeKb);
        Map<String, Object> d = obj("fileId", String.valueOf(m.id), "file_id", String.valueOf(m.id), "url", q.s.mediaUrl(m));
        return ok("上传成功", d);
    }
}
