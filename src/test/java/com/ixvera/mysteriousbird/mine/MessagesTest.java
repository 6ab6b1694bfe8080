/*
 * Tests the message screens with two accounts: fan acts on posts that me publishes. The screens
 * show me's messages. Each test builds its data through Mine.api and Mine.publish, then opens a
 * list screen with title and msgType extras. It waits for the RecyclerView to fill and taps rows
 * to check the activity started or the toast shown. The msgType strings "1", "6" and "7" open the
 * notice, comment and like lists.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.api;
import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.count;
import static com.ixvera.mysteriousbird.mine.Mine.row;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.mine.activity.MessageActivity;
import com.ixvera.mysteriousbird.mine.activity.MessageCommentActivity;
import com.ixvera.mysteriousbird.mine.activity.MessageDetailsActivity;
import com.ixvera.mysteriousbird.mine.activity.MessageGreatActivity;
import com.ixvera.mysteriousbird.mine.activity.MessageListActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.front_page.activity.NewsActivity;
import com.ixvera.mysteriousbird.video.activity.TiktokActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Message kinds with unread counts, notices and their detail, comments and likes on my posts. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SignInBean.UserinfoBean fan;
    private SignInBean.UserinfoBean me;

    /**
     * me logs in last, and the screens then show me's data. The notice test depends on this,
     * because only me's order is paid.
     */
    @Before
    public void accounts() throws Exception {
        fan = backend.loginNewUser();
        me = backend.loginNewUser();
    }

    /**
     * Every message list reads these two extras. The decor view is returned so that row lookups
     * and text checks start from the window root.
     */
    private View open(Class<? extends Activity> screen, String title, String msgType) {
        Intent intent = new Intent(Mine.app(), screen).putExtra("title", title).putExtra("msgType", msgType);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * Comments as fan with pid 0. The comment-list tests count each call as one row for me.
     */
    private void comment(int post, String content) throws Exception {
        api(backend, fan.getUser_token(), "/api/v1/5f2a21192964a", "circle_id", "" + post, "content", content, "pid", "0");
    }

    @Test
    public void kindsShowTheirUnreadCountsAndOpenTheirList() throws Exception {
        int post = Mine.publish(backend, me.getUser_token(), 1, "春季新款");
        comment(post, "好鞋");
        api(backend, fan.getUser_token(), "/api/v1/5f2a2629daae3", "id", "" + post);
        // This screen is opened with no extras. The server supplies the list of kinds, and there
        // are three here.
        View v = Robolectric.buildActivity(MessageListActivity.class).setup().get().getWindow().getDecorView();
        await(() -> count(v, R.id.recycler) == 3);
        // Row 1 is the comment kind: fan's one comment gives an unread count of 1. Row 0 has
        // nothing unread and hides its badge entirely instead of showing 0.
        View comments = row(v, R.id.recycler, 1);
        assertEquals("评论", text(comments, R.id.tv_title));
        assertEquals("1", text(comments, R.id.tv_great_num));
        assertEquals(View.GONE, row(v, R.id.recycler, 0).findViewById(R.id.tv_great_num).getVisibility());

        // Tapping a kind passes its title and msgType on. The comment list therefore gets the same
        // extras open() would set.
        Mine.tap(v, R.id.recycler, 1);
        Intent list = started(MessageCommentActivity.class);
        assertEquals("评论", list.getStringExtra("title"));
        assertEquals("6", list.getStringExtra("msgType"));
    }

    @Test
    public void aNoticeOpensItsDetail() throws Exception {
        // Paying a membership order as me produces the one system notice checked below.
        String sn = api(backend, me.getUser_token(), "/api/v1/5d784b976769e", "order_type", "16")
                .getAsJsonObject("data").get("order_sn").getAsString();
        backend.server().markOrderPaid(sn);
        View v = open(MessageActivity.class, "系统公告", "1");
        await(() -> count(v, R.id.recycler) == 1);
        Mine.tap(v, R.id.recycler, 0);
        Intent intent = started(MessageDetailsActivity.class);
        // Robolectric only records started intents and does not launch them, so the detail screen
        // is built from the recorded intent here.
        View d = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("会员开通成功", text(d, R.id.tv_title));
        // The title is checked at once, but the description only after waiting, since it arrives
        // later. Its body carries an expiry date, so only the prefix is compared.
        await(() -> text(d, R.id.tv_desc).startsWith("您已成功开通会员，到期时间："));
    }

    @Test
    public void aCommentOpensTheCommentedPostOrVideo() throws Exception {
        int news = Mine.publish(backend, me.getUser_token(), 1, "资讯");
        int video = Mine.publish(backend, me.getUser_token(), 2, "视频");
        comment(news, "写得好");
        comment(video, "拍得好");
        View v = open(MessageCommentActivity.class, "评论", "6");
        await(() -> count(v, R.id.recycler) == 2);
        // The newest comment comes first: the video comment was made second and is row 0.
        assertEquals("拍得好", text(row(v, R.id.recycler, 0), R.id.tv_comment));

        Mine.tap(v, R.id.recycler, 0);
        // A video comment opens TiktokActivity with the commented video first in its data list. A
        // post comment opens NewsActivity with the post id as a string.
        ArrayList<VideoModel> played = started(TiktokActivity.class).getParcelableArrayListExtra("data");
        assertEquals(video, played.get(0).getCircle_id());
        Mine.tap(v, R.id.recycler, 1);
        assertEquals("" + news, started(NewsActivity.class).getStringExtra("id"));
    }

    @Test
    public void aLikeOfADeletedPostSaysItIsGone() throws Exception {
        int post = Mine.publish(backend, me.getUser_token(), 1, "旧款");
        api(backend, fan.getUser_token(), "/api/v1/5f2a2629daae3", "id", "" + post);
        // me deletes the post after fan liked it. The like message stays, but it points to
        // nothing.
        api(backend, me.getUser_token(), "/api/v1/5f2a1920bbb4a", "id", "" + post);
        View v = open(MessageGreatActivity.class, "点赞", "7");
        await(() -> count(v, R.id.recycler) == 1);
        View like = row(v, R.id.recycler, 0);
        assertEquals(fan.getUser_nickname(), text(like, R.id.tv_user_name));
        Mine.tap(v, R.id.recycler, 0);
        // Tapping such a like only shows a toast. The store confirms the post is really gone.
        assertEquals("内容已被删除", Mine.toast());
        assertTrue(Mine.store(backend).circles.isEmpty());
    }

    @Test
    public void aFailedLoadMoreOfCommentsIsAskedForAgain() throws Exception {
        int post = Mine.publish(backend, me.getUser_token(), 1, "资讯");
        // Eleven comments is one more than the first page of ten, so exactly one row is left for
        // load-more.
        for (int i = 0; i < 11; i++) comment(post, "评论" + i);
        View v = open(MessageCommentActivity.class, "评论", "6");
        await(() -> count(v, R.id.recycler) == 10);
        // The first load-more fails and the second must fetch row eleven. This shows a failed page
        // is asked for again, not skipped.
        Mine.loadMoreAfterAFailure(backend, v, R.id.refresh);
        assertEquals(11, count(v, R.id.recycler));
    }
}
