/*
 * Shows the current user's fans in a pull-to-refresh, paged RecyclerView and lets each row follow
 * or unfollow that user. A refresh resets page to 1 and a load-more increments it. loadData posts
 * the page with type "2", then replaces the adapter contents on page 1 and appends on later pages;
 * a failed later page rolls page back. Tapping a row's follow control calls follow(), with a
 * confirmation popup first when the row is already followed, and the server's returned flag is
 * written into that row. A @Subscribe handler also applies follow changes posted on EventBus to
 * every matching row.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.dialog.ReportPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.FollowUserAdapter;
import com.ixvera.mysteriousbird.mine.bean.FansFollowModel;
import com.ixvera.mysteriousbird.mine.bean.FollowUserBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Starts at 0, but autoRefresh triggers onRefresh, which sets it to 1 before the first request
     * goes out. loadData reads this field both when building the request and again inside its
     * callback to choose between replace and append, so its value at callback time decides what
     * happens.
     */
    private int page;
    private FollowUserAdapter adapter;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    /**
     * Runs on the main thread for each posted FollowModel. Rows match when followModel.id equals
     * the row's numeric user_id turned into a string (user_id 42 gives "42"). Every matching row
     * is updated, and then the whole list is redrawn, since any number of rows may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void follow(FollowModel followModel) {
        List<FollowUserBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (followModel.id.equals(data.get(i).getUser_id()+"")) {
                data.get(i).setIs_follow(followModel.getFollow());
            }
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的粉丝");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // The adapter gets 2 here and 1 on the follow screen, matching the type value each screen
        // sends in its list request.
        adapter = new FollowUserAdapter(2);
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                loadData();
            }
        });
        // autoRefresh fires the refresh listener above, so the first load also goes through
        // onRefresh with page reset to 1.
        refresh.autoRefresh();


        //关注
        adapter.setOnChildClick(new FollowUserAdapter.OnChildClick() {
            @Override
            public void focus(String uid,int pos) {
                // A row already followed (is_follow 1) asks for confirmation in a bottom popup
                // anchored to llRoot; any other state sends the request at once. The same endpoint
                // serves both directions, and the response decides the new state.
                if(adapter.getData().get(pos).getIs_follow()==1){
                    ReportPopup popup = new ReportPopup(FansActivity.this).setText("取消关注");
                    popup.setOnPopupOnClick(new ReportPopup.OnPopupOnClick() {
                        @Override
                        public void onClick(View view, int position) {
                            follow(uid,pos);
                        }
                    });
                    popup.show(llRoot, Gravity.BOTTOM);
                }else{
                    follow(uid,pos);
                }

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows whose user_id is 0 don't open a profile; others route with the id passed as
                // a string under the key "id".
                if(FansActivity.this.adapter.getData().get(position).getUser_id()!=0){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",FansActivity.this.adapter.getData().get(position).getUser_id()+ "");
                    routeActivity("/frontpage/homepage", bundle);
                }
            }
        });


    }


    /**
     * Posts the toggle for followId. On success it takes the resulting follow flag from the
     * response instead of inverting the local value, writes 1 or 0 into the row at pos and redraws
     * only that row. pos is the adapter position captured at tap time. onFail does nothing, so the
     * row keeps its old state.
     */
    private void follow(String followId, final int pos) {
        ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/5d7e38b5e7e31"))
                .addParam("user_id", followId)
                .build().postAsync(new ICallback<MyBaseResponse<FollowModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<FollowModel> data) {
                if (data.isSucc() && data.data!=null) {
                  FollowUserBean bean = adapter.getData().get(pos);
                    if (data.data.getFollow() == 1) {
                        toast("关注成功");
                        bean.setIs_follow(1);
                    } else {
                        toast("取消关注成功");
                        bean.setIs_follow(0);
                    }
                    adapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**
     * Fetches one page of the list for the current value of page, with type "2".
     */
    private void loadData() {
        ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/617a555f06590"))
                .addParam("type", "2")
                .addParam("page", page)
                .build().postAsync(new ICallback<MyBaseResponse<FansFollowModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<FansFollowModel> data) {
                if (data.isSucc() && data.data!=null && data.data.getData()!=null) {
                    // Page 1 replaces the list, and an empty result clears it and shows the
                    // empty-data layout. Later pages append, so an empty later page changes
                    // nothing.
                    if (page == 1) {
                        if (data.data.getData()!=null && !data.data.getData().isEmpty()) {
                            adapter.setNewInstance(data.data.getData());
                        } else {
                            adapter.setNewInstance(null);
                            adapter.setEmptyView(R.layout.layout_emp_data);
                        }
                    } else {
                        if(data.data.getData()!=null){
                            adapter.addData(data.data.getData());
                        }
                    }
                }
                // Runs for every successful callback, including ones that fail the checks above,
                // so the refresh or load-more indicator always stops.
                finishRefresh(refresh);
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is left unchanged.
                if (page > 1) page--;
                finishRefresh(refresh);
            }
        });
    }

    @OnClick({R2.id.rl_back})
    public void onViewClicked() {
        finish();

    }

    /**
     * Returns true. The follow(FollowModel) handler only receives events while this activity is
     * registered with EventBus.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
