/*
 * Assigns AttentionActivity's list, refresh layout and search box from the given root view, and
 * clears them again in unbind, which throws IllegalStateException if called a second time.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be in place.
   */
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what makes a repeat unbind fail at the check above.
    this.target = null;

    target.rvContent = null;
    target.srlRefresh = null;
    target.edSearch = null;
  }
}
