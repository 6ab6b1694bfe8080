/*
 * Mutable tab-bar item pairing a display name with a selected flag. Callers flip the flag through
 * setSelect to mark the current tab.
 */
package com.ixvera.mysteriousbird.fair.model;

/**
 * 标签栏的一项：名称与是否选中
 */
public class CompanyTitleModel {
    private String name;
    private boolean select;

    public CompanyTitleModel(String name, boolean select) {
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
