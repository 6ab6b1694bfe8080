/*
 * Connects PopDeal's four text views to its fields and forwards their clicks to onViewClicked.
 * ButterKnife.bind(this, contentView) in PopDeal reaches this constructor with the inflated layout
 * as the source. Each clickable view is also kept here, so unbind can strip its listener after the
 * popup's fields are cleared.
 */
package com.ixvera.mysteriousbird;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopDeal_ViewBinding implements Unbinder {
  private PopDeal target;

  private View tvUserListenerView;

  private View tvPrivacyListenerView;

  private View cancelDiscountListenerView;

  private View consentDiscountListenerView;

  /**
   * Takes the search root explicitly; if a view is missing from it or has another type, the
   * constructor throws.
   */
  public PopDeal_ViewBinding(final PopDeal target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onViewClicked, which switches on the view id. The
        // debouncing base ignores a repeat click until the main thread has handled the first.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_discount, "field 'cancelDiscount' and method 'onViewClicked'");
    target.cancelDiscount = Utils.castView(view, R.id.cancel_discount, "field 'cancelDiscount'", TextView.class);
    cancelDiscountListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.consent_discount, "field 'consentDiscount' and method 'onViewClicked'");
    target.consentDiscount = Utils.castView(view, R.id.consent_discount, "field 'consentDiscount'", TextView.class);
    consentDiscountListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PopDeal target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.tvPrivacy = null;
    target.cancelDiscount = null;
    target.consentDiscount = null;

    // The private view copies are used here because the popup's fields were nulled just above.
    // Clearing the listeners also drops their captured reference to the popup.
    tvUserListenerView.setOnClickListener(null);
    tvUserListenerView = null;
    tvPrivacyListenerView.setOnClickListener(null);
    tvPrivacyListenerView = null;
    cancelDiscountListenerView.setOnClickListener(null);
    cancelDiscountListenerView = null;
    consentDiscountListenerView.setOnClickListener(null);
    consentDiscountListenerView = null;
  }
}
