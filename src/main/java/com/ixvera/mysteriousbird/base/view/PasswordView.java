/*
 * EditText that only takes a numeric password of at most PASSWORD_LENGTH digits. The constructor
 * replaces any filters set in XML with the single length filter.
 */
package com.ixvera.mysteriousbird.base.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字密码输入框
 */
public class PasswordView extends EditText {
    public static final int PASSWORD_LENGTH = 6;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }

    /**
     * Returns the raw text, which can be shorter than six digits, so callers check its length
     * themselves.
     */
    public String getPassword() {
        return getText().toString();
    }
}
