/*
 * Tests the ranking screen, whose pager holds one ranking list for each company type shown in a
 * title strip. setUp creates three certified companies directly in BackendServer's store and gives
 * one of them a follower. It then logs a fresh viewer in and opens the screen. The pager's
 * fragment views exist only after loading, so the tests poll for them and then check ordering by
 * fans, tab switching, a load-more retried after a failed page, an empty refresh, and the route to
 * a ranked company's homepage.
 */
package com.ixvera.mysteriousbird.video;

import static com.ixvera.mysteriousbird.video.VideoFixture.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.activity.LeaderBoardActivity;
import com.ixvera.mysteriousbird.video.adapter.LeaderBoardAdapter;
import com.ixvera.mysteriousbird.video.adapter.LeaderBoardTitleAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The rankings by company type, and a ranked company's homepage. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * small follows popular, which gives popular the single fan the tests expect.
     */
    private VideoFixture.Account small;
    private VideoFixture.Account popular;
    private LeaderBoardActivity activity;

    /** Certification is another screen's job: the certified companies are set up in the stand-in's store. */
    private VideoFixture.Account company(String nickname, String auth) throws Exception {
        // Registers through the server so the account has an id, then edits its user record in
        // place.
        VideoFixture.Account a = VideoFixture.register(backend.server());
        Store.User u = backend.server().store().users.get(a.id);
        u.nickname = nickname;
        // isAuth 1 together with an auth type puts the user into that type's ranking.
        u.isAuth = 1;
        u.auth = auth;
        return a;
    }

    @Before
    public void setUp() throws Exception {
        small = company("小鞋厂", "shoe_factory");
        popular = company("大鞋厂", "shoe_factory");
        company("批发行", "wholesaler");
        // The one follow puts popular ahead of small in the shoe factory ranking.
        VideoFixture.follow(backend.server(), small, popular.id);
        backend.loginNewUser();
        // Opened after the data exists, so the first load already includes these companies.
        activity = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
    }

    private RecyclerView ranking(int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Returns null until the pager has created that page's view, so callers poll it.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? null : page.findViewById(R.id.recycle);
    }

    private String row(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the row is not laid out yet, so callers wait for its view
        // holder first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowEachTypesRanking() {
        RecyclerView titles = activity.findViewById(R.id.recycle);
        LeaderBoardTitleAdapter titleAdapter = (LeaderBoardTitleAdapter) titles.getAdapter();
        assertEquals("鞋厂", titleAdapter.getData().get(0).getName());
        assertEquals("设备厂", titleAdapter.getData().get(3).getName());

        // Waiting for the second view holder as well makes sure both rows are bound before their
        // texts are read.
        idleUntil(() -> ranking(0) != null && ranking(0).getAdapter().getItemCount() == 2
                && ranking(0).findViewHolderForAdapterPosition(1) != null);
        assertEquals("大鞋厂", row(ranking(0), 0, R.id.tv_title));
        assertEquals("粉丝数: 1", row(ranking(0), 0, R.id.tv_fans));
        assertEquals("小鞋厂", row(ranking(0), 1, R.id.tv_title));

        // Tapping the second title must both switch the pager and mark that title as selected.
        titles.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(titleAdapter.getData().get(1).isSelect());
        idleUntil(() -> ranking(1) != null && ranking(1).getAdapter().getItemCount() == 1
                && ranking(1).findViewHolderForAdapterPosition(0) != null);
        assertEquals("批发行", row(ranking(1), 0, R.id.tv_title));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        // The first page stops at 20, so the 21st company can only arrive through load-more.
        for (int i = 1; i <= 19; i++) company("鞋厂" + i, "shoe_factory");   // 21 in all: page 2 holds one
        // Rebuilt because the activity from setUp loaded before these companies existed.
        activity = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        idleUntil(() -> ranking(0) != null && ranking(0).getAdapter().getItemCount() == 20);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        SmartRefreshLayout refresh = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.refresh);
        idleUntil(() -> refresh.getState() == RefreshState.None);   // the first load's refresh has ended
        // Nothing is expected to listen on port 1, so the next request fails.
        BackendRule.setDomain("http://127.0.0.1:1");
        refresh.autoLoadMore();
        // Advances the looper clock one second so the failure and the layout's finish can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The failed load-more must end first, or the second autoLoadMore is not taken.
        idleUntil(() -> refresh.getState() == RefreshState.None);
        BackendRule.setDomain(backend.server().baseUrl());
        refresh.autoLoadMore();
        // Reaching 21 shows that the failed page was asked for again rather than skipped.
        idleUntil(() -> ranking(0).getAdapter().getItemCount() == 21);
    }

    @Test
    public void anEmptyRefreshClearsTheRanking() {
        idleUntil(() -> ranking(0) != null && ranking(0).getAdapter().getItemCount() == 2);
        synchronized (backend.server().store()) {
            // With no company certified, the next refresh returns an empty list.
            for (Store.User u : backend.server().store().users.values()) u.isAuth = 0;
        }
        ViewPager pager = activity.findViewById(R.id.viewpager);
        SmartRefreshLayout refresh = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.refresh);
        idleUntil(() -> refresh.getState() == RefreshState.None);   // a refresh still running takes no new one
        refresh.autoRefresh();
        idleUntil(() -> ((LeaderBoardAdapter) ranking(0).getAdapter()).getData().isEmpty());
        // The empty list must also bring up the adapter's empty view.
        assertTrue(((LeaderBoardAdapter) ranking(0).getAdapter()).hasEmptyView());
    }

    @Test
    public void aRankedCompanyOpensItsHomepage() {
        // Registers the homepage route against a plain Activity, so the click only has to start an
        // intent that carries the company's id.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/frontpage/homepage", RouteMeta.build(RouteType.ACTIVITY,
                Activity.class, "/frontpage/homepage", "frontpage", null, -1, Integer.MIN_VALUE)));
        idleUntil(() -> ranking(0) != null && ranking(0).getAdapter().getItemCount() == 2);
        // Row 0 holds the most-followed company, popular.
        ranking(0).getChildAt(0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The id extra is a String, hence String.valueOf.
        assertEquals(String.valueOf(popular.id), started.getStringExtra("id"));
    }
}
