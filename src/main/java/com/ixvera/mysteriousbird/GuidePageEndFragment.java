/*
 * newIntest builds the fragment with the image id under the "guide" argument key, and
 * initViewsAndEvents reads it back to set the ImageView background. GuidePageFragment uses the
 * same key. Tapping tv_into writes the flag and then finishes the host activity, so the fragment
 * must still be attached when it is clicked.
 */
package com.ixvera.mysteriousbird;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.updater.SpUtils;
import com.ixvera.mysteriousbird.base.BaseFragment;

/**
 * Final guide page: shows the image passed in its arguments, plus a button that stores isStart
 * and opens MainActivity.
 */
public class GuidePageEndFragment extends BaseFragment {
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_into)
    TextView tvInto;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide_page_end;
    }

    @Override
    protected void initViewsAndEvents(@Nullable View view, @Nullable Bundle savedInstanceState) {
        // Needs the arguments that newIntest sets. If the "guide" key is missing it reads as 0,
        // which clears the background.
        int resource = getArguments().getInt("guide");
        ivThumb.setBackgroundResource(resource);
    }


    public static GuidePageEndFragment newIntest(int resource) {
        GuidePageEndFragment fragment = new GuidePageEndFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guide", resource);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void lazyInit(@Nullable View view, @Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_into)
    public void onViewClicked() {
        SpUtils.getInstance(getActivity()).putBoolean("isStart", true);
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host removes the guide from the back stack, so Back from MainActivity does
        // not return to it.
        getActivity().finish();
    }
}
