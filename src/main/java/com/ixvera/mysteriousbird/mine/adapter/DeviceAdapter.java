/*
 * Binds device rows with name, address and a running or offline status. Taps on the name and on
 * the unbind view go to a caller-supplied listener with the row's position and item.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.DeviceDataBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * describe: 设备列表
 */
public class DeviceAdapter extends CommonQuickAdapter<DeviceDataBean.DataBean> {
    public DeviceAdapter() {
        super(R.layout.item_mine_device);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceDataBean.DataBean dataBean) {
        // Device state is checked three times in one chain, and only 2 counts as running. For
        // example, state 1 or 0 both render the offline text in red with a red dot.
        baseViewHolder.setText(R.id.tv_name, dataBean.getDevice_name())
                .setText(R.id.tv_city, dataBean.getDevice_address())
                .setText(R.id.tv_state, dataBean.getDevice_state()==2?"运行中":"离线")
                //文字颜色
                .setTextColorRes(R.id.tv_state, dataBean.getDevice_state()==2?R.color.colorGreen:R.color.color_red)
                .setImageResource(R.id.view_state, dataBean.getDevice_state()==2?R.drawable.shape_green_round:R.drawable.shape_red_round);
        TextView mTvName = baseViewHolder.getView(R.id.tv_name);
        TextView mTvBound = baseViewHolder.getView(R.id.tv_binding);

        // Listeners are attached only if a callback is already set when the row is bound; setting
        // it later affects only rows bound afterwards.
        if (onChangeNameClick != null) {
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read when the tap happens rather than at bind time, so it
                    // follows later list changes.
                    onChangeNameClick.onChangeNameClick(baseViewHolder.getAdapterPosition(), dataBean);
                }
            });

            mTvBound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeNameClick.onUnboundClick(baseViewHolder.getAdapterPosition(), dataBean);
                }
            });
        }
    }

    public interface OnChangeNameClick {
        void onChangeNameClick(int position, DeviceDataBean.DataBean model);

        void onUnboundClick(int position, DeviceDataBean.DataBean model);
    }

    /**
     * One listener handles both renaming and unbinding.
     */
    public OnChangeNameClick onChangeNameClick;

    public void setOnChangeNameClick(OnChangeNameClick onChangeNameClick) {
        this.onChangeNameClick = onChangeNameClick;
    }


}
