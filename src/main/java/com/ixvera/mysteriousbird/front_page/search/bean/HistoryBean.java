/*
 * Pairs a fixed history term with a changeable flag that SearchHistoryAdapter reads. name is
 * final, so a changed term needs a new bean.
 */
package com.ixvera.mysteriousbird.front_page.search.bean;

/**
 * 搜索历史，show 为长按后显示删除标记
 */
public class HistoryBean {
    private final String name;
    /**
     * Starts as false, so new entries appear without the delete icon.
     */
    private boolean show;

    public HistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
