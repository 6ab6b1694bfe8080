/*
 * Shows a popup holding the comment list for one circle, lets the user post comments and replies,
 * and loads each comment's replies. Pull-to-refresh and load-more call getCommentList, and its
 * callback passes each page to loadDataSuccess, which replaces or extends mCommentList, the list
 * the adapter displays. Tapping a comment or one of its replies stores that comment's id in
 * comment_id and changes the input hint. sendComment then posts the text with comment_id as pid,
 * resets comment_id to 0 and reloads the first page. The adapter's "more" callback pages a
 * comment's replies into that comment's sub_list through getReplyCommentList.
 */
package com.ixvera.lib.tiktok.comment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.lib.tiktok.R;
import com.ixvera.lib.tiktok.base.AppConfig;
import com.ixvera.lib.tiktok.comment.adapter.VideoCommentAdapter;
import com.ixvera.lib.tiktok.comment.bean.CommentBean;
import com.ixvera.lib.tiktok.comment.bean.CommentChildBean;
import com.ixvera.lib.tiktok.comment.bean.CommentChildListResponse;
import com.ixvera.lib.tiktok.comment.bean.CommentListResponse;
import com.ixvera.lib.tiktok.util.DensityUtil;
import com.ixvera.lib.tiktok.util.KeyboardUtils;
import com.ixvera.lib.tiktok.util.ScreenUtils;
import com.ixvera.lib.tiktok.util.StringUtils;
import com.ixvera.lib.tiktok.util.ToastUtils;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Both constructors register the instance with RxBus before building the views, so the popup
 * receives bus events from the moment it is created.
 */
public class CommentPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Tells loadDataSuccess how to merge a page: the first two options replace the list, and
     * OPTION_LOADING appends to it.
     */
    public  static  final  int OPTION_FIRST_LOADING = 1;
    public  static  final  int OPTION_REFRESH = 2;
    public  static  final  int OPTION_LOADING = 3;

    private Activity context;
    private RecyclerView rvComment;
    private TextView tvComment;
    private TextView tvMsg;
    public EditText etInputComment;
    private SmartRefreshLayout smartRefreshLayout;
    private VideoCommentAdapter videoCommnetAdapter;
    private List<CommentBean> mCommentList=new ArrayList<>();
    /**
     * Last comment page merged into the list; 0 until the first successful load. Load-more
     * requests nowPage + 1.
     */
    private int nowPage=0;
    /**
     * Set from the tapped comment and cleared to 0 whenever the input text becomes empty.
     */
    private int article_id=0;
    /**
     * Sent as pid with each new comment. It is reset to 0 after a successful send, so the next
     * send goes out with pid 0 unless another comment is tapped first.
     */
    private int comment_id;
    private int circle_id;

    /**
     * This constructor leaves tvMsg null and circle_id 0, so the header count and the local
     * counter update are skipped.
     */
    public CommentPop(Activity context) {
        super(context);
        RxBus.get().register(this);
        this.context = context;
        initView();
    }

    /**
     * circle_id arrives as text and is parsed here; non-numeric text throws NumberFormatException
     * before initView runs, after the RxBus registration has already happened.
     */
    public  CommentPop(Activity context, TextView tvMsg, String circle_id){
        super(context);
        RxBus.get().register(this);
        this.context = context;
        this.tvMsg = tvMsg;
        this.circle_id = Integer.parseInt(circle_id);
        comment_id=0;
        initView();
    }
    /**
     * 初始化view
     */
    private void initView() {
        // BasePopup 3 takes the content through setContentView instead of an overridden
        // onCreateContentView().
        setContentView(onCreateContentView());
        View contentView = getContentView();
        ImageView ivDelete = contentView.findViewById(R.id.iv_delete);
        tvComment = contentView.findViewById(R.id.tv_comment_num);
        // The header count starts from the text of the caller's counter view, if one was given,
        // and is replaced by the server total once a page loads.
        if (tvMsg != null) {
            tvComment.setText("共"+tvMsg.getText().toString()+"条评论");
        }
        rvComment = contentView.findViewById(R.id.rv_comment);
        TextView tvSend = contentView.findViewById(R.id.tv_send);
        etInputComment = contentView.findViewById(R.id.et_input_comment);
        smartRefreshLayout = contentView.findViewById(R.id.refresh_layout);
        LinearLayout rlParent = contentView.findViewById(R.id.rl_parent);
        ViewGroup.LayoutParams layoutParams = rlParent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The list panel takes 70% of the screen height, e.g. a 2000 px screen gives a 1400 px
        // panel.
        layoutParams.height=(int) (DensityUtil.getScreenHeight(context) * 0.7);
        rlParent.setLayoutParams(layoutParams);
        etInputComment.setHint("写评论...");
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // This keyboard "send" path does not trim the text, unlike the send button. It clears the
        // field as soon as the request starts, so a failed send refills it from onFail.
        etInputComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String commentMsg = v.getText().toString();
                    if (TextUtils.isEmpty(commentMsg)) {
                        ToastUtils.show(context,"评论内容不能为空");
                    } else {
                        sendComment(commentMsg);
                        ScreenUtils.closeKeybord(etInputComment,context);
                        etInputComment.setText("");
                        etInputComment.setHint("写评论...");
                    }
                    return true;
                }
                return false;
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 and, through OPTION_REFRESH, replaces the whole
                // list.
                getCommentList(1,OPTION_REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage only advances when a non-empty page arrives. With nowPage at 2 this asks
                // for page 3 and retries page 3 next time if that page comes back empty.
                getCommentList(nowPage+1,OPTION_LOADING);
            }
        });
        initCommentRV();
        ivDelete.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        etInputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by hand or through setText("") after a send, drops the
                // stored article_id.
                if (StringUtils.isEmpty(s.toString())){
                    article_id = 0;
                }
            }
        });
  
    }
    private void initCommentRV() {
        videoCommnetAdapter = new VideoCommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        rvComment.setAdapter(videoCommnetAdapter);
        videoCommnetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mCommentList, which matches the adapter because loadDataSuccess
                // hands this same list to setList.
                CommentBean commentBean = mCommentList.get(position);
                article_id = commentBean.article_id;
                comment_id = commentBean.comment_id;
                etInputComment.setHint("回复" + commentBean.user_nickname + "的评论");
                KeyboardUtils.showInput(etInputComment,context);
            }
        });
        videoCommnetAdapter.setChild(new VideoCommentAdapter.Child() {
            @Override
            public void child(int outerIndex,int innerIndex) {
                // The reply keeps the outer comment's ids, so replying to a reply still sends the
                // top-level comment's id as pid; only the hint names the reply's author.
                CommentBean commentBean = mCommentList.get(outerIndex);
                CommentChildBean commentChildBean = commentBean.sub_list.get(innerIndex);
                article_id = commentBean.article_id;
                comment_id = commentBean.comment_id;
                etInputComment.setHint("回复" + commentChildBean.user_nickname + "的评论");
                KeyboardUtils.showInput(etInputComment,context);
            }

            @Override
            public void more(int outerIndex,int commentId) {
                CommentBean commentBean = mCommentList.get(outerIndex);
                // Post-increment sends the current childPage and stores the next one. With
                // childPage at 1, page 1 is requested and the next tap asks for page 2.
                int page = commentBean.childPage++;
                getReplyCommentList(page,commentId,outerIndex);
            }
        });
        videoCommnetAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        videoCommnetAdapter.setDel(new VideoCommentAdapter.Del() {
            @Override
            public void del(int outPosition) {
            }
        });
    }
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_comment_list);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            // Unlike the keyboard path, the text is trimmed and the field is kept until the
            // request succeeds, when the success callback clears it.
            String commentMsg = etInputComment.getText().toString().trim();
            if (TextUtils.isEmpty(commentMsg)) {
                ToastUtils.show(context,"评论内容不能为空");
            } else {
                sendComment(commentMsg);
                ScreenUtils.closeKeybord(etInputComment,context);
            }

        }
        else if (view.getId() == R.id.iv_delete ){
            // Closing restores the default hint but keeps comment_id, so a reply target chosen
            // before closing is still used on the next send.
            etInputComment.setHint("写评论...");

            this.dismiss();
        }
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(int page ,int option) {
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/61791e4a27bf0"))
                .addParam("page", page)
                .addParam("circle_id", circle_id)
                .build()
                .postAsync(new ICallback<CommentListResponse>() {
                    @Override
                    public void onSuccess(CommentListResponse data) {

                        // The header total and the list update only when the response carries a
                        // comment list. An empty or failed response leaves the list as it was.
                        if (data.data != null && data.data.data != null) {
                            tvComment.setText("共" + data.data.total + "条评论");
                            if (data.data != null && data.data.data != null) {
                                loadDataSuccess(data.data.data, option);
                            }
                        }
                        // Both indicators are stopped on every response, whichever one started the
                        // request, unless the hosting activity is finishing.
                        if (!context.isFinishing()) {
                            smartRefreshLayout.finishLoadMore();

                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String error) {
                        if (!context.isFinishing()) {
                            smartRefreshLayout.finishLoadMore();

                            smartRefreshLayout.finishRefresh();
                        }

                    }
                });
    }

    public void getReplyCommentList(int page,int commentId,int pos) {
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/617a0c34f0a00"))
                .addParam("comment_id", commentId)
                .addParam("page", page)
                .addParam("page_size",Integer.MAX_VALUE)
                .build()
                .postAsync(new ICallback<CommentChildListResponse>() {
                    @Override
                    public void onSuccess(CommentChildListResponse data) {
                        if (data != null && data.data != null && data.data.data != null) {
                            // Page 1 or lower replaces the comment's reply list and later pages
                            // append to it. For example, two loads of pages 1 and 2 with 3 replies
                            // each leave 6 entries.
                            if (page > 1) {
                                mCommentList.get(pos).sub_list.addAll(data.data.data);
                            }else {
                                mCommentList.get(pos).sub_list = data.data.data;
                            }
                            // A full data-set refresh redraws every row, since only the item at
                            // pos changed but no finer notification is used.
                            videoCommnetAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String error) {

                    }
                });
    }

    /**
     * 发送评论
     */
    private void sendComment(String feedText) {
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/5f2a21192964a"))
                .addParam("circle_id", circle_id)
                .addParam("content", feedText)
                .addParam("pid", comment_id)
                .build()
                .postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if(data!=null){
                            ToastUtils.show(context,data.msg);
                        }
                        // Clearing the parent id here makes the next comment a fresh one with pid
                        // 0.
                        comment_id = 0;
                        // Counts the new comment locally on the caller's counter view, if one was
                        // given. Empty text counts as 0, e.g. "" becomes "1" and "12" becomes "13".
                        // Any other non-numeric text makes parseInt throw.
                        if (tvMsg != null) {
                            // Empty counter text counts as 0, so "" becomes "1" and "12" becomes
                            // "13"; any other non-numeric text makes parseInt throw.
                            String msgCountStr = tvMsg.getText().toString().trim();
                            if(msgCountStr.isEmpty()){
                                tvMsg.setText("1");
                            }else{
                                int msgCount = Integer.parseInt(msgCountStr) + 1;
                                tvMsg.setText(String.valueOf(msgCount));
                            }
                            tvComment.setText("共"+tvMsg.getText().toString()+"条评论");
                        }
                        etInputComment.setText("");
                        etInputComment.setHint("写评论...");
                        KeyboardUtils.hideInput(context);

                        // Reloading page 1 with OPTION_FIRST_LOADING replaces the list and resets
                        // nowPage to 1, so paging restarts after every successful send.
                        getCommentList(1,OPTION_FIRST_LOADING);
                    }
                    @Override
                    public void onFail(int errCode, String error) {
                        // The comment was not sent: say so and give the text back for another try.
                        ToastUtils.show(context,error);
                        // The comment was not sent: the error is shown and the text is put back
                        // for another try.
                        etInputComment.setText(feedText);
                    }
                });
    }
    /**
     * 动态加载数据
     */

    private void loadDataSuccess(List<CommentBean> data, int option) {
        // The first two options share one branch; any other option value falls through without
        // changing the list or the indicators.
        switch (option) {
            case OPTION_FIRST_LOADING:
            case OPTION_REFRESH:
                if (!context.isFinishing()) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
                mCommentList.clear();
                nowPage = 1;
                // The list object from the response becomes mCommentList itself, so later
                // load-more pages are appended into it and the adapter keeps displaying that same
                // object.
                mCommentList = data;
                videoCommnetAdapter.setList(mCommentList);
                videoCommnetAdapter.notifyDataSetChanged();
                break;
            case OPTION_LOADING:
                if (!context.isFinishing()) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                }
                // An empty page changes nothing. nowPage stays put, e.g. at 3, so the next
                // load-more asks for page 4 again.
                if (data != null && data.size() > 0) {
                    nowPage++;
                    mCommentList.addAll(data);
                    videoCommnetAdapter.setList(mCommentList);
                    videoCommnetAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
