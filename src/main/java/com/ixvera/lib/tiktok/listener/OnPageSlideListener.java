package com.ixvera.lib.tiktok.listener;

/**
 * 竖向翻页的回调（CustomLayoutManager）
 */
public interface OnPageSlideListener {

    /**
     * 停在了某一页；isBottom 表示是最后一页
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 某一页滑出了屏幕；isNext 表示是往下一页滑走的
     */
    void onPageRelease(boolean isNext, int position);
}
