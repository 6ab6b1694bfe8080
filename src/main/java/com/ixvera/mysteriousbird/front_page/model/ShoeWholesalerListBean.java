/*
 * Wraps one page of enterprise list items. getData returns null when the response carried no list.
 */
package com.ixvera.mysteriousbird.front_page.model;

import java.util.List;

/**
 * 鞋厂/批发商/原材料/设备企业分页列表（/api/v1/61726b64a8bd9）
 */
public class ShoeWholesalerListBean {
    private List<ShoeWholesalerModel> data;

    public List<ShoeWholesalerModel> getData() {
        return data;
    }
}
