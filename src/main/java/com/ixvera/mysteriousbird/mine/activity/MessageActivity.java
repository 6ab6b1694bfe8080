/*
 * Lists notice messages of one type in a paged list with pull-to-refresh and load-more; the type
 * and the title come from the launching intent. The autoRefresh at the end of setup fires the
 * refresh listener, which resets page to 1 and calls getMessageList, while load-more increments
 * page first. The response handler either fills the first page or appends to the list, and it ends
 * the refresh or load animation in every case. Tapping an item opens the message detail route with
 * the item's id and the item itself.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MessageAdapter;
import com.ixvera.mysteriousbird.mine.bean.NoticeMessageData;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageActivity extends BaseActivity {
  @BindView(R2.id.recycler)
  RecyclerView recycler;
  @BindView(R2.id.refresh)
  SmartRefreshLayout refresh;
  private MessageAdapter adapter;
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
    adapter = new MessageAdapter();
    recycler.setAdapter(adapter);

    // 加载更多
    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request is built, so after a refresh and two load-mores
        // the request asks for page 3.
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
        Bundle bundle = new Bundle();
        // MessageDetailsActivity reads these same two keys: "MSG_ID" as a string, and "data" cast
        // back to a NoticeMessage.
        bundle.putString("MSG_ID", adapter.getData().get(position).getId() + "");
        bundle.putSerializable("data", adapter.getData().get(position));
        routeActivity("/mine/message_detail", bundle);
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
      .build().postAsync(new ICallback<MyBaseResponse<NoticeMessageData>>() {
      @Override
      public void onSuccess(MyBaseResponse<NoticeMessageData> result) {
        // When the response, its data or its inner list is null, the list is left unchanged, but
        // the indicator is still finished below.
        if (result != null && result.data != null && result.data.getData() != null) {
          // Page 1, from pull-to-refresh or the first auto refresh, goes through addNewData or
          // shows the empty-data layout when the list is empty. Later pages are appended with
          // addData.
          if (page == 1) {
            if (result.data.getData() != null && !result.data.getData().isEmpty()) {
              adapter.addNewData(result.data.getData());
            }else{
              adapter.setEmptyView(R.layout.layout_emp_data);
            }
          } else {
            adapter.addData(result.data.getData());
          }
        }
        // Runs after both success and failure so that the header or footer never stays spinning.
        finishRefresh(refresh);
      }

      @Override
      public void onFail(int code, String msg) {
        finishRefresh(refresh);
      }
    });
  }
}
