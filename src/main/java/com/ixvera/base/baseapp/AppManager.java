/*
 * Process-wide registry of live activities, kept in one static stack that QuickActivity pushes to
 * in onCreate and removes from in onDestroy. finishActivity and finishAllActivity close pages and
 * drop them from the stack, while removeActivity only drops the entry.
 */
package com.ixvera.base.baseapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈管理：QuickActivity 创建时入栈，销毁时出栈
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 页面已销毁，只出栈 */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 关闭指定页面 */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // isFinishing skips a page that is already closing, so finish is not called on it
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 关闭所有页面 */
    public void finishAllActivity() {
        // The loop walks a copy, so the stack can change without disturbing the iteration; the
        // stack is then emptied in one step.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
