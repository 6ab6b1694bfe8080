/*
 * Application subclass that, once onCreate runs, stores itself and its application context in
 * public static fields; both stay null before then.
 */
package com.ixvera.mysteriousbird.mine.app;

import android.app.Application;
import android.content.Context;

import com.ixvera.mysteriousbird.base.app.BaseApp;

public class MineApplication extends BaseApp {

    public static Application instance;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
    }

    @Override
    public void initModuleApp(Application application) {
        instance=application;
        mContext=instance.getApplicationContext();
    }

}
