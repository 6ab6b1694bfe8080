/*
 * Adds no state or behaviour of its own; it only passes name and select to CompanyTitleModel's
 * constructor.
 */
package com.ixvera.mysteriousbird.mine.bean;

import com.ixvera.mysteriousbird.fair.model.CompanyTitleModel;

/**
 * 顶部标签：名称和是否选中（与展会的标签同一模型）
 */
public class MineRoomTitleModel extends CompanyTitleModel {

    public MineRoomTitleModel(String name, boolean select) {
        super(name, select);
    }
}
