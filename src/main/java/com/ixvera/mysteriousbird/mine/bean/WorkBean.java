/*
 * Holds a page of poster or video works. Each DataBean has ids, title, image, link, video id,
 * cover, two time fields and a select flag that callers can toggle.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 海报、视频、海报收藏的分页
 */
public class WorkBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String aid;
        private String title;
        private String img_url;
        private String url;
        private String video_id;
        private String cover;
        /**
         * create_time and creation_time are kept as separate fields, and either one may be null if
         * the response lacks it.
         */
        private String create_time;
        private String creation_time;
        /**
         * The only field with a setter. It defaults to false, so every item starts unselected
         * until a caller marks it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreation_time() {
            return creation_time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
