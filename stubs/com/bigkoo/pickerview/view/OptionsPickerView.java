// Stand-in for PickerView (com.bigkoo.pickerview): one to three linked wheels; confirm hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        contentContainer.addView(createDefaultLayout(wheels));
        for (WheelView wheel : wheels) {
            styleWheel(wheel, null);
        }
        // 上一级换了，下一级的列表跟着换
        wheels[0].setOnItemSelectedListener(index -> linkNext());
        wheels[1].setOnItemSelectedListener(index -> linkNext());
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels[0].setItems(options1);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        linkNext();
    }

    private void linkNext() {
        int i1 = wheels[0].getCurrentItem();
        wheels[1].setItems(options2 != null && i1 < options2.size() ? options2.get(i1) : null);
        int i2 = wheels[1].getCurrentItem();
        wheels[2].setItems(options3 != null && i1 < options3.size() && i2 < options3.get(i1).size()
                ? options3.get(i1).get(i2) : null);
    }

    /** 选中的下标（未用的级别为 0）交给 OnOptionsSelectListener；第一级没有数据时没有可选的，不回调 */
    @Override
    public void returnData() {
        // PickerView checks only that a listener is set, so it reports indexes even when the first
        // list is empty.
        if (options.optionsSelectListener != null && wheels[0].getItemsCount() > 0) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clickView);
        }
    }
}
