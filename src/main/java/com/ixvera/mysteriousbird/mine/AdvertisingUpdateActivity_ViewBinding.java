/*
 * Binds the views of AdvertisingUpdateActivity's layout into the activity's fields and sends
 * clicks on three of them (back icon, area/city text, submit text) to the activity's
 * onViewClicked. The constructor looks up each id under the given root view and casts it to the
 * field's widget type. It also keeps its own references to the clickable views so that unbind can
 * detach their listeners later. unbind clears the target and every bound field, then removes the
 * three listeners, and it may run only once.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvertisingUpdateActivity_ViewBinding implements Unbinder {
  private AdvertisingUpdateActivity target;

  private View viewIvBack;

  private View viewTvAreaCity;

  private View viewTvSubmit;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs, or the required lookups fail.
   */
  public AdvertisingUpdateActivity_ViewBinding(AdvertisingUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingUpdateActivity_ViewBinding(final AdvertisingUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tabView = Utils.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    // findRequiredView throws if the id is absent; the description string names both the field and
    // the click method, so that error says what the binding needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the listener; the field on the target is cleared separately.
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbSir = Utils.findRequiredViewAsType(source, R.id.rb_sir, "field 'rbSir'", RadioButton.class);
    target.rbLady = Utils.findRequiredViewAsType(source, R.id.rb_lady, "field 'rbLady'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    // The area/city text is both a bound field and a click source, so it follows the same
    // find-cast-listen steps as the back icon.
    view = Utils.findRequiredView(source, R.id.tv_area_city, "field 'tvAreaCity' and method 'onViewClicked'");
    target.tvAreaCity = Utils.castView(view, R.id.tv_area_city, "field 'tvAreaCity'", TextView.class);
    viewTvAreaCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailedAddres = Utils.findRequiredViewAsType(source, R.id.et_detailed_addres, "field 'etDetailedAddres'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHotline = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'tvHotline'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is nulled before anything else, so a second
    // unbind call hits the null check and throws instead of clearing twice.
    AdvertisingUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.ivBack = null;
    target.tvTips = null;
    target.tvTips1 = null;
    target.etName = null;
    target.rbSir = null;
    target.rbLady = null;
    target.etPhone = null;
    target.etEnterpriseName = null;
    target.tvAreaCity = null;
    target.etDetailedAddres = null;
    target.tvSubmit = null;
    target.tvHotline = null;
    target.ivCall = null;

    // Listeners are detached through the saved view references, which stay valid even though the
    // target's fields were just nulled.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAreaCity.setOnClickListener(null);
    viewTvAreaCity = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
