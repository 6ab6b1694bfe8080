/*
 * Wires MainActivity's views and tab clicks to the activity, and later releases them. The
 * constructor looks up each required view in the source view and stores it in a package-visible
 * field of the activity. For the five bottom-tab rows and the large home icon, it also installs a
 * debouncing click listener that forwards to onViewClicked. Those six clickable views are also
 * kept in this object, so unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once.
 */
package com.ixvera.mysteriousbird;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are gone.
   */
  private MainActivity target;

  /**
   * Each ListenerView field holds a view that received a click listener. It is kept here because
   * unbind nulls the matching activity field before removing the listener.
   */
  private View designTabListenerView;

  private View templateTabListenerView;

  private View homeTabListenerView;

  private View deviceTabListenerView;

  private View mineTabListenerView;

  private View homeIconListenerView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // If a view is missing from the layout or has another type, the whole constructor fails with
    // an exception whose message names the field in the quoted text.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.ivDesignTab = Utils.findRequiredViewAsType(source, R.id.iv_design_tab, "field 'ivDesignTab'", ImageView.class);
    target.tvDesignTab = Utils.findRequiredViewAsType(source, R.id.tv_design_tab, "field 'tvDesignTab'", TextView.class);
    View view;
    // The view is found once as a plain View and then cast, so the same instance serves as both
    // the activity field and the listener host.
    view = Utils.findRequiredView(source, R.id.ll_design_tab, "field 'llDesignTab' and method 'onViewClicked'");
    target.llDesignTab = Utils.castView(view, R.id.ll_design_tab, "field 'llDesignTab'", LinearLayout.class);
    designTabListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same onViewClicked, so the activity tells the tabs apart by
        // the clicked view's id. The debouncing base drops a repeat click until the main thread
        // has handled the first.
        target.onViewClicked(clicked);
      }
    });
    target.ivTemplateTab = Utils.findRequiredViewAsType(source, R.id.iv_template_tab, "field 'ivTemplateTab'", ImageView.class);
    target.tvTemplateTab = Utils.findRequiredViewAsType(source, R.id.tv_template_tab, "field 'tvTemplateTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_template_tab, "field 'llTemplateTab' and method 'onViewClicked'");
    target.llTemplateTab = Utils.castView(view, R.id.ll_template_tab, "field 'llTemplateTab'", LinearLayout.class);
    templateTabListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHomeTab = Utils.findRequiredViewAsType(source, R.id.tv_home_tab, "field 'tvHomeTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_tab, "field 'llHomeTab' and method 'onViewClicked'");
    target.llHomeTab = Utils.castView(view, R.id.ll_home_tab, "field 'llHomeTab'", LinearLayout.class);
    homeTabListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDeviceTab = Utils.findRequiredViewAsType(source, R.id.iv_device_tab, "field 'ivDeviceTab'", ImageView.class);
    target.tvDeviceTab = Utils.findRequiredViewAsType(source, R.id.tv_device_tab, "field 'tvDeviceTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_tab, "field 'llDeviceTab' and method 'onViewClicked'");
    target.llDeviceTab = Utils.castView(view, R.id.ll_device_tab, "field 'llDeviceTab'", LinearLayout.class);
    deviceTabListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMineTab = Utils.findRequiredViewAsType(source, R.id.iv_mine_tab, "field 'ivMineTab'", ImageView.class);
    target.tvMineTab = Utils.findRequiredViewAsType(source, R.id.tv_mine_tab, "field 'tvMineTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_tab, "field 'llMineTab' and method 'onViewClicked'");
    target.llMineTab = Utils.castView(view, R.id.ll_mine_tab, "field 'llMineTab'", LinearLayout.class);
    mineTabListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llBottom is bound as a field only and receives no clicks.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The home icon is clickable on its own, separate from the home tab row, while ivHomeTabSmall
    // below gets no listener.
    view = Utils.findRequiredView(source, R.id.iv_home_tab, "field 'ivHomeTab' and method 'onViewClicked'");
    target.ivHomeTab = Utils.castView(view, R.id.iv_home_tab, "field 'ivHomeTab'", ImageView.class);
    homeIconListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHomeTabSmall = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_small, "field 'ivHomeTabSmall'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChange = null;
    target.ivDesignTab = null;
    target.tvDesignTab = null;
    target.llDesignTab = null;
    target.ivTemplateTab = null;
    target.tvTemplateTab = null;
    target.llTemplateTab = null;
    target.tvHomeTab = null;
    target.llHomeTab = null;
    target.ivDeviceTab = null;
    target.tvDeviceTab = null;
    target.llDeviceTab = null;
    target.ivMineTab = null;
    target.tvMineTab = null;
    target.llMineTab = null;
    target.llBottom = null;
    target.ivHomeTab = null;
    target.ivHomeTabSmall = null;
    target.rl_root = null;

    // Removing the listeners drops their captured reference to the activity.
    designTabListenerView.setOnClickListener(null);
    designTabListenerView = null;
    templateTabListenerView.setOnClickListener(null);
    templateTabListenerView = null;
    homeTabListenerView.setOnClickListener(null);
    homeTabListenerView = null;
    deviceTabListenerView.setOnClickListener(null);
    deviceTabListenerView = null;
    mineTabListenerView.setOnClickListener(null);
    mineTabListenerView = null;
    homeIconListenerView.setOnClickListener(null);
    homeIconListenerView = null;
  }
}
