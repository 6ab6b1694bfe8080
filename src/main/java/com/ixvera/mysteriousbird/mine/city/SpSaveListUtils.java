/*
 * Stores a list as one JSON string in a private SharedPreferences file named by the constructor's
 * tag, using Gson for both directions. A single editor made in the constructor is reused by every
 * write.
 */
package com.ixvera.mysteriousbird.mine.city;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description: 保存List的工具
 */
public class SpSaveListUtils {
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public SpSaveListUtils(Context context, String tag) {
        preferences = context.getSharedPreferences(tag, context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 存数据
     * 直接传入list数据
     */
    public <T> void setDataList(String tag, List<T> datas) {
        // A null or empty list is never written, so the old stored value is kept.
        if (null == datas || datas.size() <= 0) return;

        //转换成json数据，再保存
        Gson gson = new Gson();
        String strJson = gson.toJson(datas);
        // Clears every key in this preferences file, not just tag, so only the newest key remains
        // after the commit.
        editor.clear(); //每次调用setDataList()先清空之前数据
        editor.putString(tag, strJson);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 取数据
     */
    public <T> Collection<? extends String> getDataList(String tag) {
        List<String> datasList = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            // A missing key gives an empty list, never null.
            return datasList;
        }
        Gson gson = new Gson();
        datasList = gson.fromJson(strJson, new TypeToken<List<T>>() {
        }.getType());
        return datasList;

    }

    /**
     * 清理文件
     *
     * @param tag
     */
    public void clearList(String tag) {
        editor.clear();
        // Stores an empty string rather than removing the key, so getDataList then parses an empty
        // string instead of returning its empty default.
        editor.putString(tag, "");
        editor.commit();
    }
}
