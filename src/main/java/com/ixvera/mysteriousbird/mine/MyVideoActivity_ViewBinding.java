/*
 * Connects `MyVideoActivity`'s list, refresh layout and upload button to views found by id. It
 * also sends clicks on the upload button and the back view through debounced listeners to
 * `onViewClicked`. `unbind` clears those fields and listeners once and throws if it is called
 * again.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  private View tvUploadVideoView;
  private View rlBackView;

  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // Binds against the window's decor view, so the activity's whole view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // A missing view or a view of the wrong type fails here, with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "field 'tvUploadVideo' and method 'onViewClicked'");
    target.tvUploadVideo = Utils.castView(view, R.id.tv_upload_video, "field 'tvUploadVideo'", TextView.class);
    tvUploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no activity field; only its listener is set and later removed.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes a second `unbind` fail at the check above.
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.tvUploadVideo = null;

    tvUploadVideoView.setOnClickListener(null);
    tvUploadVideoView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
