/*
 * Wraps one page of news list items. data is null until it is set, so callers check it before
 * iterating.
 */
package com.ixvera.mysteriousbird.front_page.model;

import java.util.List;

/**
 * 资讯分页列表（/api/v1/61726b64a8bd9，product_cat_id=1）
 */
public class NewsListBean {
    private List<NewsModel> data;

    public List<NewsModel> getData() {
        return data;
    }
}
