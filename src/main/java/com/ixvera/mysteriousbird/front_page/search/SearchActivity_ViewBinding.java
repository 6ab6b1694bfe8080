/*
 * Connects a SearchActivity to its layout. It looks up each view by id, stores it in the matching
 * activity field, and sends clicks on the back, search and delete icons to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. A lookup throws an exception
 * naming the field if the view is missing or has the wrong type. unbind clears the fields and the
 * click listeners, so the views no longer refer to the activity.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * These three views are kept so unbind can detach the click listeners from exactly these
     * views.
     */
    private View ivBlackView;
    private View ivSearchView;
    private View ivDeleteView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click source is found once, then cast, so one lookup
        // serves both uses.
        view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
        target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
        ivBlackView = view;
        // The debouncing listener filters quick repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tvNotHistory = Utils.findRequiredViewAsType(source, R.id.tv_not_history, "field 'tvNotHistory'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlack = null;
        target.edSearch = null;
        target.ivSearch = null;
        target.ivDelete = null;
        target.llHistory = null;
        target.recycle = null;
        target.tvNotHistory = null;
        target.llSearch = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        ivBlackView.setOnClickListener(null);
        ivBlackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
