/*
 * Wraps one page of followed users or fans as FollowUserBean entries.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 我的关注（type 1）/我的粉丝（type 2）
 */
public class FansFollowModel {

    private List<FollowUserBean> data;

    public List<FollowUserBean> getData() {
        return data;
    }
}
