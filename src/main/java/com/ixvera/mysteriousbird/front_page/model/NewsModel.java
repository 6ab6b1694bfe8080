/*
 * Holds the data for one news list row: title, author nickname, creation time, video address with
 * its thumbnail, and an image list. All of it is read-only.
 */
package com.ixvera.mysteriousbird.front_page.model;

import java.util.List;

/**
 * 资讯列表项
 */
public class NewsModel {
    /**
     * circle_id is a String here but an int in NewsDetailsModel, so moving it between the two
     * needs a conversion.
     */
    private String circle_id;
    private String title;
    private String user_nickname;
    private String create_time;
    private String video;
    private String thumb;
    private List<String> imgs;

    public String getCircle_id() {
        return circle_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVideo() {
        return video;
    }

    public String getThumb() {
        return thumb;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
