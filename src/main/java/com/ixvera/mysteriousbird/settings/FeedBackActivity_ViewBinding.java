/*
 * Connects FeedBackActivity's fields to views found by id under the given root, which defaults to
 * the window's decor view. It also routes clicks on the add-image and submit views to
 * onViewClicked. Every lookup is required, so a missing id or a wrong view type fails at bind
 * time. unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The clicked views are kept so unbind can remove the listeners it set on them.
   */
  private View ivAddView;

  private View btnSubmitView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick, so a
    // double tap opens the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means unbind already ran; the guard stops a second call from clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;
    target.etContent = null;
    target.llImages = null;
    target.ivAdd = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
