/*
 * Robolectric tests that drive a minimal QuickActivity subclass through its lifecycle and through
 * its two dialog helpers. The first test checks what the hooks receive during setup, EventBus
 * registration and removal, and how AppManager's finish-all treats a destroyed activity. The other
 * two click dialog buttons and check listener calls, dismissal and back-press handling.
 */
package com.ixvera.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.mysteriousbird.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** 基类页面：生命周期约定和通用弹框 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickActivityTest {

    /**
     * Smallest concrete subclass: a framework layout, no view setup, and hooks that record what
     * QuickActivity passes in.
     */
    public static class TestActivity extends QuickActivity {
        /**
         * Records mActivity as it is seen inside getIntentData, to show it is already assigned by
         * then.
         */
        Object activityInGetIntentData;
        String extraInBundle;

        @Override
        protected int getContentViewLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViewsAndEvents() {
        }

        @Override
        protected void getIntentData(Intent intent) {
            activityInGetIntentData = mActivity;
        }

        @Override
        protected void getBundleData(android.os.Bundle extras) {
            // Receives the intent's extras; the test puts "k" mapped to "v", so this ends up
            // holding "v".
            extraInBundle = extras.getString("k");
        }

        @Override
        protected boolean isUseEventBus() {
            // Opting in makes QuickActivity register the activity with the default EventBus.
            return true;
        }

        @Subscribe
        public void onEvent(String msg) {
        }
    }

    @Test
    public void lifecycleHooksEventBusAndActivityStack() {
        ActivityController<TestActivity> c1 = Robolectric.buildActivity(TestActivity.class,
                new Intent().putExtra("k", "v")).setup();
        TestActivity a1 = c1.get();
        // A second live activity, so finish-all still has something to finish after a1 is
        // destroyed.
        TestActivity a2 = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertSame(a1, a1.activityInGetIntentData);
        assertEquals("v", a1.extraInBundle);
        assertTrue(EventBus.getDefault().isRegistered(a1));

        // Destroying a1 has to unregister it from EventBus and also drop it from AppManager.
        c1.destroy();
        assertFalse(EventBus.getDefault().isRegistered(a1));
        AppManager.getAppManager().finishAllActivity();
        assertTrue(a2.isFinishing());
        // a1 was destroyed without finish being called, so false here shows finishAllActivity no
        // longer held it.
        assertFalse(a1.isFinishing());
    }

    @Test
    public void twoButtonDialogCallsListenerAndDismisses() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        QuickActivity.IDialogListener listener = new QuickActivity.IDialogListener() {
            @Override
            public void rightClick() {
                clicks.add("right");
            }

            @Override
            public void leftClick() {
                clicks.add("left");
            }
        };
        // An empty title is expected to hide the title view, as the check below asserts.
        Dialog dialog = activity.showTwoBtnDialog("", "确定删除吗?", "取消", "确定", R.color.black,
                R.color.main_color, 0, 0, R.color.black, R.color.gray_98, false, listener, null);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_quick_dialog_title).getVisibility());
        // The right button has to call rightClick and close the dialog.
        dialog.findViewById(R.id.tv_quick_dialog_right).performClick();
        assertFalse(dialog.isShowing());

        // A second dialog with a title and the other boolean set, checked through the left button.
        dialog = activity.showTwoBtnDialog("提示", "确定删除吗?", "取消", "确定", 0, 0, 0, 0, 0, 0,
                true, listener, null);
        dialog.findViewById(R.id.tv_quick_dialog_left).performClick();
        assertFalse(dialog.isShowing());
        // The order shows that each click reached the listener exactly once.
        assertEquals(List.of("right", "left"), clicks);
    }

    @Test
    public void oneButtonDialogCallsListenerAndHonoursCancelable() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        int[] clicks = {0};
        // With the last boolean false, neither a back press nor the button closes the dialog, yet
        // the button still calls the listener.
        Dialog dialog = activity.showOneBtnDialog("温馨提示!", "您还不是会员!", "去开通", 0, 0, 0, 0,
                true, false, () -> clicks[0]++);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_quick_dialog_btn).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(dialog.isShowing());

        // With the last boolean true, the same button click both calls the listener and dismisses
        // the dialog.
        dialog = activity.showOneBtnDialog("提示", "已提交", "知道了", 0, 0, 0, 0, true, true, () -> clicks[0]++);
        dialog.findViewById(R.id.tv_quick_dialog_btn).performClick();
        assertEquals(2, clicks[0]);
        assertFalse(dialog.isShowing());
    }
}
