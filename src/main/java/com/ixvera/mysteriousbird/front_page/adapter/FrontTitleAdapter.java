/*
 * Lays out a row of category titles in which each item takes an equal share of the given width.
 * The selected item shows bold dark text and a visible indicator.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FrontTitleAdapter extends CommonQuickAdapter<FrontTitleModel> {

    private final int screenWidth;
    /**
     * Number of items that share the width. It must not be 0, because convert divides by it.
     */
    private int index = 5;

    public FrontTitleAdapter(int width) {
        super(R.layout.item_front_title);
        screenWidth = width;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only stores the count. Rows already on screen keep their old width until they are bound
     * again.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder holder, FrontTitleModel item) {
        TextView textView = holder.getView(R.id.tv_title);
        LinearLayout layout = holder.getView(R.id.ll_root);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // Integer division: 1080 / 5 gives 216 px per item, and with 7 items each gets 154 px,
        // leaving 2 px over.
        lp.width = screenWidth / index;
        layout.setLayoutParams(lp);
        ImageView imageView = holder.getView(R.id.iv_index);
        textView.setText(item.getName());
        if (item.isSelect()) {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the indicator's space in the layout, so changing the selection does
            // not change the item's size.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

}
