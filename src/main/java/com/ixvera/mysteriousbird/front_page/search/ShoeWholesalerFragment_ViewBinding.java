/*
 * Binds ShoeWholesalerFragment's three region labels, its RecyclerView and its SmartRefreshLayout
 * from the inflated layout, and routes clicks on the labels to the fragment's onViewClicked. Click
 * listeners are attached in the constructor and removed in unbind, which also clears the
 * fragment's view fields. The constructor must run first. unbind may run only once.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoeWholesalerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private ShoeWholesalerFragment target;

    /**
     * Kept only so that unbind can remove the click listeners attached in the constructor.
     */
    private View viewTvProvince;
    private View viewTvCity;
    private View viewTvArea;

    public ShoeWholesalerFragment_ViewBinding(final ShoeWholesalerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is missing from the layout. The
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        viewTvProvince = view;
        // The debouncing listener drops a tap that arrives right after another, so a quick double
        // tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {

        ShoeWholesalerFragment target = this.target;
        // A second call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvProvince = null;
        target.tvCity = null;
        target.tvArea = null;
        target.recycle = null;
        target.refresh = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // click handlers.
        viewTvProvince.setOnClickListener(null);
        viewTvProvince = null;

        viewTvCity.setOnClickListener(null);
        viewTvCity = null;

        viewTvArea.setOnClickListener(null);
        viewTvArea = null;

    }
}
