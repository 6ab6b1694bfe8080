/*
 * Drives CommentPop against the server that BackendRule provides. In setUp a registered author
 * publishes a video and a fresh viewer logs in, so every comment a test sends goes out as that
 * viewer. open() builds the popup the way the app's screens do and loads page one; header(),
 * replies() and send() all read views through the pop and rows fields that open() sets, so open()
 * must run first. Loading and sending finish asynchronously, so each test waits with idleUntil for
 * the visible result. It then checks both the popup's views and the comments held in the server's
 * store.
 */
package com.ixvera.lib.tiktok;

import static com.ixvera.mysteriousbird.video.VideoFixture.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.lib.tiktok.comment.CommentPop;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.VideoFixture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The comment popup of a video (opened from the feed, the player screen and a post). */
@RunWith(RobolectricTestRunner.class)
public class CommentPopTest {
    /**
     * Each test gets its own server and store, so comments() only ever sees what that test
     * created.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private VideoFixture.Account author;
    private SignInBean.UserinfoBean viewer;
    private int video;
    private TextView counter;
    private CommentPop pop;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        author = VideoFixture.register(backend.server());
        video = VideoFixture.publishVideo(backend.server(), author, "新鞋");
        viewer = backend.loginNewUser();
    }

    /** As the callers do: the page's comment counter, the popup at the bottom, page 1 loaded. */
    private void open(String count) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        counter = new TextView(activity);
        counter.setText(count);
        // The counter TextView is handed to the popup, which updates it on a successful send; the
        // tests read it back to check the popup keeps the page's count in step.
        pop = new CommentPop(activity, counter, String.valueOf(video));
        pop.showPopupWindow();
        // The list is empty until this first-page request answers, which is why tests wait on
        // header() or the row count before acting.
        pop.getCommentList(1, CommentPop.OPTION_FIRST_LOADING);
        rows = pop.getContentView().findViewById(R.id.rv_comment);
    }

    private String header() {
        return ((TextView) pop.getContentView().findViewById(R.id.tv_comment_num)).getText().toString();
    }

    private LinearLayout replies(int row) {
        // The reply container of a top-level row, looked up through its view holder at that
        // adapter position.
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_child);
    }

    private void send(String text) {
        // Sets the public input field and clicks the send button, the same path a user takes.
        pop.etInputComment.setText(text);
        pop.getContentView().findViewById(R.id.tv_send).performClick();
    }

    private List<Store.Comment> comments() {
        // A snapshot list of the store's comments; the tests index it as top comment first and
        // reply second.
        return new ArrayList<>(backend.server().store().comments.values());
    }

    @Test
    public void sendACommentThenReplyToIt() {
        open("0");
        // The header reads the total the server returned, here zero, which shows page one has
        // loaded before anything is sent.
        idleUntil(() -> "共0条评论".equals(header()));

        send("鞋底很软");
        // the list can show the new row before the send's own reply is handled
        idleUntil(() -> rows.getChildCount() == 1 && ShadowToast.getTextOfLatestToast() != null);
        // The success toast is only checked once it exists, after the wait above.
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", counter.getText().toString());
        assertEquals("共1条评论", header());
        Store.Comment top = comments().get(0);
        assertEquals("鞋底很软", top.content);
        // A pid of 0 marks a top-level comment; the reply below must carry the top comment's id as
        // its pid.
        assertEquals(0, top.pid);

        // Clicking a row puts the input in reply mode for that comment's author, which the hint
        // shows; the next send becomes a reply.
        rows.getChildAt(0).performClick();
        assertEquals("回复" + viewer.getUser_nickname() + "的评论", pop.etInputComment.getHint().toString());
        send("同意");
        // The store write, the nested reply row and the counter update may finish on different
        // turns, so all of them are awaited together.
        idleUntil(() -> comments().size() == 2 && replies(0) != null && replies(0).getChildCount() == 1
                && "2".equals(counter.getText().toString()));
        assertEquals(top.id, comments().get(1).pid);
        // Reply text is the replier's nickname, the separator, the target's nickname, a full-width
        // colon and the content; here the viewer replies to their own comment.
        assertEquals(viewer.getUser_nickname() + " 回复 " + viewer.getUser_nickname() + "：同意",
                ((TextView) replies(0).getChildAt(0)).getText().toString());
        assertEquals("2", counter.getText().toString());
    }

    @Test
    public void emptyCommentIsRefused() {
        open("0");
        // Text of spaces only is refused before any request goes out.
        send("   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The keyboard's send action runs the same empty check as the button.
        pop.etInputComment.setText("");
        pop.etInputComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        // Nothing reached the server and the counter kept its text.
        assertTrue(comments().isEmpty());
        assertEquals("0", counter.getText().toString());
    }

    @Test
    public void aFailedSendSaysSoAndKeepsTheText() {
        open("0");
        idleUntil(() -> "共0条评论".equals(header()));
        // Only requests made from now on go to the failing domain; page one already loaded from
        // the working server.
        BackendRule.setDomain("http://127.0.0.1:1");
        pop.etInputComment.setText("鞋底很软");
        pop.etInputComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The typed text stays in the input after the failure, so it can be sent again.
        assertEquals("鞋底很软", pop.etInputComment.getText().toString());
        assertEquals("0", counter.getText().toString());
        assertTrue(comments().isEmpty());
    }

    @Test
    public void aPopupWithoutACounterOpens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With neither a counter nor a video id, showing the popup must not fail, and the header
        // stays empty because no page was loaded.
        pop = new CommentPop(activity);
        pop.showPopupWindow();
        assertEquals("", header());
    }

    @Test
    public void moreRepliesAreLoadedOnRequest() throws Exception {
        // One top comment with three replies makes a total of 4 comments.
        int top = VideoFixture.comment(backend.server(), author, video, 0, "尺码偏大吗");
        for (int i = 1; i <= 3; i++) VideoFixture.comment(backend.server(), author, video, top, "回复" + i);
        open("4");
        idleUntil(() -> rows.getChildCount() == 1);
        TextView more = rows.getChildAt(0).findViewById(R.id.tv_more);
        // The row shows 2 of the 3 replies inline, and the more button counts the remaining one: 3
        // - 2 = 1.
        assertEquals(2, replies(0).getChildCount());
        assertEquals("展开1条回复", more.getText().toString());

        // Loading the rest brings the inline replies to 3 and hides the more button.
        more.performClick();
        idleUntil(() -> replies(0).getChildCount() == 3);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPageOfComments() throws Exception {
        // Twelve top-level comments, more than page one holds.
        for (int i = 1; i <= 12; i++) VideoFixture.comment(backend.server(), author, video, 0, "评论" + i);
        open("12");
        // Page one shows 10 rows, while the header already shows the server's total of 12.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("共12条评论", header());
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) pop.getContentView().findViewById(R.id.refresh_layout))
                .autoLoadMore();
        // Loading more appends page two, bringing the list to all 12.
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
    }
}
