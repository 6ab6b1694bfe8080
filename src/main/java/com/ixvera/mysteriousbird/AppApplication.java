/*
 * Sets up the process at startup. onCreate stores the application context and singleton, then
 * installs MultiDex. It then creates each feature module's BaseApp by reflection from the apps
 * list and hands it this Application. After that it installs global pull-to-refresh header and
 * footer factories, configures the shared NetSetting client with common headers and a token
 * interceptor, and initialises ARouter last. WeChat registration and crash reporting sit apart in
 * initApp, which onCreate does not call, so they start only once some caller invokes it.
 */
package com.ixvera.mysteriousbird;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.mysteriousbird.base.TokenInterceptor;
import com.ixvera.mysteriousbird.base.app.BaseApp;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.network.noHttp.core.NetSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppApplication extends Application {

    /**
     * Assigned the application context in onCreate, so it is null before that point.
     */
    public static Context mContext;
    /**
     * Used both to create the WeChat API object and for every registerApp call, including
     * re-registration from the refresh broadcast.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";//填入微信分配的AppID
    private static final String WX_APPSecret = "YOUR_WX_APP_SECRET";
    /**
     * Created in regToWx and null until initApp runs; the broadcast receiver reads it each time
     * the refresh intent arrives.
     */
    private IWXAPI api;
    /**
     * Fully qualified BaseApp subclasses, loaded by initModuleApp in array order, so
     * BaseApplication initialises before the feature modules. Each one needs a public no-argument
     * constructor, and a name whose class is absent from the build is printed and skipped.
     */
    public static final String[] apps = new String[]{
            "com.ixvera.mysteriousbird.base.app.BaseApplication",
            "com.ixvera.mysteriousbird.login.app.LoginApplication",
            "com.ixvera.mysteriousbird.settings.app.SettingsApplication",
            "com.ixvera.mysteriousbird.video.app.VideoApplication",
            "com.ixvera.mysteriousbird.front_page.app.FrontPageApplication",
            "com.ixvera.mysteriousbird.fair.app.FairApplication",
            "com.ixvera.mysteriousbird.release.app.ReleaseApplication",
            "com.ixvera.mysteriousbird.mine.app.MineApplication",
    };
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static AppApplication instance;

    public AppApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        instance = this;
        //分包机制：针对系统分包不兼容问题，须在反射加载各模块之前
        MultiDex.install(this);
        // Modules initialise before the network client below is configured and before
        // ARouter.init. A module's initModuleApp therefore cannot rely on NetSetting headers, the
        // token interceptor or routing being ready.
        initModuleApp(this);
        initSmartRefresh();
        NetSetting.getInstance().init(this);
        // Headers are taken from CommonConfig once at startup and attached to the same NetSetting
        // singleton that was just initialised.
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders(this));
        NetSetting.getInstance().addNetworkInterceptor(new TokenInterceptor());

        ARouter.init(this);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Calling this more than once creates another API object and registers another broadcast
     * receiver each time.
     */
    public void initApp() {
        regToWx();
        initBugly();
    }

    /**
     * Builds a default UserStrategy from the application context and passes it to CrashReport
     * together with the Bugly app id.
     */
    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /***
     * 获取进程号对应的进程名
     *
     @param pid 进程号
     @return 进程名
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline, whose arguments are NUL-separated. trim
        // removes every char up to U+0020, NUL included, so "com.ixvera.mysteriousbird\0" becomes
        // "com.ixvera.mysteriousbird". Returns null on any failure or an empty file.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Registers with the WeChat SDK now, and again whenever WeChat sends its refresh broadcast.
     * The receiver is registered on the application and never unregistered here, so it lasts as
     * long as the process.
     */
    private void regToWx() {
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * Missing classes, inaccessible constructors and abstract classes are printed and skipped. A
     * listed class that exists but is not a BaseApp throws ClassCastException, which is not caught
     * here and so escapes onCreate.
     */
    public void initModuleApp(Application application) {
        for (String app : apps) {
            try {
                Class clazz = Class.forName(app);
                BaseApp baseModuleApp = (BaseApp) clazz.newInstance();
                baseModuleApp.initModuleApp(application);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // ARouter destroy does not run.
        super.onTerminate();
        ARouter.getInstance().destroy();
    }

    /**
     * Installs static default factories, so they must be set before any SmartRefreshLayout is
     * inflated. Each header and footer gets white and black as its primary colours.
     */
    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.black);
            return new ClassicsHeader(context);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.black);  //全局设置色
            // setDrawableSize returns the footer itself, so its result can be returned directly.
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }


}
