/*
 * Null-tolerant string helpers for blank checks and lenient integer parsing.
 */
package com.ixvera.base.utils;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** null、空串或只有空白 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 转整数，不是整数时返回 0 */
    public static int toInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42, while "12a" or a value
            // beyond int range gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
