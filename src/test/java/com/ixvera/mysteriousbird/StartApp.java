/*
 * Runs the app end to end against the backend at the host given by -Dapp.host and follows the
 * chain of activities it starts. Each activity is built and set up, the main looper runs for six
 * seconds of app time, an optional single tap is made, and the next started intent becomes the
 * next screen. The loop ends when a screen starts no further app activity. The last screen and the
 * texts of all visible windows are then printed.
 */
package com.ixvera.mysteriousbird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.ixvera.mysteriousbird.testing.BackendRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: starts the app under Robolectric, its host here, as a device would. AppApplication and the
 * manifest's launcher activity run against the backend stand-in that -Dapp.host names (the host setting, the
 * saved "domain" preference); each activity the app starts is started in turn, and the screen reached is
 * printed: the activity and the texts of its visible windows. -Dapp.tap=TEXT taps the view showing TEXT once
 * (e.g. 同意 on the consent popup). See README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // The domain must be set before the launcher activity is built, or its first requests
        // would go to the saved host. Without the property, loopback port 8080 is used.
        BackendRule.setDomain(System.getProperty("app.host", "http://127.0.0.1:8080"));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String tap = System.getProperty("app.tap", "");
        Activity screen = null;
        while (next != null) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            run(6);
            // The tap is made at most once. It is cleared only after a view showing the text was
            // clicked, so a screen without that text passes it on to the next screen.
            if (!tap.isEmpty() && tap(tap)) {
                tap = "";
                run(6);
            }
            do {
                // Skips intents that name no component, because those can't be turned into a class
                // to build.
                next = shadowOf(app).getNextStartedActivity();
            } while (next != null && next.getComponent() == null); // the system's own screens (permission prompts)
        }
        System.out.println("== screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // The multiline ^ prefixes every printed line with two spaces, nesting the window
            // texts under the screen line.
            System.out.print(BackendRule.texts(root).replaceAll("(?m)^", "  "));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so that start() needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given seconds of app time, letting network answers arrive. */
    private static void run(int seconds) {
        // Each second is ten looper steps of 100 ms of app time, so run(6) takes 60 steps. The 20
        // ms of real sleep between steps lets network threads deliver answers that post to the
        // main looper.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static boolean tap(String text) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            // Searches windows in getViewRootNames order, and the first window holding a match
            // wins. The result is performClick's, which is true only when a click listener ran.
            View v = BackendRule.find(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (v != null) {
                return v.performClick();
            }
        }
        return false;
    }
}
