/*
 * Checks the end of a WeChat payment started from the pay screen without a type. Before each test
 * a new user gets an unpaid order of 100.00, PayActivity opens with that price and order number,
 * the price view is tapped, and the test waits until the sticky String event "weChat_-1" is
 * posted, -1 standing for the missing type. Each test then opens WXPayEntryActivity with a reply
 * built by FairTesting.weChatPayReply and checks the toast, that both screens finish, which screen
 * starts next and the order's state. The sticky events are removed after each test because
 * EventBus's default bus outlives the test.
 */
package com.ixvera.mysteriousbird.wxapi;

import static com.ixvera.mysteriousbird.fair.FairTesting.nextStarted;
import static com.ixvera.mysteriousbird.fair.FairTesting.tap;
import static com.ixvera.mysteriousbird.fair.FairTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.MainActivity;
import com.ixvera.mysteriousbird.fair.FairTesting;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.activity.PayActivity;
import com.ixvera.mysteriousbird.fair.activity.PaymentSuccessfulActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's pay result reaches WXPayEntryActivity; a payment without a type ends on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Store.Order order;
    private PayActivity pay;

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The pay screen opened without a type (-1), WeChat chosen and asked to pay. */
    @Before
    public void payByWeChat() throws Exception {
        // The unpaid order is put straight into the store; its sn links the pay screen, the WeChat
        // reply and markOrderPaid.
        order = FairTesting.unpaidOrder(backend.server().store(), backend.loginNewUser().getId(), 1, "100.00");
        pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("price", "100.00").putExtra("order_sn", order.sn)).setup().get();
        tap(pay.findViewById(R.id.tv_pay_price));
        // This sticky event shows the pay screen has asked for WeChat payment, and that it had no
        // type.
        waitFor(() -> "weChat_-1".equals(EventBus.getDefault().getStickyEvent(String.class)));
    }

    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aPaidOrderShowsThePaymentResultAndGoesHome() {
        // The server marks the order paid before the reply arrives, and the call must report
        // success.
        assertTrue(backend.server().markOrderPaid(order.sn));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                FairTesting.weChatPayReply(0, "prepay-" + order.sn)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The entry screen also closes the pay screen opened in setUp.
        assertTrue(pay.isFinishing());
        Intent next = nextStarted();
        assertEquals(PaymentSuccessfulActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is told this was a payment through the "pay" extra.
        assertTrue(next.getBooleanExtra("pay", false));

        PaymentSuccessfulActivity result = Robolectric.buildActivity(PaymentSuccessfulActivity.class, next).setup().get();
        assertEquals("提交成功", text(result, R.id.center_title));
        assertEquals("提交成功", text(result, R.id.tv_status));
        assertEquals("支付方式：微信支付", text(result, R.id.tv_pay));
        assertTrue(text(result, R.id.tv_describe).startsWith("支付时间："));
        assertEquals("返回首页", text(result, R.id.tv_know));
        Class<?> main = MainActivity.class;
        // Tapping "返回首页" closes the result screen and starts MainActivity.
        tap(result.findViewById(R.id.tv_know));
        assertTrue(result.isFinishing());
        assertEquals(main.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedOrCancelledPaymentClosesThePayScreen() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                FairTesting.weChatPayReply(-2, "prepay-" + order.sn)).setup().get();
        // A non-zero reply shows "支付失败" and closes both screens.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
        // No result screen starts, and the order stays unpaid on the server.
        assertNull(nextStarted());
        assertFalse(order.paid);
    }
}
