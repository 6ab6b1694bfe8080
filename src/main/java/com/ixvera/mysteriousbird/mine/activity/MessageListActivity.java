/*
 * Shows the list of message categories and opens the screen for the one tapped. loadData runs on
 * every onStart, so the list is fetched again each time the activity returns to view. Each success
 * with a non-empty list replaces the adapter's contents. A tap passes the category's name and
 * msg_type as the "title" and "msgType" extras and routes by msg_type.
 */
package com.ixvera.mysteriousbird.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.R2;
import com.ixvera.mysteriousbird.mine.adapter.MessageListAdapter;
import com.ixvera.mysteriousbird.mine.bean.MessageListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    private MessageListAdapter adapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("消息");


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        adapter = new MessageListAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageListBean item = MessageListActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title",item.getName());
                // The type is sent as a string (7 becomes "7"), which matches MessageGreatActivity
                // reading it with getStringExtra.
                bundle.putString("msgType",""+item.getMsg_type());

                // Only types 1, 6 and 7 have a destination; a tap on any other type does nothing.
                switch (item.getMsg_type()){
                    case 1:
                        routeActivity("/mine/message",bundle);
                        break;
                    case 6:
                        routeActivity("/mine/message_comment",bundle);
                        break;
                    case 7:
                        routeActivity("/mine/message_great",bundle);
                        break;

                }

            }
        });

    }



    private void loadData() {
        ProRequest.get(this)
                .setUrl(MineRequestApi.getUrl("/api/v1/5d67ac9454d53"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<MessageListBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<MessageListBean>> data) {
                        // A null or empty list leaves the current items in place, so a reload that
                        // returns nothing keeps the earlier list on screen.
                        if(data.data != null ){
                            if(!data.data.isEmpty()){
                                adapter.setNewInstance(data.data);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in initViewsAndEvents refreshes the categories whenever the
        // user comes back from a message screen.
        loadData();
    }
}
