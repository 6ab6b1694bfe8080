/*
 * Binds message category rows with a name, a count and an icon chosen by message type.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.MessageListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * describe: 消息列表
 */
public class MessageListAdapter extends CommonQuickAdapter<MessageListBean> {
    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListBean item) {
        // The count view is hidden when the count is 0, e.g. 0 hides it and 3 shows "3".
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_great_num, String.valueOf(item.getNum()))
                .setGone(R.id.tv_great_num,item.getNum()==0);
        ImageView mIvIcon = holder.getView(R.id.iv_icon);
        // Types 6, 1 and 7 each get their own icon; any other type sets no icon in this method.
        switch (item.getMsg_type()) {
            case 6:
                mIvIcon.setImageResource(R.mipmap.icon_message_comment);
                break;
            case 1:
                mIvIcon.setImageResource(R.mipmap.icon_messge_announcement);
                break;
            case 7:
                mIvIcon.setImageResource(R.mipmap.icon_message_great);
                break;
            default:
        }
    }


}
