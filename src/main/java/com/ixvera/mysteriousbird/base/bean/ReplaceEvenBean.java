/*
 * Carries five values that the constructor sets together. The fields are public and are read
 * directly, and type is a plain int.
 */
package com.ixvera.mysteriousbird.base.bean;

/**
 * 替换视频事件（EventBus）
 */
public class ReplaceEvenBean {
    public String id;
    public String videoId;
    public String title;
    public String deviceCode;
    public int type;

    public ReplaceEvenBean(String id, String videoId, String title, String deviceCode, int type) {
        this.id = id;
        this.videoId = videoId;
        this.title = title;
        this.deviceCode = deviceCode;
        this.type = type;
    }
}
