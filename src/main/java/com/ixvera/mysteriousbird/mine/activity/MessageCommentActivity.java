/*
 * Shows comment messages of one type in a paged list. It uses the same layout, listener flow and
 * list endpoint as the notice list, but parses the items as MessageContentBean. Setup ends with
 * autoRefresh, which resets page to 1 and loads; load-more increments page and loads the next one,
 * and a failed request rolls the page back. Tapping an item opens it by circle_type: a news item
 * by its target id, a video after its model is fetched, and anything else gives a toast. getVideo
 * wraps the fetched video in a one-item list and hands it to the video route.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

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
import com.ixvera.mysteriousbird.mine.adapter.MessageCommentAdapter;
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
import java.util.List;

public class MessageCommentActivity extends BaseActivity {
  @BindView(R2.id.recycler)
  RecyclerView recycler;
  @BindView(R2.id.refresh)
  SmartRefreshLayout refresh;
  private  MessageCommentAdapter adapter;
  private int page = 1;
  private String msgType;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_message;
  }

  @Override
  protected void initViewsAndEvents() {
    initTitle(getIntent().getStringExtra("title"));
    msgType = getIntent().getStringExtra("msgType");

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recycler.setLayoutManager(linearLayoutManager);
    adapter = new MessageCommentAdapter();
    recycler.setAdapter(adapter);

    // 加载更多
    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getMessageList();
      }
    });
    // 下拉刷新
    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getMessageList();
      }
    });

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapterm, View view, int position) {

        MessageContentBean bean = adapter.getData().get(position);
        int circle_type = bean.getCircle_type();
        // Type 1 opens the news screen directly with target_id as "id". Type 2 needs the full
        // VideoModel first, so it goes through getVideo. Any other value is treated as deleted
        // content and only shows a toast.
        if (circle_type == 1){
          Bundle bundle = new Bundle();
          bundle.putString("id", bean.getTarget_id());
          routeActivity("/frontpage/news", bundle);
        }else if(circle_type == 2){
          getVideo(bean.getTarget_id());
        }else{
          toast("内容已被删除");
        }
      }
    });
    refresh.autoRefresh();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R2.id.rl_back)
  public void onViewClicked() {
    finish();
  }

  public void getMessageList() {
    ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/5cc56966e9287"))
      .addParam("msgtype", msgType)
      .addParam("page", page)
      .build().postAsync(new ICallback<MyBaseResponse<MessageContentData>>() {
      @Override
      public void onSuccess(MyBaseResponse<MessageContentData> result) {
        // Only result and result.data must be non-null here. A null inner list shows the empty
        // layout on page 1 and leaves the list as it is on later pages.
        if (result != null && result.data != null) {
          if (page == 1) {
            if (result.data.getData() != null && !result.data.getData().isEmpty()) {
              adapter.addNewData(result.data.getData());
            }else{
              adapter.setEmptyView(R.layout.layout_emp_data);
            }
          } else if (result.data.getData() != null) {
            adapter.addData(result.data.getData());
          }
        }
        finishRefresh(refresh);
      }

      @Override
      public void onFail(int code, String msg) {
        // Undoes the load-more increment so that the next attempt asks for the same page. For
        // example, going from page 2 to page 3 fails, page returns to 2, and the next load-more
        // requests 3 again. A failed page-1 refresh leaves page at 1.
        if (page > 1) page--;
        finishRefresh(refresh);
      }
    });
  }


  public void getVideo(String target_id){
    ProRequest.get(this)
      .setUrl(MineRequestApi.getUrl("/api/v1/617272cccbeb1"))
      .addParam("circle_id",target_id)
      .build().postAsync(new ICallback<MyBaseResponse<VideoModel>>() {
      @Override
      public void onSuccess(MyBaseResponse<VideoModel> result) {
        if (result != null && result.data != null){
          Bundle bundle = new Bundle();
          // The list is created as an ArrayList, which is what lets the cast in
          // putParcelableArrayList hold.
          List<VideoModel> videoModelList = new ArrayList<>();
          videoModelList.add(result.data);
          // The bundle carries an endpoint path, the current user's id and the paging values page
          // 1, index 0 and pagesize 0, with the fetched video as the only item in the list.
          bundle.putString("url", "/api/v1/6178c002571c0");
          bundle.putString("userID", AccountManger.getInstance(MessageCommentActivity.this).getUserId());
          bundle.putInt("page", 1);
          bundle.putInt("index", 0);
          bundle.putInt("pagesize", 0);
          bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) videoModelList);
          routeActivity("/video/tiktok_video", bundle);
        }
      }

      // On failure nothing happens: there is no navigation and no message.
      @Override
      public void onFail(int code, String msg) {

      }
    });
  }
}
