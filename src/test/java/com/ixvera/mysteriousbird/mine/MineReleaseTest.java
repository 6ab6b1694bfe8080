/*
 * Publishes posts and videos as the signed-in account, then opens MineReleaseActivity and reads
 * its title strip and two pages: 0 for posts, 1 for videos. The strip titles carry counts in
 * brackets, and the tests wait on them as the sign that loading has finished. Rows are tapped to
 * check the opened screen and deleted through a confirm dialog. Lists are also paged past ten
 * items with a failed load-more in between.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.count;
import static com.ixvera.mysteriousbird.mine.Mine.row;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.mine.activity.MineReleaseActivity;
import com.ixvera.mysteriousbird.mine.adapter.MineRoomTitleAdapter;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.front_page.activity.NewsActivity;
import com.ixvera.mysteriousbird.video.activity.TiktokActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My posts and videos with their counts, opening one, deleting one after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MineReleaseTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private String token;
    private MineReleaseActivity screen;

    @Before
    public void login() throws Exception {
        token = backend.loginNewUser().getUser_token();
    }

    private String title(int i) {
        RecyclerView strip = screen.findViewById(R.id.recycler);
        // Reads the strip adapter's data rather than its views, so a title is available even
        // before layout.
        return ((MineRoomTitleAdapter) strip.getAdapter()).getData().get(i).getName();
    }

    private View page(int i) {
        // Index 0 is the post page and 1 the video page, in the manager's order.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.get(i).getView();
    }

    @Test
    public void myPostsAndVideosAreListedWithTheirCounts() throws Exception {
        Mine.publish(backend, token, 1, "资讯一");
        Mine.publish(backend, token, 1, "资讯二");
        int video = Mine.publish(backend, token, 2, "视频一");
        screen = Robolectric.buildActivity(MineReleaseActivity.class).setup().get();
        await(() -> title(0).equals("资讯(2)") && title(1).equals("短视频(1)"));
        // The newest post comes first, so the second post is row 0.
        assertEquals("资讯二", ((TextView) row(page(0), R.id.recycle, 0).findViewById(R.id.tv_title)).getText());

        Mine.tap(page(1), R.id.recycle, 0);
        ArrayList<VideoModel> played = started(TiktokActivity.class).getParcelableArrayListExtra("data");
        assertEquals(video, played.get(0).getCircle_id());
        // Row 1 is the older post. Its id arrives as a string and leads back to the stored circle
        // with that title.
        Mine.tap(page(0), R.id.recycle, 1);
        assertEquals("资讯一", Mine.store(backend).circles.get(
                Integer.parseInt(started(NewsActivity.class).getStringExtra("id"))).title);
    }

    @Test
    public void deletingAPostAsksFirstAndLowersTheCount() throws Exception {
        Mine.publish(backend, token, 1, "资讯一");
        Mine.publish(backend, token, 1, "资讯二");
        screen = Robolectric.buildActivity(MineReleaseActivity.class).setup().get();
        await(() -> title(0).equals("资讯(2)"));
        // Deletes row 0 twice; left is the number of posts expected afterwards, 1 and then 0.
        for (int left = 1; left >= 0; left--) {
            row(page(0), R.id.recycle, 0).findViewById(R.id.iv_delete).performClick();
            // The delete icon only opens the dialog. Nothing is removed until the dialog's right
            // button is clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_quick_dialog_right).performClick();
            // The copy gives the lambda an effectively final value.
            int n = left;
            await(() -> Mine.store(backend).circles.size() == n && count(page(0), R.id.recycle) == n);
        }
        // With no posts left, the title drops the bracketed count instead of showing (0).
        assertEquals("资讯", title(0));
    }

    @Test
    public void aFailedLoadMoreOfPostsOrVideosIsAskedForAgain() throws Exception {
        // Eleven of each is one past a page of ten, so each page has one row left to load.
        for (int i = 0; i < 11; i++) {
            Mine.publish(backend, token, 1, "资讯" + i);
            Mine.publish(backend, token, 2, "视频" + i);
        }
        screen = Robolectric.buildActivity(MineReleaseActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // Both pages are checked in turn, each through its own refresh layout.
            View list = page(i);
            await(() -> count(list, R.id.recycle) == 10);
            Mine.loadMoreAfterAFailure(backend, list, R.id.refresh);
            assertEquals(11, count(list, R.id.recycle));
        }
    }
}
