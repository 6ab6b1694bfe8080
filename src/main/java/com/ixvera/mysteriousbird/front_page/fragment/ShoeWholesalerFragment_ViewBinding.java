/*
 * Connects ShoeWholesalerFragment to its inflated layout by looking up each view by id and
 * assigning it to the fragment's fields. It sends taps on the three region TextViews to
 * onViewClicked through debouncing click listeners. unbind reverses this: it clears the fields and
 * listeners and makes the binding unusable.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoeWholesalerFragment_ViewBinding implements Unbinder {
    private ShoeWholesalerFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewProvince;
    private View viewCity;
    private View viewArea;

    public ShoeWholesalerFragment_ViewBinding(ShoeWholesalerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, with a message naming
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        viewProvince = view;
        // The debouncing listener ignores repeated taps that arrive while a previous click is
        // still being handled, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShoeWholesalerFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProvince = null;
        target.tvCity = null;
        target.tvArea = null;
        target.recycle = null;
        target.refresh = null;

        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewArea.setOnClickListener(null);
        viewArea = null;
    }
}
