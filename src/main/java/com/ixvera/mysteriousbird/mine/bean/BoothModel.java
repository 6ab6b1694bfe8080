/*
 * Holds one page of exhibition-hall images as a list of entries, each pairing an exhibition_id
 * with an image address.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 展厅图片分页（/api/v1/6178b9a18a610）
 */
public class BoothModel {

    /**
     * There is no setter, so the list is only read through getData, and it stays null when the
     * response has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "-1" 为列表头部的添加按钮
         */
        private String exhibition_id;
        private String img;

        public String getExhibition_id() {
            return exhibition_id;
        }

        public void setExhibition_id(String exhibition_id) {
            this.exhibition_id = exhibition_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
