/*
 * Drives the registration screen against the test backend. It sends a code, registers, and expects
 * role selection with a stored session. Input faults are checked one by one, with the agreement
 * box checked last. The server refuses a wrong code and an already registered phone. The agreement
 * links open web pages. fill builds a fresh screen with phone, password and agreement preset, and
 * each test then drives its buttons.
 */
package com.ixvera.mysteriousbird.loginapp;

import static com.ixvera.mysteriousbird.loginapp.Screens.click;
import static com.ixvera.mysteriousbird.loginapp.Screens.start;
import static com.ixvera.mysteriousbird.loginapp.Screens.started;
import static com.ixvera.mysteriousbird.loginapp.Screens.type;
import static com.ixvera.mysteriousbird.loginapp.Screens.waitToast;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.WebViewActivity;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.register.SignInActivity;
import com.ixvera.mysteriousbird.register.RoleSelectionActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register with an SMS code */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * A number no test registers beforehand, so the first register test creates it and the fault
     * test can assert it is still absent.
     */
    private static final String MOBILE = "13700000001";

    @Rule
    public BackendRule backend = new BackendRule();

    private SignInActivity fill(String mobile, String pwd, boolean agree) {
        SignInActivity a = start(SignInActivity.class);
        type(a, R.id.et_phone, mobile);
        type(a, R.id.et_pwd, pwd);
        ((CheckBox) a.findViewById(R.id.rb_all_discount)).setChecked(agree);
        return a;
    }

    @Test
    public void newUserGetsACodeRegistersAndIsSentToRoleSelection() {
        SignInActivity a = fill(MOBILE, "abc123", true);
        click(a, R.id.btn_code);
        waitToast("验证码发送成功");
        // After a successful send, the send button is disabled for the countdown.
        assertFalse(a.findViewById(R.id.btn_code).isEnabled());

        type(a, R.id.et_verify, backend.server().smsCode(MOBILE));
        click(a, R.id.btn_register);

        started(RoleSelectionActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(AccountManger.getInstance(a).isLogin(a));
        Store.User u = Screens.user(backend, MOBILE);
        // The backend stores exactly the typed password and hands the app the same token it keeps
        // for the user.
        assertEquals("abc123", u.password);
        assertEquals(u.token, AccountManger.getInstance(a).getUserToken(a));
    }

    @Test
    public void inputIsCheckedInOrderAndTheAgreementLast() {
        // The agreement is unchecked here on purpose, so its toast can only appear once every
        // other field passes.
        SignInActivity a = fill("1370000", "abc123", false);
        click(a, R.id.btn_code);
        waitToast("手机号格式错误");
        // A malformed phone is reported on register as well as on send, before the password is
        // even looked at.
        click(a, R.id.btn_register);
        waitToast("手机号格式错误");

        type(a, R.id.et_phone, MOBILE);
        // Digits only fail the password format check.
        type(a, R.id.et_pwd, "123456");
        click(a, R.id.btn_register);
        waitToast("密码格式错误");

        type(a, R.id.et_pwd, "abc123");
        click(a, R.id.btn_register);
        waitToast("验证码不能为空");

        type(a, R.id.et_verify, "123456");
        click(a, R.id.btn_register);
        // The agreement is the last check; no account is created when it fails.
        waitToast("请阅读并同意用户注册协议与隐私政策");
        assertNull(Screens.user(backend, MOBILE));
    }

    @Test
    public void serverRefusesAWrongCodeAndAKnownPhone() throws Exception {
        SignInActivity a = fill(MOBILE, "abc123", true);
        click(a, R.id.btn_code);
        waitToast("验证码发送成功");
        // Whatever code the backend issued, the value typed here always differs from it.
        type(a, R.id.et_verify, "000000".equals(backend.server().smsCode(MOBILE)) ? "111111" : "000000");
        click(a, R.id.btn_register);
        waitToast("验证码错误");
        assertFalse(a.isFinishing());

        // Screens.account returns an already registered mobile, so the server refuses to send a
        // code to it.
        SignInActivity b = fill(Screens.account(backend), "abc123", true);
        click(b, R.id.btn_code);
        waitToast("该手机号已注册");
        // A refused send keeps the button enabled, because no countdown was started.
        assertTrue(b.findViewById(R.id.btn_code).isEnabled());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirTexts() {
        SignInActivity a = start(SignInActivity.class);
        click(a, R.id.tv_agreement);
        Intent intent = started(WebViewActivity.class);
        // Each link starts the web screen with a TreatyBean extra whose name identifies the text.
        assertEquals("用户协议", ((TreatyBean) intent.getSerializableExtra("data")).name);
        click(a, R.id.tv_privacy_policy);
        intent = started(WebViewActivity.class);
        assertEquals("隐私政策", ((TreatyBean) intent.getSerializableExtra("data")).name);
        click(a, R.id.ll_login);
        // ll_login closes the registration screen; the wait covers a finish that happens after the
        // click's looper work.
        waitUntil(a::isFinishing);
    }
}
