/*
 * Validates phone numbers against one precompiled pattern.
 */
package com.ixvera.base.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputCheckUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 大陆手机号：1 开头、第二位 3-9、共 11 位数字 */
    public static boolean checkPhoneNum(String phone) {
        // null returns false, and spaces or a leading +86 make the match fail.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
