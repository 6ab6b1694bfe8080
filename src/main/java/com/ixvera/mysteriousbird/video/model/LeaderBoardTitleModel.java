/*
 * Adds no state of its own; the name and the selected flag are passed straight to the parent
 * constructor.
 */
package com.ixvera.mysteriousbird.video.model;

import com.ixvera.mysteriousbird.fair.model.CompanyTitleModel;

/**
 * 排行榜的分类标签（与展会的标签同一模型）
 */
public class LeaderBoardTitleModel extends CompanyTitleModel {

    public LeaderBoardTitleModel(String name, boolean select) {
        super(name, select);
    }
}
