/*
 * Shows short or centered toasts from any thread: the toast code runs at once on the main thread
 * and is posted to the main looper from any other thread.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司，可在任意线程调用
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        // The application context is used, so the toast does not depend on the caller's activity
        // still being alive.
        post(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /** 居中显示，duration 为 Toast.LENGTH_SHORT / LENGTH_LONG */
    public static void showCustom(Context context, String msg, int duration) {
        post(() -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            // Zero offsets place the toast exactly at the center.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void post(Runnable r) {
        // On the main thread the toast shows at once; from a worker thread it runs later, after
        // the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
