/*
 * Shows the signed-in user's profile page: counts, avatar, signature, membership card and
 * unread-message badge. It also turns taps on its entries into navigation. Each onResume either
 * sends a signed-out user to the login route or starts three independent asynchronous requests
 * whose callbacks fill the bound views. The profile request stores its model in data, which the
 * room entry reads later, so that entry does nothing until a profile response has arrived. All
 * taps reach a single id switch in onViewClicked through the binding's listeners.
 */
package com.ixvera.mysteriousbird.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.mine.activity.CertificationDetailsActivity;
import com.ixvera.mysteriousbird.settings.ContactUsActivity;
import com.ixvera.mysteriousbird.mine.activity.FansActivity;
import com.ixvera.mysteriousbird.mine.activity.FollowActivity;
import com.ixvera.mysteriousbird.mine.activity.MemberActivity;
import com.ixvera.mysteriousbird.mine.activity.MineCollectActivity;
import com.ixvera.mysteriousbird.mine.activity.MineReleaseActivity;
import com.ixvera.mysteriousbird.mine.activity.MineRoomActivity;
import com.ixvera.mysteriousbird.mine.bean.MineDataModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bumptech.glide.Glide;

public class MineFragment extends BaseFragment {

    @BindView(R2.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.tv_member_state)
    TextView tvMemberState;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.ll_member)
    LinearLayout llMember;
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    @BindView(R2.id.tv_release)
    TextView tvRelease;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.tv_fans)
    TextView tvFans;
    @BindView(R2.id.tv_praised)
    TextView tvPraised;
    @BindView(R2.id.tv_open_now)
    TextView tvOpenNow;

    /**
     * Holds the last profile model from loadData. It is null until the first successful response
     * and is replaced on each resume that gets one.
     */
    private MineDataModel data;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    /**
     * Nothing is set up here. All content is loaded in onResume, so it is refreshed each time the
     * page comes back into view.
     */
    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void lazyInit(View rootView, Bundle arguments) {

    }

    @OnClick({R2.id.rl_message, R2.id.tv_user_name, R2.id.iv_header, R2.id.cv_edit_information, R2.id.cv_certification_details, R2.id.tv_mine_release, R2.id.ll_release, R2.id.ll_follow, R2.id.ll_fans, R2.id.ll_member, R2.id.tv_open_now, R2.id.tv_mine_room, R2.id.tv_mine_collect, R2.id.tv_mine_connect, R2.id.tv_mine_feed_back, R2.id.tv_mine_setting})
    public void onViewClicked(View view) {
        // Several ids share a branch. For example, the avatar, the name and the edit card all open
        // the profile editor route, and the release row and the release entry both open the
        // release list.
        int i = view.getId();
        if (i == R.id.rl_message) {
            //消息列表
            routeActivity("/mine/message_list");
        } else if (i == R.id.cv_edit_information || i == R.id.iv_header || i == R.id.tv_user_name) {
            //修改资料
            routeActivity("/mine/person_detail");
        } else if (i == R.id.cv_certification_details) {
            //申请认证详情
            openActivity(CertificationDetailsActivity.class);

        } else if (i == R.id.ll_release || i == R.id.tv_mine_release) {
            //发布详情
            openActivity(MineReleaseActivity.class);
        } else if (i == R.id.ll_follow) {
            //关注
            openActivity(FollowActivity.class);
        } else if (i == R.id.ll_fans) {
            //粉丝
            openActivity(FansActivity.class);
        } else if (i == R.id.ll_member || i == R.id.tv_open_now) {
            //开通会员
            Bundle bundle = new Bundle();
            // The member card and its open button take this path and pass the same extra, key
            // "mine" with value 1, to MemberActivity.
            bundle.putInt("mine", 1);
            openActivity(MemberActivity.class, bundle);
        } else if (i == R.id.tv_mine_room) {
            //我的房间
            if (data == null) {
                // Without a loaded profile there are no room counts to pass, so the tap is ignored
                // instead of opening the room screen without its extras.
                return;
            }
            Bundle bundle = new Bundle();
            // The two counts are passed as the strings received from the server, and power_type is
            // passed as an int.
            bundle.putString("three_count", data.getThree_count());
            bundle.putString("four_count", data.getFour_count());
            bundle.putInt("power_type", data.getPower_type());
            openActivity(MineRoomActivity.class, bundle);
        } else if (i == R.id.tv_mine_collect) {
            //我的收藏
            openActivity(MineCollectActivity.class);
        } else if (i == R.id.tv_mine_connect) {
            //联系我们
            openActivity(ContactUsActivity.class);
        } else if (i == R.id.tv_mine_feed_back) {
            //意见反馈
            routeActivity("/settings/feedback");
        } else if (i == R.id.tv_mine_setting) {
            //设置
            routeActivity("/settings/settings");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A signed-out user is routed to login and none of the three requests run, so the views
        // keep whatever they showed before.
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }
        // The three callbacks can arrive in any order. setData changes llMember's background and
        // loadMember changes its visibility, so neither overwrites the other.
        loadData();
        loadMessage();
        loadMember();

    }

    /**
     * 判断是否开启了会员
     */
    private void loadMember() {
        // Sends the config code user.is_user_pattern. The reply decides whether the membership
        // card is shown at all.
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/5f802beb5cb06"))
                .addParam("code", "user.is_user_pattern")
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            // The payload is cast straight to String. A reply of "0" hides the
                            // card with GONE so it takes no space, and any other value shows it.
                            // An unsuccessful response or onFail leaves the visibility unchanged.
                            String data = (String) response.data;
                            if (data.equals("0")) {
                                llMember.setVisibility(View.GONE);
                            } else {
                                llMember.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 消息提醒
     */
    private void loadMessage() {
        ProRequest.get(mActivity)
                .setUrl(MineRequestApi.getUrl("/api/v1/5ff58503a5ab7"))
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            // The unread count arrives as a Double, so it is compared with 0 and
                            // then truncated for display. For example, 3.0 shows the badge with
                            // "3", and 0.0 hides it.
                            Double data = (Double) response.data;
                            if (data == 0) {
                                tvMessage.setVisibility(View.GONE);
                            } else {
                                tvMessage.setVisibility(View.VISIBLE);
                                tvMessage.setText(String.valueOf(data.intValue()));
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    private void loadData() {
        // Requests the signed-in user's own profile by passing their id as other_user_id.
        if (AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            ProRequest.get(getActivity())
                    .setUrl(MineRequestApi.getUrl("/api/v1/6178aeb434ee0"))
                    .addParam("other_user_id", AccountManger.getInstance(getActivity()).getUserId())
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<MineDataModel>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<MineDataModel> response) {
                            // An empty payload leaves both the page and the stored model
                            // unchanged.
                            if (response.data != null) {
                                setData(response.data);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
        }
    }

    private void setData(MineDataModel data) {
        this.data = data;
        // A blank count is shown as "0". For example, an empty fans_num shows "0", while "12" is
        // shown as it is.
        tvRelease.setText(StringUtils.isEmpty(data.getCircle_num()) ? "0" : data.getCircle_num());
        tvFans.setText(StringUtils.isEmpty(data.getFans_num()) ? "0" : data.getFans_num());
        tvFollow.setText(StringUtils.isEmpty(data.getFollow_num()) ? "0" : data.getFollow_num());
        tvPraised.setText(StringUtils.isEmpty(data.getLike_num()) ? "0" : data.getLike_num());
        tvUserName.setText(data.getUser_nickname());
        // The default head image appears while the avatar loads and stays if loading fails.
        Glide.with(getActivity()).load(data.getHead_img()).placeholder(R.mipmap.headdefault).error(R.mipmap.headdefault).into(ivHeader);
        tvDescribe.setText(data.getAutograph());
        // Only status 2 gets the member style, with the expiry time and the renew button. Any
        // other value, including 0 or an unknown code, gets the non-member style. Both branches
        // set the same views, so a state change on a later resume fully replaces the previous
        // style.
        if (data.getStatus() == 2) {
            llMember.setBackgroundResource(R.mipmap.icon_mine_member_select);
            tvMemberState.setText("您当前已是会员");
            tvMemberState.setTextColor(Color.parseColor("#8D5710"));
            tvTime.setTextColor(Color.parseColor("#8D5710"));
            tvTime.setText("到期时间: " + data.getUser_vip_last_time());
            setDrawableLeft(R.mipmap.icon_mine_member_icon_select, tvMemberState);
            tvOpenNow.setText("立即续费");
            tvOpenNow.setTextColor(Color.parseColor("#FFFFFF"));
            tvOpenNow.setBackgroundResource(R.drawable.shape_b17f43_3gradient);
        } else {
            llMember.setBackgroundResource(R.mipmap.icon_mine_member_deftu);
            tvMemberState.setText("您当前还不是会员");
            tvMemberState.setTextColor(Color.parseColor("#ffefefef"));
            tvTime.setTextColor(Color.parseColor("#ffefefef"));
            tvTime.setText("成为会员尊享更多权益");
            setDrawableLeft(R.mipmap.icon_mine_member_icon, tvMemberState);
            tvOpenNow.setText("立即开通");
            tvOpenNow.setTextColor(Color.parseColor("#ffbb4a21"));
            tvOpenNow.setBackgroundResource(R.drawable.shape_ffe3b9_3gradient);
        }
    }
}
