/*
 * Wraps one page of showroom images as a list of DataBean entries, each holding only an image
 * address.
 */
package com.ixvera.mysteriousbird.front_page.model;

import java.util.List;

/**
 * 展厅图片分页列表（/api/v1/6178b9a18a610）
 */
public class ShowRoomModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
