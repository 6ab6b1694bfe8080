/*
 * Looks up iv_thumb and tv_into in the fragment's view and stores them in the fragment's fields.
 * Debounced taps on tv_into go to onViewClicked. unbind nulls the fields and removes the listener,
 * and it throws if called twice.
 */
package com.ixvera.mysteriousbird;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuidePageEndFragment_ViewBinding implements Unbinder {
  private GuidePageEndFragment target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View view7f09037a;

  @UiThread
  public GuidePageEndFragment_ViewBinding(final GuidePageEndFragment target, View source) {
    this.target = target;

    View view;
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    // findRequiredView throws if the layout lacks tv_into, naming both the field and the method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'tvInto' and method 'onViewClicked'");
    target.tvInto = Utils.castView(view, R.id.tv_into, "field 'tvInto'", TextView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvInto = null;

    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
  }
}
