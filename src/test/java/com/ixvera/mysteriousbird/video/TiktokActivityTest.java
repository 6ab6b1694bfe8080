/*
 * Tests the video player screen, opened with an intent that carries the first page of an author's
 * videos, the page size, the tapped index and the API path used to load more. setUp prepares
 * playable media, publishes three videos for an author on BackendServer and logs a viewer in; open
 * then waits until the tapped video plays. The tests check that the list stays on the tapped
 * video, that likes and follows update the page and reach EventBus subscribers, and that a paused
 * screen waits for resume before playing again.
 */
package com.ixvera.mysteriousbird.video;

import static com.ixvera.mysteriousbird.video.VideoFixture.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.mysteriousbird.base.adapter.TikTokListAdapter;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.activity.TiktokActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player screen opened on a user's video list at a given index. */
@RunWith(RobolectricTestRunner.class)
public class TiktokActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private VideoFixture.Account author;
    private SignInBean.UserinfoBean viewer;
    private ActivityController<TiktokActivity> screen;
    private TiktokActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Runs before open, whose wait needs a player that actually plays.
        VideoFixture.playableMedia();
        author = VideoFixture.register(backend.server());
        // Three videos at page size 2 make two pages: the intent carries two, and load-more brings
        // the third.
        for (int i = 1; i <= 3; i++) VideoFixture.publishVideo(backend.server(), author, "视频" + i);
        viewer = backend.loginNewUser();
    }

    /** As a profile's video list opens it: its loaded page, the tapped index and how to load more. */
    private void open(int userId, int index) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiktokActivity.class);
        intent.putExtra("url", "/api/v1/6178c002571c0");
        intent.putExtra("userID", String.valueOf(userId));
        // page and pagesize must match the videosOf call below, which fetches page 1 with two
        // videos.
        intent.putExtra("page", 1);
        intent.putExtra("pagesize", 2);
        intent.putExtra("index", index);
        intent.putParcelableArrayListExtra("data", VideoFixture.videosOf(backend.server(), userId, 1, 2));
        screen = Robolectric.buildActivity(TiktokActivity.class, intent).setup();
        activity = screen.get();
        list = activity.findViewById(R.id.rcv_tik_tok);
        // open returns only once the tapped video plays, so every test starts from a playing
        // player.
        idleUntil(() -> playerOf(index) != null && playerOf(index).isPlaying());
    }

    private VideoView<?> playerOf(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) return null;
        // getChildAt returns null for an empty container, and the instanceof check then turns
        // that, or any other view, into null.
        View first = ((ViewGroup) holder.itemView.findViewById(R.id.video_container)).getChildAt(0);
        return first instanceof VideoView ? (VideoView<?>) first : null;
    }

    private List<VideoModel> items() {
        return ((TikTokListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void opensAtTheTappedVideoAndPagesTheSameList() throws Exception {
        open(author.id, 1);
        // Two seconds of looper time give any scroll or auto-advance a chance to run; the first
        // visible child must still be position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)));
        // Videos come newest first: page 1 holds video 3 and video 2, and load-more appends video
        // 1.
        assertEquals("视频2", items().get(1).getContent());
        assertTrue(playerOf(1).isPlaying());

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        idleUntil(() -> items().size() == 3);
        assertEquals("视频1", items().get(2).getContent());
    }

    @Test
    public void aLikedLaterVideoStaysOnScreenAndPlays() throws Exception {
        open(author.id, 1);
        View page = list.findViewHolderForAdapterPosition(1).itemView;
        page.findViewById(R.id.iv_like).performClick();
        // The page view was captured before the click, so the count is read on that same page once
        // the server has answered.
        idleUntil(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_like_num)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the like, the list must neither jump back to position 0 nor stop the player.
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)));
        assertTrue(playerOf(1).isPlaying());
    }

    @Test
    public void aFollowOnTheAuthorsHomepageWaitsUntilTheScreenIsBack() throws Exception {
        open(author.id, 0);
        // The pause comes before the follow event is posted, so it arrives while the screen is not
        // resumed.
        screen.pause();
        FollowModel follow = new FollowModel();
        follow.id = String.valueOf(author.id);
        follow.setFollow(1);
        EventBus.getDefault().post(follow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playerOf(0).isPlaying());
        // The data is updated at once even though the player stays stopped.
        assertEquals(1, items().get(0).getIs_follow());

        screen.resume();
        // Playback comes back only after resume.
        idleUntil(() -> playerOf(0) != null && playerOf(0).isPlaying());
    }

    /** Stands for the lists that copy a changed video's counts (the feed, a profile's videos). */
    public static class Lists {
        final List<VideoModel> posted = new ArrayList<>();

        @Subscribe
        public void on(VideoModel model) {
            posted.add(model);
        }
    }

    @Test
    public void likeIsSentBackToTheLists() throws Exception {
        Lists lists = new Lists();
        // Registered before open so no post is missed; unregistered in finally because EventBus's
        // default instance outlives the test.
        EventBus.getDefault().register(lists);
        try {
            open(author.id, 0);
            View page = list.findViewHolderForAdapterPosition(0).itemView;
            page.findViewById(R.id.iv_like).performClick();
            idleUntil(() -> !lists.posted.isEmpty());
            assertEquals("1", ((TextView) page.findViewById(R.id.tv_like_num)).getText().toString());
            // The posted model carries the like, and the server has recorded the viewer among that
            // circle's likers.
            assertEquals(1, lists.posted.get(0).getIs_like());
            assertTrue(backend.server().store().circles.get(lists.posted.get(0).getCircle_id()).likers
                    .contains(Integer.parseInt(viewer.getId())));
        } finally {
            EventBus.getDefault().unregister(lists);
        }
    }
}
