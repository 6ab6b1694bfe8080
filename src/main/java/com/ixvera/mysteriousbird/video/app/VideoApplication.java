/*
 * On startup, stores the application and its application context in public static fields for other
 * code to read.
 */
package com.ixvera.mysteriousbird.video.app;

import android.app.Application;
import android.content.Context;

import com.ixvera.mysteriousbird.base.app.BaseApp;

public class VideoApplication extends BaseApp {
    public static Context mContext;
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after super.onCreate, so the fields are set once the base setup finishes.
        initModuleApp(this);
    }

    @Override
    public void initModuleApp(Application application) {
        instance = application;
        mContext = application.getApplicationContext();
    }
}
