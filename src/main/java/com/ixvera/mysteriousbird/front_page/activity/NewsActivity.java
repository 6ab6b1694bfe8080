/*
 * Shows the details of one news post, loaded from the server by the id in the launching intent,
 * and lets a signed-in reader follow the author, like, collect, comment on, share or report it.
 * initViewsAndEvents reads the id, starts loadData and wires up the image list and the comment
 * field. When the response arrives, the model is stored in the data field and setData fills the
 * views from it. The click handler and the request helpers read that stored model, so most actions
 * do nothing until it has loaded. Like, collect and follow responses update flags and icons
 * locally rather than reloading, and follow and collect changes are broadcast over EventBus.
 */
package com.ixvera.mysteriousbird.front_page.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.lib.tiktok.comment.CommentPop;
import com.ixvera.mysteriousbird.FrontPageRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.PreviewImageActivity;
import com.ixvera.mysteriousbird.base.bean.CollectEventModel;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.bean.ShareBean;
import com.ixvera.mysteriousbird.base.dialog.ReportPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.popu.ShareDialog;
import com.ixvera.mysteriousbird.base.utils.WXHelper;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.R2;
import com.ixvera.mysteriousbird.front_page.adapter.NewsImageAdapter;
import com.ixvera.mysteriousbird.front_page.model.NewsDetailsModel;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class NewsActivity extends BaseActivity {

    @BindView(R2.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.riv_video)
    RadiusImageView rivVideo;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.iv_like)
    ImageView ivLike;
    @BindView(R2.id.recycle)
    RecyclerView recycle;
    @BindView(R2.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R2.id.tv_attention)
    TextView tvAttention;
    @BindView(R2.id.ll_user)
    LinearLayout llUser;
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R2.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R2.id.et_comment)
    TextView etComment;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    @BindView(R2.id.iv_collection)
    ImageView ivCollection;
    @BindView(R2.id.iv_share_news)
    ImageView ivShare;

    /**
     * Post id taken from the intent extra "id"; it is sent as circle_id when loading and as "id"
     * when opening the feedback screen from a report.
     */
    private String circle_id;
    /**
     * The loaded post, null until loadData succeeds; like() and collection() change its flags in
     * place so that the next tap toggles back.
     */
    private NewsDetailsModel data;
    private NewsImageAdapter adapter;
    private CommentPop commentPop;
    /**
     * Share link stored by loadShare just before share() opens the dialog that sends it.
     */
    private String url;

    /**
     * Runs on the main thread for every FollowModel posted, including the one attention() posts
     * itself, and changes the label only when the event id matches the author id as a string, e.g.
     * user_id 42 matches id "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void follow(FollowModel model) {
        if (model.id.equals(String.valueOf(data.getUser_id()))) {
            // A follow value of 1 shows the followed label; any other value shows the follow
            // prompt.
            if (model.getFollow() == 1) {
                tvAttention.setText("已关注");
            } else {
                tvAttention.setText("+ 关注");
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The report icon is shown at once; setData hides it again when the viewer is the post's
        // author.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_other_news);
        // The extra may be absent, in which case null is sent as the circle_id parameter.
        circle_id = getIntent().getStringExtra("id");
        loadData();
        initTitle("详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new NewsImageAdapter();
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer NewsActivity.this.adapter is the image adapter, whose items are image
                // URLs; its list is cast so it can be handed to the preview screen.
                ArrayList<String> data = (ArrayList<String>) NewsActivity.this.adapter.getData();
                List<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(data.get(i));
                    media.setMimeType("image");
                    list.add(media);
                }
                // The preview opens at the tapped position, so tapping the third image starts it
                // at index 2.
                PreviewImageActivity.startPreviewImage(NewsActivity.this, position, data);
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled and consumed by returning true; other editor
                // actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = etComment.getText().toString().trim();
                    // Input that is blank after trimming, such as three spaces, only shows a toast
                    // and sends nothing.
                    if (TextUtils.isEmpty(content)) {
                        toast("评论内容不能为空");
                        return true;
                    } else {
                        hideSoftInput(etComment);
                        addComment(content);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 分享
     */
    private void loadShare() {
        // Fetches a share link on each tap; only a successful response with a payload stores the
        // url and opens the dialog, and any other outcome shows nothing.
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/5fe465c1a1967"))
                .build().postAsync(new ICallback<MyBaseResponse<ShareBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<ShareBean> data) {
                if (data.isSucc()) {
                    if (data.data != null) {
                        url = data.data.getUrl();
                        share();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void loadData() {
        // Loads the post by circle_id; the isFinishing check keeps the callback from filling the
        // views of a closing screen, and a null payload leaves data null so the data-dependent
        // actions stay inert.
        ProRequest.get(mActivity).setUrl(FrontPageRequestApi.getUrl("/api/v1/617272cccbeb1"))
                .addParam("circle_id", circle_id)
                .build().postAsync(new ICallback<MyBaseResponse<NewsDetailsModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<NewsDetailsModel> data) {
                if (data.data != null && !isFinishing()) {
                    NewsActivity.this.data = data.data;
                    setData(data.data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load is only logged, so the screen stays empty.
                Log.e("tag", "onFail: " + msg);
            }
        });
    }

    private void setData(NewsDetailsModel data) {
        tvTitle.setText(data.getTitle());
        tvName.setText(data.getUser_nickname());
        tvDesc.setText(data.getContent());
        tvTime.setText(data.getCreate_time());
        // The comment badge is hidden at zero; addComment depends on this visibility to know
        // whether the badge text holds a number.
        if (data.getComments() > 0) {
            tvCommentNum.setText(String.valueOf(data.getComments()));
            tvCommentNum.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(data.getHead_img())
                .placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default)
                .into(civIcon);
        // The video address is loaded into an image view through Glide as a cover, and the whole
        // video block is hidden when the address is empty.
        if (StringUtils.isEmpty(data.getVideo())) {
            rlVideo.setVisibility(View.GONE);
        } else {
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(data.getVideo())
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .into(rivVideo);
        }
        // The image list is hidden when the post has no images or a null list.
        if (data.getImgs() == null || data.getImgs().isEmpty()) {
            recycle.setVisibility(View.GONE);
        } else {
            recycle.setVisibility(View.VISIBLE);
            adapter.addNewData(data.getImgs());
        }
        // An is_follow of 0 shows the follow prompt; any other value shows the followed label.
        if (data.getIs_follow() == 0) {
            tvAttention.setText(" + 关注");
        } else {
            tvAttention.setText("已关注");
        }
        // The author sees neither the follow button nor the report icon, a post with user_id 0
        // hides only the follow button, and logged-out viewers see both, whose taps then lead to
        // login.
        if (AccountManger.getInstance(this).isLogin(this)) {
            if (AccountManger.getInstance(this).getUserId().equals(String.valueOf(data.getUser_id()))) {
                tvAttention.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            } else {
                if (data.getUser_id() == 0) {
                    tvAttention.setVisibility(View.GONE);
                } else {
                    tvAttention.setVisibility(View.VISIBLE);
                    ivRight.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvAttention.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        // The like flag is an int compared with 1, while the collection flag is a string compared
        // with "1".
        if (data.getIs_like() == 1) {
            ivLike.setImageResource(R.mipmap.icon_like_true);
        } else {
            ivLike.setImageResource(R.mipmap.icon_like);
        }
        if ("1".equals(data.getIs_collection())) {
            ivCollection.setImageResource(R.mipmap.icon_colltion_true);
        } else {
            ivCollection.setImageResource(R.mipmap.icon_collection);
        }
    }


    /**
     * A single handler for all bound views, dispatched by view id; most branches first send
     * logged-out users to the login route and stop, then return early if the post has not loaded.
     */
    @OnClick({R2.id.rl_back, R2.id.iv_right, R2.id.tv_attention, R2.id.ll_user, R2.id.rl_video, R2.id.rl_comment
            , R2.id.iv_collection, R2.id.iv_like, R2.id.iv_share_news, R2.id.et_comment, R2.id.ll_comment})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.iv_right) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            if (data == null) return;
            // Ids are compared as strings by prefixing the numeric author id with an empty string.
            if (AccountManger.getInstance(this).getUserId().equals("" + data.getUser_id())) {
                toast("不能举报自己");
            } else {
                ReportPopup popup = new ReportPopup(this);
                popup.setOnPopupOnClick(new ReportPopup.OnPopupOnClick() {
                    @Override
                    public void onClick(View view, int state) {
                        // Whichever report option is tapped, the feedback screen receives the post
                        // id and type 1.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", circle_id);
                        bundle.putInt("type", 1);
                        routeActivity("/settings/feedback", bundle);
                    }
                });
                // The report popup is shown at the bottom, anchored to the root layout.
                popup.show(llRoot, Gravity.BOTTOM);
            }
        } else if (view.getId() == R.id.tv_attention) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            if (data == null) return;
            if (AccountManger.getInstance(this).getUserId().equals("" + data.getUser_id())) {
                toast("不能关注自己");
            } else {
                attention();
            }
        } else if (view.getId() == R.id.ll_user) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            if (data == null) return;
            // A user_id of 0 is treated as an official account that has no homepage to open.
            if (data.getUser_id() == 0) {
                toast("官方账号无法查看详情");
            } else {
                // When viewing another author, a viewer whose auth code is not "wholesaler" and
                // equals the author's auth code is silently stopped; wholesalers and a user's own
                // profile always open.
                if (!AccountManger.getInstance(this).getUserId().equals("" + data.getUser_id())) {
                    //非批发商不能查看相同身份账号的主页
                    if (!"wholesaler".equals(AccountManger.getInstance(this).getUserInfo().getAuth_code())
                            && data.getAuth_code().equals(AccountManger.getInstance(this).getUserInfo().getAuth_code())) {
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(data.getUser_id()));
                routeActivity("/frontpage/homepage", bundle);
            }

        } else if (view.getId() == R.id.rl_video) {
            if (data == null) return;
            // Tapping the video cover opens the video player with the post's video address.
            PreviewVideoActivity.startPreviewVideoActivity(this, data.getVideo());
        } else if (view.getId() == R.id.rl_comment || view.getId() == R.id.ll_comment || view.getId() == R.id.et_comment) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            if (data != null) {
                // A new popup is built on each tap for the loaded post's circle id and is given
                // the count badge view, then the first page of comments is requested.
                commentPop = new CommentPop(NewsActivity.this, tvCommentNum, String.valueOf(data.getCircle_id()));
                commentPop.setPopupGravity(Gravity.BOTTOM);
                commentPop.showPopupWindow();
                commentPop.getCommentList(1, CommentPop.OPTION_FIRST_LOADING);
                // On dismiss the input hint is reset to the default write-a-comment text.
                commentPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        commentPop.etInputComment.setHint("写评论...");
                    }
                });
            }
        } else if (view.getId() == R.id.iv_collection) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            if (data == null) return;
            // Authors cannot collect their own post; the same rule applies to likes and follows.
            if (AccountManger.getInstance(this).getUserId().equals("" + data.getUser_id())) {
                toast("不能收藏自己发布的资讯");
            } else {
                collection();
            }
        } else if (view.getId() == R.id.iv_like) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            if (data == null) return;
            if (AccountManger.getInstance(this).getUserId().equals("" + data.getUser_id())) {
                toast("不能点赞自己发布的资讯");
            } else {
                like();
            }
        } else if (view.getId() == R.id.iv_share_news) {
            if (!AccountManger.getInstance(this).isLogin(this)) {
                routeActivity("/login/login_app");
                return;
            }
            // Sharing needs a login but not the loaded post, since the link comes from its own
            // request.
            loadShare();
        }
    }

    /**
     * Both WeChat options send the same title, thumbnail and link, differing only in the last
     * argument: 0 from the chat option and 1 from the moments option. The link option does
     * nothing.
     */
    private void share() {
        new ShareDialog(this, new ShareDialog.OnShareClickListener() {
            @Override
            public void onWeChatShareClick() {
                WXHelper.shareInstance()
                        .sendWebMessage(NewsActivity.this
                                , "邀请好友"
                                , ""
                                , "http://share.example/uploads/images/ce/thumb/d640f90e539e4d2fc4931cf6332578.png"
                                , url
                                , 0);
            }

            @Override
            public void onCircleShareClick() {
                WXHelper.shareInstance()
                        .sendWebMessage(NewsActivity.this
                                , "邀请好友"
                                , ""
                                , "http://share.example/uploads/images/ce/thumb/d640f90e539e4d2fc4931cf6332578.png"
                                , url
                                , 1);
            }

            @Override
            public void onLinkShareClick() {

            }
        }).show();
    }

    /**
     * 收藏
     */
    private void collection() {
        if (data == null) return;
        // The same request toggles the collection; it sends type 5 and sku_id 0, and because the
        // response does not state the new state, the local flag decides it: "0" becomes collected
        // and any other value becomes uncollected.
        ProRequest.get(this).setUrl(FrontPageRequestApi.getUrl("/api/v1/5d89f462c9c21"))
                .addParam("collect_id", data.getCircle_id())
                .addParam("type", 5)
                .addParam("sku_id", 0)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                if (response.isSucc() && !isFinishing()) {
                    if ("0".equals(data.getIs_collection())) {
                        toast("收藏成功");
                        data.setIs_collection("1");
                        ivCollection.setImageResource(R.mipmap.icon_colltion_true);
                    } else {
                        toast("取消收藏成功");
                        ivCollection.setImageResource(R.mipmap.icon_collection);
                        data.setIs_collection("0");
                    }
                    // Broadcasts the post id with the new state parsed from the flag, e.g. "1"
                    // gives collect 1, so other screens can update.
                    CollectEventModel model = new CollectEventModel();
                    model.id = String.valueOf(data.getCircle_id());
                    model.setCollect(Integer.parseInt(data.getIs_collection()));
                    EventBus.getDefault().post(model);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void like() {
        // Toggles the like; the callback parameter named data shadows the field, hence
        // NewsActivity.this.data, and a local is_like of 0 means the tap has just liked the post.
        ProRequest.get(this).setUrl(FrontPageRequestApi.getUrl("/api/v1/5f2a2629daae3"))
                .addParam("id", data.getCircle_id())
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                if (data.isSucc() && !isFinishing()) {
                    if (NewsActivity.this.data.getIs_like() == 0) {
                        toast("点赞成功");
                        NewsActivity.this.data.setIs_like(1);
                        ivLike.setImageResource(R.mipmap.icon_like_true);
                    } else {
                        toast("取消点赞成功");
                        NewsActivity.this.data.setIs_like(0);
                        ivLike.setImageResource(R.mipmap.icon_like);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void attention() {
        // Toggles following the author; unlike like and collect, the new state comes from the
        // response's follow value rather than a local flag.
        ProRequest.get(this).setUrl(FrontPageRequestApi.getUrl("/api/v1/5d7e38b5e7e31"))
                .addParam("user_id", data.getUser_id())
                .build().postAsync(new ICallback<MyBaseResponse<FollowModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<FollowModel> data) {
                if (data.isSucc() && !isFinishing()) {
                    if (data.data != null) {
                        if (data.data.getFollow() == 1) {
                            toast("关注成功");
                            tvAttention.setText("已关注");
                        } else {
                            toast("取消关注成功");
                            tvAttention.setText(" + 关注");
                        }
                        // The event id is set to the author id so the follow subscribers can match
                        // it; this screen also receives the event and sets the same label again.
                        data.data.id = "" + NewsActivity.this.data.getUser_id();
                        EventBus.getDefault().post(data.data);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Posts a top-level comment, marked by pid 0, on the loaded post.
     */
    private void addComment(String content) {
        if (data == null) return;
        ProRequest.get(this).setUrl(FrontPageRequestApi.getUrl("/api/v1/5f2a21192964a"))
                .addParam("circle_id", data.getCircle_id())
                .addParam("content", content)
                .addParam("pid", 0)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> data) {
                if (data.isSucc()) {
                    toast("评论成功");
                    // A visible badge holds a number that is parsed and incremented, e.g. "4"
                    // becomes "5"; a hidden badge means zero, so it is set to "1" and shown.
                    String count = tvCommentNum.getText().toString().trim();
                    if (tvCommentNum.getVisibility() == View.VISIBLE) {
                        int i = Integer.parseInt(count);
                        i++;
                        tvCommentNum.setText(String.valueOf(i));
                    } else {
                        tvCommentNum.setText("1");
                        tvCommentNum.setVisibility(View.VISIBLE);
                    }
                    // The input is cleared only on success, so the text of a failed comment stays
                    // in place for another try.
                    etComment.setText("");
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
