/*
 * Binds MineReleaseActivity's recycler and viewPager fields to views in its layout and connects
 * the rl_back view's clicks to the activity's onViewClicked. The constructor does all the binding,
 * and unbind reverses it once, clearing the fields and the listener.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;

public class MineReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second unbind call is detected.
     */
    private MineReleaseActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View rlBack;

    public MineReleaseActivity_ViewBinding(MineReleaseActivity target) {
        // Uses the window's decor view as the root, so all ids are looked up across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MineReleaseActivity_ViewBinding(final MineReleaseActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing or the view is not of the requested class,
        // rather than leaving a null field.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        rlBack = view;
        // The debouncing listener ignores extra clicks in quick succession, so a double tap runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineReleaseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.viewPager = null;

        rlBack.setOnClickListener(null);
        rlBack = null;
    }
}
