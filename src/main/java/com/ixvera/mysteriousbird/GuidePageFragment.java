/*
 * A single guide page that shows one drawable as the background of its ImageView. newIntest stores
 * the resource id under the "guide" argument and initViewsAndEvents reads it back; lazyInit has
 * nothing to do.
 */
package com.ixvera.mysteriousbird;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvera.mysteriousbird.base.BaseFragment;

public class GuidePageFragment extends BaseFragment {
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide_page;
    }

    @Override
    protected void initViewsAndEvents(@Nullable View view, @Nullable Bundle savedInstanceState) {
        // A missing "guide" key reads as 0, and setBackgroundResource(0) removes the background.
        int resource = getArguments().getInt("guide");
        ivThumb.setBackgroundResource(resource);
    }

    public static GuidePageFragment newIntest(int resource) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guide", resource);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void lazyInit(@Nullable View view, @Nullable Bundle savedInstanceState) {

    }
}
