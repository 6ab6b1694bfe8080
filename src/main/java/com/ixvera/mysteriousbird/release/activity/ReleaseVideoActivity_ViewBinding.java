/*
 * Binds ReleaseVideoActivity's views by id into its fields and routes clicks on the back, release,
 * preview and delete views to onViewClicked through debouncing listeners. unbind reverses both
 * steps. A missing or wrongly typed view makes construction fail in the Butterknife Utils lookups.
 */
package com.ixvera.mysteriousbird.release.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.release.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  private ReleaseVideoActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;
  private View tvReleaseView;
  private View radioView;
  private View ivDeleteView;

  /**
   * Binds against the activity's whole decor view.
   */
  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio, "field 'radio' and method 'onViewClicked'");
    target.radio = Utils.castView(view, R.id.radio, "field 'radio'", RadiusImageView.class);
    radioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRelease = null;
    target.etContent = null;
    target.tvVideoSize = null;
    target.radio = null;
    target.ivDelete = null;
    target.tvTime = null;
    target.llRoot = null;

    // Listeners are removed so the views no longer hold the target after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    radioView.setOnClickListener(null);
    radioView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
