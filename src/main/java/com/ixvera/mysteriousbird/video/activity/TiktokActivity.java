/*
 * Shows a full-screen, vertically paged feed of short videos and plays the visible page with one
 * shared VideoView that playVideo moves from page to page. The first items, start index, paging
 * values and request type come from the launching intent, and pull-to-refresh and load-more then
 * fetch further pages from the given url through setData. Item clicks arrive through the adapter
 * listener: most check login and ownership, call the server, update the row views and post the
 * changed model on EventBus. The follow and like subscribers copy such changes into every matching
 * row, scroll back to the remembered position and restart playback there. All of these paths share
 * curPos, position and isPause.
 */
package com.ixvera.mysteriousbird.video.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.lib.tiktok.comment.CommentPop;
import com.ixvera.lib.tiktok.listener.OnPageSlideListener;
import com.ixvera.lib.tiktok.util.CustomLayoutManager;
import com.ixvera.lib.tiktok.util.StringUtils;
import com.ixvera.lib.tiktok.util.Utils;
import com.ixvera.lib.tiktok.videoplayer.player.VideoView;
import com.ixvera.lib.tiktok.widget.TikTokController;
import com.ixvera.lib.tiktok.widget.TikTokView;
import com.ixvera.mysteriousbird.VideoRequestApi;
import com.ixvera.mysteriousbird.base.BaseActivity;
import com.ixvera.mysteriousbird.base.adapter.TikTokListAdapter;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.bean.LikeModel;
import com.ixvera.mysteriousbird.base.bean.ShareBean;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.dialog.ReportPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.popu.ShareDialog;
import com.ixvera.mysteriousbird.base.utils.WXHelper;
import com.ixvera.mysteriousbird.video.R;
import com.ixvera.mysteriousbird.video.model.VideoListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the adapter's click callbacks itself; each callback receives the row's model, its
 * adapter position and the row views it may update.
 */
public class TiktokActivity extends BaseActivity implements TikTokListAdapter.onAdapterClickListener {

    /**
     * Relative request path passed to VideoRequestApi.getUrl; when it is empty, loadData only ends
     * the refresh.
     */
    private String url;
    /**
     * Sent as other_user_id in the list request used for any type other than 6.
     */
    private String userId;
    /**
     * Adapter position currently loaded into mVideoView, or -1 when none is. playVideo skips
     * reloading when asked for this same position, so setting it to position - 1 forces a reload.
     */
    private int curPos = -1;
    /**
     * Page requested next: 1 makes setData replace the list, and any higher value appends. Refresh
     * resets it to 1 and load-more increments it before loading.
     */
    private int page = 1;
    private int pagesize = 10;
    @BindView(R.id.rcv_tik_tok)
    RecyclerView rcvTikTok;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    private CustomLayoutManager mLayoutManager;
    private TikTokListAdapter mAdapter;
    /**
     * Single player shared by all pages; playVideo releases it and detaches it from its old
     * container before each reuse.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * True when onResume should call resumeVideo. It is set by pauseVideo, or by playVideo when it
     * runs while the screen is not resumed.
     */
    private boolean isPause;
    /**
     * A value of 6 selects the GET request with type=6; any other value, including the default -1,
     * selects the POST with type=2 and other_user_id.
     */
    private int type;
    private CommentPop commentPop;
    /**
     * The last page a head, follow, like, collect or comment click came from. The EventBus handlers
     * scroll back to it and replay it.
     */
    private int position;
    /**
     * Filled by loadShare just before share() opens the dialog, so both WeChat targets send the
     * link fetched for this click.
     */
    private String shareUrl;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tiktok;
    }

    @Override
    protected void initViewsAndEvents() {
        initVideoView();
        // Paging layout manager whose page-selected callback decides which item plays.
        mLayoutManager = new CustomLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvTikTok.setLayoutManager(mLayoutManager);
        mAdapter = new TikTokListAdapter(this);
        mAdapter.setOnAdapterClickListener(this);
        rcvTikTok.setAdapter(mAdapter);
        mLayoutManager.setOnPageSlideListener(new OnPageSlideListener() {
            @Override
            public void onPageSelected(int position, boolean isNext) {
                Log.e("tag", "onPageSelected: " + position);
                Log.e("tag", "onPageSelected: " + position);
                // curPos -1 means nothing is loaded, as after a refresh or when started at index
                // 0, so the list jumps to the top and plays item 0.
                if (curPos == -1) {
                    mLayoutManager.scrollToPosition(0);
                    playVideo(0);
                } else if (curPos == 0 && position == 0) {
                    curPos = -1;
                    playVideo(0);
                } else {
                    playVideo(position);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over: page 1 makes setData replace the list, and curPos -1 makes
                // the next page selection start at item 0.
                page = 1;
                curPos = -1;
                loadData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so setData sees a page above 1 and appends the
                // result.
                page++;
                loadData();
            }
        });

        // Runs last because it fills mAdapter and schedules playback, and both need the adapter
        // and layout manager set above.
        initIntent();
    }

    /**
     * Fetches the share link first. Only a successful response that carries data stores it and
     * opens the share dialog; a failure shows nothing.
     */
    private void loadShare() {
        ProRequest.get(mActivity)
                .setUrl(VideoRequestApi.getUrl("/api/v1/5fe465c1a1967"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<ShareBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ShareBean> data) {
                        if (data.isSucc() && data.data != null) {
                            shareUrl = data.data.getUrl();
                            share();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            userId = extras.getString("userID");
            // Page and pagesize describe the list passed in, so the first load-more asks for page
            // + 1.
            page = extras.getInt("page", 1);
            int index = extras.getInt("index", 0);
            pagesize = extras.getInt("pagesize", 10);
            type = getIntent().getIntExtra("type", -1);
            // The passed list is shown as given, and index must be a valid position in it because
            // playVideo reads mAdapter.getData().get(index).
            ArrayList<VideoModel> dataList = extras.getParcelableArrayList("data");
            mAdapter.addNewData(dataList);
            rcvTikTok.scrollToPosition(index);
            // One less than index, as in follow(): the first page selection then plays index instead of
            // being sent back to item 0.
            curPos = index - 1;
            // The delay gives the scroll time to lay out the target page before playVideo reads
            // child 0 of the RecyclerView.
            rcvTikTok.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo(index);
                }
            }, 1000);
        }
    }

    /**
     * Requests the current page of the list. Both branches hand a response to setData, and on
     * failure they only end the refresh indicator.
     */
    private void loadData() {
        // With no url there is nothing to fetch, but the refresh or load-more indicator still has
        // to be ended.
        if (StringUtils.isEmpty(url)) {
            finishRefresh(refresh);
            return;
        }
        if (type == 6) {
            ProRequest.get(mActivity)
                    .setUrl(VideoRequestApi.getUrl(url))
                    .addParam("type", 6)
                    .addParam("page", page)
                    .addParam("pagesize", pagesize)
                    .build()
                    .getAsync(new ICallback<MyBaseResponse<VideoListBean>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<VideoListBean> data) {
                            setData(data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            finishRefresh(refresh);
                        }
                    });
        } else {
            ProRequest.get(mActivity)
                    .setUrl(VideoRequestApi.getUrl(url))
                    .addParam("page", page)
                    .addParam("pagesize", pagesize)
                    .addParam("type", 2)
                    .addParam("other_user_id", userId)
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<VideoListBean>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<VideoListBean> data) {
                            setData(data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            finishRefresh(refresh);
                        }
                    });
        }
    }

    /**
     * Replaces the list on page 1 and appends on later pages. A response without data changes
     * nothing, and the indicator is ended in every case.
     */
    private void setData(MyBaseResponse<VideoListBean> data) {
        if (data.data != null && data.data.getData() != null) {
            if (page == 1) {
                mAdapter.setNewInstance(data.data.getData());
            } else {
                mAdapter.addData(data.data.getData());
            }
        }

        finishRefresh(refresh);
    }

    /**
     * One VideoView and one controller serve every page; playVideo moves them into whichever page
     * is shown.
     */
    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);
        mController = new TikTokController(this);
    }

    /**
     * Loads the item at position into the page that is child 0 of the RecyclerView, which assumes
     * the current page is that first child. When position equals curPos nothing is reloaded; only
     * isPause and the play button listener are set again.
     */
    private void playVideo(int position) {
        View itemView = rcvTikTok.getChildAt(0);
        FrameLayout container = itemView.findViewById(R.id.video_container);
        TikTokView tikTokView = itemView.findViewById(R.id.tiktok_View);
        ImageView mPlayButton = tikTokView.findViewById(R.id.play_btn);
        Log.e("tag", "playVideo: ");
        if (position != curPos) {
            VideoModel tiktokBean = mAdapter.getData().get(position);
            //step 1.先释放上一个VideoView
            mVideoView.release();
            //step 2.移除上一个VideoView所在容器的所有view（包括子View）
            Utils.removeViewFormParent(mVideoView);
            // Attaches this page's TikTokView to the shared controller before the controller is
            // set on the video view.
            mController.addControlComponent(tikTokView, true);
            mVideoView.setVideoController(mController);
            Log.e("tag", "playVideo: " + tiktokBean.getVideo());

            mVideoView.setUrl(tiktokBean.getVideo());
            mVideoView.setLooping(true);
            //step 3.将VideoView添加到当前页面
            container.addView(mVideoView, 0);
            //step4.开始播放（在别的页面之后时等 onResume 再播）
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mVideoView.start();
            }
            //step5.更新当前position
            curPos = position;
        }
        // While this screen is paused, onResume starts the video again.
        isPause = !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        //暂停或播放
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // Toggles on the player's own state, so a tap pauses a playing video and starts a
                // paused or merely prepared one.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    isPlaying = false;
                } else {
                    mVideoView.start();
                    isPlaying = true;
                }
            }
        });
    }

    private void pauseVideo() {
        // isPause is set only if the video was actually playing. onResume then restarts only what
        // this activity paused, or a page playVideo made ready while it was paused.
        if (mVideoView.isPlaying()) {
            isPause = true;
            mVideoView.pause();
        }
    }

    /**
     * Clears the flag first, so a later onResume with no pause in between does not start the video
     * again.
     */
    private void resumeVideo() {
        isPause = false;
        //继续播放（start 也会播放暂停时只准备好的页面）。
        mVideoView.start();
    }

    /**
     * Opens the comment sheet for the item's circle id and loads its first page. tvMsg is handed
     * to the sheet and later read back as the comment count.
     */
    private void showCommentPop(VideoModel videoBean, TextView tvMsg, int position) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        commentPop = new CommentPop(this, tvMsg, String.valueOf(videoBean.getCircle_id()));
        commentPop.setPopupGravity(Gravity.BOTTOM);
        commentPop.showPopupWindow();
        commentPop.getCommentList(1, CommentPop.OPTION_FIRST_LOADING);
        commentPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                commentPop.etInputComment.setHint("写评论...");
                // Takes the count from tvMsg's text, so that text must be a plain integer;
                // Integer.parseInt throws NumberFormatException otherwise.
                videoBean.setComments(Integer.parseInt(tvMsg.getText().toString()));
                // Posting the updated model lets the VideoModel subscriber copy the count into
                // every matching row and replay position.
                EventBus.getDefault().post(videoBean);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: if the user had paused by tapping, the video was not playing at onPause,
        // isPause stayed false, and it is not restarted here.
        if (isPause) {
            resumeVideo();
        }
    }

    @Override
    public void headClick(VideoModel videoModel, int position) {
        // User id 0 marks the official account, for which no homepage is opened.
        if (videoModel.getUser_id() == 0) {
            toast("官方账号无法查看详情");
            return;
        }
        // Stored before leaving, so the subscribers can return to this page when a change is
        // posted back.
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(videoModel.getUser_id()));
        routeActivity("/frontpage/homepage", bundle);
    }

    @Override
    public void likeClick(VideoModel videoModel, int position, TextView tvLikeNum, ImageView ivLike) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        // The current user's id is a String and the author id an int, so the int is turned into a
        // String for the comparison; a user's own videos cannot be liked.
        if (AccountManger.getInstance(this).getUserId().equals("" + videoModel.getUser_id())) {
            toast("不能点赞自己发布的短视频");
            return;
        }
        this.position = position;
        like(videoModel, position, tvLikeNum, ivLike);
    }

    @Override
    public void commentClick(VideoModel videoModel, int position, TextView tvMsg) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        this.position = position;
        showCommentPop(videoModel, tvMsg, position);
    }

    @Override
    public void shareClick(VideoModel videoModel, int position) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        loadShare();
    }

    /**
     * Both WeChat targets send the same title, thumbnail and shareUrl; the final argument, 0 or 1,
     * is the only difference between the chat and circle options.
     */
    private void share() {
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.OnShareClickListener() {
            @Override
            public void onWeChatShareClick() {
                WXHelper.shareInstance().sendWebMessage(TiktokActivity.this, "邀请好友", "",
                        "http://cdn.example/uploads/images/ce/thumb/d640f90e539e4d2fc4931cf6332578.png", shareUrl, 0);
            }

            @Override
            public void onCircleShareClick() {
                WXHelper.shareInstance().sendWebMessage(TiktokActivity.this, "邀请好友", "",
                        "http://cdn.example/uploads/images/ce/thumb/d640f90e539e4d2fc4931cf6332578.png", shareUrl, 1);
            }

            @Override
            public void onLinkShareClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void collectClick(VideoModel videoModel, int position, TextView tvCollect, ImageView ivCollect) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        if (AccountManger.getInstance(this).getUserId().equals("" + videoModel.getUser_id())) {
            toast("不能收藏自己发布的短视频");
            return;
        }
        this.position = position;
        collection(videoModel, position, tvCollect, ivCollect);
    }

    @Override
    public void addFriend(VideoModel videoModel, int position, TextView tvTips) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        if (AccountManger.getInstance(this).getUserId().equals("" + videoModel.getUser_id())) {
            toast("不能关注自己");
            return;
        }
        this.position = position;
        attention(videoModel, position, tvTips);
    }

    @Override
    public void otherClick(VideoModel videoModel, int position) {
        if (!AccountManger.getInstance(this).isLogin(this)) {
            routeActivity("/login/login_app");
            return;
        }
        if (AccountManger.getInstance(this).getUserId().equals("" + videoModel.getUser_id())) {
            toast("不能举报自己");
            return;
        }
        // Every option in the report popup leads to the same feedback screen, which receives only
        // the video's circle id with type 1 and not the popup's click position.
        ReportPopup reportPopup = new ReportPopup(this);
        reportPopup.setOnPopupOnClick(new ReportPopup.OnPopupOnClick() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(videoModel.getCircle_id()));
                bundle.putInt("type", 1);
                routeActivity("/settings/feedback", bundle);
            }
        });
        reportPopup.show(refresh, Gravity.BOTTOM);
    }

    @Override
    public void leaderboardClick(VideoModel videoModel) {
        openActivity(LeaderBoardActivity.class);
    }

    /**
     * 收藏
     */
    private void collection(final VideoModel videoModel, final int position, TextView tvCollect, ImageView ivCollect) {
        // Toggles the collection on the server. On success, the flag, count and icon flip
        // according to the state before the call; for example, is_collection 0 with 4 collections
        // becomes 1 with 5 and a red icon.
        ProRequest.get(this).setUrl(VideoRequestApi.getUrl("/api/v1/5d89f462c9c21"))
                .addParam("collect_id", videoModel.getCircle_id())
                .addParam("type", 6)
                .addParam("sku_id", 0)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if (videoModel.getIs_collection() == 0) {
                                toast("收藏成功");
                                //修改成已收藏
                                videoModel.setIs_collection(1);
                                int collections = videoModel.getCollections();
                                videoModel.setCollections(++collections);
                                tvCollect.setText(String.valueOf(collections));
                                ivCollect.setImageResource(R.mipmap.icon_collect_red);
                            } else {
                                toast("取消收藏成功");
                                //修改成未收藏
                                videoModel.setIs_collection(0);
                                int collections = videoModel.getCollections();
                                videoModel.setCollections(--collections);
                                tvCollect.setText(String.valueOf(collections));
                                ivCollect.setImageResource(R.mipmap.icon_collect_white);
                            }
                            // Posted so the VideoModel subscriber syncs every row with this circle
                            // id and replays position.
                            EventBus.getDefault().post(videoModel);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 点赞
     *
     * @param videoModel
     * @param position
     */
    private void like(VideoModel videoModel, int position, TextView tvLikeNum, ImageView ivLike) {
        // Sends only the circle id and reads no state from the reply, so the new state is the
        // opposite of is_like before the call: 0 with 12 likes becomes 1 with 13.
        ProRequest.get(this).setUrl(VideoRequestApi.getUrl("/api/v1/5f2a2629daae3"))
                .addParam("id", videoModel.getCircle_id())
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                if (data.isSucc()) {
                    if (videoModel.getIs_like() == 0) {
                        toast("点赞成功");
                        videoModel.setIs_like(1);
                        int likes = videoModel.getLikes();
                        tvLikeNum.setText(String.valueOf(++likes));
                        videoModel.setLikes(likes);
                        ivLike.setImageResource(R.mipmap.icon_heard_red);
                    } else {
                        toast("取消点赞成功");
                        videoModel.setIs_like(0);
                        int likes = videoModel.getLikes();
                        tvLikeNum.setText(String.valueOf(--likes));
                        videoModel.setLikes(likes);
                        ivLike.setImageResource(R.mipmap.icon_heard_white);
                    }
                    // LikeModel carries the author's user id, not the circle id, together with the
                    // new like flag.
                    LikeModel model = new LikeModel();
                    model.id = "" + videoModel.getUser_id();
                    model.like = videoModel.getIs_like();
                    EventBus.getDefault().post(model);
                    EventBus.getDefault().post(videoModel);
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 关注
     *
     * @param tiktokBean
     * @param position
     */
    private void attention(VideoModel tiktokBean, int position, TextView tvTips) {
        // Unlike like and collection, the new follow state comes from the server's FollowModel
        // rather than from flipping the local flag.
        ProRequest.get(this)
                .setUrl(VideoRequestApi.getUrl("/api/v1/5d7e38b5e7e31"))
                .addParam("user_id", tiktokBean.getUser_id())
                .build()
                .postAsync(new ICallback<MyBaseResponse<FollowModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FollowModel> data) {
                        if (data.isSucc() && data.data != null) {
                            if (data.data.getFollow() == 1) {
                                toast("关注成功");
                                tiktokBean.setIs_follow(1);
                                // The follow prompt is hidden while following and shown again
                                // after unfollowing.
                                tvTips.setVisibility(View.GONE);
                            } else {
                                tiktokBean.setIs_follow(0);
                                toast("取消关注成功");
                                tvTips.setVisibility(View.VISIBLE);
                            }
                            // Posting the server's FollowModel drives follow(), which updates
                            // every row by that author.
                            EventBus.getDefault().post(data.data);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }


    /**
     * 监听到是否关注
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void follow(FollowModel data) {
        // Runs on the main thread for each posted FollowModel; data.id is compared as a String
        // against each row's user_id.
        String followedId = data.id;
        List<VideoModel> videos = mAdapter.getData();
        for (int i = 0; i < videos.size(); i++) {
            // Every row by the same author changes, not only the clicked one, since one author can
            // appear many times in the list.
            if (followedId.equals("" + videos.get(i).getUser_id())) {
                videos.get(i).setIs_follow(data.getFollow());
            }
        }
        mAdapter.notifyDataSetChanged();
        rcvTikTok.scrollToPosition(position);
        // position - 1 makes playVideo(position) differ from curPos, so the remembered page is
        // reloaded rather than skipped.
        curPos = position - 1;
        playVideo(position);
    }

    /**
     * 监听是否点赞
     *
     * @param videoModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void like(VideoModel videoModel) {
        // Matches rows by circle id and copies all six counters and flags, so a posted VideoModel
        // from a like, collection or comment refreshes every copy of that video.
        int circleID = videoModel.getCircle_id();
        List<VideoModel> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (circleID == data.get(i).getCircle_id()) {
                data.get(i).setLikes(videoModel.getLikes());
                data.get(i).setIs_like(videoModel.getIs_like());
                data.get(i).setComments(videoModel.getComments());
                data.get(i).setCollections(videoModel.getCollections());
                data.get(i).setIs_collection(videoModel.getIs_collection());
                data.get(i).setIs_follow(videoModel.getIs_follow());
            }
        }
        mAdapter.notifyDataSetChanged();
        rcvTikTok.scrollToPosition(position);
        // Same replay as in follow(): the remembered position is scrolled to and reloaded.
        curPos = position - 1;
        playVideo(position);
    }
}
