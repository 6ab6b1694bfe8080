/*
 * Binds the fair-details screen's ten views into activity fields and attaches click handling to
 * the back icon and the register button. Both listeners call the same view-taking handler, which
 * branches on the clicked id. Each lookup fails at once if the layout lacks the id or the view has
 * the wrong type, so the layout and these ids must stay in step. unbind nulls every field and
 * listener and rejects a second call.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class FairDetailsActivity_ViewBinding implements Unbinder {
  private FairDetailsActivity target;

  private View ivBackView;

  private View tvRegisterNowView;

  public FairDetailsActivity_ViewBinding(FairDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FairDetailsActivity_ViewBinding(final FairDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Uses plain findRequiredView with no cast, because the field is typed as View.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    // The message names both the field and the method because this one view serves both. The same
    // view object is cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after the
    // previous click has run, so a burst of taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.tvExhibitionTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_time, "field 'tvExhibitionTime'", TextView.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, R.id.tv_registration_time, "field 'tvRegistrationTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_now, "field 'tvRegisterNow' and method 'onViewClicked'");
    target.tvRegisterNow = Utils.castView(view, R.id.tv_register_now, "field 'tvRegisterNow'", TextView.class);
    tvRegisterNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FairDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleContent = null;
    target.tvExhibitionTime = null;
    target.tvRegistrationTime = null;
    target.tvContent = null;
    target.tvRegisterNow = null;
    target.rlRoot = null;
    target.ivBg = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterNowView.setOnClickListener(null);
    tvRegisterNowView = null;
  }
}
