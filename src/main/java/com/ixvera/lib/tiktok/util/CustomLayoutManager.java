/*
 * Reports page changes from three signals: the snap helper's view when scrolling goes idle, a
 * posted check when exactly one child is attached, and child detach events tagged with the last
 * scroll direction. The field selected stores the last reported position, so idle events on the
 * same page do not repeat the callback. Paging only works after the manager is attached to a
 * RecyclerView: attaching wires up the snap helper and the child listener, and detaching removes
 * both.
 */
package com.ixvera.lib.tiktok.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.lib.tiktok.listener.OnPageSlideListener;

/**
 * 整页翻动的 LinearLayoutManager（抖音式竖向翻页）：条目占满一屏，松手后对齐到一页。
 * 列表里只剩一页时（首次布局、数据刷新后，在这次布局完成之后）和滑动停在新的一页时回调
 * onPageSelected，所以回调时 getChildAt(0) 就是选中的那一页，回调里也可以再 scrollToPosition；
 * 滑出屏幕的页回调 onPageRelease。
 */
public class CustomLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Snaps drags and flings to one full page; it is also used to find the centred view when
     * scrolling stops.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageSlideListener onPageSlideListener;
    /** 最近一次滑动的距离，大于等于 0 为向下一页 */
    private int drift;
    /**
     * Last position reported through select; NO_POSITION until the first report.
     */
    private int selected = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;
    /**
     * True while selectSinglePage is queued, so several attaches in one layout pass queue it only
     * once.
     */
    private boolean singlePagePosted;
    private final Runnable selectSinglePage = () -> {
        singlePagePosted = false;
        // Checked again when the post runs, because more children may be attached by then; only a
        // single settled page counts.
        if (getChildCount() == 1) {
            select(getPosition(getChildAt(0)));
        }
    };

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageSlideListener(OnPageSlideListener onPageSlideListener) {
        this.onPageSlideListener = onPageSlideListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        // Drops a queued check so it never runs against a manager that has no RecyclerView.
        view.removeCallbacks(selectSinglePage);
        singlePagePosted = false;
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    /**
     * 翻页时不预先摆放屏幕外的页面，停下后屏幕上只有当前页
     */
    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // With no extra space only visible items are laid out, which is what lets the child count
        // drop to 1 when a page settles.
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Sign of the last scroll step; in a non-reversed list a positive dy moves toward later
        // items. For example, dy 35 while swiping up marks the released page as left toward the
        // next one.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a finished scroll selects a page; the dragging and settling states are ignored.
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        View snap = snapHelper.findSnapView(this);
        if (snap == null) return;
        int position = getPosition(snap);
        // Skips repeats: a drag that snaps back to page 4 while 4 is selected reports nothing.
        // selectSinglePage bypasses this check, so a data refresh reports the page again.
        if (position != selected) {
            select(position);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // 布局中途改不了滚动位置，所以等这次布局完成再回调
        if (getChildCount() == 1 && recyclerView != null && !singlePagePosted) {
            singlePagePosted = true;
            recyclerView.post(selectSinglePage);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (onPageSlideListener != null) {
            // drift starts at 0, so a page released before any scroll is reported as going to the
            // next page.
            onPageSlideListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    private void select(int position) {
        selected = position;
        if (onPageSlideListener != null && position != RecyclerView.NO_POSITION) {
            // isBottom is true only for the last item, e.g. position 9 of 10 items.
            onPageSlideListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }
}
