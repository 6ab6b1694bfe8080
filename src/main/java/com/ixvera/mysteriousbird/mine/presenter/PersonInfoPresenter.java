package com.ixvera.mysteriousbird.mine.presenter;

/**
 * 个人资料页的 presenter（页面里只声明了字段，没有用到）
 */
public class PersonInfoPresenter {
}
