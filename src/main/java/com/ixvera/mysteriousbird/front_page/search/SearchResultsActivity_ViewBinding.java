/*
 * Connects SearchResultsActivity's annotated fields and its click handler to views in the
 * activity's layout. The constructor finds each required view by id and casts it to the field's
 * type. It keeps the three clickable views so that unbind can detach their listeners, and each
 * click on them goes to onViewClicked. unbind nulls the target and every bound field, and a second
 * call throws.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.front_page.R;

public class SearchResultsActivity_ViewBinding implements Unbinder {
  private SearchResultsActivity target;

  private View view3349;

  private View view3348;

  private View view3347;

  @UiThread
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultsActivity_ViewBinding(final SearchResultsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view3349 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that comes before the previous one
    // has finished, so fast double taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_edit, "field 'ivCloseEdit' and method 'onViewClicked'");
    target.ivCloseEdit = Utils.castView(view, R.id.iv_close_edit, "field 'ivCloseEdit'", ImageView.class);
    view3347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view3348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultsActivity target = this.target;
    // The null target marks bindings that are already cleared, so a second unbind fails at once
    // instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.edSearch = null;
    target.ivCloseEdit = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.recycle = null;
    target.viewpager = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // activity, from views that may outlive it.
    view3349.setOnClickListener(null);
    view3349 = null;
    view3347.setOnClickListener(null);
    view3347 = null;
    view3348.setOnClickListener(null);
    view3348 = null;
  }
}
