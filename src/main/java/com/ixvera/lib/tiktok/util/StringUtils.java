/*
 * Forwards isEmpty to the base library's StringUtils so callers keep the local name.
 */
package com.ixvera.lib.tiktok.util;

/**
 * 字符串工具：视频库里的名字，交给 com.ixvera.base.utils.StringUtils
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return com.ixvera.base.utils.StringUtils.isEmpty(str);
    }
}
