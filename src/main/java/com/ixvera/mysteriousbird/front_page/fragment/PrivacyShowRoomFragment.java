/*
 * Shows another user's images in a four-column grid, with a visibility mode from the arguments
 * deciding access: mode 1 loads at once, mode 2 shows only a private notice, and mode 3 shows a
 * password panel whose confirm button starts the load. loadData sends one paged request built from
 * userId, page and pagesize. Refresh resets page to 1 and load-more increments it, and the
 * callback then replaces or appends the adapter data. A layout listener on the window pushes the
 * password panel down while the soft keyboard is open, and tapping an image opens a previewer over
 * the loaded list.
 */
package com.ixvera.mysteriousbird.front_page.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.ShowRoomAdapter;
import com.ixvera.mysteriousbird.front_page.model.ShowRoomModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PrivacyShowRoomFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R2.id.rl_data)
    RelativeLayout rlData;
    @BindView(R2.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R2.id.rl_private)
    RelativeLayout rlPrivate;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;

    private ShowRoomAdapter adapter;
    /**
     * Current 1-based page. Refresh and the confirm button reset it to 1, load-more raises it, and
     * a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Rows requested per page, sent as list_rows.
     */
    private int pagesize = 40;
    private String userId;
    /**
     * Visibility mode read from the arguments. Values 1, 2 and 3 choose which panel is shown, and
     * 3 also makes loadData validate and send a password.
     */
    private int power_type;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_privacy_room;
    }

    /**
     * Stores userId and power_type under the keys that initViewsAndEvents reads back, so the
     * fragment must be created here; otherwise getArguments() returns null and setup fails.
     */
    public static PrivacyShowRoomFragment getInstance(String userId, int power_type) {
        PrivacyShowRoomFragment roomFragment = new PrivacyShowRoomFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        bundle.putInt("power_type", power_type);
        roomFragment.setArguments(bundle);
        return roomFragment;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        userId = getArguments().getString("userID");
        power_type = getArguments().getInt("power_type");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recycle.setLayoutManager(layoutManager);
        // Each cell is a quarter of the screen width after subtracting dp2px(56); if the screen is
        // 1080 px and dp2px(56) is 168, itemWidth is (1080 - 168) / 4 = 228.
        int itemWidth = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(56)) / 4;
        adapter = new ShowRoomAdapter(itemWidth);
        recycle.setAdapter(adapter);
        // Listens on the window's decor view so the visible frame is measured for the whole
        // window, not just this fragment.
        View mRoot = getActivity().getWindow().getDecorView();
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPwd.getLayoutParams();
                Rect r = new Rect();
                //找出全局可视区域，r变为该区域
                mRoot.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = mRoot.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                Log.e("tag", "onGlobalLayout: " + heightDifference);
                // A gap above 200 px counts as an open keyboard. For example, a root height of
                // 2000 with a visible bottom of 1200 gives 800, so the panel gets a 100dp top
                // margin; it returns to 0 once the gap is 200 or less.
                if (heightDifference > 200) {
                    Log.e("tag", "onGlobalLayout: r软键盘开启");
                    layoutParams.setMargins(0, DensityUtil.dp2px(100), 0, 0);
                } else {
                    Log.e("tag", "onGlobalLayout: r软键盘关闭");
                    layoutParams.setMargins(0, 0, 0, 0);
                }

            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from the first page, which makes the
                // callback replace the grid rather than append.
                page = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onFail undoes it so a retry asks for the same page.
                page += 1;
                loadData();
            }
        });
        Log.e("tag", "initViewsAndEvents: " + power_type);
        // Only mode 1 loads automatically. Mode 3 waits for the confirm button and mode 2 never
        // loads. Any other value leaves every panel at its layout default.
        if (power_type == 1) {//正常展示 ，即其他可见
            refresh.autoRefresh();
            rlData.setVisibility(View.VISIBLE);
            rlPwd.setVisibility(View.GONE);
            rlPrivate.setVisibility(View.GONE);
        } else if (power_type == 2) {//私密不可见
            rlPwd.setVisibility(View.GONE);
            rlPrivate.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.GONE);
        } else if (power_type == 3) {
            rlData.setVisibility(View.GONE);
            rlPwd.setVisibility(View.VISIBLE);
            rlPrivate.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the fragment's adapter field rather than the listener parameter, and
                // collects every item's image so the previewer can page through all loaded images
                // starting at the tapped position.
                List<ShowRoomModel.DataBean> data = PrivacyShowRoomFragment.this.adapter.getData();
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    imageList.add(data.get(i).getImg());
                }
                PreviewImageActivity.startPreviewImage(getActivity(), position, imageList);
            }
        });

    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("other_user_id", userId);
        map.put("type", 2);
        map.put("page", page);
        map.put("list_rows", pagesize);
        // The password must be 6 to 12 letters and digits, and may be neither all digits nor all
        // letters: abc123 passes, while 123456 and abcdef fail the lookaheads. The length check
        // repeats a limit the pattern already enforces.
        if (power_type == 3) {
            String pwd = etPwd.getText().toString().trim();
            if (StringUtils.isEmpty(pwd)) {
                toast("请输入访问密码");

                return;
            } else if (pwd.length() < 6 || pwd.length() > 12) {
                toast("访问密码错误");
                return;

            } else if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", pwd)) {
                toast("访问密码错误");
                return;
            }
            // The keyboard is hidden only after validation passes, so an invalid entry leaves it
            // open.
            hideSoftInput(etPwd);
            map.put("access_pwd", pwd);
        }
        ProRequest.get(mActivity)
                .setUrl(FrontPageRequestApi.getUrl("/api/v1/6178b9a18a610"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<ShowRoomModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ShowRoomModel> data) {
                        // Drops the result once the host activity is finishing, so no views are
                        // updated after it goes away.
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        // In mode 3 a successful response is what confirms the password: the
                        // panels swap to the data view. A failure shows the server message and
                        // keeps the password panel.
                        if (power_type == 3) {
                            if (data.isSucc()) {
                                //调用接口密码输入正确
                                rlData.setVisibility(View.VISIBLE);
                                rlPwd.setVisibility(View.GONE);
                                rlPrivate.setVisibility(View.GONE);
                            } else {
                                toast(data.msg);
                            }

                        }
                        // The list is applied whenever data.data is present, whatever isSucc says.
                        // Page 1 replaces the grid; later pages append, and a null later page adds
                        // nothing.
                        if (data.data != null) {
                            if (page == 1) {
                                // An empty or null first page clears the grid and shows the empty
                                // layout instead.
                                if (data.data.getData() != null && !data.data.getData().isEmpty()) {
                                    adapter.setNewInstance(data.data.getData());
                                } else {
                                    adapter.setNewInstance(null);
                                    adapter.setEmptyView(R.layout.layout_emp_data);
                                }
                            } else if (data.data.getData() != null) {
                                adapter.addData(data.data.getData());
                            }
                        }
                        finishRefresh(refresh);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolls back the load-more increment. For example, a failed request for
                        // page 3 leaves page at 2, so the next load-more asks for 3 again; page 1
                        // is never lowered.
                        if (page > 1) page--;
                        finishRefresh(refresh);
                        adapter.setEmptyView(R.layout.layout_emp_data);
                    }
                });
    }

    @Override
    public void onGlobalLayout() {
    }

    @OnClick({R2.id.tv_confirm})
    public void onViewClicked() {
        // A visitor who is not logged in is sent to the login route instead of making a request.
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }
        if (StringUtils.isEmpty(etPwd.getText().toString().trim())) {
            toast("请输入访问密码");
            return;
        }
        // A confirmed password always loads from the first page, so the result replaces any
        // earlier grid.
        page = 1;
        loadData();
    }
}
