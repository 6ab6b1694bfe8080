/*
 * Holds a list of FairLiseModel items, with a plain getter and setter for it.
 */
package com.ixvera.mysteriousbird.fair.model;

import java.util.List;

public class FairListBean {
    private List<FairLiseModel> list;

    public List<FairLiseModel> getList() {
        return list;
    }

    public void setList(List<FairLiseModel> list) {
        this.list = list;
    }
}
