/*
 * Drives the video publishing screen against the server run by BackendRule. A clip is picked
 * through the helper and the release button is tapped. The outcome is then read from the server's
 * store and list endpoints, not from the screen. The failure cases inject network errors with an
 * interceptor that points the client's domain at a closed port whenever a request body matches a
 * chosen key. They restore the domain, click guards and toasts before retrying.
 */
package com.ixvera.mysteriousbird.release;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.release.activity.ReleaseVideoActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.network.noHttp.core.NetSetting;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private SignInBean.UserinfoBean me;
    private ReleaseVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test uses a freshly registered user, and the activity is built only after login so
        // it starts with that user's session.
        me = backend.loginNewUser();
        activity = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
    }

    /** A chosen video goes to OSS, is registered, its first frame is the cover; listed once the order is paid. */
    @Test
    public void videoWithCoverIsListedAfterPayment() throws Exception {
        // The radio tap is what asks for storage, which grantAndPick then answers.
        activity.findViewById(R.id.radio).performClick();
        int requestCode = ReleaseTestSupport.grantAndPick(activity, R.id.tv_from_the_mobile_phone_photo_album_choice,
                Collections.singletonList(ReleaseTestSupport.video(activity, 4096, 125_000)));
        // The picker must be launched with request code 300, or the activity would not route its
        // result to the video handling.
        assertEquals(300, requestCode);
        assertEquals("添加视频(1/1)", text(R.id.tv_video_size));
        // The duration is in milliseconds: 125000 ms is 125 s, which is 2 minutes 5 seconds, shown
        // as 02:05.
        assertEquals("02:05", text(R.id.tv_time));

        ((EditText) activity.findViewById(R.id.et_content)).setText("新品试穿");
        activity.findViewById(R.id.tv_release).performClick();
        // Publishing runs upload, registration, order and post in the background, and the screen
        // closes only at the end.
        BackendRule.waitUntil(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Exactly one order is expected, so the first value is the one this release made.
        Store.Order order = backend.server().store().orders.values().iterator().next();
        assertEquals(18, order.type);
        String url = backend.server().baseUrl();
        JsonArray videos = ReleaseTestSupport.list(url, me.getUser_token(), "/api/v1/617902daa5f78");
        assertEquals(1, videos.size());
        JsonObject post = videos.get(0).getAsJsonObject();
        assertEquals("新品试穿", post.get("content").getAsString());
        String address = post.get("video").getAsString();
        assertTrue(address, address.startsWith(url + "/oss/video/"));
        // The served bytes must equal the 4096 zero bytes written, which proves the file itself
        // reached the server and not just a name.
        assertArrayEquals(new byte[4096], ReleaseTestSupport.fetch(address));
        assertTrue(post.get("thumb").getAsString().startsWith(url + "/files/"));
        // The order's info holds the video's registration id as a string. The stored size is 4096
        // bytes divided by 1024, which is 4 KB.
        assertEquals(4, backend.server().store().media.get(Integer.parseInt(order.info.get("video").getAsString())).sizeKb);
        JsonArray mine = ReleaseTestSupport.list(url, me.getUser_token(),
                "/api/v1/6178c002571c0?type=2&other_user_id=" + me.getId());
        assertEquals(post.get("id"), mine.get(0).getAsJsonObject().get("id"));
    }

    /** Releasing without a video is refused before anything is uploaded or ordered. */
    @Test
    public void releaseWithoutVideoIsRefused() {
        activity.findViewById(R.id.tv_release).performClick();
        // The condition is true at once, so this only passes through BackendRule's wait before the
        // toast is read.
        BackendRule.waitUntil(() -> true);
        assertEquals("请添加视频", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the store has no order.
        assertTrue(backend.server().store().orders.isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** A release whose post failed on the network, released again, makes one post with its video and cover. */
    @Test
    public void releasedAgainAfterAFailedPostMakesOneCompletePost() throws Exception {
        pick();
        // A one-element array lets the lambda read a flag the test changes later.
        boolean[] failPost = {true};
        NetSetting.getInstance().addNetworkInterceptor(body -> {
            // Only the post request carries a file id, so the upload and registration steps
            // succeed and the final post fails.
            if (failPost[0] && body.contains("fileId")) BackendRule.setDomain("http://127.0.0.1:1");
        });
        release();
        BackendRule.waitUntil(() -> ShadowToast.showedToast("网络连接失败"));
        // Order matters here: the flag is cleared and the real domain restored before retrying, or
        // the retry would fail the same way.
        failPost[0] = false;
        BackendRule.setDomain(backend.server().baseUrl());
        // Without clearing the guards, the second tap could be ignored as a repeated click.
        BackendRule.resetClickGuards();
        // Toasts are cleared so the count below covers only the retry.
        ShadowToast.reset();
        release();
        BackendRule.waitUntil(activity::isFinishing);
        // A single toast on the retry means the success toast alone, with no further error.
        assertEquals(1, ShadowToast.shownToastCount());
        // Only one order exists after the retry, so the failed post did not leave a second order.
        assertEquals(1, backend.server().store().orders.size());
        Store.Order order = backend.server().store().orders.values().iterator().next();
        // The order must hold both the video and the cover, so the retry repeats the whole post
        // with its media.
        assertTrue(order.info.toString(), order.info.has("video") && order.info.has("thumb"));
    }

    /** The video registration failing on the network, or the video not reaching OSS, closes the dialog and says so. */
    @Test
    public void failedRegistrationOrOssUploadClosesTheDialog() throws Exception {
        LocalMedia video = pick();
        boolean[] failRegistration = {true};
        NetSetting.getInstance().addNetworkInterceptor(body -> {
            // Only the registration request carries AccessKeyId, so the failure hits registration
            // after the clip is chosen.
            if (failRegistration[0] && body.contains("AccessKeyId")) BackendRule.setDomain("http://127.0.0.1:1");
        });
        release();
        BackendRule.waitUntil(() -> ShadowToast.showedToast("网络连接失败"));
        // The progress dialog must be closed after a failure, or the screen would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        failRegistration[0] = false;
        BackendRule.setDomain(backend.server().baseUrl());
        BackendRule.resetClickGuards();
        // Deleting the clip makes the upload itself fail on the retry, which is the second failure
        // path.
        assertTrue(new File(video.getPath()).delete());
        release();
        BackendRule.waitUntil(() -> ShadowToast.showedToast("视频上传失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failure may create an order.
        assertTrue(backend.server().store().orders.isEmpty());
    }

    private LocalMedia pick() throws Exception {
        activity.findViewById(R.id.radio).performClick();
        LocalMedia video = ReleaseTestSupport.video(activity, 4096, 5_000);
        ReleaseTestSupport.grantAndPick(activity, R.id.tv_from_the_mobile_phone_photo_album_choice,
                Collections.singletonList(video));
        return video;
    }

    private void release() {
        activity.findViewById(R.id.tv_release).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
