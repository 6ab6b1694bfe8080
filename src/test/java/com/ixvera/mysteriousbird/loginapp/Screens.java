/*
 * Shared helpers for the login group's Robolectric tests. They start screens, type into fields,
 * click views and then run the main looper's pending work. They also wait for a given toast or for
 * the next started screen, and read or seed accounts in the test backend. click resets the toast
 * record before each click, and started consumes each intent it checks. Together these keep every
 * later check tied to the action just taken.
 */
package com.ixvera.mysteriousbird.loginapp;

import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.login.R;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Helpers for the login group's tests: drive a screen, read its toasts and the screens it starts. */
public final class Screens {
    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // The default intent names the class explicitly, so screens that read no extras see an
        // ordinary launch.
        return start(cls, new Intent(app(), cls));
    }

    /** Starts the screen an earlier screen asked for (by class or by ARouter path). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The target class is loaded from the intent's component name, so the intent must name a
        // component; one without a component fails here.
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view after forgetting earlier toasts, so a later toast is this click's. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View v) {
        // Earlier toasts are cleared first, so a waitToast after this click can match only toasts
        // raised from now on.
        ShadowToast.reset();
        v.performClick();
        // Idling the main looper runs whatever the click posted, such as dialogs or view updates,
        // before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast (another, e.g. ARouter's "no route", may come after it). */
    public static void waitToast(String text) {
        // showedToast looks at every toast since the last reset, not only the newest one, so a
        // later toast does not hide this one.
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** Waits for the next screen started (by class or by route) and checks which one it is. */
    public static Intent started(Class<?> expected) {
        // Peeking while waiting leaves the intent queued; getNextStartedActivity then removes it,
        // so the next call checks the screen started after this one.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first view under root showing the text (e.g. a picker's 确定). */
    public static View find(View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too. The
        // search is depth first and returns the first match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The stand-in's account of the mobile, or null. */
    public static Store.User user(BackendRule backend, String mobile) {
        // A linear scan over every stored user, which returns null when none has this mobile.
        for (Store.User u : backend.server().store().users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    /** Puts a pending certification (a shoe factory's, as the form sends it) on the account. */
    public static void applied(BackendRule backend, String mobile) {
        Store.Cert c = new Store.Cert();
        // Status 1 and applyId 7 are what the login tests expect to see passed on to the review
        // screen.
        c.applyId = 7;
        c.status = 1;
        c.f.put("auth_code", "shoe_factory");
        c.f.put("name", "张三");
        c.f.put("mobile", mobile);
        c.f.put("factory_name", "张三鞋厂");
        c.f.put("factory_brief", "做皮鞋");
        c.f.put("product_cat_id", "2");
        c.f.put("city_code", "430100");
        c.f.put("district_code", "430104");
        c.f.put("address", "麓山路1号");
        // The account must already exist, or user returns null and this assignment throws.
        user(backend, mobile).cert = c;
    }

    /** Logs in on a fresh login screen by password. */
    public static LoginActivity loginByPassword(String mobile, String pwd) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, mobile);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.btn_login);
        return a;
    }

    /** A registered account (password abc123) the app is not logged in to; returns its mobile. */
    public static String account(BackendRule backend) throws IOException {
        String mobile = backend.loginNewUser().getMobile();
        // Logging out after creating the account means each test starts from the login screen with
        // a registered but logged-out user.
        AccountManger.getInstance(app()).logout(app());
        return mobile;
    }
}
