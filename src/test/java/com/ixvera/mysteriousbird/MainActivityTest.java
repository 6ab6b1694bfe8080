/*
 * Covers the guide pages and what MainActivity does on start for different accounts: a guest, a
 * logged-in account that never went through certified(), a certified non-member and a certified
 * member. Each test sets up its account on the BackendRule server first, then starts the activity
 * and waits with BackendRule.waitUntil for asynchronous results. shown() reports the visible
 * fragment to tell which tab is active, and started() pulls the next activity the app launched.
 * Dialogs are found through ShadowDialog; the update test edits the server's seed data to make the
 * offered version newer before the activity starts.
 */
package com.ixvera.mysteriousbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.backend.Store;
import com.ixvera.base.updater.SpUtils;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.down.DownloadAppUtils;
import com.ixvera.mysteriousbird.fair.fragment.FairFragment;
import com.ixvera.mysteriousbird.front_page.fragment.FrontPageFragment;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;
import com.ixvera.mysteriousbird.mine.MineFragment;
import com.ixvera.mysteriousbird.mine.activity.MemberActivity;
import com.ixvera.mysteriousbird.release.activity.ReleaseSelectActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.video.fragment.TiktokFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Consent, the guide pages, MainActivity's start-up checks and its bottom tabs */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The Robolectric application that shared preferences, AccountManger and the DownloadManager
     * service are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A logged-in account whose certification the back office approved; a member only after the test pays its order. */
    private SignInBean.UserinfoBean certified(boolean member) throws Exception {
        // The token of the fresh login is passed to the direct backend calls below.
        SignInBean.UserinfoBean me = backend.loginNewUser();
        String token = me.getUser_token();
        // Sends the account's fields with auth_code shoe_factory; memberReachesEveryTab later
        // finds that auth code in the app's stored user info.
        backend.call(token, "/api/v1/61777312e98b8", "name", "张三", "mobile", me.getMobile(), "factory_name", "张三鞋厂",
                "factory_brief", "皮鞋", "product_cat_id", "2", "city_code", "430100", "district_code", "430104",
                "address", "麓山路1号", "auth_code", "shoe_factory", "is_edit", "0");
        // The server approves the submission; the call returns false if the approval fails, which
        // stops the test here.
        assertTrue(backend.server().reviewCertification(me.getMobile(), true, ""));
        if (member) {
            // Creates an order and pays it by the order_sn found in the response's data object;
            // only after that does the account count as a member.
            JsonObject order = backend.call(token, "/api/v1/5d784b976769e", "order_type", "16", "pay_type", "wxpay");
            assertTrue(backend.server().markOrderPaid(order.getAsJsonObject("data").get("order_sn").getAsString()));
        }
        return me;
    }

    private MainActivity start() {
        // setup() carries the activity through create, start and resume, so its start-up requests
        // have already been sent.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tap, then the main loop's turn (ButterKnife lets one click through per turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // The first fragment that is not hidden; null when none were added, as while the
        // membership gate is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    /** The next screen the app started (the permission request MainActivity makes is not a screen of the app). */
    static Intent started(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void guidePagesSkipRecordsTheStartAndOpensMain() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // The guide pager holds three pages, and tvTime skips them.
        assertEquals(3, guide.viewpager.getAdapter().getCount());
        tap(guide.tvTime);

        // Skipping stores isStart as true in SpUtils before opening MainActivity and finishing the
        // guide.
        assertTrue(SpUtils.getInstance(app).getBoolean("isStart", false));
        started(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guestSeesTheFrontPageAndTheOtherTabsAskForLogin() {
        MainActivity main = start();
        BackendRule.waitUntil(() -> shown(main) instanceof FrontPageFragment);

        // For a guest every tab button, the home tab included, opens LoginActivity, and the front
        // page stays visible.
        tap(main.llTemplateTab);
        started(LoginActivity.class);
        tap(main.llDeviceTab);
        started(LoginActivity.class);
        tap(main.llMineTab);
        started(LoginActivity.class);
        tap(main.llHomeTab);
        started(LoginActivity.class);
        assertTrue(shown(main) instanceof FrontPageFragment);
    }

    @Test
    public void memberReachesEveryTab() throws Exception {
        certified(true);
        MainActivity main = start();
        BackendRule.waitUntil(() -> shown(main) instanceof FrontPageFragment);
        // The auth code sent in certified() has reached the user info the app keeps after start.
        assertEquals("shoe_factory", AccountManger.getInstance(app).getUserInfo().getAuth_code());

        tap(main.llTemplateTab);
        BackendRule.waitUntil(() -> shown(main) instanceof FairFragment);
        tap(main.llDeviceTab);
        BackendRule.waitUntil(() -> shown(main) instanceof TiktokFragment);
        tap(main.llMineTab);
        BackendRule.waitUntil(() -> shown(main) instanceof MineFragment);
        tap(main.llDesignTab);
        BackendRule.waitUntil(() -> shown(main) instanceof FrontPageFragment);

        // "界面刷新" goes back to the tab shown before the last switch
        EventBus.getDefault().post("界面刷新");
        // The last switch went from Mine to the design tab, so the event brings back MineFragment.
        BackendRule.waitUntil(() -> shown(main) instanceof MineFragment);

        // The centre home icon opens ReleaseSelectActivity instead of switching fragments.
        tap(main.ivHomeTab);
        started(ReleaseSelectActivity.class);
    }

    @Test
    public void nonMemberMeetsTheGateWhoseButtonOpensTheMemberPage() throws Exception {
        certified(false);
        MainActivity main = start();
        // A certified non-member gets the membership dialog, and no tab fragment is added behind
        // it.
        BackendRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(BackendRule.texts(gate.getWindow().getDecorView()).contains("您还不是会员!\nAPP需要开通会员才能正常使用"));
        assertTrue(main.getSupportFragmentManager().getFragments().isEmpty());

        // The dialog's button is found by its text inside the window's view tree.
        tap(BackendRule.find(gate.getWindow().getDecorView(), "去开通"));
        // Robolectric records the intent but does not launch it, so the member page is built from
        // that intent.
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, started(MemberActivity.class)).setup().get();
        BackendRule.waitUntil(() -> "您当前未开通会员".contentEquals(((TextView) member.findViewById(R.id.tv_member_state)).getText()));
        tap(member.findViewById(R.id.rl_back));
        assertTrue(member.isFinishing());

        // Leaving the member page leaves the dialog showing and still no fragments.
        assertTrue(gate.isShowing());
        assertTrue(main.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void anAccountWithoutIdentityIsLoggedOutOnStart() throws Exception {
        // Logged in but without the certification steps certified() performs; starting the
        // activity then clears the login.
        backend.loginNewUser();
        start();
        BackendRule.waitUntil(() -> !AccountManger.getInstance(app).isLogin(app));
    }

    @Test
    public void aNewerVersionOffersTheUpdateDownload() throws Exception {
        // Store keeps its seed data in a private field, reached by reflection so the version the
        // server reports can be raised.
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject version = ((JsonObject) seed.get(backend.server().store())).getAsJsonObject("version");
        // A higher version code and name make the app treat the server's build as newer and offer
        // it.
        version.addProperty("version", "9");
        version.addProperty("version_name", "1.0.9");
        version.addProperty("url", backend.server().baseUrl() + "/files/app-1.0.9.apk");

        start();
        BackendRule.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog title is built from version_name.
        assertEquals("发现新版本 1.0.9", shadowOf(dialog).getTitle().toString());
        // Accepting queues exactly one DownloadManager request, saved under a file name built from
        // version_name.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(DownloadAppUtils.downloadUpdateApkFilePath.endsWith("update_1.0.9.apk"));

        // Marking the request successful by its saved id and broadcasting completion makes the app
        // start an install.
        shadowOf(shadowOf(downloads).getRequest(DownloadAppUtils.downloadUpdateApkId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.ixvera.mysteriousbird.updateprovider/files/Download/update_1.0.9.apk", install.getData().toString());
        // The installer receives a content URI from the app's update provider together with read
        // permission on it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutLocationPermissionTheFrontPageGetsTheDefaultCity() {
        MainActivity main = start();
        BackendRule.waitUntil(() -> shown(main) instanceof FrontPageFragment);
        // The permission result is delivered directly as a denial of fine location.
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        TextView city = shown(main).getView().findViewById(R.id.tv_city);
        // Without a location the front page shows the default city.
        BackendRule.waitUntil(() -> "长沙".contentEquals(city.getText()));
        // The guest stays logged out throughout.
        assertFalse(AccountManger.getInstance(app).isLogin(app));
    }
}
