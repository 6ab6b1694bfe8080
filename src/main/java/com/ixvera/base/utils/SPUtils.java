/*
 * Singleton store over the "app_data" SharedPreferences file. put and get choose the typed
 * accessor from the value's runtime type and fall back to strings. saveObject and readObject
 * round-trip any object through Gson JSON under a single key. The file is looked up on every call
 * from the given context, so the Gson instance is the only state kept between calls.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 用户数据（SharedPreferences "app_data"），对象以 Gson JSON 保存
 */
public class SPUtils {

    public static final String NAME = "app_data";
    private static final SPUtils INSTANCE = new SPUtils();
    private final Gson gson = new Gson();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Boolean, Integer, Long and Float go to their typed slots. Any other value, Double
        // included, is stored as its toString text, and null removes the key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** 按默认值的类型读取 */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The default's type must match how the key was written; for example, reading a string key
        // with an Integer default makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default is turned into its string form, so the result here is a String or
        // null.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public void saveObject(Context context, String key, Object object) {
        sp(context).edit().putString(key, gson.toJson(object)).apply();
    }

    public <T> T readObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // A missing key gives null; otherwise Gson rebuilds the object as the given class.
        return json == null ? null : gson.fromJson(json, clazz);
    }
}
