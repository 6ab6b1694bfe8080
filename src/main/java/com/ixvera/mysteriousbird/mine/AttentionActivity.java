/*
 * Shows a paged, searchable list of followed users, loaded by AttentionPresenter, which reports
 * back through getSucc and getError because the activity is its CommonBack. The shared field page
 * drives everything. Refresh and search reset it to 1, and load-more advances it before
 * requesting. getError steps it back when a later page fails. For page 1, results replace the
 * adapter's rows and the refresh indicator is closed; for later pages, results are appended and
 * the load-more indicator is closed. Every request carries the trimmed text of the search box.
 */
package com.ixvera.mysteriousbird.mine;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.interfaces.CommonBack;
import com.ixvera.mysteriousbird.mine.adapter.FollowUserAdapter;
import com.ixvera.mysteriousbird.mine.bean.FollowOrAttentionBean;
import com.ixvera.mysteriousbird.mine.bean.FollowUserBean;
import com.ixvera.mysteriousbird.mine.presenter.AttentionPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActivity implements CommonBack<FollowOrAttentionBean> {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    private FollowUserAdapter mAdapter;
    /**
     * One-based page number; getSucc and getError read it to pick between the refresh and
     * load-more paths.
     */
    private int page = 1;
    private int limit = 15;

    private AttentionPresenter attentionPresenter;

    /**
     * Holds only the rows of the latest response, not the whole list shown in the adapter.
     */
    private List<FollowUserBean> mbean = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_follow_user;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("关注");
        attentionPresenter = new AttentionPresenter(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FollowUserAdapter(2);
        rvContent.setAdapter(mAdapter);
        // The no-data layout is shown by the adapter whenever its row list is empty.
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);

        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so the presenter receives the next page. For
                // example, after page 2 a load-more asks for 3; if that fails, getError sets page
                // back to 2.
                page += 1;
                attentionPresenter.fansRequest(page,edSearch.getText().toString().trim(),AttentionActivity.this);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, and the result replaces the rows in
                // getSucc.
                page = 1;
                attentionPresenter.fansRequest(page,edSearch.getText().toString().trim(),AttentionActivity.this);
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action of the keyboard is handled; it resets page and calls
                // autoRefresh, which reaches onRefresh above, so the search also shows the refresh
                // animation.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //代表确认按钮 一般是输入法右下角的搜索、前往等等
                    page = 1;
                    srlRefresh.autoRefresh();
                    // Returning true consumes the action; any other action returns false and falls
                    // through to the default editor behaviour.
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        // The first load asks for page 1 directly, without the refresh animation, with whatever
        // text the search box holds at that moment.
        attentionPresenter.fansRequest(1,edSearch.getText().toString().trim(),this);
    }

    @Override
    public void getSucc(FollowOrAttentionBean bean) {
        // A null result counts as the end of the data: the matching indicator is closed with no
        // more data, and an empty list still goes to the adapter below.
        if (bean == null) {
            mbean = new ArrayList<>();
            if (page == 1) {
                srlRefresh.finishRefreshWithNoMoreData();
            } else {
                srlRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Rows are taken from the nested list inside the response's data.
            mbean = bean.data.getList().getData();
            if (page == 1) {
                srlRefresh.finishRefresh();
            } else {
                srlRefresh.finishLoadMore();
            }
        }

        // Page 1 replaces the adapter contents, so a new search never mixes with old rows; later
        // pages append.
        if (page == 1) {
            mAdapter.addNewData(mbean);
        } else {
            mAdapter.addData(mbean);
        }
    }

    @Override
    public void getError(int code, String msg) {
        // A failed first page only marks the refresh as unsuccessful, since page is already 1.
        if (page == 1) {
            srlRefresh.finishRefresh(false);
        } else {
            page = page - 1;
            srlRefresh.finishLoadMore(false);
        }
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
