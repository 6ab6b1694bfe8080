package com.ixvera.mysteriousbird.release.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.mysteriousbird.release.R;

public class ReleaseSelectActivity_ViewBinding implements Unbinder {
  private ReleaseSelectActivity target;

  private View tvReleaseArticleView;
  private View tvReleaseVideoView;

  public ReleaseSelectActivity_ViewBinding(ReleaseSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSelectActivity_ViewBinding(final ReleaseSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_release_article, "method 'onViewClicked'");
    tvReleaseArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_video, "method 'onViewClicked'");
    tvReleaseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvReleaseArticleView.setOnClickListener(null);
    tvReleaseArticleView = null;
    tvReleaseVideoView.setOnClickListener(null);
    tvReleaseVideoView = null;
  }
}
