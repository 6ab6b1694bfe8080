package com.ixvera.mysteriousbird.release.activity;

import android.view.View;

import butterknife.OnClick;

import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.release.R;
import com.ixvera.mysteriousbird.release.R2;

/**
 * 发布：选择发布图文或发布视频（/release/release_select，首页底部中间的“+”）
 */
public class ReleaseSelectActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_select;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("发布");
    }

    @OnClick({R2.id.tv_release_article, R2.id.tv_release_video})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_release_article) {
            openActivity(ReleaseArticleActivity.class);
            finish();
        } else if (id == R.id.tv_release_video) {
            openActivity(ReleaseVideoActivity.class);
            finish();
        }
    }
}
