/*
 * Wires seven views of a SettingActivity layout so that a click on any of them reaches
 * target.onViewClicked with the clicked view. It also stores the version view in target.tvVersion.
 * Each view is kept in a field so unbind can remove its listener later. unbind may run only once,
 * because a second call throws.
 */
package com.ixvera.mysteriousbird.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private SettingActivity target;

  private View tvAccountSafeView;

  private View tvAboutUsView;

  private View tvContactUsView;

  private View tvUserAgreementView;

  private View tvPrivacyView;

  private View tvVersionView;

  private View tvLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up ids under the whole window, so the activity's content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'onViewClicked'");
    tvAccountSafeView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has been handled on the main thread, so rapid taps on these views reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    // Only this view is also stored on the activity; castView throws if the view found is not a
    // TextView.
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on every later call.
    this.target = null;

    target.tvVersion = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds on to it.
    tvAccountSafeView.setOnClickListener(null);
    tvAccountSafeView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
