/*
 * Seeds one post and one video from a shop account, then has a second account, the one signed in,
 * collect both before MineCollectActivity opens. The screen's fragments are the pages: 0 lists
 * posts and 1 lists videos. Tests tap rows to check the started screen. They use edit mode,
 * through the right title button, to select a row and cancel its collection. They then check both
 * the list and the stored user's collected set.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.api;
import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.count;
import static com.ixvera.mysteriousbird.mine.Mine.row;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.mine.activity.MineCollectActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.front_page.activity.NewsActivity;
import com.ixvera.mysteriousbird.video.activity.TiktokActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Collected posts and videos: open one, select and cancel collections in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SignInBean.UserinfoBean me;
    private MineCollectActivity screen;
    private int post;
    private int video;

    @Before
    public void collect() throws Exception {
        String shop = backend.loginNewUser().getUser_token();
        post = Mine.publish(backend, shop, 1, "秋季新款");
        video = Mine.publish(backend, shop, 2, "工厂视频");
        me = backend.loginNewUser();
        // Each id is collected with its own type value. The video page later passes 6 on to the
        // player.
        api(backend, me.getUser_token(), "/api/v1/5d89f462c9c21", "collect_id", "" + post, "type", "5", "sku_id", "0");
        api(backend, me.getUser_token(), "/api/v1/5d89f462c9c21", "collect_id", "" + video, "type", "6", "sku_id", "0");
        // The screen is built after the data exists, so each page's first load already returns one
        // item.
        screen = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
    }

    private View page(int i) {
        // The fragment is looked up fresh on every call, by its order in the manager: 0 is the
        // post page and 1 the video page.
        return screen.getSupportFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void aCollectedPostOpensAndCanBeUncollected() {
        await(() -> count(page(0), R.id.recycle) == 1);
        Mine.tap(page(0), R.id.recycle, 0);
        assertEquals("" + post, started(NewsActivity.class).getStringExtra("id"));

        // The click toggles edit mode: the title changes to the cancel text and the delete bar
        // appears.
        Mine.click(screen.getWindow().getDecorView(), R.id.right_title);
        assertEquals("取消", Mine.text(screen.getWindow().getDecorView(), R.id.right_title));
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.ll_drafts_delete).getVisibility());
        // Deleting with nothing selected only shows a toast and leaves the data alone.
        Mine.click(page(0), R.id.tv_drafts_delete);
        assertEquals("您未选择要取消收藏的资讯", Mine.toast());

        // The selection uses the row's own select icon. Tapping the row itself would open the
        // post.
        row(page(0), R.id.recycle, 0).findViewById(R.id.iv_select).performClick();
        SmartRefreshLayout refresh = page(0).findViewById(R.id.refresh);
        await(() -> refresh.getState() == RefreshState.None);   // a layout still loading takes no new pull
        Mine.click(page(0), R.id.tv_drafts_delete);
        // The stored user is found by numeric id, so the removal is proven on the server, not only
        // on screen.
        Store.User stored = Mine.store(backend).users.get(Integer.parseInt(me.getId()));
        await(() -> !stored.collected.contains(post) && count(page(0), R.id.recycle) == 0);
        assertEquals("取消收藏成功", Mine.toast());
        // Only the selected post is removed; the video stays collected.
        assertTrue(stored.collected.contains(video));
    }

    @Test
    public void aCollectedVideoPlaysFromTheCollection() {
        await(() -> count(page(1), R.id.recycle) == 1);
        Mine.tap(page(1), R.id.recycle, 0);
        Intent play = started(TiktokActivity.class);
        // The player receives the request path and type together with the one video already
        // loaded.
        assertEquals("/api/v1/5d89f2123b6be", play.getStringExtra("url"));
        assertEquals(6, play.getIntExtra("type", 0));
        assertEquals(1, play.getParcelableArrayListExtra("data").size());
    }
}
