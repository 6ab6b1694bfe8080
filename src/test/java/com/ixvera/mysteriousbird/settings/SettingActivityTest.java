/*
 * Drives the settings screen and its sub-screens under Robolectric against a BackendServer that
 * BackendRule starts for each test. Navigation is checked through the intents ARouter starts from
 * the application context. Texts are read from TextViews once the screens' requests have answered.
 * The version and logout flows are judged by the toasts and dialogs they leave. One test edits the
 * server's seed data by reflection before opening the screen, so the version check sees a newer
 * release; another logs in first so that logout has an account to clear.
 */
package com.ixvera.mysteriousbird.settings;

import static com.ixvera.mysteriousbird.settings.SettingsTesting.click;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.confirmDialog;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.nextRouted;
import static com.ixvera.mysteriousbird.settings.SettingsTesting.text;
import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.network.noHttp.core.NetSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The settings screen, about us, agreements, contact us, version check, log out */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Each test gets a fresh server on its own port, click guards reset beforehand, and a
     * logged-out account and cleared interceptors afterwards.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * setup runs create, start and resume, so the screen's first requests have already been sent
     * when a test reads its views.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        // the mine tab opens settings by this route
        ARouter.getInstance().build("/settings/settings").navigation();
        // Routing only queues the intent; Robolectric does not launch it, so the screen is built
        // separately by open.
        assertEquals(SettingActivity.class.getName(), nextRouted().getComponent().getClassName());
        SettingActivity settings = open();
        // The version row shows the app's own version name, set before any server reply.
        assertEquals("检查更新  V1.0.8", text(settings, R.id.tv_version));

        // rows and screens are parallel arrays: the row at index i must route to the screen at the
        // same index.
        int[] rows = {R.id.tv_account_safe, R.id.tv_about_us, R.id.tv_contact_us, R.id.tv_user_agreement};
        Class<?>[] screens = {AccountSafeActivity.class, AboutUsActivity.class, ContactUsActivity.class,
                AgreementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // click idles the main looper after each tap, so ButterKnife's debounce is re-enabled
            // before the next row; without that only the first row would route.
            click(settings, rows[i]);
            assertEquals(screens[i].getName(), nextRouted().getComponent().getClassName());
        }
    }

    @Test
    public void aboutUsAgreementAndContactShowTheServersTexts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The content arrives asynchronously from the server, so the test polls for it instead of
        // asserting at once.
        waitUntil(() -> text(about, R.id.tv_content).contains("鞋业交易服务平台"));
        assertEquals("当前版本  V1.0.8", text(about, R.id.tv_version));

        click(open(), R.id.tv_privacy);
        // The agreement screen is built from the routed intent, so it receives the extras the
        // privacy row set, and those decide which title it shows.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, nextRouted()).setup().get();
        waitUntil(() -> text(agreement, R.id.tv_content).contains("依法保护您的个人信息"));
        assertEquals("隐私政策", text(agreement, R.id.center_title));

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        waitUntil(() -> text(contact, R.id.tv_mobile).equals("客服电话：400-000-0000"));
        assertEquals("地址：湖南省长沙市岳麓区", text(contact, R.id.tv_address));
        click(contact, R.id.tv_mobile);
        // The phone row starts the dial intent from the activity itself, not through ARouter, so
        // the intent is read from the activity's shadow.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void versionCheckWithNoNewerVersionOnlySaysSo() {
        SettingActivity settings = open();
        click(settings, R.id.tv_version);
        // The reply is asynchronous, so the toast is polled for; no dialog afterwards shows that
        // no update was offered.
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // seed is private in Store, so it is reached by reflection; the JsonObject is edited in
        // place, which changes what the running server answers.
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject version = ((JsonObject) seed.get(backend.server().store())).getAsJsonObject("version");
        // A version higher than the app's makes the check report a newer release, and its name
        // then shows in the dialog title.
        version.addProperty("version", "9");
        version.addProperty("version_name", "1.0.9");

        click(open(), R.id.tv_version);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_quick_dialog_title);
        assertEquals("发现新版本 V1.0.9", title.getText().toString());
    }

    @Test
    public void logoutClearsTheAccountAndClosesTheScreens() throws Exception {
        backend.loginNewUser();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AccountManger.getInstance(context).isLogin(context));
        SettingActivity settings = open();

        click(settings, R.id.tv_logout);
        // confirmDialog presses the right-hand button of the latest dialog, so the logout
        // confirmation must be the most recently shown dialog.
        confirmDialog();

        assertFalse(AccountManger.getInstance(context).isLogin(context));
        assertEquals("", AccountManger.getInstance(context).getUserToken(context));
        // Logout must clear the header map kept by the NetSetting singleton as well as the stored
        // token.
        assertFalse(NetSetting.getInstance().getHeaders().containsKey("user-token"));
        assertTrue(settings.isFinishing());
    }
}
