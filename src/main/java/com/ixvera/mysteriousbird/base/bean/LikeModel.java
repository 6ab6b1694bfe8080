/*
 * Public-field holder pairing an item id with its like value.
 */
package com.ixvera.mysteriousbird.base.bean;

public class LikeModel {
    public String id;
    public int like;
}
