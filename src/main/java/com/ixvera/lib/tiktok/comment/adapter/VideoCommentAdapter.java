/*
 * Binds each top-level comment to a row and rebuilds its reply rows, inflating one child layout
 * for each loaded reply. Clicks on a reply or on the "more" text go to the Child callback with the
 * comment's index in the data list. That index is worked out when the click happens, not when the
 * row is bound. Which replies to fetch next is up to the callback; this adapter only shows what
 * sub_list and reply_num hold.
 */
package com.ixvera.lib.tiktok.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.lib.tiktok.R;
import com.ixvera.lib.tiktok.comment.bean.CommentBean;
import com.ixvera.lib.tiktok.comment.bean.CommentChildBean;
import com.ixvera.lib.tiktok.widget.CircleImageView;

/**
 * 评论列表：每条评论下面列出它已加载的回复，回复总数更多时显示“展开更多回复”
 */
public class VideoCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Receives reply and "more" clicks; while it is null, clicks on those views do nothing.
     */
    private Child child;
    private Del del;

    public VideoCommentAdapter() {
        super(R.layout.item_video_comment);
    }

    public void setChild(Child child) {
        this.child = child;
    }

    public void setDel(Del del) {
        this.del = del;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentBean item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        Glide.with(ivHead).load(item.head_img).placeholder(R.mipmap.ava_default).error(R.mipmap.ava_default).into(ivHead);
        helper.setText(R.id.tv_nickname, item.user_nickname)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.create_time);

        LinearLayout llChild = helper.getView(R.id.ll_child);
        // Row views are reused for other comments, so the previous comment's reply rows must be
        // cleared before this comment's rows are added.
        llChild.removeAllViews();
        // A null sub_list counts as no replies, which hides the container below.
        int size = item.sub_list == null ? 0 : item.sub_list.size();
        for (int i = 0; i < size; i++) {
            CommentChildBean reply = item.sub_list.get(i);
            View row = LayoutInflater.from(llChild.getContext()).inflate(R.layout.item_video_comment_child, llChild, false);
            TextView tvChild = row.findViewById(R.id.tv_child_content);
            // A reply with no target nickname shows as "name：content"; with a target it shows
            // "name 回复 target：content".
            String to = reply.to_user_nickname == null || reply.to_user_nickname.isEmpty()
                    ? "" : " 回复 " + reply.to_user_nickname;
            tvChild.setText(reply.user_nickname + to + "：" + reply.content);
            // Copy of the loop index for the lambda; the outer index is looked up on click, so
            // rows inserted or removed above do not leave a stale position.
            final int innerIndex = i;
            row.setOnClickListener(v -> {
                if (child != null) child.child(outerIndex(helper), innerIndex);
            });
            llChild.addView(row);
        }
        llChild.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

        TextView tvMore = helper.getView(R.id.tv_more);
        // For example, reply_num 5 with 2 loaded replies shows "展开3条回复"; once all replies are
        // loaded the text is hidden.
        if (item.reply_num > size) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText("展开" + (item.reply_num - size) + "条回复");
            tvMore.setOnClickListener(v -> {
                if (child != null) child.more(outerIndex(helper), item.comment_id);
            });
        } else {
            tvMore.setVisibility(View.GONE);
            // Clearing the listener keeps a reused row from firing the previous comment's "more"
            // action.
            tvMore.setOnClickListener(null);
        }
    }

    /**
     * Turns the holder's adapter position into a data-list index by subtracting the header views,
     * e.g. position 3 with one header is item 2.
     */
    private int outerIndex(BaseViewHolder helper) {
        return helper.getAdapterPosition() - getHeaderLayoutCount();
    }

    /**
     * 回复的点击：child 点了第 outerIndex 条评论的第 innerIndex 条回复；more 展开该评论的更多回复
     */
    public interface Child {
        void child(int outerIndex, int innerIndex);

        void more(int outerIndex, int commentId);
    }

    /**
     * 删除第 outPosition 条评论
     */
    public interface Del {
        void del(int outPosition);
    }
}
