/*
 * Drives the post detail screen end to end under Robolectric against the test backend from
 * BackendRule, then checks both what the screen shows and what the backend's Store recorded. Each
 * test publishes a post through Content, opens NewsActivity on its id with open(), and waits until
 * the description shows before it asserts anything. Taps go through Screens helpers that let the
 * main looper run afterwards. Toasts, started intents, popups and dialogs are read back through
 * Robolectric shadows. The tests cover liking, collecting and following, commenting through the
 * popup, reporting and sharing, what the author and guests may do, and the image and video
 * previews.
 */
package com.ixvera.mysteriousbird.front_page;

import static com.ixvera.mysteriousbird.front_page.Screens.awaitRows;
import static com.ixvera.mysteriousbird.front_page.Screens.click;
import static com.ixvera.mysteriousbird.front_page.Screens.find;
import static com.ixvera.mysteriousbird.front_page.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.popu.ShareDialog;
import com.ixvera.mysteriousbird.front_page.activity.HomePageActivity;
import com.ixvera.mysteriousbird.front_page.activity.NewsActivity;
import com.ixvera.mysteriousbird.front_page.activity.PreviewVideoActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.VideoFixture;
import com.ixvera.mysteriousbird.settings.FeedBackActivity;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Read a post; like, collect, follow, comment, report, share; preview its images and video. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    /**
     * Gives every test its own backend server and Store; the author and the logged-in user are
     * created on it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Content author;
    private NewsActivity news;
    private View root;

    @Before
    public void publish() throws Exception {
        // The post author is a certified account made fresh before each test; tests that need the
        // viewer to be the author build their own Content instead.
        author = Content.author(backend.server()).certify("长沙鞋厂", "shoe_factory", "2", "430100", "430104");
    }

    /**
     * Returns the Store record behind the screen so a test can check the likers and collectors
     * sets that the backend changes.
     */
    private Store.Circle open(String circleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("id", circleId);
        news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        root = news.getWindow().getDecorView();
        Store.Circle c = backend.server().store().circles.get(Integer.parseInt(circleId));
        // The screen loads the post asynchronously, so every later assertion relies on this wait
        // until the description equals the stored content.
        Screens.await(() -> c.content.equals(text(R.id.tv_desc)));
        return c;
    }

    private String text(int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /**
     * Blocks until the latest toast equals the expected text, which also means the backend call
     * behind the tap has answered before the Store is checked.
     */
    private void tap(int id, String toast) {
        click(find(root, id));
        Screens.await(() -> toast.equals(Screens.toast()));
    }

    @Test
    public void readALikeCollectAndFollow() throws Exception {
        // The viewer's id is kept as an int because the likers and collectors sets are compared by
        // it.
        int me = Integer.parseInt(backend.loginNewUser().getId());
        // An article with 2 images, so the image list below shows 2 rows and the video area stays
        // hidden.
        Store.Circle post = open(author.article("春季订货会", "欢迎参加", 2));
        assertEquals("欢迎参加", text(R.id.tv_desc));
        assertEquals(" + 关注", text(R.id.tv_attention));
        // With no comments yet the comment counter is hidden rather than showing 0.
        assertEquals(View.GONE, find(root, R.id.tv_comment_num).getVisibility());
        assertEquals(View.GONE, find(root, R.id.rl_video).getVisibility());
        assertEquals(2, Screens.rows(find(root, R.id.recycle)).size());

        // Each of the like and collect buttons toggles: the first tap adds the viewer to the set,
        // the second tap on the same button removes it, and each step has its own toast.
        tap(R.id.iv_like, "点赞成功");
        assertTrue(post.likers.contains(me));
        tap(R.id.iv_like, "取消点赞成功");
        assertFalse(post.likers.contains(me));
        tap(R.id.iv_collection, "收藏成功");
        assertTrue(post.collectors.contains(me));
        tap(R.id.iv_collection, "取消收藏成功");
        assertFalse(post.collectors.contains(me));
        // Following changes the button's label, which is checked in place of a Store record.
        tap(R.id.tv_attention, "关注成功");
        assertEquals("已关注", text(R.id.tv_attention));

        // Tapping the author block opens the author's home page and passes the author's id as the
        // "id" extra.
        click(find(root, R.id.ll_user));
        assertEquals(author.id, Screens.started(HomePageActivity.class).getStringExtra("id"));
    }

    @Test
    public void commentThroughThePopup() throws Exception {
        backend.loginNewUser();
        Store.Circle post = open(author.article("新款", "内容", 0));
        // The comment box on the page opens a popup; its views come from the video player
        // library's resources, hence the other R class.
        click(find(root, R.id.et_comment));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        EditText input = (EditText) find(pop, com.ixvera.lib.tiktok.R.id.et_input_comment);
        // Text made only of spaces counts as empty and is refused with a toast.
        input.setText("  ");
        find(pop, com.ixvera.lib.tiktok.R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", Screens.toast());

        // After a real send the popup's list gains one row and both counters, the page's and the
        // popup's, read 1.
        input.setText("质量不错");
        find(pop, com.ixvera.lib.tiktok.R.id.tv_send).performClick();
        awaitRows(find(pop, com.ixvera.lib.tiktok.R.id.rv_comment), 1);
        assertEquals("1", text(R.id.tv_comment_num));
        assertEquals("共1条评论", ((TextView) find(pop, com.ixvera.lib.tiktok.R.id.tv_comment_num)).getText().toString());
        // The Store holds exactly this one comment, so the first value from its iterator is the
        // one just sent, and it is tied to this post.
        assertEquals("质量不错", backend.server().store().comments.values().iterator().next().content);
        assertEquals(post.id, backend.server().store().comments.values().iterator().next().circleId);
    }

    @Test
    public void reportAndShare() throws Exception {
        backend.loginNewUser();
        String id = author.article("新款", "内容", 0);
        open(id);
        // The report button is shown only on other users' posts.
        assertEquals(View.VISIBLE, find(root, R.id.iv_right).getVisibility());
        click(find(root, R.id.iv_right));
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Class<?> feedbackScreen = FeedBackActivity.class;
        find(report, R.id.tv_report).performClick();
        Intent feedback = Screens.started(feedbackScreen);
        assertEquals(id, feedback.getStringExtra("id"));
        assertEquals(1, feedback.getIntExtra("type", 0));

        // The share dialog appears asynchronously, so the wait checks both its type and that it is
        // showing before it is cast.
        click(find(root, R.id.iv_share_news));
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        // The test environment has no WeChat client, so choosing WeChat closes the dialog and
        // shows a toast instead of sharing.
        share.findViewById(R.id.tv_share_wechat).performClick();
        assertFalse(share.isShowing());
        assertEquals("您还未安装微信客户端", Screens.toast());
    }

    @Test
    public void ownPostCannotBeLikedCollectedOrReported() throws Exception {
        Content me = Content.of(backend.server(), backend.loginNewUser());
        Store.Circle post = open(me.article("我的资讯", "内容", 0));
        // On the viewer's own post, the follow and report buttons are hidden.
        assertEquals(View.GONE, find(root, R.id.tv_attention).getVisibility());
        assertEquals(View.GONE, find(root, R.id.iv_right).getVisibility());
        // Liking or collecting one's own post is refused with a toast, and neither set changes.
        tap(R.id.iv_like, "不能点赞自己发布的资讯");
        tap(R.id.iv_collection, "不能收藏自己发布的资讯");
        assertTrue(post.likers.isEmpty() && post.collectors.isEmpty());
    }

    @Test
    public void reportFollowAndSendDoNothingBeforeThePostHasLoaded() throws Exception {
        backend.loginNewUser();
        String id = author.article("新款", "内容", 0);
        // Points the app at a port where nothing listens, so the post never loads and the screen
        // keeps its unloaded state.
        BackendRule.setDomain("http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("id", id);
        root = Robolectric.buildActivity(NewsActivity.class, intent).setup().get().getWindow().getDecorView();
        click(find(root, R.id.iv_right));
        click(find(root, R.id.tv_attention));
        TextView input = (TextView) find(root, R.id.et_comment);
        input.setText("质量不错");
        // Sending from the keyboard goes through the same path as the send button, so a comment is
        // attempted here too.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The real backend address is put back before any assertion can throw.
        BackendRule.setDomain(backend.server().baseUrl());
        // No report popup was opened and no comment reached the Store, so report, follow and send
        // do nothing until a post has loaded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(backend.server().store().comments.isEmpty());
    }

    @Test
    public void guestsAreSentToLogin() throws Exception {
        open(author.article("新款", "内容", 0));
        Class<?> login = LoginActivity.class;
        // Without a logged-in user, liking does not call the backend; it starts the login screen.
        click(find(root, R.id.iv_like));
        Screens.started(login);
    }

    @Test
    public void previewItsImagesAndVideo() throws Exception {
        backend.loginNewUser();
        open(author.article("图集", "内容", 3));
        // Tapping row 2 of 3 images opens the preview at position 2 with all 3 image URLs.
        tapRow(find(root, R.id.recycle), 2);
        Intent images = Screens.started(PreviewImageActivity.class);
        assertEquals(2, images.getIntExtra("pos", -1));
        assertEquals(3, images.getStringArrayListExtra("image").size());
        View preview = Robolectric.buildActivity(PreviewImageActivity.class, images).setup().get().getWindow().getDecorView();
        // The preview's title counts from 1, so position 2 of 3 images reads "3/3".
        assertEquals("3/3", ((TextView) find(preview, R.id.center_title)).getText().toString());

        String id = author.video("车间实拍");
        open(id);
        assertEquals(View.VISIBLE, find(root, R.id.rl_video).getVisibility());
        click(find(root, R.id.rl_video));
        Intent play = Screens.started(PreviewVideoActivity.class);
        // Reads the video URL straight from the backend so the intent extra can be compared with
        // the exact value the screen received.
        String url = Content.call(backend.server(), null, "/api/v1/617272cccbeb1", "circle_id", id)
                .getAsJsonObject().get("video").getAsString();
        assertTrue(url.startsWith("http"));
        assertEquals(url, play.getStringExtra("url"));
        // Set up before the player activity is built, so the VideoView has media it can play under
        // Robolectric.
        VideoFixture.playableMedia();
        ActivityController<PreviewVideoActivity> controller = Robolectric.buildActivity(PreviewVideoActivity.class, play).setup();
        PreviewVideoActivity player = controller.get();
        VideoView<?> video = (VideoView<?>) find(player.getWindow().getDecorView(), R.id.video_view);
        // Playback starts asynchronously; the back button is tapped only once the view reports it
        // is playing.
        VideoFixture.idleUntil(video::isPlaying);
        click(find(player.getWindow().getDecorView(), R.id.iv_back));
        assertTrue(player.isFinishing());
        // Running the lifecycle down to destroy stops playback, as the final assertion on the same
        // VideoView checks.
        controller.pause().stop().destroy();
        assertFalse(video.isPlaying());
    }
}
