/*
 * Models one page of collected news items. Each DataBean carries ids, title, author nickname,
 * time, media fields and an imgs list, plus a select flag that is the one field callers can
 * change.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 收藏的资讯分页（type=5）
 */
public class CollectListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String collect_id;
        private String aid;
        private String title;
        private String user_nickname;
        private String create_time;
        private String video;
        private String thumb;
        private List<String> imgs;
        /**
         * Java gives it a default of false. Because it is the only field with a setter, it carries
         * per-item selection state on the client side.
         */
        private boolean select;

        public String getCollect_id() {
            return collect_id;
        }

        public String getAid() {
            return aid;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
