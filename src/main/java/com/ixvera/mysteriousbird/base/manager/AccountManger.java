/*
 * Keeps the signed-in account in memory and mirrors it into SPUtils storage under fixed keys for
 * the user bean, token, phone and a login flag. One shared instance is created lazily, and its
 * constructor reloads the cached user bean so id and nickname come back after a restart. Login
 * stores the bean, token and phone and sets the flag; logout removes those keys, resets the
 * in-memory fields, then rebuilds the network layer's default headers.
 */
package com.ixvera.mysteriousbird.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.base.utils.SPUtils;
import com.ixvera.mysteriousbird.base.bean.SignInBean;
import com.ixvera.mysteriousbird.base.utils.CommonConfig;
import com.ixvera.network.noHttp.core.NetSetting;

/**
 * 注释 账号管理类
 */
public class AccountManger {

    private static AccountManger instance;

    /**
     * Current user bean; null until loaded or set, and again after clearUserInfo.
     */
    private SignInBean.UserinfoBean mUserInfo;


    private String userId;

    private String userName;

    /**
     * In-memory copy of the token stored under xu_user_token.
     */
    private String mToken;

    public AccountManger(Context mContext) {
        getSpUserInfo(mContext);
    }

    /**
     * Only the first call uses the Context, because it builds the instance; later calls ignore it.
     */
    public static AccountManger getInstance(Context mContext) {
        if (null == instance) {
            // The second null check inside the lock stops two threads from each building an
            // instance on the first call.
            synchronized (AccountManger.class) {
                if (null == instance) {
                    instance = new AccountManger(mContext);
                }
            }
        }
        return instance;
    }


    /**
     * @param accountInfo 设置用户的信息
     */
    public void setUserInfo(Context mContext, SignInBean.UserinfoBean accountInfo) {
        this.mUserInfo = accountInfo;
        if (mUserInfo != null) {
            userId = mUserInfo.getId();
            userName = mUserInfo.getUser_nickname();
            setUserToken(mContext, mUserInfo.getUser_token());
            setPhone(mContext, mUserInfo.getMobile());
        }
        // is_login is set to true even when accountInfo is null, and isLogin reads only this flag,
        // not the bean.
        SPUtils.getInstance().put(mContext, "is_login", true);
        SPUtils.getInstance().saveObject(mContext, "xu_user_info", mUserInfo);
    }

    /**
     * 获取用户的信息
     */
    public SignInBean.UserinfoBean getUserInfo() {
        // Never returns null: when no user is loaded, it creates and keeps an empty bean, so later
        // calls get that same object.
        if (mUserInfo == null) {
            mUserInfo = new SignInBean.UserinfoBean();
        }
        return mUserInfo;
    }

    /**
     * 获取缓存中用户信息
     */
    public SignInBean.UserinfoBean getSpUserInfo(Context mContext) {
        // Replaces the in-memory user with the cached copy; the token is not restored here,
        // because getUserToken loads it lazily.
        mUserInfo = SPUtils.getInstance().readObject(mContext, "xu_user_info", SignInBean.UserinfoBean.class);
        if (mUserInfo != null) {
            userId = mUserInfo.getId();
            userName = mUserInfo.getUser_nickname();
        }
        return mUserInfo;
    }

    /**
     * 获取用户token
     */
    public String getUserToken(Context mContext) {
        // A null or empty cached token triggers a read from storage, which falls back to an empty
        // string.
        if (TextUtils.isEmpty(mToken)) {
            mToken = (String) SPUtils.getInstance().get(mContext, "xu_user_token", "");
        }
        return mToken;
    }

    /**
     * 设置用户的token
     */
    public void setUserToken(Context mContext, String accountToken) {
        this.mToken = accountToken;
        SPUtils.getInstance().put(mContext, "xu_user_token", accountToken);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(Context mContext, String phone) {
        SPUtils.getInstance().put(mContext, "xiaoU_phone", phone);
    }

    public String getPhone(Context mContext) {
        // Returns "-1" as text when no phone has been stored.
        return String.valueOf(SPUtils.getInstance().get(mContext, "xiaoU_phone", "-1"));
    }

    /**
     * 清除用户的个人信息
     */
    public void clearUserInfo(Context mContext) {
        SPUtils.getInstance().remove(mContext, "xu_user_info");
        SPUtils.getInstance().remove(mContext, "xu_user_token");
        SPUtils.getInstance().remove(mContext, "xiaoU_phone");
        SPUtils.getInstance().put(mContext, "is_login", false);
        mUserInfo = null;
        userId = "";
        mToken = "";
    }

    /**
     * 是否登陆判断
     */
    public boolean isLogin(Context mContext) {
        // The cast expects the stored value to be a Boolean; an absent key gives false.
        return (boolean) SPUtils.getInstance().get(mContext, "is_login", false);
    }

    /**
     * 用户登出操作
     */
    public void logout(Context mContext) {
        //清除用户信息
        clearUserInfo(mContext);
        //清除用户的数据对象
        mUserInfo = null;
        userId = "";
        // Rebuilds the network client's default headers once the account data has been cleared.
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders(mContext));

    }

}
