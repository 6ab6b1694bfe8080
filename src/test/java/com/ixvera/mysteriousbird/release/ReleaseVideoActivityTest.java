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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private SignInBean.UserinfoBean me;
    private ReleaseVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        me = backend.loginNewUser();
        activity = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
    }

    /** J075–J076: a chosen video goes to OSS, is registered, its first frame is the cover; listed once the order is paid. */
    @Test
    public void videoWithCoverIsListedAfterPayment() throws Exception {
        activity.findViewById(R.id.radio).performClick();
        int requestCode = ReleaseTestSupport.grantAndPick(activity, R.id.tv_from_the_mobile_phone_photo_album_choice,
                Collections.singletonList(ReleaseTestSupport.video(activity, 4096, 125_000)));
        assertEquals(300, requestCode);
        assertEquals("添加视频(1/1)", text(R.id.tv_video_size));
        assertEquals("02:05", text(R.id.tv_time));

        ((EditText) activity.findViewById(R.id.et_content)).setText("新品试穿");
        activity.findViewById(R.id.tv_release).performClick();
        BackendRule.waitUntil(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Store.Order order = backend.server().store().orders.values().iterator().next();
        assertEquals(18, order.type);
        String url = backend.server().baseUrl();
        JsonArray videos = ReleaseTestSupport.list(url, me.getUser_token(), "/api/v1/617902daa5f78");
        assertEquals(1, videos.size());
        JsonObject post = videos.get(0).getAsJsonObject();
        assertEquals("新品试穿", post.get("content").getAsString());
        String address = post.get("video").getAsString();
        assertTrue(address, address.startsWith(url + "/oss/video/"));
        assertArrayEquals(new byte[4096], ReleaseTestSupport.fetch(address));
        assertTrue(post.get("thumb").getAsString().startsWith(url + "/files/"));
        assertEquals(4, backend.server().store().media.get(Integer.parseInt(order.info.get("video").getAsString())).sizeKb);
        JsonArray mine = ReleaseTestSupport.list(url, me.getUser_token(),
                "/api/v1/6178c002571c0?type=2&other_user_id=" + me.getId());
        assertEquals(post.get("id"), mine.get(0).getAsJsonObject().get("id"));
    }

    /** Releasing without a video is refused before anything is uploaded or ordered. */
    @Test
    public void releaseWithoutVideoIsRefused() {
        activity.findViewById(R.id.tv_release).performClick();
        BackendRule.waitUntil(() -> true);
        assertEquals("请添加视频", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().store().orders.isEmpty());
        assertFalse(activity.isFinishing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
