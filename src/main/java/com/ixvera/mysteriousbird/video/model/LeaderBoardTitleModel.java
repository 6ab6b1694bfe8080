package com.ixvera.mysteriousbird.video.model;

/**
 * 排行榜的分类标签
 */
public class LeaderBoardTitleModel {
    private final String name;
    private boolean select;

    public LeaderBoardTitleModel(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
