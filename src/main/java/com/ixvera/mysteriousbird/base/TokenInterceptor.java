/*
 * Parses a raw response string passed to interceptor. When its JSON code field is -201, it shows
 * the response's msg as a toast and logs the account out through AccountManger.
 */
package com.ixvera.mysteriousbird.base;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.mysteriousbird.AppApplication;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.ixvera.network.noHttp.core.NetworkInterceptor;

import org.json.JSONObject;

public class TokenInterceptor implements NetworkInterceptor {

    @Override
    public void interceptor(String str) {
        // Text that is not JSON or has no int code is silently ignored. If msg is missing, the
        // toast call throws first and logout is skipped.
        try {
            JSONObject jsonObject = new JSONObject(str);
            int code = jsonObject.getInt("code");
            // -201: 登录失效，提示后退出登录
            if (code == -201) {

                ToastUtils.show(AppApplication.mContext, jsonObject.getString("msg"));
                AccountManger.getInstance(AppApplication.mContext).logout(AppApplication.mContext);
            }
        } catch (Exception e) {
        }
    }
}
