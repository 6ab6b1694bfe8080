/*
 * Drives the login screen in both of its modes, password and SMS code, against the test backend.
 * It checks which toast each fault raises and where a successful login routes. A plain account
 * goes to role selection. One with a pending certification goes to the review screen. A certified
 * account is held at the membership dialog. Accounts come from Screens.account, and
 * Screens.applied and reviewCertification then move them through the certification states before
 * login.
 */
package com.ixvera.mysteriousbird.loginapp;

import static com.ixvera.mysteriousbird.loginapp.Screens.click;
import static com.ixvera.mysteriousbird.loginapp.Screens.loginByPassword;
import static com.ixvera.mysteriousbird.loginapp.Screens.start;
import static com.ixvera.mysteriousbird.loginapp.Screens.started;
import static com.ixvera.mysteriousbird.loginapp.Screens.text;
import static com.ixvera.mysteriousbird.loginapp.Screens.type;
import static com.ixvera.mysteriousbird.loginapp.Screens.waitToast;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.forget.ForgetPassActivity;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;
import com.ixvera.mysteriousbird.loginapp.register.SignInActivity;
import com.ixvera.mysteriousbird.mine.activity.MemberActivity;
import com.ixvera.mysteriousbird.register.RoleSelectionActivity;
import com.ixvera.mysteriousbird.register.SubmitReviewActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in by password or SMS code and the routing that follows */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void newAccountLogsInByPasswordAndIsSentToRoleSelection() throws Exception {
        String mobile = Screens.account(backend);
        LoginActivity a = loginByPassword(mobile, "abc123");
        started(RoleSelectionActivity.class);
        assertTrue(a.isFinishing());
        // A successful login also stores the session: the token the app keeps must equal the one
        // the backend holds for this user.
        assertTrue(AccountManger.getInstance(a).isLogin(a));
        assertEquals(Screens.user(backend, mobile).token, AccountManger.getInstance(a).getUserToken(a));
    }

    @Test
    public void passwordLoginGivesEachFaultItsOwnMessage() throws Exception {
        String mobile = Screens.account(backend);
        // With an empty phone and a valid password, only the phone toast appears, so the phone is
        // checked before the password.
        LoginActivity a = loginByPassword("", "abc123");
        waitToast("手机号不能为空");
        // Ten digits fail the format check, while the eleven-digit numbers used below pass it.
        type(a, R.id.et_phone, "1380013800");
        click(a, R.id.btn_login);
        waitToast("手机号格式错误");
        type(a, R.id.et_phone, mobile);
        type(a, R.id.et_pwd, "");
        click(a, R.id.btn_login);
        waitToast("密码不能为空");
        // Letters only fail the format check, as digits only do in the other screens' tests; the
        // mixed abc123 passes.
        type(a, R.id.et_pwd, "abcdef");
        click(a, R.id.btn_login);
        waitToast("密码格式错误");
        // abc124 clears every local check, so the wrong-password toast comes from the server.
        type(a, R.id.et_pwd, "abc124");
        click(a, R.id.btn_login);
        waitToast("密码错误");
        // An unregistered number is reported only once the local checks pass. After all five
        // faults the app is still logged out.
        type(a, R.id.et_phone, "13800138999");
        click(a, R.id.btn_login);
        waitToast("该手机号未注册");
        assertFalse(a.isFinishing());
        assertFalse(AccountManger.getInstance(a).isLogin(a));
    }

    @Test
    public void smsLoginSendsACodeAndLogsIn() throws Exception {
        String mobile = Screens.account(backend);
        LoginActivity a = start(LoginActivity.class);
        // tv_change_code switches the screen to SMS-code mode before the phone is typed.
        click(a, R.id.tv_change_code);
        type(a, R.id.et_phone, mobile);
        // An empty code is caught on login before any code has been sent.
        click(a, R.id.btn_login);
        waitToast("验证码不能为空");
        click(a, R.id.btn_code);
        waitToast("验证码发送成功");
        // Right after a successful send, with the main looper idled by click, the send button
        // shows the start of a 60-second countdown.
        assertEquals("60s", text(a, R.id.btn_code));

        type(a, R.id.et_code, backend.server().smsCode(mobile));
        click(a, R.id.btn_login);
        started(RoleSelectionActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsLoginChecksOnlyEmptyFieldsAndTheServerTheRest() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_change_code);
        type(a, R.id.et_code, "123456");
        click(a, R.id.btn_login);
        waitToast("手机号不能为空");
        type(a, R.id.et_phone, "138");
        click(a, R.id.btn_code);
        // A malformed phone draws the same format toast on both buttons, so both paths check the
        // phone's format.
        waitToast("手机号格式错误");
        click(a, R.id.btn_login);
        waitToast("手机号格式错误");
        type(a, R.id.et_phone, "13800138999");
        click(a, R.id.btn_code);
        waitToast("该手机号未注册");
        // A refused send leaves the button's label in place, so the countdown starts only after a
        // successful send.
        assertEquals("获取验证码", text(a, R.id.btn_code));
    }

    @Test
    public void switchingModesClearsBothFieldsAndTheEyeShowsThePassword() {
        LoginActivity a = start(LoginActivity.class);
        EditText pwd = a.findViewById(R.id.et_pwd);
        type(a, R.id.et_pwd, "abc123");
        click(a, R.id.tv_change_code);
        assertEquals(View.GONE, a.findViewById(R.id.ll_pwd).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_code).getVisibility());
        // Switching to code mode empties the hidden password field as well as the code field.
        assertEquals("", pwd.getText().toString());
        type(a, R.id.et_code, "1234");
        click(a, R.id.tv_change_pwd);
        assertEquals("", text(a, R.id.et_code));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_change_code).getVisibility());

        type(a, R.id.et_pwd, "abc123");
        // While hidden, the password uses PasswordTransformationMethod; iv_see toggles it off and
        // back on.
        assertTrue(pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        click(a, R.id.iv_see);
        assertFalse(pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // Revealing the password moves the cursor to the end of the text: 6 is the length of
        // abc123.
        assertEquals(6, pwd.getSelectionStart());
        click(a, R.id.iv_see);
        assertTrue(pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void registerAndForgotPasswordOpenTheirScreens() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_register);
        started(SignInActivity.class);
        // started consumes the intent it checks, so this second check sees the forgot-password
        // screen and not the register screen again.
        click(a, R.id.tv_forget_pass);
        started(ForgetPassActivity.class);
    }

    @Test
    public void applicantUnderReviewIsSentToTheReviewScreen() throws Exception {
        String mobile = Screens.account(backend);
        // Screens.applied puts a pending certification with status 1 and applyId 7 on the account.
        Screens.applied(backend, mobile);
        LoginActivity a = loginByPassword(mobile, "abc123");
        Intent review = started(SubmitReviewActivity.class);
        assertTrue(a.isFinishing());
        // The pending status 1 and the application id, 7 here, are passed on as extras.
        assertEquals(1, review.getIntExtra("status", 0));
        assertTrue(review.getIntExtra("apply_id", 0) > 0);
    }

    @Test
    public void certifiedAccountMeetsTheMembershipGate() throws Exception {
        String mobile = Screens.account(backend);
        Screens.applied(backend, mobile);
        // The backend's review approves the certification and must report success.
        assertTrue(backend.server().reviewCertification(mobile, true, null));

        LoginActivity a = loginByPassword(mobile, "abc123");
        // The membership dialog appears only after the login reply arrives, so the test polls for
        // it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals("您还不是会员!\n本产品需要开通会员才能正常使用",
                ((TextView) gate.findViewById(R.id.tv_quick_dialog_msg)).getText().toString());
        // The login screen stays open behind the dialog, with the stored user already marked
        // is_auth 1.
        assertFalse(a.isFinishing());
        assertEquals(1, AccountManger.getInstance(a).getUserInfo().getIs_auth());

        // Only the dialog's button finishes the login screen and opens the member screen.
        click(gate.findViewById(R.id.tv_quick_dialog_btn));
        assertTrue(a.isFinishing());
        started(MemberActivity.class);
    }
}
