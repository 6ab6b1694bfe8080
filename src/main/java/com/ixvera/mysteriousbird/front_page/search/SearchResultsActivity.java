/*
 * Shows search results for a keyword passed in the intent extras, as a row of horizontal category
 * tabs above a ViewPager with one fragment per tab. loadData fetches the tab list from the server,
 * sending the user id when logged in. It fills the tab adapter and builds each page's fragment,
 * choosing the fragment type by the tab id. Tab taps and page swipes keep the tabs' selection
 * flags and the pager in step, while guests are held to the first tab and sent to the login route
 * for any other. A new search, from the keyboard action or the search icon, is appended to the
 * "hotSearch" history in preferences as JSON and posted as a SearchBean on EventBus for
 * subscribers to act on.
 */
package com.ixvera.mysteriousbird.front_page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.base.bean.CityCodeBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.FrontTitleAdapter;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.search.bean.HistoryBean;
import com.ixvera.mysteriousbird.front_page.search.bean.SearchBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchResultsActivity extends BaseActivity {
    @BindView(R2.id.iv_black)
    ImageView ivBlack;
    @BindView(R2.id.ed_search)
    EditText edSearch;
    @BindView(R2.id.iv_close_edit)
    ImageView ivCloseEdit;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    //头部标题的适配器
    private FrontTitleAdapter titleAdapter;
    private boolean isLatest = true;
    //关键词
    private String keyWord;
    private String code;
    private CityCodeBean codeBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_results;
    }

    @Override
    protected void initViewsAndEvents() {
        // The intent must carry extras with a non-null "keyWord", because its length is read just
        // below; "code" and "codeBean" are only handed on to the result fragments.
        Bundle bundle = getIntent().getExtras();
        keyWord = bundle.getString("keyWord");
        code = bundle.getString("code");
        codeBean = bundle.getParcelable("codeBean");
        edSearch.setText(keyWord);
        // Puts the cursor after the prefilled text, so "boots" gives selection index 5.
        edSearch.setSelection(keyWord.length());

        // Adds the status bar height to the 10-pixel top padding so the search bar is drawn below
        // the status bar.
        llSearch.setPadding(10, StatusBarUtils.getStatusBarHeight(this) + 10, 10, 10);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = edSearch.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // just shows the toast.
                    if (TextUtils.isEmpty(keyWord)) {
                        toast("搜索内容不能为空");
                        return true;
                    }
                    // History is written before the event is posted, the same order the search
                    // icon uses in onViewClicked.
                    saveSearchHistory(keyWord);
                    EventBus.getDefault().post(new SearchBean(keyWord));

                    return true;
                }
                return false;
            }
        });
        initRecycle();
    }

    /**
     * Both listeners are set up before loadData runs, so titleAdapter already exists when the
     * async onSuccess calls addNewData on it.
     */
    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        titleAdapter = new FrontTitleAdapter(DensityUtil.getScreenWidth(this));
        recycle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Logged in: mark the tapped tab selected, clear the rest and move the pager.
                // Guest: only tab 0 can be selected, and any other tab opens the login route
                // without changing the selection.
                if (AccountManger.getInstance(SearchResultsActivity.this).isLogin(SearchResultsActivity.this)) {
                    //登录之后
                    for (int i = 0; i < titleAdapter.getData().size(); i++) {
                        if (i == position) {
                            titleAdapter.getData().get(i).setSelect(true);
                        } else {
                            titleAdapter.getData().get(i).setSelect(false);
                        }
                    }
                    viewpager.setCurrentItem(position);
                    // A full refresh is used because two items change their flag, the newly
                    // selected tab and the one that was selected before.
                    titleAdapter.notifyDataSetChanged();
                } else {
                    //登录之前
                    if (position != 0) {
                        routeActivity("/login/login_app");
                    } else {
                        for (int i = 0; i < titleAdapter.getData().size(); i++) {
                            if (i == position) {
                                titleAdapter.getData().get(i).setSelect(true);
                            } else {
                                titleAdapter.getData().get(i).setSelect(false);
                            }
                        }
                        viewpager.setCurrentItem(position);
                        titleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For guests, swiping to any page other than 0 goes back to page 0 and opens the
                // login screen, and the tab highlight is not updated.
                if (AccountManger.getInstance(SearchResultsActivity.this).isLogin(SearchResultsActivity.this)) {
                    //登录之后
                    for (int i = 0; i < titleAdapter.getData().size(); i++) {
                        if (i == position) {
                            titleAdapter.getData().get(i).setSelect(true);
                        } else {
                            titleAdapter.getData().get(i).setSelect(false);
                        }
                    }
                    viewpager.setCurrentItem(position);
                    titleAdapter.notifyDataSetChanged();
                } else {
                    //登录之前
                    if (position != 0) {
                        // Moves the pager back to page 0 before routing, so the guest is not left
                        // on the page they swiped to.
                        viewpager.setCurrentItem(0);
                        routeActivity("/login/login_app");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadData();
    }

    /**
     * Builds the request parameters: a logged-in user sends user_id with is_index 1, and a guest
     * sends only is_index 0.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        if (AccountManger.getInstance(this).isLogin(this)) {
            //登录之后
            map.put("user_id", AccountManger.getInstance(this).getSpUserInfo(this).getId());
            map.put("is_index", 1);
        } else {
            //登录之前
            map.put("is_index", 0);
        }
        ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/5da6e49d7373a"))
                .addParams(map)
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<FrontTitleModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<FrontTitleModel>> data) {
                        List<BaseFragment> fragments = new ArrayList<>();
                        // If data is null or empty, the tab strip stays empty and the pager never
                        // gets an adapter.
                        if (data.data != null) {
                            List<FrontTitleModel> models = data.data;
                            if (!models.isEmpty()) {
                                // Tabs and fragments are added in the same loop in server order,
                                // so tab index i matches page index i, which both listeners rely
                                // on when they pass a position straight to the pager.
                                titleAdapter.addNewData(models);
                                for (int i = 0; i < models.size(); i++) {
                                    int type = models.get(i).getId();
                                    String auth_code = models.get(i).getAuth_code();
                                    // Picks the page type by tab id: 1 gives NewsFragment and
                                    // marks that tab selected, 2 or 3 give ShoeWholesalerFragment,
                                    // which also gets codeBean, and any other id gives
                                    // MaterialDeviceFragment. For example, ids [1, 2, 5] give
                                    // News, ShoeWholesaler and MaterialDevice pages, with tab 0
                                    // highlighted.
                                    switch (type) {
                                        case 1://资讯
                                            titleAdapter.getData().get(i).setSelect(true);
                                            fragments.add(NewsFragment.getInstance(models.get(i), SearchResultsActivity.this.keyWord, code));
                                            break;
                                        case 2://鞋企
                                        case 3:
                                            fragments.add(ShoeWholesalerFragment.getInstance(models.get(i), SearchResultsActivity.this.keyWord, code, codeBean));
                                            break;
                                        default:
                                            fragments.add(MaterialDeviceFragment.getInstance(models.get(i), SearchResultsActivity.this.keyWord, code));
                                            break;
                                    }
                                }
                                //创建adapter
                                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                                // Setting the limit to the page count keeps every page's fragment
                                // alive once it is created, so swiping between tabs does not
                                // destroy their views.
                                viewpager.setOffscreenPageLimit(fragments.size());
                                viewpager.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // A failure is only logged, so the screen stays without tabs or pages.
                        Log.e("tag", "onFail: " + msg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // SearchResultsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 保存历史记录
     *
     * @param str 搜索关键词
     */
    private void saveSearchHistory(String str) {
        List<HistoryBean> historyBeanList = new ArrayList<>();

        List<String> searchHistoryList = getSearchHistory();
        // Gson returns null when the stored JSON is the literal null, so this guard keeps the loop
        // and add below from failing.
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        for (int i = 0; i < searchHistoryList.size(); i++) {
            if (str.equals(searchHistoryList.get(i))) {
                return;
            } else {
                historyBeanList.add(new HistoryBean(searchHistoryList.get(i)));
            }
        }
        searchHistoryList.add(str);
        historyBeanList.add(new HistoryBean(str));

        Gson gson = new Gson();
        SPUtils.getInstance().put(this, "hotSearch", gson.toJson(searchHistoryList));
    }

    /**
     * 读取历史记录
     *
     * @return 历史关键词列表
     */
    private List<String> getSearchHistory() {
        List<String> list;
        Gson gson = new Gson();
        String json = (String) SPUtils.getInstance().get(this, "hotSearch", "");
        if (StringUtils.isEmpty(json)) {
            list = new ArrayList<>();
        } else {
            list = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }


    @OnClick({R2.id.iv_black, R2.id.iv_close_edit, R2.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back closes the screen, clear only empties the field and posts nothing, and the search
        // icon runs the same checks as the keyboard search action.
        if (id == R.id.iv_black) {
            finish();
        } else if (id == R.id.iv_close_edit) {
            edSearch.setText("");
        } else if (id == R.id.iv_search) {
            keyWord = edSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                toast("搜索内容不能为空");
                return;
            }
            saveSearchHistory(keyWord);
            EventBus.getDefault().post(new SearchBean(keyWord));
        }
    }
}
