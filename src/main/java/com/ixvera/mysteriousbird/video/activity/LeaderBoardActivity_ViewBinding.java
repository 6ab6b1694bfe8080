/*
 * Finds the recycle and viewpager views, stores them in the activity's fields, and routes rl_back
 * clicks to onViewClicked. unbind undoes all three.
 */
package com.ixvera.mysteriousbird.video.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.video.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  private View rlBackView;

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // Butter Knife's debouncing listener ignores a repeated click until the current one has
    // finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.viewpager = null;

    // Detaching the listener drops its reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
