/*
 * Carries a page of VideoModel entries, but total stays a String, so callers must parse it before
 * any arithmetic.
 */
package com.ixvera.mysteriousbird.mine.bean;

import com.ixvera.mysteriousbird.base.bean.VideoModel;

import java.util.List;

/**
 * 我的资讯/短视频、收藏的短视频分页，total 为总条数
 */
public class HomePageNewsModel {

    private String total;
    private List<VideoModel> data;

    public String getTotal() {
        return total;
    }

    public List<VideoModel> getData() {
        return data;
    }
}
