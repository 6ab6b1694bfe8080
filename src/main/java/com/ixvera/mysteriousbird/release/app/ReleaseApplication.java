/*
 * Application class for the release module: after the base setup in onCreate, it stores the
 * application and its application context in static fields for code without a Context of its own.
 */
package com.ixvera.mysteriousbird.release.app;

import android.app.Application;
import android.content.Context;

import com.ixvera.mysteriousbird.base.app.BaseApp;

public class ReleaseApplication extends BaseApp {

    public static Application instance;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
    }

    @Override
    public void initModuleApp(Application application) {
        instance = application;
        mContext = instance.getApplicationContext();
    }
}
