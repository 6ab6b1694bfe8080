/*
 * Adds public getters for the id and path fields inherited from ImageBean, and adds no fields of
 * its own.
 */
package com.ixvera.mysteriousbird.base.bean;

/**
 * 上传文件的返回结果（与 ImageBean 同一接口同一结构）
 */
public class FileBean extends ImageBean {

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
