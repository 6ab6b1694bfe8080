/*
 * Shows one user's videos in a two-column grid, loaded from a paged request and kept in step with
 * changes posted elsewhere. Pull-to-refresh sets the shared page field to 1 and load-more raises
 * it before each call to loadData. The request callback reads that same field to choose between
 * replacing and appending, and a failure lowers it again. Posted VideoModel events patch the
 * matching item in place. Tapping an item hands a copy of the loaded list, the page state and the
 * position to the video route, so that screen can continue the same request.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.VideoAdapter;
import com.ixvera.mysteriousbird.front_page.model.HomePageNewsModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {


    /**
     * Created in initViewsAndEvents and read by the event handler, the request callback and the
     * click listener.
     */
    private VideoAdapter adapter;

    //当前页数
    private int page = 1;
    //每页数量
    private int pagesize = 10;

    /**
     * Read from the "userID" argument written by getInstance. It is sent as other_user_id and
     * forwarded when an item is tapped.
     */
    private String userId;


    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The "userID" key must match the one read in initViewsAndEvents, so the fragment should be
     * created through this method.
     */
    public static VideoFragment getInstance(String userId) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_video;
    }


    /**
     * Scans the loaded items for the first one with the same circle_id and copies six counters and
     * flags onto it. For example, with 10 items and a match at index 3, only index 3 changes and
     * the loop stops. With no match, nothing is copied, but the grid is still redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(VideoModel videoModel) {
        List<VideoModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            VideoModel bean = data.get(i);
            if (bean.getCircle_id() == videoModel.getCircle_id()) {
                bean.setIs_collection(videoModel.getIs_collection());
                bean.setCollections(videoModel.getCollections());
                bean.setIs_follow(videoModel.getIs_follow());
                bean.setIs_like(videoModel.getIs_like());
                bean.setLikes(videoModel.getLikes());
                bean.setComments(videoModel.getComments());
                break;
            }
        }
        // The whole grid is redrawn rather than a single row, even when nothing matched.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    /**
     * Left empty because all setup happens in initViewsAndEvents.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // getArguments is expected to be non-null, which holds when the fragment comes from
        // getInstance.
        userId = getArguments().getString("userID");

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycle.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        recycle.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset must come before loadData, because the request and its callback both
                // read page, and page == 1 is what makes the callback replace the list.
                page = 1;
                loadData();

            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onFail lowers it,
                // so a failed load of page 3 leaves page at 2 and the next load-more asks for 3
                // again.
                page = page + 1;
                loadData();
            }
        });
        // Triggers onRefresh, so the first load always starts from page 1.
        refresh.autoRefresh();


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Uses the qualified field because the listener's own adapter parameter hides it.
                List<VideoModel> data = VideoFragment.this.adapter.getData();
                // putParcelableArrayList needs an ArrayList, so the adapter's list is copied into
                // one rather than handed over.
                ArrayList<VideoModel> list = new ArrayList<>();
                list.addAll(data);
                // Same endpoint path and user as loadData, so the next screen can fetch further
                // pages of the same list.
                bundle.putString("url", "/api/v1/6178c002571c0");
                bundle.putString("userID", userId);
                // The last page asked for, together with pagesize, lets the receiving screen
                // request page + 1 next.
                bundle.putInt("page",page);
                bundle.putInt("index", position);
                bundle.putInt("pagesize",pagesize);
                bundle.putParcelableArrayList("data", list);
                routeActivity("/video/tiktok_video", bundle);

            }
        });
    }


    public void loadData() {
        // Sends the user, a fixed type of 2, the page and the page size. The result arrives in
        // onSuccess or onFail.
        ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/6178c002571c0"))
                .addParam("other_user_id", userId)
                .addParam("type", 2)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageNewsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageNewsModel> returnBean) {
                        // Nothing is changed when the body has no data or the activity is
                        // finishing. finishRefresh below still runs, so the indicator always
                        // stops.
                        if (returnBean.data != null && !getActivity().isFinishing()){
                            // An empty first page clears the list and shows the empty view. An empty
                            // later page adds nothing.
                            if (page == 1){
                                if (returnBean.data.getData() != null && !returnBean.data.getData().isEmpty()){
                                    adapter.setNewInstance(returnBean.data.getData());
                                }else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            }else {
                                if (returnBean.data.getData() != null){
                                    adapter.addData(returnBean.data.getData());
                                }
                            }
                        }
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only a load-more is rolled back. A failed page 1 keeps page at 1.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                        // Sets the empty layout, which the adapter shows only while it holds no
                        // items, so an existing list stays visible.
                        adapter.setEmptyView(R.layout.layout_emp_data);
                    }
                });
    }

}
