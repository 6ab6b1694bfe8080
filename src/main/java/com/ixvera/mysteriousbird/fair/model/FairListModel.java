/*
 * Wraps a data list of FairListBean entries, and each entry holds its own FairLiseModel list.
 */
package com.ixvera.mysteriousbird.fair.model;

import java.util.List;

public class FairListModel {
    private List<FairListBean> data;

    public List<FairListBean> getData() {
        return data;
    }

    public void setData(List<FairListBean> data) {
        this.data = data;
    }
}
