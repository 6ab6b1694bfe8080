/*
 * Covers the account security screen and the screens it routes to, all against BackendRule's
 * server. Each test logs in a new user and opens the security screen. A tap is followed by
 * building the next activity from the intent it routed, and SMS codes are read straight from the
 * server. Results are checked in three places: the server's user record, AccountManger's stored
 * session, and real login calls.
 */
package com.ixvera.mysteriousbird.settings;

import static com.ixvera.mysteriousbird.settings.SettingsTesting.click;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.confirmDialog;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.nextRouted;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.post;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.text;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.type;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.LoginRequestApi;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account security — login password by SMS code, phone, pay password, cancellation */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private SignInBean.UserinfoBean user;
    private AccountSafeActivity safe;

    @Before
    public void open() throws Exception {
        user = backend.loginNewUser();
        safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
    }

    /**
     * The user record is looked up by numeric id and is null once the account is removed.
     */
    private Store.User stored() {
        return backend.server().store().users.get(Integer.parseInt(user.getId()));
    }

    /** The login screen's password login call */
    private int login(String password) {
        // This is the login screen's own request. It returns the response code, where 1 means
        // success and 0 means refusal in the asserts below.
        return post(safe, LoginRequestApi.getUrl("/api/v1/5c78dbfd977cf"), "mobile", user.getMobile(),
                "password", password, "user_source", "android").code;
    }

    private ChangePasswordActivity passwordScreenWithCode() {
        click(safe, R.id.tv_password);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, nextRouted()).setup().get();
        click(screen, R.id.btn_code);
        // The code exists on the server only after the success toast, so reading it earlier could
        // return nothing.
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return screen;
    }

    @Test
    public void passwordChangedWithAnSmsCodeLogsIn() {
        ChangePasswordActivity screen = passwordScreenWithCode();
        // The label joins its prefix and the phone number with two spaces.
        assertEquals("验证码将发送至  " + user.getMobile(), text(screen, R.id.tv_phone));
        type(screen, R.id.et_code, backend.server().smsCode(user.getMobile()));
        type(screen, R.id.et_pwd, "new456");
        type(screen, R.id.et_pwd_again, "new456");
        click(screen, R.id.btn_submit);
        waitUntil(screen::isFinishing);

        assertEquals(1, login("new456"));
        // The account's starting password, abc123, must stop working after the change.
        assertEquals(0, login("abc123"));
    }

    @Test
    public void passwordChangeRefusesAMismatchAndAWrongCode() {
        ChangePasswordActivity screen = passwordScreenWithCode();
        String code = backend.server().smsCode(user.getMobile());
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pwd, "new456");
        type(screen, R.id.et_pwd_again, "new457");
        click(screen, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch is refused on the screen, so the code is still the one the server sent and
        // was not used.
        assertEquals(code, backend.server().smsCode(user.getMobile()));

        // This always picks a code different from the real one, even when the real code happens to
        // be 000000.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.et_pwd_again, "new456");
        click(screen, R.id.btn_submit);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A failed change leaves the starting password valid.
        assertEquals(1, login("abc123"));
    }

    @Test
    public void phoneChangedWithTheNewNumbersCode() {
        click(safe, R.id.tv_phone);
        ModifyPhoneActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class, nextRouted()).setup().get();
        // The new number keeps the user's digits after the first three and swaps the prefix to
        // 137, so its length does not change.
        String phone = "137" + user.getMobile().substring(3);
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.btn_code);
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_code, backend.server().smsCode(phone));
        click(screen, R.id.btn_submit);
        waitUntil(screen::isFinishing);

        assertEquals(phone, stored().mobile);
        assertEquals(phone, AccountManger.getInstance(context).getPhone(context));
        // The screen reads the phone when it resumes, so onResume is called to refresh the label.
        safe.onResume();
        // Only the last four digits show. For example, 13712345678 is shown as 137****5678.
        assertEquals("手机号  137****" + phone.substring(7), text(safe, R.id.tv_phone));
    }

    @Test
    public void phoneOfAnotherAccountGetsNoCode() throws Exception {
        String taken = backend.loginNewUser().getMobile();
        // The screen is built without a routed intent, since the taken-number check does not
        // depend on extras.
        ModifyPhoneActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        type(screen, R.id.et_phone, taken);
        click(screen, R.id.btn_code);
        waitUntil(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // A refused number gets no code sent, not just an error toast.
        assertNull(backend.server().smsCode(taken));
    }

    @Test
    public void payPasswordSetByCodeThenChangedWithTheOldOne() {
        click(safe, R.id.tv_pay_password);
        ModifyPasswordActivity menu = Robolectric.buildActivity(ModifyPasswordActivity.class, nextRouted()).setup().get();
        // The status comes from the server, so the test waits for it. With no pay password set,
        // the change-by-old-password entry is hidden.
        waitUntil(() -> text(menu, R.id.tv_status).equals("支付密码：未设置"));
        assertEquals(View.GONE, menu.findViewById(R.id.tv_modify_old).getVisibility());

        click(menu, R.id.tv_modify_code);
        ModifyPwdActivity byCode = Robolectric.buildActivity(ModifyPwdActivity.class, nextRouted()).setup().get();
        click(byCode, R.id.btn_code);
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(byCode, R.id.et_code, backend.server().smsCode(user.getMobile()));
        type(byCode, R.id.et_pwd, "123456");
        type(byCode, R.id.et_pwd_again, "123456");
        click(byCode, R.id.btn_submit);
        waitUntil(byCode::isFinishing);
        assertEquals("123456", stored().payPwd);

        // The menu reloads its status on resume, which reveals the change-by-old-password entry.
        menu.onResume();
        waitUntil(() -> text(menu, R.id.tv_status).equals("支付密码：已设置"));
        click(menu, R.id.tv_modify_old);
        OldPasswordActivity byOld = Robolectric.buildActivity(OldPasswordActivity.class, nextRouted()).setup().get();
        // A wrong old password is tried first; the new one must not be saved.
        type(byOld, R.id.et_old_pwd, "654321");
        type(byOld, R.id.et_pwd, "246810");
        type(byOld, R.id.et_pwd_again, "246810");
        click(byOld, R.id.btn_submit);
        waitUntil(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Only the old-password field is retyped; the new password fields keep 246810.
        type(byOld, R.id.et_old_pwd, "123456");
        click(byOld, R.id.btn_submit);
        waitUntil(byOld::isFinishing);
        assertEquals("246810", stored().payPwd);
    }

    @Test
    public void cancellationWithAReasonRemovesTheAccountAndLogsOut() {
        click(safe, R.id.tv_cancel_account);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The cancellation dialog offers three reasons, and the second is chosen before
        // confirming.
        assertEquals(3, reasons.getListView().getAdapter().getCount());
        shadowOf(reasons).clickOnItem(1);
        confirmDialog();
        waitUntil(safe::isFinishing);

        assertTrue(ShadowToast.showedToast("账号已注销"));
        assertNull(stored());
        assertFalse(AccountManger.getInstance(context).isLogin(context));
        // After removal, a login with the old password must fail with any code other than 1.
        assertTrue(login("abc123") != 1);
    }
}
