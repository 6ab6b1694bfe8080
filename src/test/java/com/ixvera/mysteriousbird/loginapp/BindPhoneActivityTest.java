/*
 * Covers the phone-binding screen reached after a WeChat login, using the extras WXEntryActivity
 * puts on the intent. Each test starts BindPhoneActivity through Screens.start with those extras,
 * types into its fields and clicks its buttons, and then checks the toast or the screen it starts.
 * The SMS code the user types is read from the backend's own record for the number. A successful
 * bind logs the user in through AccountManger, starts role selection, and stores the WeChat fields
 * on the user created for that phone.
 */
package com.ixvera.mysteriousbird.loginapp;

import static com.ixvera.mysteriousbird.loginapp.Screens.click;
import static com.ixvera.mysteriousbird.loginapp.Screens.start;
import static com.ixvera.mysteriousbird.loginapp.Screens.started;
import static com.ixvera.mysteriousbird.loginapp.Screens.type;
import static com.ixvera.mysteriousbird.loginapp.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.WebViewActivity;
import com.ixvera.mysteriousbird.base.bean.TreatyBean;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.login.BindPhoneActivity;
import com.ixvera.mysteriousbird.register.RoleSelectionActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A WeChat user the backend does not know (-999) binds a phone, as WXEntryActivity hands on */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    /**
     * Eleven digits, long enough to pass the phone check that the shorter number in the checks
     * test fails.
     */
    private static final String MOBILE = "13600000001";

    @Rule
    public BackendRule backend = new BackendRule();

    /** The extras WXEntryActivity puts on the intent after the backend answered -999. */
    private static BindPhoneActivity fromWeChat() {
        Intent intent = new Intent(Screens.app(), BindPhoneActivity.class)
                .putExtra("unionId", "union-1").putExtra("auth_code", "1").putExtra("sex", "女")
                .putExtra("city", "长沙").putExtra("openid", "open-1")
                .putExtra("iconurl", "http://127.0.0.1/head.png").putExtra("name", "微信用户");
        return start(BindPhoneActivity.class, intent);
    }

    @Test
    public void weChatUserBindsAPhoneAndIsSentToRoleSelection() {
        // The bottom area is visible on this screen when it is opened from WeChat.
        BindPhoneActivity a = fromWeChat();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        type(a, R.id.et_login_phone, MOBILE);
        click(a, R.id.btn_login_sms);
        waitToast("验证码发送成功");
        ((CheckBox) a.findViewById(R.id.rb_all_discount)).setChecked(true);
        // Uses the code the backend issued for this number, so the request above must have
        // succeeded first.
        type(a, R.id.et_login_sms, backend.server().smsCode(MOBILE));
        click(a, R.id.btn_login_login);

        // The bind screen finishes itself once role selection starts, and by then the user counts
        // as logged in.
        started(RoleSelectionActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(AccountManger.getInstance(a).isLogin(a));
        Store.User u = Screens.user(backend, MOBILE);
        assertEquals("union-1", u.unionid);
        assertEquals("open-1", u.openid);
        assertEquals("微信用户", u.nickname);
        // The union id, open id and nickname extras are stored as given, while the sex extra "女"
        // is stored as the number 2.
        assertEquals(2, u.sex);
    }

    @Test
    public void agreementComesFirstThenPhoneThenCode() {
        BindPhoneActivity a = fromWeChat();
        // The checks run in a fixed order: the agreement is checked before the phone, and the
        // phone before the code.
        click(a, R.id.btn_login_login);
        waitToast("请阅读并同意用户协议");
        ((CheckBox) a.findViewById(R.id.rb_all_discount)).setChecked(true);
        // A 7-digit number is refused with the same toast by both the login button and the SMS
        // button.
        type(a, R.id.et_login_phone, "1360000");
        click(a, R.id.btn_login_login);
        waitToast("请输入正确的手机号");
        click(a, R.id.btn_login_sms);
        waitToast("请输入正确的手机号");
        // An empty phone field gets its own toast, separate from the one for a wrong number.
        type(a, R.id.et_login_phone, "");
        click(a, R.id.btn_login_sms);
        waitToast("请输入手机号");
        type(a, R.id.et_login_phone, MOBILE);
        // Only a valid phone with no code reaches the last check.
        click(a, R.id.btn_login_login);
        waitToast("请输入验证码");
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheTextsTheyName() {
        BindPhoneActivity a = fromWeChat();
        // Each link opens the web view with a TreatyBean whose name matches the text it links to.
        click(a, R.id.tv_agreement);
        assertEquals("用户协议", ((TreatyBean) started(WebViewActivity.class).getSerializableExtra("data")).name);
        click(a, R.id.tv_privacy_policy);
        assertEquals("隐私政策", ((TreatyBean) started(WebViewActivity.class).getSerializableExtra("data")).name);
    }
}
