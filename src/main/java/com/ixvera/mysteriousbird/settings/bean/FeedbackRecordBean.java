/*
 * One feedback record held in public fields; imgs may be null or empty, and the list adapter shows
 * only its first entry.
 */
package com.ixvera.mysteriousbird.settings.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈记录
 */
public class FeedbackRecordBean implements Serializable {

    public String id;
    public String type_name;
    public String content;
    public List<String> imgs;
    public String create_time;
    public String reply;

}
