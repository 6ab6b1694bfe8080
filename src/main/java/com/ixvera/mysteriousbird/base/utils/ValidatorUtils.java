/*
 * Validates login form inputs. Each method shows a toast for the first rule broken and returns
 * false, so callers only need to stop on false.
 */
package com.ixvera.mysteriousbird.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.base.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * 输入校验，不通过时弹出提示
 */
public class ValidatorUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "手机号不能为空");
            return false;
        }
        // String.matches anchors the whole string. 13812345678 passes, while 23812345678 and any
        // number with fewer or more than 11 digits fail.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtils.show(context, "手机号格式错误");
            return false;
        }
        return true;
    }

    public static boolean checkCode(String code, Context context) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 密码：6-12 位字母和数字，两者都要有
     */
    public static boolean checkPwd(String pwd, Context context) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(context, "密码不能为空");
            return false;
        }
        // The two lookaheads reject input that is all digits or all letters. abc123 passes, while
        // 123456, abcdef, the too short ab12 and anything containing a character such as _ fail.
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", pwd)) {
            ToastUtils.show(context, "密码格式错误");
            return false;
        }
        return true;
    }
}
