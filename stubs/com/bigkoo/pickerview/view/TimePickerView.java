// Stand-in for PickerView (com.bigkoo.pickerview): year/month/day/hour/minute/second wheels limited to a date range.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    /** 自定义布局里六个滚轮的 id 名 */
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    /** 每个滚轮第 0 项的值 */
    private final int[] first = new int[6];
    private final Calendar start;
    private final Calendar end;
    private boolean updating;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.layoutRes != 0) {
            View view = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, true);
            for (int i = 0; i < 6; i++) {
                wheels[i] = view.findViewById(context.getResources().getIdentifier(IDS[i], "id", context.getPackageName()));
            }
            if (options.customListener != null) {
                options.customListener.customLayout(view);
            }
        } else {
            contentContainer.addView(createDefaultLayout(wheels));
        }
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < 6; i++) {
            final int next = i + 1;
            styleWheel(wheels[i], options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                if (!updating) {
                    refresh(next, values());
                }
            });
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        int[] target = new int[6];
        for (int i = 0; i < 6; i++) {
            target[i] = get(date, i);
        }
        refresh(0, target);
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    /** 第 k 个滚轮的值（月份从 1 起） */
    private static int get(Calendar c, int k) {
        return k == 1 ? c.get(Calendar.MONTH) + 1 : c.get(FIELDS[k]);
    }

    private int[] values() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = first[i] + wheels[i].getCurrentItem();
        }
        return v;
    }

    /**
     * 从第 from 个滚轮起重排可选值：前面几级都等于起始（结束）日期时，下限（上限）取起始（结束）日期的值，
     * 日的上限不超过当月天数；尽量保留 target 中的值。
     */
    private void refresh(int from, int[] target) {
        updating = true;
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < 6; k++) {
            if (k >= from) {
                int low = atStart ? get(start, k) : MIN[k];
                int high = atEnd ? get(end, k)
                        : k == 2 ? calendar(target[0], target[1] - 1, 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH)
                        : MAX[k];
                List<Integer> items = new ArrayList<>();
                for (int value = low; value <= high; value++) {
                    items.add(value);
                }
                first[k] = low;
                wheels[k].setItems(items);
                wheels[k].setCurrentItem(Math.max(low, Math.min(target[k], high)) - low);
            }
            target[k] = first[k] + wheels[k].getCurrentItem();
            atStart &= target[k] == get(start, k);
            atEnd &= target[k] == get(end, k);
        }
        updating = false;
    }

    /** 把滚轮上的日期交给 OnTimeSelectListener */
    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            int[] v = values();
            options.timeSelectListener.onTimeSelect(calendar(v[0], v[1] - 1, v[2], v[3], v[4], v[5]).getTime(), clickView);
        }
    }
}
