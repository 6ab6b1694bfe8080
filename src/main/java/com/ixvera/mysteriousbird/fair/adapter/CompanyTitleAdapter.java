/*
 * Binds company title tabs to rows that each take half the screen width. A selected model gets
 * dark bold text and a visible indicator image. Any other model gets grey normal text with the
 * indicator hidden.
 */
package com.ixvera.mysteriousbird.fair.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.model.CompanyTitleModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CompanyTitleAdapter extends CommonQuickAdapter<CompanyTitleModel> {
    private final int screenWidth;

    public CompanyTitleAdapter(int screenWidth) {
        super(R.layout.item_title_company);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyTitleModel model) {
        TextView tv_title = holder.getView(R.id.tv_title);
        LinearLayout ll_root = holder.getView(R.id.ll_root);
        ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
        // Integer division: on a 1080 px screen each row is 540 px wide, so two rows side by side
        // span the screen.
        layoutParams.width = screenWidth / 2;
        ll_root.setLayoutParams(layoutParams);
        ImageView iv_index = holder.getView(R.id.iv_index);
        tv_title.setText(model.getName());
        if (model.isSelect()) {
            tv_title.setTextColor(Color.parseColor("#333333"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            iv_index.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(Color.parseColor("#999999"));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the indicator's space, so a row keeps its size when
            // the selection moves between tabs.
            iv_index.setVisibility(View.INVISIBLE);
        }
    }
}
