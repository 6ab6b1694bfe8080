/*
 * Wraps one page of a list response whose items reuse VideoModel. getData returns null when the
 * field was never set.
 */
package com.ixvera.mysteriousbird.front_page.model;

import com.ixvera.mysteriousbird.base.bean.VideoModel;

import java.util.List;

/**
 * 用户主页资讯/短视频分页列表（/api/v1/6178c002571c0）
 */
public class HomePageNewsModel {
    private List<VideoModel> data;

    public List<VideoModel> getData() {
        return data;
    }
}
