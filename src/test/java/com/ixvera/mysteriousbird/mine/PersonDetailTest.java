/*
 * Exercises the profile screen against the test backend. Each test logs in a fresh user, builds
 * PersonDetailActivity and waits until the loaded nickname appears before acting. The first test
 * changes nickname, signature and avatar, then checks the stored user after the screen finishes.
 * The second covers a failed save, an over-long nickname and the camera entry of the avatar popup.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.mine.activity.PersonDetailActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** My profile is loaded, edited (name, signature, avatar from the picker) and saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void editNameSignatureAndAvatar() throws Exception {
        SignInBean.UserinfoBean me = backend.loginNewUser();
        // Kept as a reference into the store so the saved fields can be read after submitting.
        Store.User stored = Mine.store(backend).users.get(Integer.parseInt(me.getId()));
        PersonDetailActivity screen = Robolectric.buildActivity(PersonDetailActivity.class).setup().get();
        View v = screen.getWindow().getDecorView();
        await(() -> text(v, R.id.edt_nick_name).equals(me.getUser_nickname()));
        // The ID field shows the stored invite value, not the numeric user id.
        assertEquals(stored.invite, text(v, R.id.edt_id_name));

        Mine.click(v, R.id.llyt_header);
        // The header tap opens a popup, and its album entry starts the picker. The picker's result
        // is then delivered with one file set only as path.
        shadowOf(Mine.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_from_the_mobile_phone_photo_album_choice).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(Mine.image("head").getAbsolutePath());
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        ((EditText) v.findViewById(R.id.edt_nick_name)).setText("鞋王");
        ((EditText) v.findViewById(R.id.et_introduce)).setText("专做运动鞋");
        Mine.click(v, R.id.tv_submit);

        // A successful save finishes the screen and toasts 修改成功. The avatar is stored as a URL
        // under the server's /files/ path, so the picked file was uploaded before the profile was
        // saved.
        await(screen::isFinishing);
        assertEquals("修改成功", Mine.toast());
        assertEquals("鞋王", stored.nickname);
        assertEquals("专做运动鞋", stored.autograph);
        assertTrue(stored.head, stored.head.startsWith(backend.server().baseUrl() + "/files/"));
    }

    @Test
    public void aFailedSaveEndsTheProgressAndTheCameraAsksOnlyForItsPermission() throws Exception {
        SignInBean.UserinfoBean me = backend.loginNewUser();
        PersonDetailActivity screen = Robolectric.buildActivity(PersonDetailActivity.class).setup().get();
        View v = screen.getWindow().getDecorView();
        await(() -> text(v, R.id.edt_nick_name).equals(me.getUser_nickname()));
        // Pointing the client at port 1 on the loopback makes the save request fail. The failure
        // must toast 网络连接失败 and dismiss the progress dialog.
        BackendRule.setDomain("http://127.0.0.1:1");
        Mine.click(v, R.id.tv_submit);
        await(() -> "网络连接失败".equals(Mine.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        BackendRule.setDomain(backend.server().baseUrl());
        ((EditText) v.findViewById(R.id.edt_nick_name)).setText("一二三四五六七八九十一二三四五六七八九十一");
        Mine.click(v, R.id.tv_submit);
        await(() -> "昵称不能超过20个字".equals(Mine.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        // With only CAMERA granted, the take-photo entry must still start an activity with an
        // explicit component.
        shadowOf(Mine.app()).grantPermissions(Manifest.permission.CAMERA);
        Mine.click(v, R.id.llyt_header);
        shadowOf(Mine.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_taking_pictures).performClick();
        assertNotNull(started().getComponent());
    }
}
