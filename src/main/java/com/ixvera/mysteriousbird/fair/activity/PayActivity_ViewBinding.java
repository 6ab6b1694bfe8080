/*
 * Connects PayActivity's view fields and click handler to the views under a root view, and later
 * disconnects them. The constructor looks each id up once and stores the ImageView and TextView
 * references in the activity. It keeps the four clickable views in its own fields because unbind
 * needs them to remove the listeners. All four listeners forward to onViewClicked, which tells
 * them apart by view id.
 */
package com.ixvera.mysteriousbird.fair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.fair.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewRlBack;

  private View viewLlWx;

  private View viewLlAl;

  private View viewTvPayPrice;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws with the quoted description naming the
    // field.
    target.ivSelectWx = Utils.findRequiredViewAsType(source, R.id.iv_select_wx, "field 'ivSelectWx'", ImageView.class);
    target.ivSelectAl = Utils.findRequiredViewAsType(source, R.id.iv_select_al, "field 'ivSelectAl'", ImageView.class);
    // tv_pay_price is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice' and method 'onViewClicked'");
    target.tvPayPrice = Utils.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    viewTvPayPrice = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_al, "method 'onViewClicked'");
    viewLlAl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectWx = null;
    target.ivSelectAl = null;
    target.tvPayPrice = null;
    target.tvPrice = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewTvPayPrice.setOnClickListener(null);
    viewTvPayPrice = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlAl.setOnClickListener(null);
    viewLlAl = null;
  }
}
