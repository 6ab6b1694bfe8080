/*
 * Thin wrapper over the "app_config" SharedPreferences file that reads booleans and strings and
 * writes booleans asynchronously.
 */
package com.ixvera.base.updater;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（SharedPreferences "app_config"），如 isFirst、isStart、domain（服务器地址）
 */
public class SpUtils {

    public static final String NAME = "app_config";
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // Uses the application context, so any context passed in reaches the same file.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        // 系统已缓存 SharedPreferences，这里不再持有实例
        return new SpUtils(context);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }
}
