/*
 * Lets the user enter a search keyword and opens SearchResultsActivity with that keyword, the
 * district code and the city code bean the activity was started with. Past keywords are kept
 * without duplicates in shared preferences, as a JSON string array under hotSearch, and shown as
 * wrapping chips. A long press marks a chip, and a later tap on a marked chip deletes it from both
 * the list and storage instead of searching. onRestart reloads the stored list, so returning from
 * another screen shows the current history.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.search.adapter.SearchHistoryAdapter;
import com.ixvera.mysteriousbird.front_page.search.bean.HistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索
 */


public class SearchActivity extends BaseActivity {

    @BindView(R2.id.iv_black)
    ImageView ivBlack;
    @BindView(R2.id.ed_search)
    EditText edSearch;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.ll_history)
    LinearLayout llHistory;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.tv_not_history)
    TextView tvNotHistory;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;

    private SearchHistoryAdapter adapter;
    /**
     * Last trimmed keyword submitted from the keyboard search action or the search icon.
     */
    private String key;
    /**
     * This value and cityCodeBean come from the starting intent and are passed unchanged to every
     * results screen.
     */
    private String code;
    private CityCodeBean cityCodeBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        code = getIntent().getStringExtra("code");
        cityCodeBean = getIntent().getParcelableExtra("codeBean");
        // The top padding adds the status bar height, so the search bar sits below the status bar,
        // plus 10 px on each side.
        llSearch.setPadding(10,StatusBarUtils.getStatusBarHeight(this)+10,10,10);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes whitespace-only input count as empty and keeps stray spaces
                    // out of history entries.
                    key = edSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        toast("搜索内容不能为空");
                    } else {
                        saveSearchHistory(key);
                        final Bundle bundle = new Bundle();
                        bundle.putString("keyWord", key);
                        bundle.putString("code", code);
                        bundle.putParcelable("codeBean", cityCodeBean);
                        openActivity(SearchResultsActivity.class, bundle);
                        // The box is cleared after opening the results, so it is empty when the
                        // user returns.
                        edSearch.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        //热门搜索历史
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        layoutManager.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端
        layoutManager.setAlignItems(AlignItems.STRETCH);//侧轴拉伸填满
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//多个轴对齐方式
        recycle.setLayoutManager(layoutManager);
        List<String> hotSearch = getSearchHistory();
        List<HistoryBean> data = new ArrayList<HistoryBean>();

        // Wraps each stored keyword in a HistoryBean, keeping the stored order.
        for (int i = 0; i < hotSearch.size(); i++) {
            data.add(new HistoryBean(hotSearch.get(i)));
        }
        adapter = new SearchHistoryAdapter();
        recycle.setAdapter(adapter);
        adapter.addNewData(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HistoryBean bean = SearchActivity.this.adapter.getData().get(position);
                // isShow is set by a long press. Removal assumes the adapter list and the stored
                // list share one order, so position indexes both.
                if (bean.isShow()) {
                    SearchActivity.this.adapter.removeAt(position);
                    // Reads the stored list again, removes the same position, and writes the
                    // shorter list back.
                    List<String> hotSearch = getSearchHistory();
                    hotSearch.remove(position);
                    SPUtils.getInstance().put(SearchActivity.this, "hotSearch", new Gson().toJson(hotSearch));
                } else {
                    final Bundle bundle = new Bundle();
                    bundle.putString("keyWord", bean.getName());
                    bundle.putString("code", code);
                    bundle.putParcelable("codeBean", cityCodeBean);
                    openActivity(SearchResultsActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryBean bean = SearchActivity.this.adapter.getData().get(position);
                // Marks only this item, and notifyItemChanged redraws only its row.
                bean.setShow(true);
                SearchActivity.this.adapter.notifyItemChanged(position);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    /**
     * Rebuilds the history from storage when the activity comes back from being stopped, and shows
     * or hides the empty-history message to match.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        List<String> hotSearch = getSearchHistory();
        List<HistoryBean> data = new ArrayList<HistoryBean>();

        for (int i = 0; i < hotSearch.size(); i++) {
            data.add(new HistoryBean(hotSearch.get(i)));
        }

        recycle.setAdapter(adapter);
        adapter.addNewData(data);
        if (data.isEmpty()) {
            tvNotHistory.setVisibility(View.VISIBLE);
        } else {
            tvNotHistory.setVisibility(View.GONE);

        }
    }

    /**
     * iv_black closes the screen, iv_search repeats the keyboard search path, and iv_delete asks
     * for confirmation before clearing all history.
     */
    @OnClick({R2.id.iv_black, R2.id.iv_search, R2.id.iv_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_black) {
            finish();
        } else if (id == R.id.iv_search) {
            key = edSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                toast("搜索内容不能为空");
            } else {
                saveSearchHistory(key);
                final Bundle bundle = new Bundle();
                bundle.putString("keyWord", key);
                bundle.putString("code", code);
                bundle.putParcelable("codeBean", cityCodeBean);
                openActivity(SearchResultsActivity.class, bundle);
                edSearch.setText("");
            }
        } else if (id == R.id.iv_delete) {
            showTwoDialog("", "确定删除历史记录？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    // Stores an empty string, which getSearchHistory reads as no history.
                    SPUtils.getInstance().put(SearchActivity.this, "hotSearch", "");
                    adapter.addNewData(new ArrayList<HistoryBean>());
                    toast("删除成功");
                    tvNotHistory.setVisibility(View.VISIBLE);
                }

                @Override
                public void leftClick() {

                }
            });

        }
    }


    /**
     * 保存搜索历史
     */
    private void saveSearchHistory(String hot) {
        // Returns early when the keyword is already stored, so duplicates never enter the list;
        // otherwise the keyword goes at the end. Example: stored [a, b], saving c gives [a, b, c],
        // while saving b again changes nothing.
        List<HistoryBean> data = new ArrayList<HistoryBean>();
        List<String> hotSearch = getSearchHistory();
        // Falls back to an empty list when the stored JSON decodes to null.
        if (hotSearch == null) {
            hotSearch = new ArrayList<>();
        }
        for (int i = 0; i < hotSearch.size(); i++) {
            if (hot.equals(hotSearch.get(i))) {
                return;
            } else {
                data.add(new HistoryBean(hotSearch.get(i)));
            }
        }

        if (!hotSearch.isEmpty()) {
            tvNotHistory.setVisibility(View.GONE);
        }
        hotSearch.add(hot);
        data.add(new HistoryBean(hot));

        // The adapter gets the full rebuilt list, the same way onRestart passes it.
        adapter.addNewData(data);
        SPUtils.getInstance().put(this, "hotSearch", new Gson().toJson(hotSearch));
    }

    /**
     * 获取搜索历史
     */
    private List<String> getSearchHistory() {
        Gson gson = new Gson();
        // Holds the JSON array string. The empty default means nothing has been saved yet or the
        // history was cleared.
        String json = (String) SPUtils.getInstance().get(this, "hotSearch", "");
        if (StringUtils.isEmpty(json)) {
            // Shows the empty-history message as a side effect whenever nothing is stored.
            tvNotHistory.setVisibility(View.VISIBLE);
            return new ArrayList<>();
        }
        //必须在获取泛型参数时new一个TypeToken来提供当前要转换的目标类型，因为Gson内部实现是通过getType来确定具体类型的
        java.lang.reflect.Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
