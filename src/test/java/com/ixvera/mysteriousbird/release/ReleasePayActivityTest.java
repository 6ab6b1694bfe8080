/*
 * Checks that the pay result screen fills its status, pay-method and button texts from the type
 * and pay extras. Each case opens the screen through the router and takes the intent the router
 * started. It then builds the activity from that intent, so the extras arrive exactly as the
 * router packs them.
 */
package com.ixvera.mysteriousbird.release;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.mysteriousbird.release.activity.ReleasePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReleasePayActivityTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
    }

    /** The result screen that PayActivity routes to after a paid order says what was paid for and how. */
    @Test
    public void paidResultShowsTypeAndPayMethod() {
        // Type 1 with pay true expects the article status, the pay-method line for true and the
        // back-home button text.
        ReleasePayActivity article = open(1, true);
        assertEquals("发布成功", text(article, R.id.tv_status));
        assertEquals("支付方式：微信支付", text(article, R.id.tv_pay));
        assertEquals("返回首页", text(article, R.id.tv_know));

        // Type 3 with pay false shows that the flag alone switches the pay-method line to the
        // other method.
        ReleasePayActivity fair = open(3, false);
        assertEquals("报名成功", text(fair, R.id.tv_status));
        assertEquals("支付方式：支付宝支付", text(fair, R.id.tv_pay));

        // Type 2 is checked only for its status line.
        assertEquals("会员开通成功", text(open(2, true), R.id.tv_status));
    }

    /** Opens the screen the way PayActivity does: route /release/release_pay with extras pay and type. */
    private static ReleasePayActivity open(int type, boolean pay) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("pay", pay);
        bundle.putInt("type", type);
        // With no context given to navigation, the router starts the activity itself, so nothing
        // is built yet at this point.
        ARouter.getInstance().build("/release/release_pay").with(bundle).navigation();
        // Idling the main looper lets any posted navigation work finish before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call to open reads the
        // intent of its own navigation.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ReleasePayActivity.class, intent).setup().get();
    }

    private static String text(ReleasePayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
