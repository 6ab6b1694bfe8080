/*
 * Drives the showroom screen against the test backend. Each test logs in a fresh user and opens
 * MineRoomActivity with a starting count for hall one. It then acts on the two hall fragments and
 * checks both the views and the backend's store. Images reach hall one through a picker result
 * delivered to the activity, and the test polls until the uploads show up as stored rooms and as
 * list rows. Hall two's visibility is changed through a popup and a password dialog, and the
 * resulting power and password are read back from the stored user.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.count;
import static com.ixvera.mysteriousbird.mine.Mine.row;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.mine.activity.MineRoomActivity;
import com.ixvera.mysteriousbird.mine.adapter.MineRoomTitleAdapter;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My two showrooms: images added from the picker and deleted, hall two's visibility and password. */
@RunWith(RobolectricTestRunner.class)
public class MineRoomTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The user logged in before each test. Its id keys the store's user map, and its token
     * authorises the direct API calls that seed entries.
     */
    private SignInBean.UserinfoBean me;
    private MineRoomActivity screen;

    @Before
    public void login() throws Exception {
        me = backend.loginNewUser();
    }

    /**
     * Builds and sets up the activity with the given text as the three_count extra. four_count is
     * fixed at "0" and power_type at 1, the setting under which hall two first reads 公开 (public).
     */
    private void open(String three) {
        Intent intent = new Intent(Mine.app(), MineRoomActivity.class)
                .putExtra("three_count", three).putExtra("four_count", "0").putExtra("power_type", 1);
        screen = Robolectric.buildActivity(MineRoomActivity.class, intent).setup().get();
    }

    /**
     * Hall i is the i-th fragment of the activity's fragment manager: 0 is hall one and 1 is hall
     * two. The view can be null until that fragment has been created, which is why the visibility
     * test first waits for hall(1) to be non-null.
     */
    private View hall(int i) {
        return screen.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /**
     * Reads the name of the i-th entry in the title strip's adapter, for example 展厅一(2) for hall
     * one holding two images.
     */
    private String title(int i) {
        RecyclerView strip = screen.findViewById(R.id.recycler);
        return ((MineRoomTitleAdapter) strip.getAdapter()).getData().get(i).getName();
    }

    private int rooms() {
        return Mine.store(backend).rooms.size();
    }

    /**
     * The store keys users by integer id, so the login's string id is parsed first.
     */
    private Store.User user() {
        return Mine.store(backend).users.get(Integer.parseInt(me.getId()));
    }

    @Test
    public void imagesPickedForHallOneAreUploadedAndCounted() throws Exception {
        open("0");
        await(() -> hall(0).findViewById(R.id.ll_add_image).getVisibility() == View.VISIBLE);
        Mine.click(hall(0), R.id.ll_add_image);
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            LocalMedia m = new LocalMedia();
            m.setRealPath(Mine.image(name).getAbsolutePath());
            picked.add(m);
        }
        // Answers the picker the activity just started with an OK result carrying the two picked
        // files. The upload then runs asynchronously, hence the await that follows.
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // Two picked images must end up as two stored rooms and three rows in hall one's list,
        // after which the add button is hidden.
        await(() -> rooms() == 2 && count(hall(0), R.id.recycle) == 3);
        assertEquals("展厅一(2)", title(0));
        assertEquals(View.GONE, hall(0).findViewById(R.id.ll_add_image).getVisibility());
        // Every room created from hall one has type 1.
        for (Store.Room r : Mine.store(backend).rooms.values()) assertEquals(1, r.type);
    }

    @Test
    public void deletingAnImageLowersTheCount() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Seeds two type-1 entries directly through the API with the user's token, so the
            // screen opens with them already present.
            Mine.api(backend, me.getUser_token(), "/api/v1/6180b340cbfeb", "type", "1", "img", "http://127.0.0.1/s" + i + ".png");
        }
        // The three_count extra matches the two seeded entries, which show as three rows.
        open("2");
        await(() -> count(hall(0), R.id.recycle) == 3);
        // Row 1 holds a seeded image. Deleting it must drop exactly one stored room and one row.
        row(hall(0), R.id.recycle, 1).findViewById(R.id.iv_delete).performClick();
        await(() -> rooms() == 1 && count(hall(0), R.id.recycle) == 2);
        assertEquals("展厅一(1)", title(0));
    }

    @Test
    public void hallTwoIsPrivateOrNeedsAWellFormedPassword() throws Exception {
        open("0");
        await(() -> hall(1) != null);
        assertEquals("公开", text(hall(1), R.id.tv_type));
        Mine.click(hall(1), R.id.ll_booth_root);
        // Tapping the hall opens a popup window. Choosing tv_private switches the label to 私密
        // (private), stored as power 2.
        shadowOf(Mine.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_private).performClick();
        await(() -> text(hall(1), R.id.tv_type).equals("私密"));
        assertEquals(2, user().power);

        Mine.click(hall(1), R.id.ll_booth_root);
        shadowOf(Mine.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_visible).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_text);
        // Each pair is an entry and the toast it must produce: five characters bring back the
        // field's own hint, and six digits bring 密码格式错误. In both cases the dialog stays open and
        // the stored power remains 2.
        for (String[] wrong : new String[][]{{"abc12", password.getHint().toString()}, {"123456", "密码格式错误"}}) {
            password.setText(wrong[0]);
            dialog.findViewById(R.id.btn_right).performClick();
            assertEquals(wrong[1], Mine.toast());
            assertTrue(dialog.isShowing());
        }
        assertEquals(2, user().power);
        // abc123 is accepted: the hall reads 输入密码可见, power becomes 3 and the password is saved
        // exactly as typed.
        password.setText("abc123");
        dialog.findViewById(R.id.btn_right).performClick();
        await(() -> text(hall(1), R.id.tv_type).equals("输入密码可见"));
        assertEquals(3, user().power);
        assertEquals("abc123", user().accessPwd);
    }

    @Test
    public void aRejectedImageEndsTheUploadAndKeepsTheCount() throws Exception {
        open("0");
        await(() -> hall(0).findViewById(R.id.ll_add_image).getVisibility() == View.VISIBLE);
        Mine.click(hall(0), R.id.ll_add_image);
        LocalMedia m = new LocalMedia();
        m.setRealPath(Mine.image("a").getAbsolutePath());
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
        Store store = Mine.store(backend);
        // the upload is stored, but its file is gone before the app registers it (the main loop has not run yet)
        boolean gone = false;
        // Polls up to 2000 times with 5 ms sleeps, about ten seconds, for the upload to appear in
        // the store's media. It clears the media in the same locked step, so other code
        // synchronising on the store cannot run between the check and the clear.
        for (int i = 0; !gone && i < 2000; i++, Thread.sleep(5)) {
            synchronized (store) {
                gone = !store.media.isEmpty();
                store.media.clear();
            }
        }
        assertTrue(gone);
        // The missing file ends the upload with the 图片不存在 toast and hides the progress dialog.
        // Both the title count and the room count stay at zero.
        await(() -> "图片不存在".equals(Mine.toast()));
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals("展厅一(0)", title(0));
        assertEquals(0, rooms());
    }

    @Test
    public void aFailedLoadMoreOfEitherHallIsAskedForAgain() throws Exception {
        // Seeds 21 entries for each of types 1 and 2, one set per hall.
        for (int type = 1; type <= 2; type++) {
            for (int i = 0; i < 21; i++) {
                Mine.api(backend, me.getUser_token(), "/api/v1/6180b340cbfeb", "type", "" + type, "img", "http://127.0.0.1/s" + i + ".png");
            }
        }
        open("21");
        // Refresh layout ids are indexed by hall: refreshs belongs to hall one and refresh to hall
        // two, so this order must match hall(i).
        int[] refreshes = {R.id.refreshs, R.id.refresh};
        for (int i = 0; i < 2; i++) {
            View hall = hall(i);
            await(() -> count(hall, R.id.recycle) == 21);
            // After Mine.loadMoreAfterAFailure, the list must hold exactly one more row than the
            // 21 it first showed.
            Mine.loadMoreAfterAFailure(backend, hall, refreshes[i]);
            assertEquals(22, count(hall, R.id.recycle));
        }
    }
}
