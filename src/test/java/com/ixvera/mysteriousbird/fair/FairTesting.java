package com.ixvera.mysteriousbird.fair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for the fair tests: fragment host, WeChat's reply, images. */
public final class FairTesting {
    private FairTesting() {
    }

    /** The next activity started from the application context (ARouter's navigation() without a context). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the fragment in a plain host activity, as MainActivity does with its tabs. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A user's tap, then the main loop's turn (ButterKnife lets one click through per turn). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like BackendRule.waitUntil, but lets the clock run too (refresh animations, delayed posts). */
    public static void waitFor(BooleanSupplier condition) {
        BackendRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * WeChat's answer to a payment request, sent the way WeChat sends it: through the SDK's message channel
     * (MMessageActV2) to the app's .wxapi.WXPayEntryActivity. Returns the Intent that starts the entry activity.
     */
    public static Intent weChatPayReply(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=stand-in";
        if (!MMessageActV2.send(RuntimeEnvironment.getApplication(), args)) throw new AssertionError("not sent");
        return nextStarted();
    }

    /** An unpaid booth order of the user for the fair, as ApplyJoinActivity leaves it at the stand-in. */
    public static Store.Order unpaidOrder(Store store, String userId, int fairId, String price) {
        Store.Order order = new Store.Order();
        order.sn = "T" + System.nanoTime();
        order.userId = Integer.parseInt(userId);
        order.type = 19;
        order.productId = fairId;
        order.price = price;
        order.info = new JsonObject();
        synchronized (store) {
            store.orders.put(order.sn, order);
        }
        return order;
    }

    /** A small PNG file, as the photo picker returns. */
    public static String image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
