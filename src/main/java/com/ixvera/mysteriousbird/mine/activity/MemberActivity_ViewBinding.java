/*
 * Binds MemberActivity's views from a root view into the activity's fields, sends clicks on the
 * pay text and the back area to its onViewClicked(View), and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. Each lookup fails if the id is missing or the view has another type. The two
 * clickable views are kept in fields only so that unbind can detach their listeners.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.mine.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View viewBack;

  private View viewMemberPay;

  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMemberState = Utils.findRequiredViewAsType(source, R.id.tv_member_state, "field 'tvMemberState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_pay, "field 'tvMemberPay' and method 'onViewClicked'");
    target.tvMemberPay = Utils.castView(view, R.id.tv_member_pay, "field 'tvMemberPay'", TextView.class);
    viewMemberPay = view;
    // Both listeners call the same handler and pass in the clicked view, so the activity tells a
    // pay click from a back click by the view it receives. The debouncing listener suppresses
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.tvBenefits = Utils.findRequiredViewAsType(source, R.id.tv_benefits, "field 'tvBenefits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civIcon = null;
    target.tvUserName = null;
    target.tvMemberState = null;
    target.tvMemberPay = null;
    target.llMember = null;
    target.tvBenefits = null;

    viewMemberPay.setOnClickListener(null);
    viewMemberPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
