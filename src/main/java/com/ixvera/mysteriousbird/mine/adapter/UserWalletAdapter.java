/*
 * Binds wallet transaction rows, showing each entry's remark, time and signed amount, using the
 * context given at construction to resolve the text color.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.content.Context;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.MoneyDetailBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UserWalletAdapter extends CommonQuickAdapter<MoneyDetailBean.DataBean> {

    private Context mContext;
    private  int  type = 0;

    public UserWalletAdapter(Context mContext, int type) {
        super(R.layout.item_wallet_detail);
        this.mContext = mContext;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailBean.DataBean data) {
        if (helper != null) {
            helper.setText(R.id.tv_name, data.getRemark());
            helper.setText(R.id.tv_time, data.getCreate_time());

            // The amount string counts as negative if it contains a minus sign anywhere and is
            // then shown unchanged. Otherwise it is prefixed with a plus, so "12.50" becomes
            // "+12.50" while "-3.00" stays "-3.00".
            if (data.getChange_money().contains("-")) {
                helper.setText(R.id.tv_money, data.getChange_money());
                // The color comes from the resources of the context passed to the constructor.
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.black));
            } else {
                helper.setText(R.id.tv_money, "+" + data.getChange_money());
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.black));
            }

        }

    }
}
