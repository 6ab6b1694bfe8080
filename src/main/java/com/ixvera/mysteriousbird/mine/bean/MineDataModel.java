/*
 * Plain data holder for one user's profile values: status, power_type and user_vip as ints, and
 * every text and count field as a String. It has no logic, since each getter returns the stored
 * value and each setter replaces it. A field read before it is set gives null for Strings and 0
 * for ints.
 */
package com.ixvera.mysteriousbird.mine.bean;

public class MineDataModel {

    /**
     * int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int status;
    private String head_img;
    private String user_nickname;
    private String autograph;
    private int power_type;
    private int user_vip;
    private String user_vip_last_time;
    /**
     * The counts are Strings, so arithmetic needs parsing first; Integer.parseInt throws on null
     * or non-numeric text, and string + concatenates, so "3" + "4" gives "34", not 7.
     */
    private String circle_num;
    private String follow_num;
    private String fans_num;
    private String like_num;
    /**
     * Four separate count slots with no array form, so code handling them must name each getter in
     * turn.
     */
    private String one_count;
    private String two_count;
    private String three_count;
    private String four_count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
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

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    /**
     * The field is a String but is returned typed as Object, so callers need a cast or toString()
     * before using string methods.
     */
    public Object getUser_vip_last_time() {
        return user_vip_last_time;
    }

    public void setUser_vip_last_time(String user_vip_last_time) {
        this.user_vip_last_time = user_vip_last_time;
    }

    public String getCircle_num() {
        return circle_num;
    }

    public void setCircle_num(String circle_num) {
        this.circle_num = circle_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getOne_count() {
        return one_count;
    }

    public void setOne_count(String one_count) {
        this.one_count = one_count;
    }

    public String getTwo_count() {
        return two_count;
    }

    public void setTwo_count(String two_count) {
        this.two_count = two_count;
    }

    public String getThree_count() {
        return three_count;
    }

    public void setThree_count(String three_count) {
        this.three_count = three_count;
    }

    public String getFour_count() {
        return four_count;
    }

    public void setFour_count(String four_count) {
        this.four_count = four_count;
    }
}
