// Stand-in for the PickerView library's wheel (com.contrarywind.view.WheelView): a small scrollable list of texts.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示 5 行，中间一行是当前项（后面接单位 label）。上下拖动换项，点上方/下方的行选中那一行。
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int current;
    private String label = "";
    private int textColorCenter = Color.parseColor("#2A2A2A");
    private int textColorOut = Color.parseColor("#A8A8A8");
    private int dividerColor = Color.parseColor("#D5D5D5");
    private OnItemSelectedListener listener;
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /**
     * PickerView's WheelView takes its data through setAdapter with a WheelAdapter; this list
     * setter has no counterpart there.
     */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object o : list) {
                items.add(String.valueOf(o));
            }
        }
        current = Math.max(0, Math.min(current, items.size() - 1));
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return current;
    }

    /** 选中第 index 项（超出范围取边界），有变化时通知监听器。 */
    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(index, items.size() - 1));
        if (index == current) {
            return;
        }
        current = index;
        invalidate();
        // Setting the item from code also notifies the listener here, unlike PickerView's
        // WheelView, which reports only selections made by scrolling.
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** 文字大小，单位 sp */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float top = (getHeight() - row) / 2;
        paint.setColor(dividerColor);
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + row, getWidth(), top + row, paint);
        float baseline = row / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
            int index = current + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            String text = i == 0 ? items.get(index) + label : items.get(index);
            canvas.drawText(text, getWidth() / 2f, top + i * row + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = current;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag moves one item per row height, with no fling or inertia, and reports
                // each step as it goes; PickerView's wheel scrolls with inertia and reports once
                // it settles.
                setCurrentItem(downItem - Math.round((event.getY() - downY) / row));
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 点击：以中间行为 0，上方为负、下方为正
                    int offset = (int) Math.floor((event.getY() - (getHeight() - row) / 2) / row);
                    setCurrentItem(current + offset);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
