/*
 * Shows a grid of booth image URLs passed in the fragment arguments, four square cells per row, or
 * an empty-state layout when the list is null or empty. Tapping a cell opens the image preview at
 * that position with the whole list. Create it through getInstance, because initViewsAndEvents
 * reads the arguments bundle without a null check.
 */
package com.ixvera.mysteriousbird.fair.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.R2;
import com.ixvera.mysteriousbird.fair.adapter.BoothAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class BoothFragment extends BaseFragment {


    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.ll_emp)
    LinearLayout ll_emp;

    private BoothAdapter adapter;
    private String userId;
    private int page = 1;
    private int pagesize = 20;

    /**
     * Stores the list under the "booth" key that initViewsAndEvents reads back.
     */
    public static BoothFragment getInstance(ArrayList<String> booth) {
        BoothFragment fragment = new BoothFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("booth", booth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_booth;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recycle.setLayoutManager(layoutManager);
        // Cell side is the screen width minus 56 dp, split over the four columns. Example: a 1080
        // px screen with 56 dp equal to 168 px gives (1080 - 168) / 4 = 228 px.
        int width = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(56)) / 4;
        adapter = new BoothAdapter(width);
        recycle.setAdapter(adapter);

        Bundle bundle = getArguments();
        final ArrayList<String> booth = bundle.getStringArrayList("booth");
        if (booth != null && !booth.isEmpty()) {
            // Only a non-empty list reaches the adapter; otherwise the grid is hidden and the
            // empty layout shown instead.
            adapter.addNewData(booth);
            ll_emp.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);
        } else {
            ll_emp.setVisibility(View.VISIBLE);
            recycle.setVisibility(View.GONE);
        }
        //点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click passes the same list the grid shows, so position picks the same image
                // in the preview.
                PreviewImageActivity.startPreviewImage(getActivity(), position, booth);
            }

        });

    }
}
