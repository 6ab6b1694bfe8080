/*
 * Wraps the user info returned by sign-in, registration and phone binding. The outer class is
 * Serializable, so it can be written as one object, and that requires the nested class to be
 * Serializable as well.
 */
package com.ixvera.mysteriousbird.base.bean;

import java.io.Serializable;

/**
 * 登录、注册、绑定手机号的返回数据
 */
public class SignInBean implements Serializable {

    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * Holds the user id, nickname, session token, mobile, certification flag and role. Only
     * auth_code has a setter, so it is the one field that can change after loading.
     */
    public static class UserinfoBean implements Serializable {
        private String id;
        private String user_nickname;
        private String user_token;
        private String mobile;
        /**
         * 是否认证 1已认证
         */
        private int is_auth;
        /**
         * 认证身份 shoe_factory / wholesaler / material / equipment
         */
        private String auth_code;

        public String getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_token() {
            return user_token;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public String getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }
    }
}
