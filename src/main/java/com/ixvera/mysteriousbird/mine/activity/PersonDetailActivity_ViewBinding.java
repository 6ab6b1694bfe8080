/*
 * Binds the activity's annotated view fields and its click handler. The constructor looks up each
 * view by id in the source view, casts it to the field's type and assigns it. It then attaches
 * debounced listeners to five views, each forwarding to onViewClicked. Those five views are kept
 * in fields so that unbind can detach their listeners; unbind also nulls every bound field and can
 * run only once.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.mine.R;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  /**
   * Views that carry a listener, held only so unbind can remove it.
   */
  private View viewSubmit;

  private View viewHeader;

  private View viewSex;

  private View viewBirthday;

  private View viewBack;

  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    // Without an explicit source, views are searched for in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that failure message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.edtIdName = Utils.findRequiredViewAsType(source, R.id.edt_id_name, "field 'edtIdName'", TextView.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edtNickName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // tvBirthday is looked up by tv_city, matching its annotation in the activity.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llyt_header, "method 'onViewClicked'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_sex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHeader = null;
    target.edtIdName = null;
    target.edtNickName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvSubmit = null;
    target.llRoot = null;
    target.etIntroduce = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
