/*
 * Binds an InviteShareActivity's fields to views in its layout and sends taps on the back, save
 * and share views to the activity's one onViewClicked handler. The constructor looks up each view
 * by id and casts it to the declared widget type. unbind later nulls those same fields and
 * detaches the three listeners. Bind once and unbind once, in that order.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteShareActivity_ViewBinding implements Unbinder {
  private InviteShareActivity target;

  /**
   * These three hold the clickable views so unbind can still reach them to clear their listeners
   * after it has nulled the target's fields.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewIvShare;

  public InviteShareActivity_ViewBinding(InviteShareActivity target) {
    // The activity form searches the whole window decor view, so every id below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message. A
    // layout change that drops the view fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast, and no separate reference is kept
    // for them.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteShareActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCode = null;
    target.tvCode = null;
    target.llCode = null;
    target.tvSave = null;
    target.ivShare = null;
    target.rl_root = null;

    // Each listener is removed before the reference is dropped, so the released views no longer
    // call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
