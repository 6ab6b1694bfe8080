/*
 * One page of feedback records, with the total kept as a string rather than a number.
 */
package com.ixvera.mysteriousbird.settings.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈记录分页
 */
public class FeedbackRecordListBean implements Serializable {

    public String total;
    public List<FeedbackRecordBean> data;

}
