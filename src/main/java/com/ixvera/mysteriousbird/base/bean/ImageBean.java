package com.ixvera.mysteriousbird.base.bean;

import java.io.Serializable;

/**
 * 上传图片
 */
public class ImageBean implements Serializable {
    /**
     * 上传图片id
     */
    public String id;
    /**
     * 原地址
     */
    public String path;
    /**
     * 缩略图地址
     */
    public String thumb;
}
