/*
 * Renders type tags from FrontTitleModel.ChildBean items, each a quarter of the given width. The
 * selected tag gets its own background drawable and white text.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.model.FrontTitleModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MaterialDeviceTypeAdapter extends CommonQuickAdapter<FrontTitleModel.ChildBean> {

    private final int screenWidth;

    public MaterialDeviceTypeAdapter(int width) {
        super(R.layout.item_material_device_type);
        screenWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, FrontTitleModel.ChildBean item) {
        holder.getAdapterPosition();
        TextView textView = holder.getView(R.id.tv_title);
        // The cast requires tv_title's parent to be a LinearLayout. Any other parent gives a
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Four tags share the width: 1080 / 4 gives 270 px each.
        layoutParams.width = screenWidth / 4;
        textView.setLayoutParams(layoutParams);
        textView.setText(item.getName());
        // 已选中
        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_ea920c_radius_18);
            textView.setTextColor(Color.WHITE);

        } else {
            // Unselected tags reset both background and text color, since a recycled view may
            // still carry the selected style.
            textView.setBackgroundResource(R.drawable.shape_f8_radius_18);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

}
