/*
 * Drives the launcher screen under Robolectric. Each test starts the activity the manifest names
 * for launch and runs the main looper past the splash delay. It then checks the consent popup, the
 * "isFirst" and "isStart" flags in SpUtils, and the next activity started. The first-launch test
 * walks splash, guide and main in order, and each later step relies on a flag written by the step
 * before it in that same test. The popup tests compare the splash window's alpha before and after
 * the popup goes away.
 */
package com.ixvera.mysteriousbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.updater.SpUtils;
import com.ixvera.mysteriousbird.base.app.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher screen and its consent popup */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** AppApplication.onTerminate (run by Robolectric after each test) destroys ARouter, in debug mode only */
    @After
    public void resetARouter() {
        // Puts ARouter into debug mode so that the destroy in AppApplication.onTerminate happens
        // at the end of every test.
        ARouter.openDebug();
    }

    /**
     * Finds the launcher activity through the package manager instead of naming SplashActivity, so
     * the final cast also proves that the manifest's launcher entry is SplashActivity. setup()
     * takes the activity through create, start, resume and visible.
     */
    @SuppressWarnings("unchecked")
    private SplashActivity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The BaseApplication.instance check in the first test depends on the manifest's
        // application being AppApplication.
        assertTrue(app instanceof AppApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names an explicit component, so its class name can be loaded directly.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (SplashActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherIntentStartsSplashWithItsViewsBound() throws Exception {
        SplashActivity splash = launch();

        // assertSame requires the activity's fields to hold the very view objects the inflated
        // layout holds.
        assertSame(splash.findViewById(R.id.ll_root), splash.llRoot);
        assertSame(splash.findViewById(R.id.iv_splash), splash.ivSplash);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.instance);
    }

    @Test
    public void firstLaunchPassesThroughTheGuideAndLaterLaunchesOpenMain() throws Exception {
        SplashActivity splash = launch();
        // The main looper is paused, so the splash's delayed step runs only once three seconds of
        // app time pass. On a first launch that step shows the consent popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PopDeal popup = (PopDeal) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Consenting stores "isFirst" as true, finishes the splash and starts GuidePageActivity.
        popup.consentDiscount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpUtils.getInstance(splash).getBoolean("isFirst", false));
        assertTrue(splash.isFinishing());
        MainActivityTest.started(GuidePageActivity.class);

        // Robolectric never starts an activity from an intent, so the guide is built here by the
        // test.
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // Moves to the page at index 2 and idles so the pager settles before tv_into is tapped.
        guide.viewpager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_into).performClick();
        assertTrue(SpUtils.getInstance(splash).getBoolean("isStart", false));
        MainActivityTest.started(MainActivity.class);

        // "isFirst" and "isStart" are now both stored, so the second launch goes straight to
        // MainActivity once its timer ends.
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivityTest.started(MainActivity.class);
    }

    @Test
    public void firstLaunchAsksForConsentAndDeclineClosesTheApp() throws Exception {
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PopDeal);
        assertTrue(popup.isShowing());
        // The splash window is dimmed to alpha 0.6 while the popup shows.
        assertEquals(0.6f, splash.getWindow().getAttributes().alpha, 0.001f);

        ((PopDeal) popup).cancelDiscount.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertTrue(splash.isFinishing());
        assertEquals(1f, splash.getWindow().getAttributes().alpha, 0.001f);
        // "isFirst" is never written on decline, so the read falls back to the default false.
        assertFalse(SpUtils.getInstance(splash).getBoolean("isFirst", false));
    }

    @Test
    public void theBackKeyClosesTheConsentPopupAndUndimsTheSplash() throws Exception {
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The back key goes to the popup's own root view, not the activity's. A PopupWindow
        // dismisses only on an ACTION_UP that follows a tracked ACTION_DOWN, so both events are
        // needed.
        View decor = popup.getContentView().getRootView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(popup.isShowing());
        assertEquals(1f, splash.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void leavingTheSplashBeforeItsTimerEndsOpensNothing() {
        // With "isFirst" set, the timer's step would start an activity instead of showing the
        // popup, so any start would be visible below.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", true);
        // The activity is destroyed before the three seconds pass. The pending step must be
        // cancelled on destroy, or it would still start a screen when the looper runs.
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
