/*
 * Static helpers for the settings tests that act on Activities and then idle Robolectric's main
 * looper so that posted work runs. nextRouted reads intents from the application's shadow because
 * ARouter starts screens from the application context. post sends a request through the app's own
 * ProRequest stack and polls with waitUntil until the callback stores a response.
 */
package com.ixvera.mysteriousbird.settings;

import static com.ixvera.mysteriousbird.testing.BackendRule.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Small helpers for the settings tests: clicks, texts, routed screens, the app's own requests. */
final class SettingsTesting {
    /**
     * Only static helpers, so it is never instantiated.
     */
    private SettingsTesting() {
    }

    /** Clicks and idles, so that ButterKnife's debounce lets the next click through. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started through ARouter (it starts from the application context). */
    static Intent nextRouted() {
        // Returns null when nothing was started; each call takes one intent off the queue, so
        // successive calls return successive navigations.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses the right-hand (confirm) button of the latest two-button dialog. */
    static void confirmDialog() {
        // Throws NullPointerException if no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_quick_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts through ProRequest as the app's screens do and waits for the answer. */
    static MyBaseResponse<Object> post(Activity activity, String url, Object... params) {
        ProRequest.RequestBuilder request = ProRequest.get(activity).setUrl(url);
        // params alternate key and value; the i + 1 bound drops a trailing key with no value, so
        // three params add one pair.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam((String) params[i], params[i + 1]);
        }
        AtomicReference<MyBaseResponse<Object>> result = new AtomicReference<>();
        request.build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> response) {
                result.set(response);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure throws inside the callback and never sets result; if that throw does
                // not reach the test, waitUntil fails after 10 s instead.
                throw new AssertionError(msg);
            }
        });
        // Polls while idling the main looper, so a callback posted to the main thread gets to run.
        waitUntil(() -> result.get() != null);
        return result.get();
    }
}
