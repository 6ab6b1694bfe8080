/*
 * Binds TiktokActivity's RecyclerView and refresh layout fields by view id, searching the window's
 * decor view unless another source view is given; unbind clears both fields.
 */
package com.ixvera.mysteriousbird.video.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TiktokActivity_ViewBinding implements Unbinder {
  private TiktokActivity target;

  public TiktokActivity_ViewBinding(TiktokActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiktokActivity_ViewBinding(TiktokActivity target, View source) {
    this.target = target;

    target.rcvTikTok = Utils.findRequiredViewAsType(source, R.id.rcv_tik_tok, "field 'rcvTikTok'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TiktokActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTikTok = null;
    target.refresh = null;
  }
}
