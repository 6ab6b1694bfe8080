/*
 * Wraps a city name for IndexableLayout. The library reads the name through getFieldIndexBy and
 * writes its pinyin back through setFieldPinyinIndexBy. The select flag marks the chosen city.
 */
package com.ixvera.mysteriousbird.mine.city;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市：按名称的拼音建索引，拼音由 IndexableLayout 填回（小写、无分隔，如 changsha）
 */
public class CityEntity implements IndexableEntity {

    private String name;
    private String pinyin;
    private boolean select;

    public CityEntity() {
    }

    public CityEntity(String name) {
        this.name = name;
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

    public String getPinyin() {
        // Returns an empty string instead of null before the library has written the pinyin, so
        // callers can compare it without a null check.
        return pinyin == null ? "" : pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
