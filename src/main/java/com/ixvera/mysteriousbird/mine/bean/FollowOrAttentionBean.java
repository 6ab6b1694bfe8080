/*
 * Public code and msg let a caller check the status before walking DataBean and ListBean down to
 * the users. AttentionPresenter treats code 1 as success, and each nested level may be null.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 关注列表的整个响应：data.list.data
 */
public class FollowOrAttentionBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }
    }

    public static class ListBean {
        private List<FollowUserBean> data;

        public List<FollowUserBean> getData() {
            return data;
        }
    }
}
