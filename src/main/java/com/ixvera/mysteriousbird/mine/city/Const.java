/*
 * Groups shared static strings: three place names, two tag strings and five SEND_TYPE codes "1" to
 * "5". None are final, so any code may reassign them at runtime.
 */
package com.ixvera.mysteriousbird.mine.city;

public class Const {
    public static String province = "河南省";
    public static String city = "郑州市";
    public static String district = "二七区";

    public static String SELECT_CITY_TAG = "select_city_tag";
    public static String SELECT_CITY = "select_city";

    public static String SEND_TYPE_REGISTER = "1";//注册
    public static String SEND_TYPE_FORGET = "2";//忘记密码
    public static String SEND_TYPE_LOGIN = "3";//登录
    public static String SEND_TYPE_CHANGE = "4";//换绑
    public static String SEND_TYPE_BIND = "5";//绑定

}
