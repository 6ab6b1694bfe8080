/*
 * Pairs an item id with its collect state, which is set through setCollect.
 */
package com.ixvera.mysteriousbird.base.bean;

public class CollectVideoModel {
    public String id;
    private int collect;

    public int getCollect() {
        return collect;
    }

    public void setCollect(int enshrine) {
        this.collect = enshrine;
    }
}
