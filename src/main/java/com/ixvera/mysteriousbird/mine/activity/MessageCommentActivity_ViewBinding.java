/*
 * Binds MessageCommentActivity's recycler and refresh views from a root view, by default the
 * window's decor view. Back-area clicks go through a debouncing listener to onViewClicked, which
 * finishes the activity. A missing or mistyped view fails the lookup. unbind clears both fields
 * and the listener, and a second call throws because target is already null.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCommentActivity_ViewBinding implements Unbinder {
  private MessageCommentActivity target;

  private View viewBack;

  public MessageCommentActivity_ViewBinding(MessageCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCommentActivity_ViewBinding(final MessageCommentActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Kept in viewBack only so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
