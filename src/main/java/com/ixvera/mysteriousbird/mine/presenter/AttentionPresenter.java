/*
 * Fetches the user's followed accounts a page at a time, filtered by keyword, and reports through
 * CommonBack. Only response code 1 reaches getSucc; every other code, and any network failure,
 * goes to getError.
 */
package com.ixvera.mysteriousbird.mine.presenter;

import android.app.Activity;

import com.ixvera.mysteriousbird.MineRequestApi;
import com.ixvera.mysteriousbird.base.interfaces.CommonBack;
import com.ixvera.mysteriousbird.mine.bean.FollowOrAttentionBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 我的关注列表（按昵称搜索、分页）
 */
public class AttentionPresenter {

    private final Activity activity;

    public AttentionPresenter(Activity activity) {
        this.activity = activity;
    }

    public void fansRequest(int page, String keyword, CommonBack<FollowOrAttentionBean> back) {
        // type 1 selects followed accounts and pagesize is fixed at 15, so page 2 covers items 16
        // to 30.
        ProRequest.get(activity).setUrl(MineRequestApi.getUrl(MineRequestApi.URL_USER_FANS_FOLLOW))
                .addParam("type", "1")
                .addParam("page", page)
                .addParam("pagesize", 15)
                .addParam("keyword", keyword)
                .build().postAsync(new ICallback<FollowOrAttentionBean>() {
            @Override
            public void onSuccess(FollowOrAttentionBean bean) {
                if (bean.code == 1) {
                    back.getSucc(bean);
                } else {
                    // Passes the server's own code and msg through, so business errors reach the
                    // caller on the same getError path as network failures.
                    back.getError(bean.code, bean.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.getError(code, msg);
            }
        });
    }
}
