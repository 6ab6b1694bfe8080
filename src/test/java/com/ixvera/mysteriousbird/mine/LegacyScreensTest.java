/*
 * Checks the routed legacy screens of the mine module against what their code does. These are
 * invite sharing, the followed-users list, bound devices, poster collection and works, and video
 * preview and deletion. Each screen is built with open and inspected through its decor view. Data
 * is seeded through the API with a logged-in user's token, and results are read back from the
 * backend store. The last test makes frame extraction fail for one path to show that the preview
 * screen survives it.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.api;
import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.click;
import static com.ixvera.mysteriousbird.mine.Mine.count;
import static com.ixvera.mysteriousbird.mine.Mine.row;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The routed legacy screens do what their code does. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A null intent gives a plain launch intent for the screen, for screens that read no extras.
     */
    private static View open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(Mine.app(), screen) : intent)
                .setup().get().getWindow().getDecorView();
    }

    @Test
    public void inviteShareShowsTheCodeAndTheShareOptionsOnlyToast() {
        View v = open(InviteShareActivity.class,
                new Intent(Mine.app(), InviteShareActivity.class).putExtra("invite_code", "ABC123"));
        // The invite_code extra is shown unchanged.
        assertEquals("ABC123", text(v, R.id.tv_code));
        click(v, R.id.iv_share);
        // The share dialog's WeChat option only shows a toast with its label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("微信", Mine.toast());
    }

    @Test
    public void attentionListShowsTheFollowedUsersPageByPage() throws Exception {
        SignInBean.UserinfoBean a = backend.loginNewUser();
        SignInBean.UserinfoBean b = backend.loginNewUser();
        // The third account is the one the app is logged in as, so the list shows its follows.
        String token = backend.loginNewUser().getUser_token();
        api(backend, token, "/api/v1/5d7e38b5e7e31", "user_id", a.getId());
        api(backend, token, "/api/v1/5d7e38b5e7e31", "user_id", b.getId());
        View v = open(AttentionActivity.class, null);
        await(() -> count(v, R.id.rv_content) == 2);
        // Rows follow the order of the follow calls: a first, then b.
        assertEquals(a.getUser_nickname(), text(row(v, R.id.rv_content, 0), R.id.tv_name));
        assertEquals(b.getUser_nickname(), text(row(v, R.id.rv_content, 1), R.id.tv_name));
        Mine.loadMoreAfterAFailure(backend, v, R.id.srl_refresh);
        // With only two followed users, loading more adds nothing, and the count stays 2.
        assertEquals(2, count(v, R.id.rv_content));
    }

    @Test
    public void boundDeviceIsListedAndUnbound() throws Exception {
        String token = backend.loginNewUser().getUser_token();
        // Binds a device by code and city through the API, so the list has one entry to show.
        api(backend, token, "/api/v1/6139def366c88", "device_code", "D0001", "city_code", "430100");
        View v = open(DeviceActivity.class, null);
        await(() -> count(v, R.id.recycler) == 1);
        assertEquals("运行中", text(row(v, R.id.recycler, 0), R.id.tv_state));
        // tv_binding unbinds the device; the row goes away and the store's device collection is
        // empty.
        row(v, R.id.recycler, 0).findViewById(R.id.tv_binding).performClick();
        await(() -> count(v, R.id.recycler) == 0);
        assertTrue(Mine.store(backend).devices.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void posterCollectionAndWorksNeedASelectionToDelete() throws Exception {
        backend.loginNewUser();
        // Pairs of screen class and the toast expected when delete is pressed with nothing
        // selected.
        Object[][] screens = {{MyCollectionActivity.class, "请选择要取消的数据"}, {MyWorkActivity.class, "请选择海报"}};
        for (Object[] screen : screens) {
            View v = open((Class<? extends Activity>) screen[0], null);
            assertEquals("管理", text(v, R.id.right_title));
            // right_title switches the screen into manage mode, which shows the delete bar.
            click(v, R.id.right_title);
            assertEquals(View.VISIBLE, v.findViewById(R.id.ll_drafts_delete).getVisibility());
            click(v, R.id.tv_drafts_delete);
            assertEquals(screen[1], Mine.toast());
        }
    }

    @Test
    public void myVideoIsPreviewedAndDeleted() throws Exception {
        String token = backend.loginNewUser().getUser_token();
        // A media record is created through the API; its name and url are what the row and the
        // preview must show.
        api(backend, token, "/api/v1/61c40cdba4de2", "url", "http://127.0.0.1/a.mp4", "name", "宣传片.mp4", "size", "10");
        View v = open(MyVideoActivity.class, null);
        await(() -> count(v, R.id.recycler) == 1);
        assertEquals("宣传片.mp4", text(row(v, R.id.recycler, 0), R.id.tv_name));
        Mine.tap(v, R.id.recycler, 0);
        // Tapping the row starts the preview with the video's url as the path extra.
        Intent preview = started(PreviewVideoActivity.class);
        assertEquals("http://127.0.0.1/a.mp4", preview.getStringExtra("path"));
        View p = open(PreviewVideoActivity.class, preview);
        assertTrue(p.findViewById(R.id.video_view) instanceof VideoView);
        // Opened with that intent, the preview shows a VideoView and keeps the bottom bar hidden.
        assertEquals(View.GONE, p.findViewById(R.id.rl_bottom).getVisibility());

        // the delete refreshes the list: a layout still ending the first load's refresh would take no new pull
        await(() -> ((SmartRefreshLayout) v.findViewById(R.id.refresh)).getState() == RefreshState.None);
        // tv_editor deletes the video; the toast and the empty list must both appear.
        row(v, R.id.recycler, 0).findViewById(R.id.tv_editor).performClick();
        await(() -> "删除成功".equals(Mine.toast()) && count(v, R.id.recycler) == 0);
        // Every stored media record must end up unregistered after the delete.
        for (Store.Media m : Mine.store(backend).media.values()) assertFalse(m.registered);
    }

    @Test
    public void confirmingAVideoWithoutAFrameDoesNotCrash() {
        String path = "/sdcard/broken.mp4";
        // setDataSource now throws for this path, so no frame can be read from the video.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), new RuntimeException("setDataSource failed"));
        View p = open(PreviewVideoActivity.class,
                new Intent(Mine.app(), PreviewVideoActivity.class).putExtra("path", path));
        click(p, R.id.iv_succeed);
        // Confirming still ends with a dialog showing instead of a crash.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
