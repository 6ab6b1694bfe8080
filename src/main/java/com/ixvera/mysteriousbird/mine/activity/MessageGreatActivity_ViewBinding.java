/*
 * Connects MessageGreatActivity's recycler and refresh fields and its back-button click to views
 * found under a root view, and undoes those links in unbind. Each lookup fails if the id is
 * missing or the view has the wrong type. unbind may run only once.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageGreatActivity_ViewBinding implements Unbinder {
  private MessageGreatActivity target;

  private View backView;

  @UiThread
  public MessageGreatActivity_ViewBinding(MessageGreatActivity target) {
    // With no root given, searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageGreatActivity_ViewBinding(final MessageGreatActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageGreatActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
