/*
 * Base for single-layout list adapters built on BaseQuickAdapter: a subclass passes one item
 * layout id, and addNewData replaces the whole list with a fresh copy.
 */
package com.ixvera.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用单布局列表适配器
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 用新数据替换整个列表（null 即清空），适配器持有一份副本
     */
    public void addNewData(List<T> data) {
        // The copy keeps later changes to the caller's list from reaching the adapter, and null
        // becomes an empty list, so this path never hands the adapter null.
        setNewInstance(data == null ? new ArrayList<>() : new ArrayList<>(data));
    }
}
