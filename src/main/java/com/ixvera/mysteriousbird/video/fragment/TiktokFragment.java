/*
 * Shows a vertically paged video feed in which one item fills the screen at a time. A single
 * VideoView and its TikTokController are moved into whichever item the CustomLayoutManager reports
 * as selected. SmartRefreshLayout drives loadData, which fetches pages of ten items; page 1
 * replaces the adapter list and later pages are appended. curPos, isHidden and isPause decide
 * whether playVideo swaps the source and whether onResume restarts playback. Item clicks from the
 * adapter check login, then send like, collect or follow requests and patch the model and views in
 * place. EventBus subscribers apply changes made on other screens and replay the remembered
 * position.
 */
package com.ixvera.mysteriousbird.video.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixvera.mysteriousbird.base.BaseFragment;
import com.ixvera.mysteriousbird.base.adapter.TikTokListAdapter;
import com.ixvera.mysteriousbird.base.bean.FollowModel;
import com.ixvera.mysteriousbird.base.bean.ShareBean;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.dialog.ReportPopup;
import com.ixvera.mysteriousbird.base.http.MyBaseResponse;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.mysteriousbird.base.popu.ShareDialog;
import com.ixvera.mysteriousbird.base.utils.WXHelper;
import com.ixvera.mysteriousbird.video.R;
import com.ixvera.mysteriousbird.video.R2;
import com.ixvera.mysteriousbird.video.activity.LeaderBoardActivity;
import com.ixvera.mysteriousbird.video.model.VideoListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class TiktokFragment extends BaseFragment implements TikTokListAdapter.onAdapterClickListener {

    @BindView(R2.id.rcv_tik_tok)
    RecyclerView rcvTikTok;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refresh;

    /**
     * One player for the whole feed: playVideo releases it, detaches it from the previous page and
     * adds it to the current page's container.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * Kept in a field so the dismiss listener can reach its input box.
     */
    private CommentPop commentPop;

    private TikTokListAdapter mAdapter;
    /**
     * Set only by setHiddenStatus. While true, playVideo keeps the current source and onResume
     * does not restart playback.
     */
    private boolean isHidden;
    /**
     * True when onResume should call start. pauseVideo and playVideo set it, and resumeVideo
     * clears it.
     */
    private boolean isPause;

    private CustomLayoutManager mLayoutManager;
    /**
     * Adapter position whose video is loaded into mVideoView. A value of -1 means none is loaded,
     * so the next page selection jumps to and plays position 0.
     */
    private int curPos = -1;
    /**
     * Next page to request, counted from 1. loadData steps it back when a request fails or returns
     * no list.
     */
    private int page = 1;
    /**
     * Raised by every pull-to-refresh, so a reply to a request sent before it is dropped.
     */
    private int refreshCount;
    private int pagesize = 10;
    /**
     * Filled by loadShare just before share() builds the dialog that sends it.
     */
    private String shareUrl;
    /**
     * Position remembered by headClick and attention. The EventBus subscribers scroll back to it
     * and play it after the other screen reports a change.
     */
    private int position;



    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // Must run before any page is selected, because playVideo uses mVideoView and mController
        // unconditionally.
        initVideoView();
        mLayoutManager = new CustomLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcvTikTok.setLayoutManager(mLayoutManager);
        mAdapter = new TikTokListAdapter(getActivity());
        mAdapter.setOnAdapterClickListener(this);
        rcvTikTok.setAdapter(mAdapter);
        mAdapter.setShow(true);
        // 监听页面切换
        mLayoutManager.setOnPageSlideListener(new OnPageSlideListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {

                Log.e("tag", "onPageSelected: " + position);

                // After a refresh, curPos is -1, so whatever position is reported, the list is
                // scrolled to 0 and item 0 plays. If item 0 is already playing and 0 is reported
                // again, curPos is reset so the pos == curPos check in playVideo does not skip,
                // and the player is reattached.
                if (curPos == -1) {
                    mLayoutManager.scrollToPosition(0);
                    playVideo(0);
                } else if (curPos == 0 && position == 0) {
                    curPos = -1;
                    playVideo(0);
                } else {
                    playVideo(position);
                }
                // Prefetches near the end. With 10 items, selecting position 7, 8 or 9 each bumps
                // page and requests the next one. Lists of 3 or fewer items never trigger this
                // here.
                if (mAdapter.getData().size() > 3) {
                    if (position == mAdapter.getData().size() - 3 ||
                            position == mAdapter.getData().size() - 2 ||
                            position == mAdapter.getData().size() - 1) {
                        page++;
                        loadData();
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging so the reply replaces the list. Raising refreshCount makes replies
                // still in flight be ignored, and curPos -1 makes the next selection replay from
                // position 0.
                page = 1;
                refreshCount++;

                curPos = -1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadData undoes this increment if the request fails or returns no list.
                page += 1;
                loadData();
            }
        });
        // Runs the refresh listener above, so the first load goes through the same reset path.
        refresh.autoRefresh();
    }

    private void loadShare() {
        // Fetches a share link and opens the share dialog only on a successful reply that carries
        // data. A failure does nothing visible.
        ProRequest.get(mActivity).setUrl(VideoRequestApi.getUrl("/api/v1/5fe465c1a1967"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<ShareBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ShareBean> data) {
                        if (data.isSucc()) {
                            if (data.data != null) {
                                shareUrl= data.data.getUrl();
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
        // The page this request asks for, and the refresh it belongs to.
        int loadPage = page;
        // Captured before the async call, because page and refreshCount can change before the
        // reply arrives. For example, a refresh while page 3 loads raises refreshCount from 0 to
        // 1, so that reply is dropped.
        int loadRefresh = refreshCount;
        ProRequest.get(mActivity).setUrl(VideoRequestApi.getUrl("/api/v1/617902daa5f78"))
                .addParam("page", loadPage)
                .addParam("pagesize", 10)
                .build()
                .postAsync(new ICallback<MyBaseResponse<VideoListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<VideoListBean> data) {
                        // A reply to a request sent before the last pull-to-refresh is dropped.
                        if (loadRefresh != refreshCount) {
                            return;
                        }
                        // Stops the refresh or load-more indicator before the payload is checked,
                        // so it also stops on an empty reply.
                        finishRefresh(refresh);
                        if (data.data != null && data.data.getData() != null) {
                            // Tests the captured page, not the field, so a later load-more cannot
                            // turn a first-page reply into an append.
                            if (loadPage == 1) {
                                Log.e("tag", "onSuccess: " + curPos + "  " + position);


                                mAdapter.setNewInstance(data.data.getData());
                            } else {
                                mAdapter.addData(data.data.getData());
                            }
                        } else {
                            // No list came back: stepping back makes the next load ask for the
                            // same page again.
                            page--;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (loadRefresh != refreshCount) {
                            return;
                        }
                        page--;
                        finishRefresh(refresh);
                    }
                });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tiktok;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void initVideoView() {
        mVideoView = new VideoView(getActivity());
        // Each page's clip repeats until the user swipes to another page.
        mVideoView.setLooping(true);

        mController = new TikTokController(getActivity());
    }


    private void playVideo(int pos) {
        // Plays into child 0 of the RecyclerView, the first attached item view. With one page
        // filling the screen, this is the page on display.
        View itemView = rcvTikTok.getChildAt(0);
        FrameLayout flVideoContainer = itemView.findViewById(R.id.video_container);
        TikTokView tikTokView = itemView.findViewById(R.id.tiktok_View);
        ImageView mPlayButton = tikTokView.findViewById(R.id.play_btn);
        Log.e("tag", "playVideo: curPos " + curPos + " pos " + pos + " isHidden " + isHidden);

        // If the same position is already loaded, or the fragment is hidden, the player is left
        // alone, but isPause and the play button listener below are still updated.
        if (pos == curPos || isHidden) {
        } else {

            VideoModel videoModel = mAdapter.getData().get(pos);
            // The old source is released and the player removed from its old parent first, because
            // a view can have only one parent. Adding it at index 0 puts it beneath the
            // container's other children.
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);

            // The controller takes this page's TikTokView as its control component before it is
            // attached to the player.
            mController.addControlComponent(tikTokView, true);
            mVideoView.setVideoController(mController);

            Log.e("tag", "playVideo: " + videoModel.getVideo());
            mVideoView.setUrl(videoModel.getVideo());

            flVideoContainer.addView(mVideoView, 0);
            // Behind another screen (a profile or a detail page) the video waits for onResume.
            if (isResumed()) {
                mVideoView.start();
            }
            // Updated even when start was deferred, so selecting this page again does not reload
            // it.
            curPos = pos;
        }

        // While the feed is paused, onResume starts the video again.
        isPause = !isResumed();
        // The click toggles by the player's live state. The isPlaying flag only records what the
        // last click did.
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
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

    /**
     * isPause is set only when something was actually playing, so onResume resumes only what this
     * method paused, or a page playVideo made ready while the feed was paused.
     */
    private void pauseVideo() {
        if (mVideoView.isPlaying()) {
            isPause = true;
            // Only a playing video is paused and flagged, so onResume does not start one the user
            // had paused with the button.
            mVideoView.pause();
        }
    }

    private void resumeVideo() {
        isPause = false;
        // start() also plays a page that was only made ready while the feed was paused.
        mVideoView.start();
    }

    /**
     * 弹出评论窗口
     */
    private void showCommentPop(VideoModel videoModel, TextView tvComment, int position) {
        // A new popup is built for each click and keyed by the video's circle id as a string. It
        // then loads its first page of comments.
        commentPop = new CommentPop(getActivity(),tvComment,String.valueOf(videoModel.getCircle_id()));
        commentPop.setPopupGravity(Gravity.BOTTOM);
        commentPop.showPopupWindow();
        commentPop.getCommentList(1,CommentPop.OPTION_FIRST_LOADING);
        commentPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the input hint on close, since the popup may have changed it.
                commentPop.etInputComment.setHint("写评论...");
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
        // Playback resumes only when something was paused or made ready while the feed was paused,
        // and the fragment is not hidden.
        if (isPause && !isHidden) {
            resumeVideo();
        }
    }

    /**
     * Called from outside when the fragment is shown or hidden. Showing it triggers a full refresh
     * that replays from position 0. Hiding it pauses the player without changing isPause.
     */
    public void setHiddenStatus(boolean hidden) {
        this.isHidden = hidden;
        if (!this.isHidden) {
            // refresh is bound with the view, so a call before the views exist only records the
            // flag.
            if (this.refresh != null) {
                this.refresh.autoRefresh();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    @Override
    public void headClick(VideoModel videoModel, int position) {
        // Ignored until a video has been loaded.
        if (curPos != -1) {
            if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
                routeActivity("/login/login_app");
                return;
            }

            // A user id of 0 shows a toast instead of opening a profile.
            if (videoModel.getUser_id()==0) {
                toast("官方账号无法查看详情");
                return;
            }

            // The profile opens for the viewer's own video, or when the viewer's auth code is
            // wholesaler. Otherwise it opens only when the video's auth code differs from the
            // viewer's. For example, two equal codes other than wholesaler return here without
            // navigating.
            if (AccountManger.getInstance(getActivity()).getUserId().equals(""+videoModel.getUser_id())) {

            }else if ("wholesaler".equals(AccountManger.getInstance(getActivity()).getUserInfo().getAuth_code())) {

            }else if (videoModel.getAuth_code().equals(AccountManger.getInstance(getActivity()).getUserInfo().getAuth_code())) {
                return;
            }

            // Remembered so that when the profile page reports a follow change, follow() can
            // scroll back here.
            this.position=position;
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(videoModel.getUser_id()));
            routeActivity("/frontpage/homepage", bundle);
        }
    }

    @Override
    public void likeClick(VideoModel videoModel, int position, TextView tvLikeNum, ImageView ivLike) {
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }

        // Own videos are compared by string form, as the user id is kept as a string and the
        // model's id as a number.
        if (AccountManger.getInstance(getActivity()).getUserId().equals(""+videoModel.getUser_id())) {
            toast("不能点赞自己发布的短视频");
            return;
        }

        like(videoModel, position, tvLikeNum, ivLike);

    }

    @Override
    public void commentClick(VideoModel videoModel, int position, TextView tvComment) {
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }
        // The position is not forwarded; CommentPop gets only the circle id and the count view.
        showCommentPop(videoModel, tvComment, position);
    }

    @Override
    public void shareClick(VideoModel videoModel, int position) {
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }

        // The clicked video is not used: every share sends the link fetched by loadShare.
        this.loadShare();
    }

    private void share() {
        // Both share buttons send the same title, image and shareUrl, and differ only in the last
        // argument: 0 for onWeChatShareClick and 1 for onCircleShareClick. The link option does
        // nothing.
        ShareDialog shareDialog = new ShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
            @Override
            public void onWeChatShareClick() {
                WXHelper.shareInstance().sendWebMessage(getActivity(),"邀请好友","","http://images.example/uploads/images/ce/thumb/d640f90e539e4d2fc4931cf6332578.png",shareUrl,0);
            }

            @Override
            public void onCircleShareClick() {
                WXHelper.shareInstance().sendWebMessage(getActivity(),"邀请好友","","http://images.example/uploads/images/ce/thumb/d640f90e539e4d2fc4931cf6332578.png",shareUrl,1);
            }

            @Override
            public void onLinkShareClick() {

            }
        });
        shareDialog.show();
    }

    @Override
    public void collectClick(VideoModel videoModel, int position, TextView tvCollect, ImageView ivCollection) {
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }

        if (AccountManger.getInstance(getActivity()).getUserId().equals(""+videoModel.getUser_id())) {
            toast("不能收藏自己发布的短视频");
            return;
        }

        collection(videoModel, position, tvCollect, ivCollection);
    }

    @Override
    public void addFriend(VideoModel videoModel, int position, TextView tvAddFriend) {
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }
        attention(videoModel,position,tvAddFriend);
    }

    @Override
    public void otherClick(VideoModel videoModel, int position) {
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }
        if (AccountManger.getInstance(getActivity()).getUserId().equals(""+videoModel.getUser_id())) {
            toast("不能举报自己");
            return;
        }
        // Every report option opens the feedback screen with the video's circle id and type 1. The
        // option's own position is not passed on.
        final ReportPopup reportPopup = new ReportPopup(getActivity());
        reportPopup.setOnPopupOnClick(new ReportPopup
                .OnPopupOnClick() {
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
        if (!AccountManger.getInstance(getActivity()).isLogin(getActivity())) {
            routeActivity("/login/login_app");
            return;
        }
        openActivity(LeaderBoardActivity.class);
    }

    //收藏视频收藏
    private void collection(VideoModel videoModel, int pos, TextView tvCollection, ImageView ivCollection) {
        // One request serves both collecting and uncollecting. The fragment picks the direction
        // from the model's current flag, so the model must match the server. For example, with
        // is_collection 0 and collections 5, the model becomes 1 and 6 and the icon turns red.
        ProRequest.get(getActivity()).setUrl(VideoRequestApi.getUrl("/api/v1/5d89f462c9c21"))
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
                                videoModel.setIs_collection(1);
                                int collections = videoModel.getCollections() + 1;
                                videoModel.setCollections(collections);
                                tvCollection.setText(String.valueOf(collections));
                                ivCollection.setImageResource(R.mipmap.icon_collect_red);
                            } else {
                                toast("取消收藏成功");
                                videoModel.setIs_collection(0);
                                int collections = videoModel.getCollections() - 1;
                                videoModel.setCollections(collections);
                                tvCollection.setText(String.valueOf(collections));
                                ivCollection.setImageResource(R.mipmap.icon_collect_white);
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    //点赞
    private void like(VideoModel videoModel, int pos, TextView tv_likeNum, ImageView ivLike) {
        // Toggles the like the same way. For example, is_like 1 with 12 likes becomes 0 with 11,
        // and the white icon is shown.
        ProRequest.get(getActivity()).setUrl(VideoRequestApi.getUrl("/api/v1/5f2a2629daae3"))
                .addParam("id", videoModel.getCircle_id())
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if (videoModel.getIs_like() == 0) {
                                toast("点赞成功");
                                videoModel.setIs_like(1);
                                int num = videoModel.getLikes() + 1;
                                tv_likeNum.setText(String.valueOf(num));
                                videoModel.setLikes(num);
                                ivLike.setImageResource(R.mipmap.icon_heard_red);
                            } else {
                                toast("取消点赞成功");
                                videoModel.setIs_like(0);
                                int num = videoModel.getLikes() - 1;
                                tv_likeNum.setText(String.valueOf(num));
                                videoModel.setLikes(num);
                                ivLike.setImageResource(R.mipmap.icon_heard_white);
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    //关注按钮点击
    private void attention(VideoModel bean, int position, TextView tvAddFriend) {
        // Remembered for the follow subscriber, which replays this position when the event comes
        // back.
        this.position=position;
        ProRequest.get(this.getActivity())
                .setUrl(VideoRequestApi.getUrl("/api/v1/5d7e38b5e7e31"))
                .addParam("user_id", bean.getUser_id())
                .build()
                .postAsync(new ICallback<MyBaseResponse<FollowModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FollowModel> data) {
                        if (data.isSucc()) {
                            if (data.data != null) {
                                // The new state is taken from the reply, not by flipping the local
                                // flag. A follow value of 1 hides the add button, and any other
                                // value shows it.
                                if (data.data.getFollow() == 1) {
                                    toast("关注成功");
                                    bean.setIs_follow(1);
                                    tvAddFriend.setVisibility(View.GONE);
                                } else {
                                    bean.setIs_follow(0);
                                    toast("取消关注成功");
                                    tvAddFriend.setVisibility(View.VISIBLE);
                                }

                                // Stamps the author's id onto the reply and posts it, so follow()
                                // below and other subscribers can match it by user id.
                                data.data.id = String.valueOf(bean.getUser_id());
                                EventBus.getDefault().post(data.data);
                            }

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }


    //关注和取消关注视频详情页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void follow(FollowModel followModel) {

        // Updates every item by the same author, since one user can have several videos in the
        // feed.
        String id = followModel.id;

        List<VideoModel> videoModelList = mAdapter.getData();

        for (int i = 0; i < videoModelList.size(); i++) {
            if (id.equals("" + videoModelList.get(i).getUser_id())) {
                videoModelList.get(i).setIs_follow(followModel.getFollow());
            }
        }


        // Rebinds every row so the follow buttons on all of that author's videos change at once.
        mAdapter.notifyDataSetChanged();

        // Setting curPos one below the target defeats the pos == curPos check in playVideo. For
        // example, position 4 gives curPos 3, then playVideo(4) reloads the player and sets curPos
        // to 4.
        curPos = position-1;
        rcvTikTok.scrollToPosition(position);
        playVideo(position);

    }

    //点赞页面返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void like(VideoModel videoModel) {

        // Matches items by circle id and copies counts and flags back from the returned model,
        // then replays the remembered position the same way follow() does.
        int circle_id = videoModel.getCircle_id();

        List<VideoModel> videoModelList = mAdapter.getData();

        for (int i = 0; i < videoModelList.size(); i++) {
            if (circle_id ==videoModelList.get(i).getCircle_id()) {
                videoModelList.get(i).setLikes(videoModel.getLikes());
                videoModelList.get(i).setIs_like(videoModel.getIs_like());

                videoModelList.get(i).setComments(videoModel.getComments());

                videoModelList.get(i).setCollections(videoModel.getCollections());
                videoModelList.get(i).setIs_collection(videoModel.getIs_collection());

                videoModelList.get(i).setIs_follow(videoModel.getIs_follow());
            }
        }

        mAdapter.notifyDataSetChanged();

        curPos = position-1;
        rcvTikTok.scrollToPosition(position);
        playVideo(position);

    }

}
