/*
 * Tests the feedback screen in its two modes against BackendRule's server. With no intent it sends
 * feedback; with post extras it sends a report about that post. Feedback types load from the
 * server, so each screen is returned only after its radio group fills. A type is chosen by its
 * button text. Submissions are checked in the server's feedback and report lists and, for
 * feedback, in the record screen.
 */
package com.ixvera.mysteriousbird.settings;

import static com.ixvera.mysteriousbird.settings.SettingsTesting.click;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.nextRouted;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.text;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.type;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.settings.adapter.FeedbackRecordAdapter;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Feedback with a type and an image, its record, reporting a post */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The logged-in user's numeric id, used both as a post owner and to check who a report came
     * from.
     */
    private int me;

    @Before
    public void login() throws Exception {
        me = Integer.parseInt(backend.loginNewUser().getId());
    }

    /**
     * A null intent opens plain feedback mode. The wait is needed because the type buttons are
     * added only after the server answers.
     */
    private FeedBackActivity open(Intent intent) {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        RadioGroup types = screen.findViewById(R.id.rg_type);
        waitUntil(() -> types.getChildCount() > 0);
        return screen;
    }

    /**
     * Every button whose text matches is checked. If none matches, nothing is chosen, which the
     * refusal test relies on.
     */
    private static void choose(Activity screen, String name) {
        RadioGroup types = screen.findViewById(R.id.rg_type);
        for (int i = 0; i < types.getChildCount(); i++) {
            RadioButton button = (RadioButton) types.getChildAt(i);
            if (button.getText().toString().equals(name)) button.setChecked(true);
        }
    }

    /** NewsActivity's report extras for a post of another user */
    private Intent reportIntent(int owner) {
        // The post is put straight into the store under id 990001, so the report refers to a post
        // the server knows and can find its owner.
        Store.Circle post = new Store.Circle();
        post.id = 990001;
        post.userId = owner;
        post.type = 1;
        post.title = "一篇资讯";
        backend.server().store().circles.put(post.id, post);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class);
        // The id is passed as a string and the type as an int, the same extras the report screen
        // reads.
        intent.putExtra("id", String.valueOf(post.id));
        intent.putExtra("type", 1);
        return intent;
    }

    @Test
    public void feedbackWithATypeAndAnImageShowsInTheRecord() throws Exception {
        FeedBackActivity screen = open(null);
        assertEquals("意见反馈", text(screen, R.id.center_title));
        choose(screen, "程序错误");
        type(screen, R.id.et_content, "视频页偶尔卡住");

        click(screen, R.id.iv_add);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File image = File.createTempFile("shot", ".png");
        // The file holds only the first four bytes of a PNG signature; the test needs a file to
        // upload, not a decodable image.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        media.setMimeType("image/png");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        LinearLayout images = screen.findViewById(R.id.ll_images);
        // The image row grows to two children once the picked image is shown.
        waitUntil(() -> images.getChildCount() == 2);

        click(screen, R.id.btn_submit);
        waitUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.Note note = backend.server().store().feedbacks.get(0);
        // The chosen type is stored as id 2 with one uploaded image.
        assertEquals(2, note.typeId);
        assertEquals(1, note.imgs.size());

        // A fresh screen opens the record from its right title, after the first screen has
        // finished.
        FeedBackActivity again = open(null);
        click(again, R.id.right_title);
        FeedbackRecordActicity record = Robolectric.buildActivity(FeedbackRecordActicity.class, nextRouted()).setup().get();
        RecyclerView list = record.findViewById(R.id.recycler);
        FeedbackRecordAdapter adapter = (FeedbackRecordAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("程序错误", adapter.getData().get(0).type_name);
        assertEquals("视频页偶尔卡住", adapter.getData().get(0).content);
        // The record shows the image at the server's file address, so the image was uploaded and
        // not sent as a local path.
        assertTrue(adapter.getData().get(0).imgs.get(0).startsWith(backend.server().baseUrl() + "/files/"));
    }

    @Test
    public void reportingAPostSendsItsIdWithTheChosenReason() {
        // Adding 1000 to the user's id gives an owner other than the current user.
        FeedBackActivity screen = open(reportIntent(me + 1000));
        assertEquals("举报", text(screen, R.id.center_title));
        // Report mode loads its own four reasons in place of the feedback types.
        assertEquals(4, ((RadioGroup) screen.findViewById(R.id.rg_type)).getChildCount());
        choose(screen, "虚假信息");
        type(screen, R.id.et_content, "内容与事实不符");

        click(screen, R.id.btn_submit);
        waitUntil(screen::isFinishing);
        Store.Note report = backend.server().store().reports.get(0);
        assertEquals(990001, report.targetId);
        // The chosen reason is stored as type id 1, and the post id becomes the report's target.
        assertEquals(1, report.typeId);
        assertEquals(me, report.userId);
    }

    @Test
    public void emptyTextOrNoTypeIsRefusedBeforeSending() {
        FeedBackActivity screen = open(null);
        choose(screen, "其他");
        // Text of only spaces counts as empty, even when a type is chosen.
        type(screen, R.id.et_content, "   ");
        click(screen, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // A second screen checks the other rule: text present but no type chosen.
        FeedBackActivity untyped = open(null);
        type(untyped, R.id.et_content, "建议增加夜间模式");
        click(untyped, R.id.btn_submit);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        // Pending work runs before the checks, so a late send or close would show up here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing() || untyped.isFinishing());
        assertTrue(backend.server().store().feedbacks.isEmpty());
    }

    @Test
    public void reportingOnesOwnPostIsRefusedByTheServer() {
        // The current user owns this post, so the refusal comes from the server, not from the
        // screen.
        FeedBackActivity screen = open(reportIntent(me));
        choose(screen, "其他");
        type(screen, R.id.et_content, "测试");
        click(screen, R.id.btn_submit);
        waitUntil(() -> "不能举报自己".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A refused report is not stored and the screen stays open.
        assertTrue(backend.server().store().reports.isEmpty());
    }
}
