/*
 * Wraps a single package-private msg string with a getter and setter.
 */
package com.ixvera.mysteriousbird.mine.bean;

public class Phone {

    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
