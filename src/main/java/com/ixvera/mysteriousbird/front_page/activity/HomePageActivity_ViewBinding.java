/*
 * Connects HomePageActivity's annotated fields to views. Each required view is looked up by id in
 * a source view, cast to its field type and stored on the target. The back, name and follow views
 * also get debounced click listeners that all call onViewClicked. The one-argument constructor
 * uses the activity window's decor view as the source. unbind may run only once: it clears every
 * field and listener, and a second call throws.
 */
package com.ixvera.mysteriousbird.front_page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.front_page.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are cleared.
   */
  private View ivBackView;

  private View tvNameView;

  private View tvAttentionView;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Binding from the decor view means the layout must already be set, or the required-view
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // A view that has both a field and a click handler is found once, then cast, stored for
    // unbinding and given a listener. The debouncing listener ignores repeated clicks in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are lookup-and-cast only; a missing id or a wrong type fails here, with
    // the quoted field name in the message.
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPraised = Utils.findRequiredViewAsType(source, R.id.tv_praised, "field 'tvPraised'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Clearing target first means a second unbind throws rather than quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBack = null;
    target.civIcon = null;
    target.tvName = null;
    target.tvAttention = null;
    target.llDesc = null;
    target.recycle = null;
    target.viewpager = null;
    target.tvRelease = null;
    target.tvFollow = null;
    target.tvPraised = null;
    target.tvFans = null;
    target.tvSynopsis = null;
    target.llCall = null;
    target.tvAddress = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
  }
}
