/*
 * Drives the member screen through Robolectric against the BackendRule server. Each test opens
 * MemberActivity with a "mine" extra and lets the main looper run until the page text settles. It
 * then checks the PayActivity intent and the order in the store. Membership changes only when the
 * order is marked paid on the server, and a lifecycle restart makes the page load it again. With
 * "mine" 1, back only finishes the page; with -1, back opens MainActivity once the user is a
 * member.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixvera.backend.Store;
import com.ixvera.mysteriousbird.mine.activity.MemberActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.fair.activity.PayActivity;
import com.ixvera.mysteriousbird.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The member page stays a purchase: the price, the order, the pay screen; membership only once paid. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * setup() runs create, start and resume in one call, so the page has already asked for its
     * first load when this returns. The tests pass only 1 or -1 as mine.
     */
    private ActivityController<MemberActivity> open(int mine) {
        return Robolectric.buildActivity(MemberActivity.class,
                new Intent(Mine.app(), MemberActivity.class).putExtra("mine", mine)).setup();
    }

    @Test
    public void showsThePriceAndOpensThePayScreenWithAnUnpaidOrder() throws Exception {
        backend.loginNewUser();
        ActivityController<MemberActivity> c = open(1);
        View v = c.get().getWindow().getDecorView();
        await(() -> text(v, R.id.tv_member_pay).equals("开通会员￥199.00"));
        assertTrue(text(v, R.id.tv_benefits).contains("会员权益"));

        // Both clicks happen before the looper runs again. The size check below shows the second
        // click makes no second order.
        v.findViewById(R.id.tv_member_pay).performClick();
        v.findViewById(R.id.tv_member_pay).performClick();
        Intent pay = started(PayActivity.class);
        assertEquals("199.00", pay.getStringExtra("price"));
        assertEquals(2, pay.getIntExtra("type", 0));
        Store.Order order = Mine.store(backend).orders.get(pay.getStringExtra("order_sn"));
        assertEquals(16, order.type);
        assertFalse(order.paid);
        assertEquals("a fast second tap makes no second order", 1, Mine.store(backend).orders.size());

        // A full pause, stop, restart, start and resume cycle makes the page reload. The state
        // text still says not a member because the order is unpaid.
        c.pause().stop().restart().start().resume();
        await(() -> text(v, R.id.tv_member_state).equals("您当前未开通会员"));
        // This pays the order on the server only. Nothing on screen changes until the next resume
        // reloads it.
        backend.server().markOrderPaid(pay.getStringExtra("order_sn"));
        c.pause().stop().restart().start().resume();
        await(() -> text(v, R.id.tv_member_pay).equals("立即续费"));
        // Only the year prefix of the expiry date is compared, so the exact date the server picks
        // does not matter.
        assertTrue(text(v, R.id.tv_member_state).startsWith("到期时间 : 20"));
    }

    @Test
    public void leavingOpensMainOnlyForAMemberWhoCameFromTheGate() throws Exception {
        backend.loginNewUser();
        MemberActivity notMember = open(-1).get();
        await(() -> text(notMember.getWindow().getDecorView(), R.id.tv_member_pay).startsWith("开通会员"));
        // Without membership, back only finishes the page.
        notMember.onBackPressed();
        assertTrue(notMember.isFinishing());

        // A fresh account buys membership straight through the API. The next page then shows
        // renewal, so the app is signed in as this newest login.
        String sn = Mine.api(backend, backend.loginNewUser().getUser_token(), "/api/v1/5d784b976769e",
                "order_type", "16").getAsJsonObject("data").get("order_sn").getAsString();
        backend.server().markOrderPaid(sn);
        MemberActivity member = open(-1).get();
        await(() -> text(member.getWindow().getDecorView(), R.id.tv_member_pay).equals("立即续费"));
        member.onBackPressed();
        started(MainActivity.class);
        // This is the same member, but with mine 1, and back only finishes here too. MainActivity
        // opens just for -1.
        MemberActivity fromMine = open(1).get();
        await(() -> text(fromMine.getWindow().getDecorView(), R.id.tv_member_pay).equals("立即续费"));
        fromMine.onBackPressed();
        assertTrue(fromMine.isFinishing());
    }
}
