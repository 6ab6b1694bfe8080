/*
 * Robolectric tests that pin small shared rules: the adapter's replace-all method, the verify-code
 * countdown, phone and string helpers, the one-second click throttle, and the names of two
 * preference files.
 */
package com.ixvera.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.updater.SpUtils;
import com.ixvera.base.widget.VerifyCodeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 登录、列表和支付页依赖的基础规则 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRulesTest {

    @Test
    public void addNewDataReplacesTheWholeList() {
        // Anonymous subclass with an empty convert, since only the data list is checked.
        CommonQuickAdapter<String> adapter = new CommonQuickAdapter<String>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        };
        adapter.addData(Arrays.asList("a", "b"));
        List<String> page = new ArrayList<>(Arrays.asList("c"));
        // addNewData has to discard the earlier items and leave only this page.
        adapter.addNewData(page);
        assertEquals(Arrays.asList("c"), adapter.getData());
        // Changing the passed list afterwards must not change the adapter, so addNewData has to
        // copy the list instead of keeping the caller's.
        page.add("d");
        assertEquals(1, adapter.getData().size());
        // An empty page clears the adapter instead of being ignored.
        adapter.addNewData(new ArrayList<>());
        assertTrue(adapter.getData().isEmpty());
    }

    @Test
    public void verifyCodeButtonCountsDownAndReenables() {
        VerifyCodeButton button = new VerifyCodeButton(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        // Starting the timer disables the button and shows the full 60 seconds at once, before any
        // tick.
        button.startTimer();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // idleFor advances the main looper's clock, so one second yields exactly one tick, from
        // 60s to 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", button.getText().toString());
        // Another 59 seconds brings the total to 60, after which the button is enabled and the
        // text set before startTimer comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void phoneAndStringRules() {
        // 13812345678 passes; the cases below fail for being too short, for a second digit of 2,
        // for a letter, and for null.
        assertTrue(InputCheckUtil.checkPhoneNum("13812345678"));
        assertFalse(InputCheckUtil.checkPhoneNum("1381234567"));
        assertFalse(InputCheckUtil.checkPhoneNum("12812345678"));
        assertFalse(InputCheckUtil.checkPhoneNum("1381234567a"));
        assertFalse(InputCheckUtil.checkPhoneNum(null));
        assertTrue(StringUtils.isEmpty(null));
        // Text made only of whitespace counts as empty.
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty("a"));
        assertEquals(8, StringUtils.toInt("8"));
        // toInt returns 0 instead of throwing when the text is not a whole number or is null.
        assertEquals(0, StringUtils.toInt("1.0.8"));
        assertEquals(0, StringUtils.toInt(null));
    }

    @Test
    public void clickIsAcceptedOnlyOnceASecond() {
        // Moves the clock two seconds ahead first, so any click time left by an earlier test is
        // more than a second old.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(OnClickEventUtils.isFastClick());
        // A second call at the same instant is refused.
        assertFalse(OnClickEventUtils.isFastClick());
        // At 999 ms after the accepted click the call is still refused, and at 1000 ms it is
        // accepted, so refused calls do not restart the one-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(OnClickEventUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(OnClickEventUtils.isFastClick());
    }

    @Test
    public void preferencesKeepTheirFileNames() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes straight to the app_config file, so SpUtils has to read from that file name to
        // see the value.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("domain", "http://127.0.0.1:1").commit();
        assertEquals("http://127.0.0.1:1", SpUtils.getInstance(app).getString("domain", "x"));
        SPUtils.getInstance().saveObject(app, "user", Arrays.asList("张三"));
        // saveObject has to store JSON text under the key in app_data; a one-element list becomes
        // a JSON array.
        assertEquals("[\"张三\"]", app.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("user", null));
        // readObject parses that text back into an equal list.
        assertEquals(Arrays.asList("张三"), SPUtils.getInstance().readObject(app, "user", List.class));
    }
}
