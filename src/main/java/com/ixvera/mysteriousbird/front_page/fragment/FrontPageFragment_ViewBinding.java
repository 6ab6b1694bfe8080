/*
 * Connects a FrontPageFragment to its inflated view. The constructor looks up the top bar, city
 * label, search box, category RecyclerView and ViewPager by id and stores them in the fragment's
 * fields. The city label and the search box share one click handler, the fragment's onViewClicked,
 * which must tell them apart by the clicked view's id. The constructor needs the view to exist
 * already, and unbind undoes everything and may run only once per binding.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;

/**
 * Binds the top bar, the category titles and the pager; city and search clicks go to
 * onViewClicked.
 */
public class FrontPageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private FrontPageFragment target;

    /**
     * The clickable views are kept here as well as in the fragment, so unbind can still detach
     * their listeners after the fragment fields are nulled.
     */
    private View viewCity;
    private View viewSearch;

    public FrontPageFragment_ViewBinding(final FrontPageFragment target, View source) {
        this.target = target;

        View view;
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // The description string names both the field and the method, so a missing view gives an
        // error that points at both uses.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewCity = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FrontPageFragment target = this.target;
        // A second unbind throws instead of quietly repeating the work, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.tvCity = null;
        target.llSearch = null;
        target.recycle = null;
        target.viewpager = null;

        // Removing the listeners stops the anonymous classes, which capture target, from keeping
        // the fragment reachable through its views.
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
