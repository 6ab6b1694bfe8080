/*
 * Describes one user in a follow or fan list: ids, avatar, nickname, counts, signature and time.
 * is_follow is the only field that can change after construction.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 关注/粉丝列表的一位用户
 */
public class FollowUserBean {

    private int user_id;
    private String head_img;
    private String user_nickname;
    private int fans_id;
    private int fans_num;
    private int follow_num;
    private String autograph;
    private String create_time;
    /**
     * 1 我已关注
     */
    private int is_follow;

    /**
     * Takes all nine fields by position, so swapping user_id and fans_id, both int, still compiles
     * without complaint.
     */
    public FollowUserBean(int user_id, String head_img, String user_nickname, int fans_id, int fans_num,
                          int follow_num, String autograph, String create_time, int is_follow) {
        this.user_id = user_id;
        this.head_img = head_img;
        this.user_nickname = user_nickname;
        this.fans_id = fans_id;
        this.fans_num = fans_num;
        this.follow_num = follow_num;
        this.autograph = autograph;
        this.create_time = create_time;
        this.is_follow = is_follow;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getFans_id() {
        return fans_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Lets a caller flip the flag in place, for example from 0 to 1 after following, so the list
     * row can be redrawn without refetching.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
