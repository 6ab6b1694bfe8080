/*
 * Wraps one page of videos; getData returns the parsed list directly, or null if none was parsed.
 */
package com.ixvera.mysteriousbird.video.model;

import com.ixvera.mysteriousbird.base.bean.VideoModel;

import java.util.List;

/**
 * 短视频分页列表
 */
public class VideoListBean {
    private List<VideoModel> data;

    public List<VideoModel> getData() {
        return data;
    }
}
