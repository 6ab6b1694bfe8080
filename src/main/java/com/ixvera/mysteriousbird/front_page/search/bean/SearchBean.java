/*
 * Carries one keyword that is fixed at construction. The constructor's keyword parameter is stored
 * as search and read back through getSearch.
 */
package com.ixvera.mysteriousbird.front_page.search.bean;

/**
 * 搜索结果页更换关键词的事件
 */
public class SearchBean {
    private final String search;

    public SearchBean(String keyword) {
        this.search = keyword;
    }

    public String getSearch() {
        return search;
    }
}
