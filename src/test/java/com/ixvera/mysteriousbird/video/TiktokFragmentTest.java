/*
 * Drives the video tab's feed fragment in Robolectric against the in-process backend. setUp has an
 * author publish two videos, keeps the id of the second as newer, and logs a separate viewer in;
 * each test then calls openTab, which hosts the fragment built from the "/video/tiktok" route and
 * waits for the top page to play. The helpers find a page, its text or the shared player by
 * adapter position, and read the backend store to check what a like, collect or follow changed on
 * the server. Tests that open other screens first map those route paths to the plain Activity
 * class.
 */
package com.ixvera.mysteriousbird.video;

import static com.ixvera.mysteriousbird.video.VideoFixture.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.backend.Store;
import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.mysteriousbird.base.adapter.TikTokListAdapter;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.activity.LeaderBoardActivity;
import com.ixvera.mysteriousbird.video.fragment.TiktokFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The video tab's feed and its buttons, on videos published through the app's publish calls. */
@RunWith(RobolectricTestRunner.class)
public class TiktokFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private VideoFixture.Account author;
    private SignInBean.UserinfoBean viewer;
    /**
     * Circle id of the second video, which the feed lists first, so page 0 always shows it.
     */
    private int newer;
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private TiktokFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Must be set before any player prepares, or Robolectric's MediaPlayer has no media info
        // for the feed's sources and never plays.
        VideoFixture.playableMedia();
        author = VideoFixture.register(backend.server());
        VideoFixture.publishVideo(backend.server(), author, "第一条");
        newer = VideoFixture.publishVideo(backend.server(), author, "第二条");
        // A user other than the author, so the two videos are not the viewer's own and can be
        // liked, collected and followed.
        viewer = backend.loginNewUser();
    }

    private void openTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        fragment = (TiktokFragment) ARouter.getInstance().build("/video/tiktok").navigation();
        // commitNow builds the fragment's views at once, so the next lines can look them up
        // without idling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = activity.findViewById(R.id.rcv_tik_tok);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // the layout's closing refresh scrolls a list that has left the top: wait for it before scrolling
        idleUntil(() -> playerOf(0) != null && playerOf(0).isPlaying() && refresh.getState() == RefreshState.None);
    }

    /**
     * Unlike playerOf, this throws a NullPointerException when the position has no laid-out
     * holder, so call it only for a page on screen.
     */
    private View page(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }

    /** The shared player, if it sits in the page of the adapter position. */
    private VideoView<?> playerOf(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) return null;
        // One player moves from page to page, so a page holds it only while it is the first child
        // of that page's video_container.
        View first = ((ViewGroup) holder.itemView.findViewById(R.id.video_container)).getChildAt(0);
        return first instanceof VideoView ? (VideoView<?>) first : null;
    }

    /**
     * Takes a circle id as returned by VideoFixture.publishVideo.
     */
    private Store.Circle circle(int id) {
        return backend.server().store().circles.get(id);
    }

    /** Points a route of a group outside this build at a plain activity, so the started Intent can be read. */
    private static void routeToPlainActivity(String group, String path) {
        // With the route mapped, navigation starts Activity, a class every build has, and the
        // extras can be read from the Intent the shadow records.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE)));
    }

    private static Intent nextStartedFromApp() {
        // Routes started without an activity context go through the application, so its shadow
        // records them, not the host activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedPlaysThePageInViewAndPausesWhenTheTabIsLeft() throws Exception {
        openTab();
        assertEquals(2, list.getAdapter().getItemCount());
        // The newest video comes first: "第二条" was published after "第一条".
        assertEquals("第二条", ((TikTokListAdapter) list.getAdapter()).getData().get(0).getContent());

        list.smoothScrollToPosition(1);
        idleUntil(() -> playerOf(1) != null && playerOf(1).isPlaying());
        // Moving the player to page 1 leaves page 0 without one.
        assertNull(playerOf(0));
        String video = ((TikTokListAdapter) list.getAdapter()).getData().get(1).getVideo();
        // The URL the feed hands the player is one the backend serves with status 200.
        assertEquals(200, ((HttpURLConnection) new URL(video).openConnection()).getResponseCode());

        View playButton = page(1).findViewById(R.id.play_btn);
        playButton.performClick();
        // The first click pauses at once, so no idling comes before the check; resuming at the
        // next click needs the looper, hence idleUntil.
        assertFalse(playerOf(1).isPlaying());
        playButton.performClick();
        idleUntil(() -> playerOf(1).isPlaying());

        // Hiding the tab must pause the player without any idling.
        fragment.setHiddenStatus(true);
        assertFalse(playerOf(1).isPlaying());

        // back on the tab: reloaded, and the first video plays again at the top
        fragment.setHiddenStatus(false);
        idleUntil(() -> playerOf(0) != null && playerOf(0).isPlaying());
        // The first child on screen is position 0, so the reload put the list back at its top.
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    @Test
    public void aFollowOrLikeElsewhereWaitsUntilTheFeedIsBack() {
        openTab();
        // Pausing the host stops the player, and the events below arrive while the feed is off
        // screen.
        host.pause();
        assertFalse(playerOf(0).isPlaying());
        FollowModel follow = new FollowModel();
        follow.id = String.valueOf(author.id);
        follow.setFollow(1);
        EventBus.getDefault().post(follow);                      // followed on the author's homepage
        EventBus.getDefault().post(((TikTokListAdapter) list.getAdapter()).getData().get(1)); // a detail page's like
        // Two seconds of main-looper time let any handling of the two events run; the player
        // staying paused shows they did not restart it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playerOf(0).isPlaying());

        host.resume();
        // Only on resume does the waiting follow and like take effect, and the top page plays
        // again.
        idleUntil(() -> playerOf(0) != null && playerOf(0).isPlaying());
    }

    @Test
    public void aPageAskedForBeforeARefreshDoesNotSpoilTheNewList() throws Exception {
        // Nine more videos make eleven in all, so the feed needs a second page.
        for (int i = 3; i <= 11; i++) VideoFixture.publishVideo(backend.server(), author, "第" + i + "条");
        openTab();
        // Port 0 takes any free port; nothing accepts on the socket until the accept below, so
        // requests sent to it hang, and setSoTimeout limits that accept to 10 s.
        try (ServerSocket silent = new ServerSocket(0)) {
            silent.setSoTimeout(10_000);
            // Sends the app's requests to the silent socket, so the page-2 request set off by the
            // scroll never gets an answer.
            BackendRule.setDomain("http://127.0.0.1:" + silent.getLocalPort());
            list.smoothScrollToPosition(7);                      // asks for page 2, which hangs
            idleUntil(() -> playerOf(7) != null);
            // The domain goes back to the backend before the refresh, so the new page requests are
            // answered while the old one still hangs.
            BackendRule.setDomain(backend.server().baseUrl());
            SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
            fragment.setHiddenStatus(false);                     // refresh: page 1, and page 2 if the list still sat at 7
            idleUntil(() -> playerOf(0) != null && playerOf(0).isPlaying() && refresh.getState() == RefreshState.None);
            // Real time lets the background HTTP replies arrive; idling the main looper then
            // delivers their callbacks.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // Accepting and closing the hung connection makes the old page-2 request fail only
            // after the list was refreshed.
            silent.accept().close();                             // the old request fails late
        }
        // As above: wait for the late failure, then deliver it on the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = list.getAdapter().getItemCount();            // 10 or 11, as the new requests came back
        list.smoothScrollToPosition(shown - 2);                  // asks for the page after the last one: empty
        idleUntil(() -> playerOf(shown - 2) != null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the late failure nor the empty last page changed the count, so the refreshed
        // list kept its rows.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void likeThenUnlike() {
        openTab();
        page(0).findViewById(R.id.iv_like).performClick();
        // The count on the page is the signal that the like reply was handled; the toast and the
        // store are checked after it.
        idleUntil(() -> "1".equals(text(0, R.id.tv_like_num)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The store keeps likers as integer user ids, while SignInBean holds the id as a string.
        assertTrue(circle(newer).likers.contains(Integer.parseInt(viewer.getId())));

        page(0).findViewById(R.id.iv_like).performClick();
        idleUntil(() -> "0".equals(text(0, R.id.tv_like_num)));
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        // Unliking leaves the set empty, since the viewer was the only liker.
        assertTrue(circle(newer).likers.isEmpty());
    }

    @Test
    public void collectTheVideo() {
        openTab();
        page(0).findViewById(R.id.iv_collect).performClick();
        idleUntil(() -> "1".equals(text(0, R.id.tv_collect_num)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collectors are kept as integer user ids, as likers are.
        assertTrue(circle(newer).collectors.contains(Integer.parseInt(viewer.getId())));
    }

    @Test
    public void followTheAuthorMarksAllTheirVideos() {
        openTab();
        page(0).findViewById(R.id.iv_add_friend).performClick();
        // The follow button is hidden once the follow reply is handled.
        idleUntil(() -> page(0).findViewById(R.id.iv_add_friend).getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        Store.User me = backend.server().store().users.get(Integer.parseInt(viewer.getId()));
        assertTrue(me.follows.contains(author.id));
        // Page 1 is the author's other video, so following marks every item by that author in the
        // adapter's data, not only the page tapped.
        assertEquals(1, ((TikTokListAdapter) list.getAdapter()).getData().get(1).getIs_follow());
    }

    @Test
    public void commentButtonOpensTheVideosComments() throws Exception {
        // Posted before openTab with pid 0, so it is a top-level comment on the newest video.
        VideoFixture.comment(backend.server(), author, newer, 0, "欢迎评论");
        openTab();
        page(0).findViewById(R.id.iv_msg).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's count header "共1条评论" counts the one comment above.
        idleUntil(() -> "共1条评论".equals(((TextView) pop.findViewById(R.id.tv_comment_num)).getText().toString()));
        RecyclerView comments = pop.findViewById(R.id.rv_comment);
        idleUntil(() -> comments.getChildCount() == 1);
        assertEquals("欢迎评论", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void authorHeadOpensTheirHomepageAndReportOpensFeedback() {
        Store.User a = backend.server().store().users.get(author.id);
        // Edited in the store before openTab, so the feed loads the author with these values.
        a.isAuth = 1;
        a.auth = "shoe_factory";
        routeToPlainActivity("frontpage", "/frontpage/homepage");
        routeToPlainActivity("settings", "/settings/feedback");
        openTab();

        page(0).findViewById(R.id.iv_head).performClick();
        Intent homepage = nextStartedFromApp();
        // The homepage route gets the author's user id as a string extra.
        assertEquals(String.valueOf(author.id), homepage.getStringExtra("id"));

        page(0).findViewById(R.id.iv_other).performClick();
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        report.findViewById(R.id.tv_report).performClick();
        Intent feedback = nextStartedFromApp();
        // The feedback route gets the video's circle id, not its author's, with type 1.
        assertEquals(String.valueOf(newer), feedback.getStringExtra("id"));
        assertEquals(1, feedback.getIntExtra("type", 0));
    }

    @Test
    public void leaderboardButtonOpensTheLeaderboard() {
        openTab();
        TextView board = page(0).findViewById(R.id.tv_leaderboard);
        assertEquals(View.VISIBLE, board.getVisibility());
        board.performClick();
        // The leaderboard is started from the activity, so the activity's shadow records the
        // Intent, not the application's.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderBoardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void ownVideoCannotBeLikedCollectedOrFollowed() throws Exception {
        // Built from the logged-in viewer's id and token, so the video below is published as the
        // viewer.
        VideoFixture.Account me = new VideoFixture.Account();
        me.id = Integer.parseInt(viewer.getId());
        me.token = viewer.getUser_token();
        // Published last, so it takes position 0 in the feed.
        int mine = VideoFixture.publishVideo(backend.server(), me, "我的");
        openTab();
        assertEquals(View.GONE, page(0).findViewById(R.id.iv_add_friend).getVisibility());

        page(0).findViewById(R.id.iv_like).performClick();
        // Liking and collecting one's own video only shows a toast.
        assertEquals("不能点赞自己发布的短视频", ShadowToast.getTextOfLatestToast());
        page(0).findViewById(R.id.iv_collect).performClick();
        assertEquals("不能收藏自己发布的短视频", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        // Neither tap reached the server: the new circle has no likers and no collectors.
        assertTrue(circle(mine).likers.isEmpty());
        assertTrue(circle(mine).collectors.isEmpty());
    }
}
