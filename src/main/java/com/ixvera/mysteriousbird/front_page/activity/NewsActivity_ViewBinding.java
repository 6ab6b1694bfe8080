/*
 * Wires a news screen's views to the fields of a NewsActivity and routes their clicks back to it,
 * using ButterKnife's lookup helpers. The constructor finds each view by id inside a root view,
 * casts it to the field's declared type and stores it on the activity. Eleven of the views also
 * get a click listener, and those views are kept here so unbind can detach the listeners later.
 * Every listener calls the same target.onViewClicked(View), so the activity tells clicks apart by
 * the view it receives. unbind clears both the activity's fields and the listeners, and may run
 * only once per binding.
 */
package com.ixvera.mysteriousbird.front_page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.front_page.R;

public class NewsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private NewsActivity target;

    /**
     * Views that hold a click listener, kept only so unbind can remove it. rl_back is kept here
     * even though the activity has no field for it.
     */
    private View rightView;
    private View attentionView;
    private View userView;
    private View videoContainerView;
    private View commentContainerView;
    private View collectionView;
    private View likeView;
    private View shareView;
    private View commentInputView;
    private View commentLayoutView;
    private View backView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * activity layout. The content view must already be set when this runs, or the required
     * lookups below fail.
     */
    public NewsActivity_ViewBinding(NewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist under source. findRequiredView throws IllegalStateException with the
     * description string in its message when an id is missing, and castView throws likewise when
     * the view has another type.
     */
    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once, cast for the field and
        // kept in a member for unbind. Its description names both uses, so a missing-view error
        // points to the field and to the handler.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        rightView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
        // re-enabled it, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept here,
        // since unbind has no listener to remove from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
        target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rivVideo = Utils.findRequiredViewAsType(source, R.id.riv_video, "field 'rivVideo'", RadiusImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
        target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        videoContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        commentContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_news, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share_news, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
        // et_comment is cast to TextView, so a subclass such as EditText in the layout still
        // passes the cast. Its taps go to onViewClicked like the buttons'.
        target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
        commentInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        commentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_back only has a click handler and no activity field, so it is not cast and unbind has
        // no field to clear for it.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is copied to a local so the check and the clearing act on one reference. A
        // second call finds this.target already null and throws.
        NewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be collected even if the activity object
        // outlives its layout.
        target.ivRight = null;
        target.tvTitle = null;
        target.civIcon = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAttention = null;
        target.llUser = null;
        target.tvDesc = null;
        target.rivVideo = null;
        target.ivPlay = null;
        target.rlVideo = null;
        target.recycle = null;
        target.tvCommentNum = null;
        target.rlComment = null;
        target.ivCollection = null;
        target.ivLike = null;
        target.ivShare = null;
        target.etComment = null;
        target.llRoot = null;
        target.llComment = null;

        // Each listener captures the activity, so leaving the listeners in place would keep the
        // activity reachable through its views. Every held view is non-null here once the
        // constructor has completed.
        rightView.setOnClickListener(null);
        rightView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        userView.setOnClickListener(null);
        userView = null;
        videoContainerView.setOnClickListener(null);
        videoContainerView = null;
        commentContainerView.setOnClickListener(null);
        commentContainerView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentInputView.setOnClickListener(null);
        commentInputView = null;
        commentLayoutView.setOnClickListener(null);
        commentLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
