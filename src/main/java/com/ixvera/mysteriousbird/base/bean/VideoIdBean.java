/*
 * Holds the file id returned after a video upload, read through getFileId only.
 */
package com.ixvera.mysteriousbird.base.bean;

/**
 * 视频上传后的文件 id
 */
public class VideoIdBean {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
