/*
 * Holds a user's profile figures as plain fields, each reached through one getter and one setter
 * with no checks or logic. The address, mobile, head_img, nickname and autograph fields are
 * Strings. The remaining fields are int counts and flags: circles, follows, likes, fans,
 * is_follow, power_type and the four numbered counts. Setters store their argument unchanged and
 * getters return it as stored.
 */
package com.ixvera.mysteriousbird.front_page.model;

public class HomePageModel {

    /**
     * String fields stay null until set, so callers of their getters must allow for null.
     */
    private String address_detail;
    private String mobile;
    /**
     * int fields default to 0, so a value never set reads as 0, not as missing.
     */
    private int circle_num;
    private int follow_num;
    private String head_img;
    private int like_num;
    private String user_nickname;
    private int fans_num;
    /**
     * Kept as an int rather than a boolean, so any value other than those the caller checks for
     * passes through unchanged.
     */
    private int is_follow;
    private String autograph;
    private int power_type;
    private int one_count;
    private int two_count;
    private int four_count;
    private int three_count;

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCircle_num() {
        return circle_num;
    }

    public void setCircle_num(int circle_num) {
        this.circle_num = circle_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getPower_type() {
        return power_type;
    }

    public void setPower_type(int power_type) {
        this.power_type = power_type;
    }

    public int getOne_count() {
        return one_count;
    }

    public void setOne_count(int one_count) {
        this.one_count = one_count;
    }

    public int getTwo_count() {
        return two_count;
    }

    public void setTwo_count(int two_count) {
        this.two_count = two_count;
    }

    public int getFour_count() {
        return four_count;
    }

    public void setFour_count(int four_count) {
        this.four_count = four_count;
    }

    public int getThree_count() {
        return three_count;
    }

    public void setThree_count(int three_count) {
        this.three_count = three_count;
    }
}
