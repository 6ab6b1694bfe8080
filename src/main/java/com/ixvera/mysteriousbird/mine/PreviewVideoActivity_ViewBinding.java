/*
 * Binds PreviewVideoActivity's video view, close and confirm icons and bottom bar by id under a
 * root view, and forwards close and confirm clicks to onViewClicked. It keeps the two clickable
 * views so unbind can remove their listeners. Unbind then nulls all four activity fields and
 * throws if called twice.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  private PreviewVideoActivity target;

  private View ivCloseView;

  private View ivSucceedView;

  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
    // With the decor view as root, the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewVideoActivity_ViewBinding(final PreviewVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here with the field name in the message, so the
    // layout and the fields must stay in step.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_succeed, "field 'ivSucceed' and method 'onViewClicked'");
    target.ivSucceed = Utils.castView(view, R.id.iv_succeed, "field 'ivSucceed'", ImageView.class);
    ivSucceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreviewVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.videoView = null;
    target.ivClose = null;
    target.ivSucceed = null;
    target.rlBottom = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSucceedView.setOnClickListener(null);
    ivSucceedView = null;
  }
}
