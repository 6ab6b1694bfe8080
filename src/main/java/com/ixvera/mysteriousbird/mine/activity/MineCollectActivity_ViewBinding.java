/*
 * Connects MineCollectActivity's recycler, viewPager and rightTitle fields to views under a root
 * view. It routes clicks on both the right title and the back button to the single
 * onViewClicked(View). unbind releases the fields and click listeners and may run only once,
 * because it clears target first.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  private View rightTitleView;

  private View backView;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The right title is looked up once and used twice, as the rightTitle field and as a click
    // target, and the description names both uses for the error if it is missing.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    // Casting fails if the view under right_title is not a TextView.
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // The clicked view is passed on, so onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field and is kept only as backView, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.viewPager = null;
    target.rightTitle = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
