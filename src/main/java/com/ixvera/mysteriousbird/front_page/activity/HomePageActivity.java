/*
 * Shows another user's profile page. It reads the user id from the launching intent, fetches the
 * profile over the network, fills the header views and counters, and builds four tabs that pair a
 * title strip with a ViewPager of fragments. Title clicks and page swipes both update the selected
 * flags, so the strip and the pager stay in step. Fan and like counts live in fields that setData
 * seeds and the EventBus subscribers change. The follow button posts the server's result as an
 * event that those subscribers handle, and tapping the name dials the profile's mobile once phone
 * permission is granted.
 */
package com.ixvera.mysteriousbird.front_page.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.DensityUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.ViewPagerAdapter;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.bean.LikeModel;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.FrontTitleAdapter;
import com.ixvera.mysteriousbird.front_page.fragment.CircleFragment;
import com.ixvera.mysteriousbird.front_page.fragment.PrivacyShowRoomFragment;
import com.ixvera.mysteriousbird.front_page.fragment.ShowRoomFragment;
import com.ixvera.mysteriousbird.front_page.fragment.VideoFragment;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.ixvera.mysteriousbird.front_page.model.HomePageModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity {

    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_attention)
    TextView tvAttention;
    @BindView(R2.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tv_release)
    TextView tvRelease;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.tv_praised)
    TextView tvPraised;
    @BindView(R2.id.tv_fans)
    TextView tvFans;
    @BindView(R2.id.tv_synopsis)
    TextView tvSynopsis;
    @BindView(R2.id.ll_call)
    LinearLayout llCall;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    /**
     * Profile owner's id, taken from the intent extra "id". It is sent as other_user_id and
     * user_id in requests, matched against event ids, and passed to every tab fragment.
     */
    private String userId;
    /**
     * Last loaded profile. It stays null until loadData succeeds, so onViewClicked checks it
     * before dialing.
     */
    private HomePageModel data;
    private FrontTitleAdapter titleAdapter;
    /**
     * Running counts seeded from the profile in setData and changed by one per follow or like
     * event, so the labels update without a new fetch.
     */
    private int fans_num, like_num;

    /**
     * Applies a follow change only when the event's id matches this profile. A follow value of 1
     * shows the followed label and adds one fan; any other value shows the follow label and
     * removes one. For example, 10 fans become 11 after following.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void follow(FollowModel model) {
        if (model.id.equals(userId)) {
            if (model.getFollow() == 1) {
                tvAttention.setText("已关注");
                fans_num++;
                tvFans.setText(String.valueOf(fans_num));
            } else {
                tvAttention.setText("+ 关注");
                fans_num--;
                tvFans.setText(String.valueOf(fans_num));
            }
        }
    }

    /**
     * Adjusts the like counter by one, but only for events whose id matches this profile. A like
     * value of 1 adds one (5 becomes 6), and any other value subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void like(LikeModel model) {
        if (model.id.equals(userId)) {
            if (model.like == 1) {
                like_num++;
                tvPraised.setText(String.valueOf(like_num));
            } else {
                like_num--;
                tvPraised.setText(String.valueOf(like_num));
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_page;
    }

    /**
     * Returning true opts this activity into the base class's EventBus handling, which follow and
     * like depend on to receive their events.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must be read first, because the title listeners, loadData and the visibility check below
        // all use userId.
        userId = getIntent().getStringExtra("id");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        // The title adapter gets the screen width, but its titles are only filled in later by
        // setData.
        titleAdapter = new FrontTitleAdapter(DensityUtil.getScreenWidth(this));
        recycle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks only the tapped title as selected, then moves the pager; the redraw that
                // follows shows the new highlight.
                for (int x = 0; x < titleAdapter.getData().size(); x++) {
                    if (x == position) {
                        titleAdapter.getData().get(x).setSelect(true);
                    } else {
                        titleAdapter.getData().get(x).setSelect(false);
                    }
                }
                viewpager.setCurrentItem(position);
                titleAdapter.notifyDataSetChanged();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs the same selection loop as the click path whenever the page changes by
                // swipe or setCurrentItem, then scrolls the strip so the selected title stays
                // visible.
                for (int x = 0; x < titleAdapter.getData().size(); x++) {
                    if (x == position) {
                        titleAdapter.getData().get(x).setSelect(true);
                    } else {
                        titleAdapter.getData().get(x).setSelect(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();
                recycle.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the async fetch. The visibility rule below applies right away, and setData
        // overrides it when the response arrives.
        loadData();

        // Until setData runs, the button is hidden when logged out or when viewing one's own
        // profile, and shown otherwise.
        if (AccountManger.getInstance(this).isLogin(this)) {
            if (AccountManger.getInstance(this).getUserId().equals(userId)) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
            }
        } else {
            tvAttention.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Posts other_user_id to the profile endpoint. The result is applied only if it carries
        // data and the activity is not finishing, so a late reply never touches a closing screen.
        // Failures are only logged.
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/6178aeb434ee0"))
                .addParam("other_user_id", userId)
                .build().postAsync(new ICallback<MyBaseResponse<HomePageModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<HomePageModel> response) {
                if (response.data != null && !isFinishing()) {
                    setData(response.data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e("tag", "onFail: " + msg);
            }
        });
    }

    /**
     * Fills the header from the profile and builds the tabs. The fields it stores feed later
     * steps: data for dialing, and fans_num and like_num for the event handlers.
     */
    private void setData(HomePageModel data) {
        this.data = data;
        //设置头像
        Glide.with(this).load(data.getHead_img())
                .placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default)
                .into(civIcon);
        //设置名称
        if (StringUtils.isEmpty(data.getMobile())) {
            // With no mobile, only the nickname shows. Otherwise the label is the nickname, a
            // space and the mobile, and the name tap dials that same mobile.
            tvName.setText(data.getUser_nickname());
        } else {
            tvName.setText(data.getUser_nickname() + " " + data.getMobile());
        }
        //签名
        tvSynopsis.setText(data.getAutograph());
        // The counters are copied into fields before display, so later follow and like events
        // start from the server values.
        fans_num = data.getFans_num();
        tvFans.setText(String.valueOf(data.getFans_num()));
        tvFollow.setText(String.valueOf(data.getFollow_num()));
        like_num = data.getLike_num();
        tvPraised.setText(String.valueOf(like_num));
        tvRelease.setText(String.valueOf(data.getCircle_num()));
        // A logged-in viewer of someone else's profile sees the follow state from is_follow (1
        // means followed), except that the button is hidden when userId is "0". On one's own
        // profile the button is hidden. Logged-out viewers see the follow label, so a tap leads to
        // login in attention().
        if (AccountManger.getInstance(this).isLogin(this)) {
            if (!AccountManger.getInstance(this).getUserId().equals(userId)){
                if (userId.equals("0")){
                    tvAttention.setVisibility(View.GONE);
                } else if (data.getIs_follow() == 1) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("+ 关注");
                }
            }else {
                tvAttention.setVisibility(View.GONE);
            }
        } else {
            tvAttention.setVisibility(View.VISIBLE);
            tvAttention.setText("+ 关注");
        }
        // A null or empty address becomes empty text. Otherwise every comma is removed before the
        // prefix is added, so "A,B,C" becomes "ABC".
        String detail = data.getAddress_detail();
        if (!StringUtils.isEmpty(detail)) {
            if (detail.contains(",")) {
                detail = detail.replaceAll(",", "");
            }
        } else {
            detail = "";
        }
        tvAddress.setText("地址详情: " + detail);
        // Fragments and titles are built in the same order, so title i in the strip matches page i
        // in the pager. Only the first title starts selected, which matches the pager's first
        // page, and each title shows its tab's count in brackets.
        List<BaseFragment> fragments = new ArrayList<>();
        List<FrontTitleModel> titles = new ArrayList<>();
        fragments.add(CircleFragment.getInstance(userId));
        FrontTitleModel newsTitle = new FrontTitleModel();
        newsTitle.setName("资讯(" + data.getOne_count() + ")");
        newsTitle.setSelect(true);
        titles.add(newsTitle);

        fragments.add(VideoFragment.getInstance(userId));
        FrontTitleModel videoTitle = new FrontTitleModel();
        videoTitle.setName("短视频(" + data.getTwo_count() + ")");
        videoTitle.setSelect(false);
        titles.add(videoTitle);

        fragments.add(ShowRoomFragment.getInstance(userId));
        FrontTitleModel roomOneTitle = new FrontTitleModel();
        roomOneTitle.setName("展厅一(" + data.getThree_count() + ")");
        roomOneTitle.setSelect(false);
        titles.add(roomOneTitle);

        // The fourth tab also receives the profile's power_type value.
        fragments.add(PrivacyShowRoomFragment.getInstance(userId, data.getPower_type()));
        FrontTitleModel roomTwoTitle = new FrontTitleModel();
        roomTwoTitle.setName("展厅二(" + data.getFour_count() + ")");
        roomTwoTitle.setSelect(false);
        titles.add(roomTwoTitle);
        // setIndex receives the tab count, which is 4, before the titles are added.
        titleAdapter.setIndex(titles.size());
        titleAdapter.addNewData(titles);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // An offscreen limit equal to the page count keeps all four fragments alive, so switching
        // tabs does not recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(adapter);
    }

    /**
     * Routes the three bound clicks by view id: back closes the screen, the follow button calls
     * attention(), and the name starts a dial.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_attention, R2.id.tv_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_attention) {
            attention();
        } else if (id == R.id.tv_name) {
            // There is nothing to dial before the profile loads or when the profile has no mobile.
            if (data == null || StringUtils.isEmpty(data.getMobile())) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(HomePageActivity.this);
            // The dial intent starts only when the permission result is true; a denial does
            // nothing.
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + data.getMobile()));
                                startActivity(intent);
                            }
                        }
                    });
        }
    }


    /**
     * Toggles following through the server. Logged-out users are sent to the login route instead,
     * and no request is made.
     */
    private void attention() {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        ProRequest.get(this).setUrl(FrontPageRequestApi.getUrl("/api/v1/5d7e38b5e7e31"))
                .addParam("user_id", userId)
                .build().postAsync(new ICallback<MyBaseResponse<FollowModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<FollowModel> response) {
                // The server's follow flag decides the new text, not the current label. The fan
                // count shown here is unchanged; it is adjusted when the posted event reaches
                // follow().
                if (response.isSucc() && response.data != null) {
                    if (response.data.getFollow() == 1) {
                        toast("关注成功");
                        tvAttention.setText("已关注");
                        tvFans.setText(String.valueOf(fans_num));
                    } else {
                        toast("取消关注成功");
                        tvAttention.setText("+ 关注");
                        tvFans.setText(String.valueOf(fans_num));
                    }
                    // The id is set to this profile's userId so that the filter in follow()
                    // matches the posted event.
                    response.data.id = userId;
                    EventBus.getDefault().post(response.data);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
