/*
 * Binds the tab titles for the leaderboard categories. Each cell is sized to a quarter of the
 * given screen width and styled by the item's select flag: a selected tab is dark and bold and
 * shows an indicator, and the others are grey and normal.
 */
package com.ixvera.mysteriousbird.video.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.video.R;
import com.ixvera.mysteriousbird.video.model.LeaderBoardTitleModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LeaderBoardTitleAdapter extends CommonQuickAdapter<LeaderBoardTitleModel> {

    private final int screenWidth;

    public LeaderBoardTitleAdapter(int screenWidth) {
        super(R.layout.item_title_leader_board);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBoardTitleModel item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        // Four tabs share the screen width
        ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
        // Integer division: a 1080-pixel width gives 270 per tab, and any remainder is dropped.
        layoutParams.width = screenWidth / 4;
        ll_root.setLayoutParams(layoutParams);
        ImageView iv_index = helper.getView(R.id.iv_index);
        tv_title.setText(item.getName());
        if (item.isSelect()) {
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            iv_index.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(Color.parseColor("#999999"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the indicator's space, so switching the selection
            // does not shift the tab's layout.
            iv_index.setVisibility(View.INVISIBLE);
        }
    }
}
