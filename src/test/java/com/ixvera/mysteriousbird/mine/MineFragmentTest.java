/*
 * Hosts MineFragment in a bare FragmentActivity so the tab can be tested on its own. Tests then
 * check what it shows for the signed-in account and which screen each entry opens. The fragment
 * reloads on resume. Tests change data on the server through another account or a paid order, then
 * call host.pause().resume() to see the new counts, badge or member card. When no one is signed
 * in, adding the fragment starts LoginActivity.
 */
package com.ixvera.mysteriousbird.mine;

import static com.ixvera.mysteriousbird.mine.Mine.api;
import static com.ixvera.mysteriousbird.mine.Mine.await;
import static com.ixvera.mysteriousbird.mine.Mine.click;
import static com.ixvera.mysteriousbird.mine.Mine.started;
import static com.ixvera.mysteriousbird.mine.Mine.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.mine.activity.CertificationDetailsActivity;
import com.ixvera.mysteriousbird.mine.activity.FansActivity;
import com.ixvera.mysteriousbird.mine.activity.FollowActivity;
import com.ixvera.mysteriousbird.mine.activity.MemberActivity;
import com.ixvera.mysteriousbird.mine.activity.MessageListActivity;
import com.ixvera.mysteriousbird.mine.activity.MineCollectActivity;
import com.ixvera.mysteriousbird.mine.activity.MineReleaseActivity;
import com.ixvera.mysteriousbird.mine.activity.MineRoomActivity;
import com.ixvera.mysteriousbird.mine.activity.PersonDetailActivity;
import com.ixvera.mysteriousbird.settings.ContactUsActivity;
import com.ixvera.mysteriousbird.testing.BackendRule;
import com.ixvera.mysteriousbird.settings.SettingActivity;
import com.ixvera.mysteriousbird.settings.FeedBackActivity;
import com.ixvera.mysteriousbird.loginapp.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The mine tab's summary, badge, member card and entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<FragmentActivity> host;

    private View open() {
        // host is kept so that tests can pause and resume it after data changes.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment fragment = new MineFragment();
        // commitNow adds the fragment synchronously, so its view exists once this returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void showsMyCountsAndTheUnreadBadgeOnEveryResume() throws Exception {
        SignInBean.UserinfoBean fan = backend.loginNewUser();
        SignInBean.UserinfoBean me = backend.loginNewUser();
        int post = Mine.publish(backend, me.getUser_token(), 1, "新款运动鞋");
        View v = open();
        // A release count of 1 shows the first load has arrived, so the remaining fields are read
        // without waiting.
        await(() -> text(v, R.id.tv_release).equals("1"));
        assertEquals(me.getUser_nickname(), text(v, R.id.tv_user_name));
        // Nothing is unread yet, so the badge is hidden rather than showing 0.
        assertEquals(View.GONE, v.findViewById(R.id.tv_message).getVisibility());
        assertEquals("您当前还不是会员", text(v, R.id.tv_member_state));

        // fan follows me, likes the post and comments on it. The tab shows these only after the
        // resume below.
        api(backend, fan.getUser_token(), "/api/v1/5d7e38b5e7e31", "user_id", me.getId());
        api(backend, fan.getUser_token(), "/api/v1/5f2a2629daae3", "id", "" + post);
        api(backend, fan.getUser_token(), "/api/v1/5f2a21192964a", "circle_id", "" + post, "content", "好鞋", "pid", "0");
        host.pause().resume();
        // the counts and the unread badge come from two requests
        await(() -> text(v, R.id.tv_fans).equals("1") && text(v, R.id.tv_message).equals("2"));
        // One like on the post gives a praised count of 1.
        assertEquals("1", text(v, R.id.tv_praised));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_message).getVisibility());
    }

    @Test
    public void memberCardChangesOnlyAfterThePaidOrder() throws Exception {
        SignInBean.UserinfoBean me = backend.loginNewUser();
        // The order is only created here and is still unpaid, so the card must still offer to open
        // membership.
        String sn = api(backend, me.getUser_token(), "/api/v1/5d784b976769e", "level_id", "7", "order_type", "16",
                "pay_type", "wxpay").getAsJsonObject("data").get("order_sn").getAsString();
        View v = open();
        // the layout already says 立即开通: wait for the first load, so that it can't come back after the second
        await(() -> text(v, R.id.tv_user_name).equals(me.getUser_nickname()) && text(v, R.id.tv_open_now).equals("立即开通"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_member).getVisibility());

        // The card shows member state and renewal only after the server marks the order paid and
        // the fragment resumes.
        backend.server().markOrderPaid(sn);
        host.pause().resume();
        await(() -> text(v, R.id.tv_member_state).equals("您当前已是会员"));
        assertEquals("立即续费", text(v, R.id.tv_open_now));
        assertEquals(true, text(v, R.id.tv_time).startsWith("到期时间: 20"));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        String me = backend.loginNewUser().getUser_nickname();
        View v = open();
        await(() -> text(v, R.id.tv_user_name).equals(me));
        // Each pair is a clickable view id and the activity it must start. The loop clicks them in
        // order, and each intent is consumed before the next click.
        Object[][] entries = {{R.id.rl_message, MessageListActivity.class}, {R.id.iv_header, PersonDetailActivity.class},
                {R.id.cv_certification_details, CertificationDetailsActivity.class},
                {R.id.ll_release, MineReleaseActivity.class}, {R.id.ll_follow, FollowActivity.class},
                {R.id.ll_fans, FansActivity.class}, {R.id.tv_mine_collect, MineCollectActivity.class},
                {R.id.tv_mine_connect, ContactUsActivity.class}, {R.id.tv_mine_feed_back, FeedBackActivity.class},
                {R.id.tv_mine_setting, SettingActivity.class}};
        for (Object[] e : entries) {
            click(v, (Integer) e[0]);
            started((Class<?>) e[1]);
        }
        click(v, R.id.tv_open_now);
        // The member card opens MemberActivity with mine 1, the value for which back only finishes
        // the page.
        assertEquals(1, started(MemberActivity.class).getIntExtra("mine", 0));
        click(v, R.id.tv_mine_room);
        Intent room = started(MineRoomActivity.class);
        // A new account gets three_count as the string "0" and power_type as the int 1.
        assertEquals("0", room.getStringExtra("three_count"));
        assertEquals(1, room.getIntExtra("power_type", 0));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // There is no login in this test, and adding the fragment alone sends the user to
        // LoginActivity.
        open();
        started(LoginActivity.class);
    }
}
