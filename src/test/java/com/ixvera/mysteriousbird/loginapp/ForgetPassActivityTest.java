/*
 * Drives the forgot-password screen end to end against the test backend. One test resets the
 * password with the SMS code the backend issued, then shows that only the new password logs in.
 * The other test feeds faulty input one field at a time and expects one toast per fault. Each test
 * begins with Screens.account, which gives a registered, logged-out account whose password is
 * abc123.
 */
package com.ixvera.mysteriousbird.loginapp;

import static com.ixvera.mysteriousbird.loginapp.Screens.click;
import static com.ixvera.mysteriousbird.loginapp.Screens.start;
import static com.ixvera.mysteriousbird.loginapp.Screens.started;
import static com.ixvera.mysteriousbird.loginapp.Screens.type;
import static com.ixvera.mysteriousbird.loginapp.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.forget.ForgetPassActivity;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;
import com.ixvera.mysteriousbird.register.RoleSelectionActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset the password by SMS code, then log in with the new one */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String mobile = Screens.account(backend);
        ForgetPassActivity a = start(ForgetPassActivity.class);
        type(a, R.id.et_login_phone, mobile);
        click(a, R.id.btn_login_sms);
        // The code is read from the backend only after the send toast appears, so by then it has
        // been issued for this mobile.
        waitToast("验证码发送成功");
        type(a, R.id.et_login_sms, backend.server().smsCode(mobile));
        type(a, R.id.et_pwd, "new456");
        click(a, R.id.btn_login_login);
        waitToast("密码修改成功");
        assertTrue(a.isFinishing());

        // The old password must now draw the wrong-password toast and leave its login screen open.
        // That proves the reset reached the backend, not just this screen.
        LoginActivity old = Screens.loginByPassword(mobile, "abc123");
        waitToast("密码错误");
        assertFalse(old.isFinishing());
        LoginActivity login = Screens.loginByPassword(mobile, "new456");
        // Only the new password gets past login, to role selection, since this account has no
        // certification on it.
        started(RoleSelectionActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneCodeAndPasswordAreCheckedInThatOrder() throws Exception {
        String mobile = Screens.account(backend);
        ForgetPassActivity a = start(ForgetPassActivity.class);
        // Tapping submit with every field empty stops at the phone, the first field checked.
        click(a, R.id.btn_login_login);
        waitToast("手机号不能为空");
        type(a, R.id.et_login_phone, "13500000009");
        // An unregistered number is refused by the server on the send-code tap, so no code is ever
        // issued for it.
        click(a, R.id.btn_login_sms);
        waitToast("该手机号未注册");
        type(a, R.id.et_login_phone, mobile);
        click(a, R.id.btn_login_login);
        waitToast("验证码不能为空");
        type(a, R.id.et_login_sms, "123456");
        click(a, R.id.btn_login_login);
        waitToast("密码不能为空");
        // This eight-digit, digits-only value fails the screen's own format check, while new456
        // passes it below.
        type(a, R.id.et_pwd, "12345678");
        click(a, R.id.btn_login_login);
        waitToast("密码格式错误");
        type(a, R.id.et_pwd, "new456");
        click(a, R.id.btn_login_login);
        // 123456 passes every local check, so only the server rejects it as the wrong code.
        waitToast("验证码错误");
        // Each refusal leaves the screen open and the stored password unchanged.
        assertFalse(a.isFinishing());
        assertEquals("abc123", Screens.user(backend, mobile).password);
    }
}
