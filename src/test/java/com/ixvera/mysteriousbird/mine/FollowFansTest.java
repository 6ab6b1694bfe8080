/*
 * Tests the following and fans lists against the test backend. Relations are set up through the
 * follow API with each user's token, and then checked both on screen and in the backend store.
 * Each backend.loginNewUser leaves the app logged in as the account it made, so the last one made,
 * me, is the user the lists belong to. The follow helper flips a relation each time it is called.
 * The paging test relies on that flip to empty both lists before a refresh.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.api;
import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.count;
import static com.ixvera.mysteriousbird.mine.Mine.row;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.mine.activity.FansActivity;
import com.ixvera.mysteriousbird.mine.activity.FollowActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.front_page.activity.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** People I follow and my fans; unfollowing asks first, following back does not. */
@RunWith(RobolectricTestRunner.class)
public class FollowFansTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private void follow(SignInBean.UserinfoBean who, SignInBean.UserinfoBean whom) throws Exception {
        // The request is made with who's token and whom's id, so the relation belongs to who.
        api(backend, who.getUser_token(), "/api/v1/5d7e38b5e7e31", "user_id", whom.getId());
    }

    private Store.User user(SignInBean.UserinfoBean u) {
        // The store keys users by numeric id, so the string id from the login bean is parsed.
        return Mine.store(backend).users.get(Integer.parseInt(u.getId()));
    }

    @Test
    public void unfollowAsksFirstAndCanFollowAgain() throws Exception {
        SignInBean.UserinfoBean shop = backend.loginNewUser();
        SignInBean.UserinfoBean me = backend.loginNewUser();
        follow(me, shop);
        View v = Robolectric.buildActivity(FollowActivity.class).setup().get().getWindow().getDecorView();
        await(() -> count(v, R.id.recycler) == 1);
        assertEquals(shop.getUser_nickname(), text(row(v, R.id.recycler, 0), R.id.tv_name));
        // A followed user's row shows 已关注 (followed).
        assertEquals("已关注", text(row(v, R.id.recycler, 0), R.id.tv_unFollow));

        row(v, R.id.recycler, 0).findViewById(R.id.tv_unFollow).performClick();
        // Unfollowing does not act at once: it opens a popup window whose tv_report view confirms
        // it.
        View confirm = shadowOf(Mine.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report);
        assertEquals("取消关注", text(confirm, R.id.tv_report));
        confirm.performClick();
        // After the unfollow the row stays listed with a + 关注 (follow) button, and the backend's
        // follow set is empty.
        await(() -> text(row(v, R.id.recycler, 0), R.id.tv_unFollow).equals("+ 关注"));
        assertEquals(0, user(me).follows.size());
        // Following again needs no confirmation and restores the relation in the store.
        row(v, R.id.recycler, 0).findViewById(R.id.tv_unFollow).performClick();
        await(() -> text(row(v, R.id.recycler, 0), R.id.tv_unFollow).equals("已关注"));
        assertEquals(true, user(me).follows.contains(Integer.parseInt(shop.getId())));

        Mine.tap(v, R.id.recycler, 0);
        // Tapping a row opens that user's home page with the user's id as the extra.
        assertEquals(shop.getId(), started(HomePageActivity.class).getStringExtra("id"));
    }

    @Test
    public void fansShowMutualFollowsAndCanBeFollowedBack() throws Exception {
        SignInBean.UserinfoBean fan = backend.loginNewUser();
        SignInBean.UserinfoBean friend = backend.loginNewUser();
        SignInBean.UserinfoBean me = backend.loginNewUser();
        follow(fan, me);
        follow(friend, me);
        follow(me, friend);
        View v = Robolectric.buildActivity(FansActivity.class).setup().get().getWindow().getDecorView();
        await(() -> count(v, R.id.recycler) == 2);
        assertEquals("+ 关注", text(row(v, R.id.recycler, 0), R.id.tv_unFollow));
        // A one-way fan is offered + 关注 (follow); a mutual follow shows 相互关注 (mutual).
        assertEquals("相互关注", text(row(v, R.id.recycler, 1), R.id.tv_unFollow));

        // Following a fan back happens at once, with no popup, and turns the row mutual.
        row(v, R.id.recycler, 0).findViewById(R.id.tv_unFollow).performClick();
        await(() -> text(row(v, R.id.recycler, 0), R.id.tv_unFollow).equals("相互关注"));
        assertEquals(true, user(me).follows.contains(Integer.parseInt(fan.getId())));
    }

    @Test
    public void bothListsLoadPageByPageAndEmptyOnRefresh() throws Exception {
        List<SignInBean.UserinfoBean> others = new ArrayList<>();
        // Eleven users is one more than the first page of 10 rows shows, so the second page holds
        // exactly one row.
        for (int i = 0; i < 11; i++) others.add(backend.loginNewUser());
        SignInBean.UserinfoBean me = backend.loginNewUser();
        for (SignInBean.UserinfoBean o : others) {
            follow(me, o);
            // Following in both directions puts all eleven on both lists.
            follow(o, me);
        }
        for (Class<? extends Activity> screen : List.of(FollowActivity.class, FansActivity.class)) {
            View v = Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
            await(() -> count(v, R.id.recycler) == 10);
            // After Mine.loadMoreAfterAFailure, the list must grow to 11 through the second page's
            // single row.
            Mine.loadMoreAfterAFailure(backend, v, R.id.refresh);
            await(() -> count(v, R.id.recycler) == 11);
            // follow toggles: me unfollows them all, then they all unfollow me
            for (SignInBean.UserinfoBean o : others) {
                // Following again flips each relation the current screen lists. On the following
                // screen that is me's follows; on the fans screen it is the others' follows of me,
                // which were still in place.
                if (screen == FollowActivity.class) follow(me, o);
                else follow(o, me);
            }
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) v.findViewById(R.id.refresh)).autoRefresh();
            // A refresh reloads from the first page, so with no relations left the list drops to
            // zero rows.
            await(() -> count(v, R.id.recycler) == 0);
        }
    }
}
