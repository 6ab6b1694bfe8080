/*
 * Shows a paged, pull-to-refresh list of messages of one type, taken from the "msgType" intent
 * extra, and opens whatever a tapped message points to. initViewsAndEvents wires the RecyclerView,
 * adapter and SmartRefreshLayout listeners, then calls autoRefresh, which drives the first
 * getMessageList call. The page field is shared by the refresh and load-more listeners and by
 * getMessageList. Refresh resets it to 1 and load-more increments it. The success callback reads
 * it to decide between filling the list afresh and appending to it. Item clicks route by
 * circle_type, either straight to a news page or through getVideo to the video player.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MessageGreatAdapter;
import com.ixvera.mysteriousbird.mine.bean.MessageContentBean;
import com.ixvera.mysteriousbird.mine.bean.MessageContentData;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MessageGreatActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    private MessageGreatAdapter adapter;
    /**
     * Message type from the launching intent, sent as "msgtype" on every list request; it is null
     * if the extra was not supplied.
     */
    private String msgType;

    /**
     * One-based page for the next list request. The value read when the response arrives decides
     * the outcome: 1 fills the list afresh, and anything larger appends to it.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViewsAndEvents() {

        String title = getIntent().getStringExtra("title");
        initTitle(title);

        msgType = getIntent().getStringExtra("msgType");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        adapter = new MessageGreatAdapter();
        recycler.setAdapter(adapter);


        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before requesting, so after the initial page 1 the first load-more asks
                // for page 2.
                page++;
                getMessageList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response take the first-page branch, which handles the
                // empty view.
                page = 1;
                getMessageList();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from this activity's adapter field, since the callback parameter of the
                // same name shadows it.
                MessageContentBean item = MessageGreatActivity.this.adapter.getData().get(position);
                int circle_type = item.getCircle_type();
                Bundle bundle = new Bundle();
                // circle_type 1 opens the news page with the target id. Type 2 needs the video
                // details first, so getVideo fetches them and routes once they arrive. Any other
                // value shows a toast saying the content was deleted.
                if(circle_type == 1){
                    bundle.putString("id",item.getTarget_id());
                    routeActivity("/frontpage/news",bundle);
                }else if(circle_type == 2){
                    getVideo(item.getTarget_id());
                }else {
                    toast("内容已被删除");
                }

            }
        });
        // Fires the refresh listener, so the first page loads through the same path as a manual
        // pull.
        refresh.autoRefresh();

    }



    /**
     * Fetches one video by circle_id and, when the response and its data are non-null, opens the
     * video player with a one-item list. Index 0 points at that single video, and the url, user
     * id, page and pagesize extras go along in the bundle. Failures do nothing, so a tap whose
     * request fails leaves the screen unchanged.
     */
    public void getVideo(String circle_id){
        ProRequest.get(this)
                .setUrl(MineRequestApi.getUrl("/api/v1/617272cccbeb1"))
                .addParam("circle_id",circle_id)
                .build().postAsync(new ICallback<MyBaseResponse<VideoModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<VideoModel> response) {
                if(response!= null && response.data != null){
                    Bundle bundle = new Bundle();
                    ArrayList<VideoModel> videoList = new ArrayList<>();
                    videoList.add(response.data);
                    bundle.putString("url","/api/v1/6178c002571c0");
                    bundle.putString("userID",AccountManger.getInstance(MessageGreatActivity.this).getUserId());
                    bundle.putInt("page",1);
                    bundle.putInt("index",0);
                    bundle.putInt("pagesize",0);
                    bundle.putParcelableArrayList("data",videoList);
                    routeActivity("/video/tiktok_video",bundle);

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the recycler, refresh and back-button handler through
        // MessageGreatActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.rl_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Requests the current page of messages for msgType and merges the result into the adapter
     * according to page.
     */
    public void getMessageList(){

        ProRequest.get(this)
                .setUrl(MineRequestApi.getUrl("/api/v1/5cc56966e9287"))
                .addParam("msgtype",msgType)
                .addParam("page",page)
                .build()
                .postAsync(new ICallback<MyBaseResponse<MessageContentData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MessageContentData> data) {

                        if (data != null) {
                            if (data.data != null) {

                                // On page 1, a null or empty list shows the empty-data layout, and
                                // otherwise the items go through addNewData. Later pages append
                                // with addData, and a null list there is skipped.
                                if(page == 1){

                                    if (data.data.getData() == null || data.data.getData().isEmpty()) {

                                        adapter.setEmptyView(R.layout.layout_emp_data);

                                    }else{
                                        adapter.addNewData(data.data.getData());
                                    }

                                }else{
                                    if (data.data.getData() != null) {
                                        adapter.addData(data.data.getData());
                                    }
                                }

                            }
                        }
                        // Reached whether or not the response or its data is null, so the refresh
                        // or load-more state is finished on every success.
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                        finishRefresh(refresh);

                    }
                });
    }
}
