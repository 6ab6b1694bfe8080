/*
 * Finds the refresh layout and the RecyclerView by id under the given root, which defaults to the
 * decor view, and assigns them to FeedbackRecordActicity's fields. Both lookups are required, so a
 * missing or mistyped view fails at bind time. unbind clears both fields, and a second call
 * throws.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvera.mysteriousbird.R;

public class FeedbackRecordActicity_ViewBinding implements Unbinder {
  private FeedbackRecordActicity target;

  public FeedbackRecordActicity_ViewBinding(FeedbackRecordActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackRecordActicity_ViewBinding(final FeedbackRecordActicity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackRecordActicity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
