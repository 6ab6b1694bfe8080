package com.ixvera.mysteriousbird.release.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.release.R;

/**
 * 发布（/release/release）：底部中间的“+”打开的是 /release/release_select，这里只供 MainActivity 恢复状态时取回
 */
public class ReleaseFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_release;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }
}
