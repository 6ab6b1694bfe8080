// Stand-in for PickerView (com.bigkoo.pickerview): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;

    public String titleText = "";
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.parseColor("#057DFF");
    public int submitColor = Color.parseColor("#057DFF");
    public int dividerColor = Color.parseColor("#D5D5D5");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int textColorOut = Color.parseColor("#A8A8A8");
    public int contentTextSize = 18;
    public boolean cancelable = true;

    // 时间选择器：年月日时分秒是否显示、可选范围、初始日期、各滚轮单位
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    /**
     * Labels left null show no unit, because WheelView turns null into an empty string; PickerView
     * instead falls back to its own year-to-second unit strings.
     */
    public String[] labels = new String[6];

    public PickerOptions(Context context) {
        this.context = context;
    }
}
