/*
 * Immutable value that carries only which hall lost an image, fixed at construction.
 */
package com.ixvera.mysteriousbird.mine.bean;

/**
 * 删除了一张展厅图（type 1 展厅一，2 展厅二）
 */
public class RemoveBean {

    private int type;

    public RemoveBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
