/*
 * Application subclass that publishes itself and its application context through static fields
 * once onCreate has run BaseApp's own setup. Both fields are null before that point, so code must
 * not read them earlier.
 */
package com.ixvera.mysteriousbird.front_page.app;

import android.app.Application;
import android.content.Context;

import com.ixvera.mysteriousbird.base.app.BaseApp;

public class FrontPageApplication extends BaseApp {

    public static Application instance;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the static fields so code holding no Context can still reach the application.
        initModuleApp(this);
    }

    @Override
    public void initModuleApp(Application application) {
        instance = application;
        // Stores the application context, which stays valid for the whole process.
        mContext = instance.getApplicationContext();
    }

}
