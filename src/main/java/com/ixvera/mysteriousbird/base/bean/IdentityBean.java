/*
 * Holds a user's VIP value and an auth code, exposed through getters and setters whose names
 * mirror the snake_case field names.
 */
package com.ixvera.mysteriousbird.base.bean;

public class IdentityBean {

    private int user_vip;
    private String auth_code;

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
