/*
 * Binds withdrawal records, showing the fee with a minus prefix, the creation time and a colored
 * status label chosen from the check status code.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.MoneyListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WaithdrawDetailAdapter extends CommonQuickAdapter<MoneyListBean> {

    public WaithdrawDetailAdapter(Context context) {
        super(R.layout.item_waithdraw_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyListBean data) {
        // The minus is always prepended, so a fee of "50" is shown as "-50".
        helper.setText(R.id.tv_money, "-"+data.getCash_fee());
        helper.setText(R.id.tv_time, data.getCreate_time());

        // Status 0 and 1 get labels for pending review and credited in black, and 2 gets a
        // rejection label in red. Any other value leaves the label text and color as they were.
        switch (data.getCheck_status()) {
            case 0:
                helper.setText(R.id.tv_type, "审核中");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#000000"));
                break;
            case 1:
                helper.setText(R.id.tv_type, "已到账");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#000000"));
                break;
            case 2:
                helper.setText(R.id.tv_type, "审核驳回");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#FF2754"));
                break;
            default:
                break;
        }

    }
}
