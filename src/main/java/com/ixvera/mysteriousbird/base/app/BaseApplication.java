/*
 * Application entry point that, in onCreate, stores itself and its application context in static
 * fields and then sets up the FileDownloader library.
 */
package com.ixvera.mysteriousbird.base.app;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

public class BaseApplication extends BaseApp {

    public static Application instance;
    public static Context mContext;      //应用上下文

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any other setup so that mContext is already set when BaseRequestApi builds
        // URLs from it.
        initModuleApp(this);
        FileDownloader.setup(this);
    }

    @Override
    public void initModuleApp(Application application) {
        instance = application;
        mContext = application.getApplicationContext();
    }
}
