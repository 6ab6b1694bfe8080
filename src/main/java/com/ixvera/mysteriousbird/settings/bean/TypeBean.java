/*
 * Plain serializable pair of a string id and a display name.
 */
package com.ixvera.mysteriousbird.settings.bean;

import java.io.Serializable;

/**
 * 反馈类型、举报类型、注销原因
 */
public class TypeBean implements Serializable {

    public String id;
    public String name;

}
