/*
 * Pairs an item id with its follow state, which is set through setFollow.
 */
package com.ixvera.mysteriousbird.base.bean;

public class FollowModel {
    public String id;
    private int follow;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
