package com.ixvera.mysteriousbird.mine.bean;

/**
 * 顶部标签：名称和是否选中
 */
public class MineRoomTitleModel {

    private String name;
    private boolean select;

    public MineRoomTitleModel(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
