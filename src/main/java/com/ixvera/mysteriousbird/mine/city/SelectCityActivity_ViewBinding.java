/*
 * Butter Knife view binding for SelectCityActivity: it looks up each required view by id in the
 * given root, casts it to the field's type and stores it on the target. The back and search
 * layouts also get debounced click listeners that forward to target.onClick. unbind clears every
 * bound field and both listeners, and a second call throws because the target reference has
 * already been cleared.
 */
package com.ixvera.mysteriousbird.mine.city;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.mine.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View rlSearchBackView;
  private View rlSearchView;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    target.tab_view = Utils.findRequiredView(source, R.id.tab_view, "field 'tab_view'");
    View view;
    // The description string only goes into the error raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'mRlSearchBack' and method 'onClick'");
    target.mRlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'mRlSearchBack'", RelativeLayout.class);
    rlSearchBackView = view;
    // The debouncing listener drops a click that comes in right after another one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAreaCity = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'mTvAreaCity'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mLayTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'mLayTop'", LinearLayout.class);
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_view = null;
    target.mRlSearchBack = null;
    target.mEditSearch = null;
    target.mRlSearch = null;
    target.mTvAreaCity = null;
    target.mStatus = null;
    target.mLayTop = null;
    target.mIndexableLayout = null;

    // Listeners are removed from the stored views so they no longer point back to the activity.
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
