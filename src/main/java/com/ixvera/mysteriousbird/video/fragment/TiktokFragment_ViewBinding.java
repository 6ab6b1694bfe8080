/*
 * ButterKnife view binding for TiktokFragment. The constructor finds the RecyclerView and the
 * refresh layout in the inflated view and assigns them to the fragment, failing if either is
 * missing. unbind nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.ixvera.mysteriousbird.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TiktokFragment_ViewBinding implements Unbinder {
  private TiktokFragment target;

  public TiktokFragment_ViewBinding(TiktokFragment target, View source) {
    this.target = target;

    target.rcvTikTok = Utils.findRequiredViewAsType(source, R.id.rcv_tik_tok, "field 'rcvTikTok'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TiktokFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTikTok = null;
    target.refresh = null;
  }
}
