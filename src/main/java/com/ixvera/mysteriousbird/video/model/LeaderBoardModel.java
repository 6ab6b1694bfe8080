/*
 * Read-only leaderboard page: a list of entries, each holding a user id, avatar, nickname, fan
 * count and like count. There are no setters, so the private fields can only be filled by
 * reflection-based parsing.
 */
package com.ixvera.mysteriousbird.video.model;

import java.util.List;

/**
 * 排行榜分页（list 按名次排好）
 */
public class LeaderBoardModel {
    /**
     * Stays null when the parsed data has no list, and getList returns it as it is.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int user_id;
        private String head_img;
        private String user_nickname;
        private int fans_num;
        private int likes_num;

        public int getUser_id() {
            return user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getLikes_num() {
            return likes_num;
        }
    }
}
