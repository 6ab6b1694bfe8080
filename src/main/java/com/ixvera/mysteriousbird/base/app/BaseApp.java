/*
 * Abstract application base that requires subclasses to initialize module-level state.
 */
package com.ixvera.mysteriousbird.base.app;

import android.app.Application;

public abstract class BaseApp extends Application {
    public abstract void initModuleApp(Application application);
}
