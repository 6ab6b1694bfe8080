/*
 * Binds tab-style title items, forcing each row to half the screen width so two titles span it.
 * The selected title is drawn dark and bold with its indicator shown; the others are light gray,
 * normal weight, with the indicator hidden.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.MineRoomTitleModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MineRoomTitleAdapter extends CommonQuickAdapter<MineRoomTitleModel> {

    /**
     * Width in pixels supplied by the caller; each row becomes half of it, so 1080 gives 540 per
     * row.
     */
    private final int screenWidth;

    public MineRoomTitleAdapter(int screenWidth) {
        super(R.layout.item_title_mine_room);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRoomTitleModel model) {
        TextView tv_title = helper.getView(R.id.tv_title);
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        // The existing layout params are changed and reassigned on every bind; setLayoutParams is
        // what makes the view measure again with the new width.
        ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
        layoutParams.width = screenWidth / 2;
        ll_root.setLayoutParams(layoutParams);

        ImageView iv_index = helper.getView(R.id.iv_index);

        tv_title.setText(model.getName());

        if (model.isSelect()) {
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            iv_index.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(Color.parseColor("#999999"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // INVISIBLE keeps the indicator's space, so the title does not shift when the
            // selection moves to another tab.
            iv_index.setVisibility(View.INVISIBLE);
        }
    }

}
