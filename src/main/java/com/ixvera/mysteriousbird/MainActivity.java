/*
 * Hosts the app's bottom-tab home screen, swapping fragments inside one container as tabs are
 * tapped and deciding at start-up whether any fragment is shown. On a fresh start a logged-in
 * user's home fragment appears only after the server pattern flag and membership status allow it,
 * while logged-out users see it at once; a restored instance reattaches saved fragments instead.
 * The same start-up asks for location permission, whose result feeds a one-shot location fix
 * posted as a CityBean on EventBus, and checks the server for a newer APK. changeTab,
 * onNavigationItemSelected, addFragment and showFragment share fragmentList and the fragment
 * fields, so every shown fragment must first be added through them.
 */
package com.ixvera.mysteriousbird;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.ConstantConfig;
import com.ixvera.mysteriousbird.base.RequestApi;
import com.ixvera.mysteriousbird.base.bean.AddressModel;
import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.base.bean.IdentityBean;
import com.ixvera.mysteriousbird.base.bean.MemberModel;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.settings.util.bean.UpdateBean;
import com.ixvera.mysteriousbird.down.CheckVersionRunnable;
import com.ixvera.mysteriousbird.fair.fragment.FairFragment;
import com.ixvera.mysteriousbird.front_page.fragment.FrontPageFragment;
import com.ixvera.mysteriousbird.mine.MineFragment;
import com.ixvera.mysteriousbird.release.fragment.ReleaseFragment;
import com.ixvera.mysteriousbird.video.fragment.TiktokFragment;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single activity behind all five bottom tabs; the tab views are bound by ButterKnife and only the
 * chosen fragment inside fl_change is visible at a time.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.iv_design_tab)
    ImageView ivDesignTab;
    @BindView(R.id.tv_design_tab)
    TextView tvDesignTab;
    @BindView(R.id.ll_design_tab)
    LinearLayout llDesignTab;
    @BindView(R.id.iv_template_tab)
    ImageView ivTemplateTab;
    @BindView(R.id.tv_template_tab)
    TextView tvTemplateTab;
    @BindView(R.id.ll_template_tab)
    LinearLayout llTemplateTab;
    /**
     * The home tab has both a small and a large icon; tapping it opens another screen rather than
     * switching the fragment shown in fl_change.
     */
    @BindView(R.id.iv_home_tab_small)
    ImageView ivHomeTabSmall;
    @BindView(R.id.iv_home_tab)
    ImageView ivHomeTab;
    @BindView(R.id.tv_home_tab)
    TextView tvHomeTab;
    @BindView(R.id.ll_home_tab)
    LinearLayout llHomeTab;
    @BindView(R.id.iv_device_tab)
    ImageView ivDeviceTab;
    @BindView(R.id.tv_device_tab)
    TextView tvDeviceTab;
    @BindView(R.id.ll_device_tab)
    LinearLayout llDeviceTab;
    @BindView(R.id.iv_mine_tab)
    ImageView ivMineTab;
    @BindView(R.id.tv_mine_tab)
    TextView tvMineTab;
    @BindView(R.id.ll_mine_tab)
    LinearLayout llMineTab;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    //跳转fragment
    private FrontPageFragment frontPageFragment;//首页
    private FairFragment fairFragment;//集市
    private ReleaseFragment releaseFragment;//发布
    private TiktokFragment tiktokFragment;//抖音
    private MineFragment mineFragment;//我的
    /**
     * Every fragment this activity has attached, in the order added; showFragment hides each entry
     * except the chosen one, so a fragment missing from this list can stay visible underneath.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of initViewsAndEvents;
     * changing one without the other drops that fragment on restore.
     */
    private static final String USER_FRONT_PAGE_KEY = "frontPageFragment";
    private static final String USER_FAIR_KEY = "fairFragment";
    private static final String USER_RELEASE_KEY = "releaseFragment";
    private static final String USER_TIKTOK_KEY = "tiktokFragment";
    private static final String USER_MINE_KEY = "mineFragment";


    /**
     * Tab index shown before the latest changeTab call, used by change to switch back; index is
     * the current one, both starting at 0.
     */
    private int lastIndex = 0;
    private int index = 0;
    /**
     * Last address list received; it is also copied into ConstantConfig so other screens read the
     * same list.
     */
    private List<AddressModel> data;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true so the base class may register this activity on EventBus, which change
        // depends on to receive events.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

        // After process death the fragment manager has already recreated and attached the
        // fragments, so they are looked up by key instead of being rebuilt; addToList skips any
        // key that was never saved.
        if (bundle != null) {
            frontPageFragment = (FrontPageFragment) getSupportFragmentManager().getFragment(bundle, USER_FRONT_PAGE_KEY);//首页
            fairFragment = (FairFragment) getSupportFragmentManager().getFragment(bundle, USER_FAIR_KEY);//集市
            releaseFragment = (ReleaseFragment) getSupportFragmentManager().getFragment(bundle, USER_RELEASE_KEY);//发布
            tiktokFragment = (TiktokFragment) getSupportFragmentManager().getFragment(bundle, USER_TIKTOK_KEY);//抖音
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(bundle, USER_MINE_KEY);//我的

            addToList(frontPageFragment);
            addToList(fairFragment);
            addToList(releaseFragment);
            addToList(tiktokFragment);
            addToList(mineFragment);
            // Forces the first tab after a restore, so a user who was on another tab comes back on
            // tab 0.
            changeTab(0);
        } else {
            //判断登录没登陆 没登录返回页面
            if (AccountManger.getInstance(this).isLogin(this)) {
                loadState();
                getIdentity();
            } else {
                initFragment();
            }

        }
        // Request code 123 is the one onRequestPermissionsResult matches; only the fine-location
        // entry of the result is acted on.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_APN_SETTINGS, android.Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        // Runs on every start, restored or fresh and logged in or not.
        getApp();
    }

    /**
     * Confirms the stored login against the server: an unsuccessful reply, missing data or an
     * empty auth_code logs the user out, while a non-empty code is written into the cached user
     * info; a network failure changes nothing.
     */
    private void getIdentity() {
        ProRequest.get(this).setUrl(RequestApi.getUrl("/api/v1/61c447c00cf08")).build()
                .postAsync(new ICallback<MyBaseResponse<IdentityBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<IdentityBean> result) {
                        if (result.isSucc() && result.data != null) {
                            String auth_code = result.data.getAuth_code();
                            if (StringUtils.isEmpty(auth_code)) {
                                AccountManger.getInstance(MainActivity.this).logout(MainActivity.this);
                            } else {
                                SignInBean.UserinfoBean userInfo = AccountManger.getInstance(MainActivity.this).getUserInfo();
                                if (userInfo != null) {
                                    userInfo.setAuth_code(auth_code);
                                }
                                // Saves the user info even when getUserInfo returned null, so the
                                // null is passed on as is.
                                AccountManger.getInstance(MainActivity.this).setUserInfo(MainActivity.this, userInfo);
                            }
                        } else {
                            AccountManger.getInstance(MainActivity.this).logout(MainActivity.this);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Each guard ends the update check early: the server version must parse as an integer above
     * the local version code, the version name must be non-empty and differ from the local one,
     * and the URL must end in ".apk". For example local code 12 with server "13", names "1.2" and
     * "1.3" and a URL ending ".apk" reaches the download step.
     */
    private void getApp() {
        ProRequest.get(this).setUrl(RequestApi.getUrl("/api/v1/5f3de8d284639"))
                .addParam("app_ident", "user")
                .build()
                .postAsync(new ICallback<MyBaseResponse<UpdateBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UpdateBean> result) {
                        if (result.data != null) {
                            UpdateBean data = result.data;
                            if (StringUtils.isEmpty(data.getVersion())) return;
                            if (AppUtils.getVersionCode(MainActivity.this) >= Integer.parseInt(data.getVersion()))
                                return;
                            if (StringUtils.isEmpty(data.getVersion_name())) return;
                            if (AppUtils.getVerName(MainActivity.this).equals(data.getVersion_name()))
                                return;
                            if (StringUtils.isEmpty(data.getUrl())) return;
                            if (!data.getUrl().endsWith(".apk")) return;
                            // The local and server versions given to the runnable are derived from
                            // the local code rather than the reply: with code 12 they become "13"
                            // and "14".
                            CheckVersionRunnable run = CheckVersionRunnable.from(MainActivity.this)
                                    .setDownLoadUrl(data.getUrl())
                                    .setHandleQzgx(true)
                                    .setServerUpLoadLocalVersion(AppUtils.getVersionCode(MainActivity.this) + 1 + "")
                                    .setServerVersion(AppUtils.getVersionCode(MainActivity.this) + 2 + "")
                                    .setUpdateMsg(data.getReadme())
                                    .isUseCostomDialog(true)
                                    .setNotifyTitle(getResources().getString(R.string.app_name))
                                    .setVersionShow(data.getVersion_name());
                            // Runs the check-and-download runnable on a pool thread so the network
                            // callback does not block on it.
                            ThreadPoolUtils.newInstance().execute(run); //在线程池中执行下载任务
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Asks the server for the "user.is_user_pattern" flag; a reply of "0" shows the home tab
     * directly, any other value requires the login check and membership check in load. The cast
     * assumes data arrives as a String, and an unsuccessful reply or a network failure adds no
     * fragment.
     */
    private void loadState() {
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                .addParam("code", "user.is_user_pattern")
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            if (((String) result.data).equals("0")) {
                                initFragment();
                            } else {
                                if (AccountManger.getInstance(MainActivity.this).isLogin(MainActivity.this)) {
                                    load();
                                } else {
                                    initFragment();
                                }
                            }
                        }
                    }


                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Shows the home tab only when the member status is 2; any other status opens a one-button
     * dialog whose action routes to "/mine/member", and null data or a network failure does
     * nothing.
     */
    public void load() {
        ProRequest.get(this).setUrl(MineRequestApi.getUrl("/api/v1/617611f72b735")).build()
                .postAsync(new ICallback<MyBaseResponse<MemberModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MemberModel> result) {
                        if (result.data != null) {
                            if (result.data.getStatus() == 2) {
                                initFragment();
                            } else {
                                showOneBtnDialog("温馨提示!", "您还不是会员!\nAPP需要开通会员才能正常使用", "去开通", 0, 0, 0, 0, true, false, () -> {
                                    routeActivity("/mine/member");
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });

    }

    /**
     * Stores a successful address reply both locally and in the static
     * ConstantConfig.addressModel, replacing any earlier list; failures keep the old value.
     */
    private void getAddress() {
        ProRequest.get(this).setUrl(RequestApi.getUrl("/api/v1/617c9db24b7d0"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<AddressModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<AddressModel>> result) {
                        if (result.isSucc()) {
                            data = result.data;
                            ConstantConfig.addressModel = data;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 检测权限返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Walks the permission array because results arrive in parallel arrays; only
        // ACCESS_FINE_LOCATION is checked, at the same index in grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            initLocationData();
                        } else {
                            // When fine location is denied, subscribers still get a CityBean
                            // holding only a fixed default city, so they are not left waiting for
                            // a location.
                            CityBean cityBean = new CityBean();
                            cityBean.city = "长沙";
                            EventBus.getDefault().post(cityBean);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Only the first tab's fragment is built here through ARouter; the others are created
        // lazily by onNavigationItemSelected.
        frontPageFragment = (FrontPageFragment) ARouter.getInstance().build("/frontpage/frontpage").navigation();
        addFragment(frontPageFragment);
        showFragment(frontPageFragment);
        // Second and third arguments choose the status-bar style; this call matches tab 0 in
        // onNavigationItemSelected.
        StatusBarUtils.translucentStatusBar(this, true, true);

    }

    /**
     * The isAdded guard keeps a fragment from being added to the container or to fragmentList
     * twice when its tab is selected again; commitAllowingStateLoss lets the add go through even
     * when it arrives after state was saved, such as from a late network callback.
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_change, fragment).commitAllowingStateLoss();
            fragmentList.add(fragment);
        }
    }

    /**
     * Hides every other tracked fragment in its own transaction, then shows the target, so all
     * tracked fragments must already be in the container.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment fragmentOther : fragmentList
        ) {
            if (fragmentOther != fragment) {
                getSupportFragmentManager().beginTransaction().hide(fragmentOther).commitAllowingStateLoss();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    /**
     * Used only on restore: the fragment is already attached, so it is tracked without a new add
     * transaction; null lookups are skipped.
     */
    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Every tab but ll_design_tab sends logged-out users to the login screen and returns without
     * changing tabs; the video fragment is told it is hidden for every tab except index 3, where
     * it is told it is visible.
     */
    @OnClick({R.id.ll_home_tab, R.id.ll_design_tab, R.id.ll_device_tab, R.id.iv_home_tab, R.id.ll_mine_tab, R.id.ll_template_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_tab:
            case R.id.ll_home_tab:
                if (!AccountManger.getInstance(this).isLogin(this)) {
                    routeActivity("/login/login_app");
                    return;
                } else {
                    // The home tab opens the release selection screen instead of switching tabs,
                    // so index and the highlighted tab stay unchanged.
                    routeActivity("/release/release_select");
                    if (tiktokFragment != null) {
                        tiktokFragment.setHiddenStatus(true);
                    }
                }

                break;
            case R.id.ll_design_tab:
                changeTab(0);
                if (tiktokFragment != null) {
                    tiktokFragment.setHiddenStatus(true);
                }
                break;

            case R.id.ll_device_tab:
                if (!AccountManger.getInstance(this).isLogin(this)) {
                    routeActivity("/login/login_app");
                    return;
                } else {
                    changeTab(3);
                    if (tiktokFragment != null) {
                        tiktokFragment.setHiddenStatus(false);
                    }
                }

                break;
            case R.id.ll_mine_tab:
                if (!AccountManger.getInstance(this).isLogin(this)) {
                    routeActivity("/login/login_app");
                    return;
                } else {
                    changeTab(4);
                    if (tiktokFragment != null) {
                        tiktokFragment.setHiddenStatus(true);
                    }
                }
                break;
            case R.id.ll_template_tab:
                if (!AccountManger.getInstance(this).isLogin(this)) {
                    routeActivity("/login/login_app");
                    return;
                } else {
                    changeTab(1);
                    if (tiktokFragment != null) {
                        tiktokFragment.setHiddenStatus(true);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Saves the outgoing index into lastIndex, highlights the selected tab's icon and text with
     * the others greyed, then swaps the fragment. For example going from tab 0 to tab 4 leaves
     * lastIndex 0 and index 4.
     */
    public void changeTab(int index) {
        lastIndex = this.index;
        this.index = index;
        switch (index) {
            case 0:
                ivDesignTab.setImageResource(R.mipmap.icon_main_design_select);
                ivTemplateTab.setImageResource(R.mipmap.icon_main_template_deft);
                ivDeviceTab.setImageResource(R.mipmap.icon_main_device_deft);
                ivMineTab.setImageResource(R.mipmap.icon_main_mine_deft);
                tvDesignTab.setTextColor(getResources().getColor(R.color.color_333333));
                tvTemplateTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvHomeTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvDeviceTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvMineTab.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case 1:
                ivDesignTab.setImageResource(R.mipmap.icon_main_design_deft);
                ivTemplateTab.setImageResource(R.mipmap.icon_main_template_select);
                ivDeviceTab.setImageResource(R.mipmap.icon_main_device_deft);
                ivMineTab.setImageResource(R.mipmap.icon_main_mine_deft);
                tvDesignTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvTemplateTab.setTextColor(getResources().getColor(R.color.color_333333));
                tvHomeTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvDeviceTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvMineTab.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            // Index 2 only recolours the home tab text; onNavigationItemSelected has no branch for
            // it, so the visible fragment does not change.
            case 2:
                ivDesignTab.setImageResource(R.mipmap.icon_main_design_deft);
                ivTemplateTab.setImageResource(R.mipmap.icon_main_template_deft);
                ivDeviceTab.setImageResource(R.mipmap.icon_main_device_deft);
                ivMineTab.setImageResource(R.mipmap.icon_main_mine_deft);
                tvDesignTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvTemplateTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvHomeTab.setTextColor(getResources().getColor(R.color.color_333333));
                tvDeviceTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvMineTab.setTextColor(getResources().getColor(R.color.color_999999));
                break;

            case 3:

                ivDesignTab.setImageResource(R.mipmap.icon_main_design_deft);
                ivTemplateTab.setImageResource(R.mipmap.icon_main_template_deft);
                ivDeviceTab.setImageResource(R.mipmap.icon_main_device_select);
                ivMineTab.setImageResource(R.mipmap.icon_main_mine_deft);
                tvDesignTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvTemplateTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvHomeTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvDeviceTab.setTextColor(getResources().getColor(R.color.color_333333));
                tvMineTab.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case 4://我的

                ivDesignTab.setImageResource(R.mipmap.icon_main_design_deft);
                ivTemplateTab.setImageResource(R.mipmap.icon_main_template_deft);
                ivDeviceTab.setImageResource(R.mipmap.icon_main_device_deft);
                ivMineTab.setImageResource(R.mipmap.icon_main_mine_select);
                tvDesignTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvTemplateTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvHomeTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvDeviceTab.setTextColor(getResources().getColor(R.color.color_999999));
                tvMineTab.setTextColor(getResources().getColor(R.color.color_333333));
                break;

        }
        // Fragment switching happens after the tab styling, so the highlight updates even when no
        // fragment branch matches.
        onNavigationItemSelected(index);
        Log.e("tag", "changeTab: " + index + " lastIndex : " + lastIndex);
    }

    /**
     * Builds each tab's fragment through ARouter the first time it is selected and reuses the
     * field afterwards, then adds and shows it. Tabs 0 and 1 use a status-bar style with the last
     * argument true and tabs 3 and 4 with false; indices without a branch change nothing, and the
     * result is always true.
     */
    public boolean onNavigationItemSelected(int id) {

        switch (id) {
            case 0:
                if (frontPageFragment == null) {
                    frontPageFragment = (FrontPageFragment) ARouter.getInstance().build("/frontpage/frontpage").navigation();
                }
                addFragment(frontPageFragment);
                showFragment(frontPageFragment);
                StatusBarUtils.translucentStatusBar(this, true, true);
                break;
            case 1:
                if (fairFragment == null) {
                    fairFragment = (FairFragment) ARouter.getInstance().build("/fair/fair").navigation();
                }
                addFragment(fairFragment);
                showFragment(fairFragment);
                StatusBarUtils.translucentStatusBar(this, true, true);
                break;
            case 3:
                if (tiktokFragment == null) {
                    tiktokFragment = (TiktokFragment) ARouter.getInstance().build("/video/tiktok").navigation();
                }
                addFragment(tiktokFragment);
                showFragment(tiktokFragment);
                StatusBarUtils.translucentStatusBar(this, true, false);
                break;
            case 4://我的
                if (mineFragment == null) {
                    mineFragment = (MineFragment) ARouter.getInstance().build("/mine/mine").navigation();
                }
                addFragment(mineFragment);
                showFragment(mineFragment);
                StatusBarUtils.translucentStatusBar(this, true, false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Save Fragment
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores only fragments that were created, under the same keys the restore branch reads;
        // super runs last, after the fragment references are in outState.
        if (frontPageFragment != null) {
            getSupportFragmentManager().putFragment(outState, USER_FRONT_PAGE_KEY, frontPageFragment);//首页
        }
        if (fairFragment != null) {
            getSupportFragmentManager().putFragment(outState, USER_FAIR_KEY, fairFragment);//集市
        }
        if (releaseFragment != null) {
            getSupportFragmentManager().putFragment(outState, USER_RELEASE_KEY, releaseFragment);//发布
        }
        if (tiktokFragment != null) {
            getSupportFragmentManager().putFragment(outState, USER_TIKTOK_KEY, tiktokFragment);//抖音
        }
        if (mineFragment != null) {
            getSupportFragmentManager().putFragment(outState, USER_MINE_KEY, mineFragment);//我的
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Asks again through RxPermissions for coarse and fine location; the single Boolean is true
     * only when both are granted, and otherwise a CityBean with a fixed fallback name is posted.
     */
    private void initLocationData() {
        final RxPermissions permissions = new RxPermissions(MainActivity.this);
        permissions.request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //定位
                            getLocation();
                        } else {
                            CityBean cityBean = new CityBean();
                            cityBean.city = "河南";
                            EventBus.getDefault().post(cityBean);
                        }
                    }
                });
    }

    /**
     * Replaced by a new client on each getLocation call; the listener stops whichever client is
     * current here.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Builds a fresh client for a single fix, since setOnceLocation is true; the result arrives
     * asynchronously in mAMapLocationListener.
     */
    public void getLocation() {
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //设置定位间隔,单位毫秒
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setInterval(4000);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationListener(mAMapLocationListener);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // A null location posts nothing. Error code 0 means success: the province, city and
            // district are posted and the client is stopped; any other code posts a CityBean
            // holding only a fixed default city.
            if (null != location) {
                Log.e("aaa", location.getErrorCode() + ":-----222- " + "--" + location.getErrorInfo());
                if (location.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    String provinice = location.getProvince();//省信息
                    String city = location.getCity();//城市信息
                    String district = location.getDistrict();//城区信息
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    CityBean cityBean = new CityBean();
                    cityBean.province = provinice;
                    cityBean.city = city;
                    cityBean.area = district;
                    EventBus.getDefault().post(cityBean);
                    Log.e("aaa", lat + ":-----222- " + city + "--" + lng);
                    mLocationClient.stopLocation();
                } else {
                    // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    String city = location.getCity();
                    location.getProvider();
                    location.getDistrict();
                    CityBean cityBean = new CityBean();
                    cityBean.city = "长沙";
                    EventBus.getDefault().post(cityBean);
                    Log.e("aaa", lat + ":-----222- " + city + "--" + lng);
                }
            }
        }
    };


    /**
     * Runs on the main thread because changeTab touches views. Only the exact string shown here
     * triggers it, and it switches to lastIndex: starting from index 4 with lastIndex 0 it calls
     * changeTab(0), which leaves lastIndex 4 and index 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(String string) {
        if ("界面刷新".equals(string)) {
            changeTab(lastIndex);
        }
    }
}
