/*
 * BaseAdapter that draws each CityEntity as a row showing its name, styled by the item's select
 * flag. getView reuses convertView when given one, so every call must reset everything either
 * branch sets. That is why the unselected branch clears the drawable and padding.
 */
package com.ixvera.mysteriousbird.mine.city;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.mysteriousbird.mine.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter {


    private TipChooseListener listener;
    private Context context;
    private List<CityEntity> list = new ArrayList<>();

    /**
     * The list is kept by reference, so flipping select flags in it and then calling
     * notifyDataSetChanged redraws the rows; passing null makes getCount throw, since the initial
     * ArrayList is replaced.
     */
    public HotCityAdapter(Context context, List<CityEntity> list) {
        this.context = context;
        this.list = list;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent ignores the layout root's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_city_item_hot_city, null);
        }
        final TextView text = convertView.findViewById(R.id.tv_city);
        RelativeLayout relativeLayout = convertView.findViewById(R.id.item_money);
        text.setText(list.get(position).getName());


        if (list.get(position).isSelect()) {
            relativeLayout.setBackgroundResource(R.drawable.selectcity_rectange_e92a0c_board5);
            text.setTextColor(Color.parseColor("#E92A0C"));
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_city);
            // setCompoundDrawables draws only with explicit bounds, so without setBounds the icon
            // would not appear.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            text.setCompoundDrawables(drawableLeft, null, null, null);
            text.setCompoundDrawablePadding(5);

        } else {

            relativeLayout.setBackgroundResource(R.drawable.selectcity_rectange_grayf9_board5);
            text.setTextColor(Color.parseColor("#333333"));

            // A recycled row may still hold the selected icon, so it is cleared here.
            text.setCompoundDrawables(null, null, null, null);
            text.setCompoundDrawablePadding(0);
        }

        return convertView;
    }

    public interface TipChooseListener {

        void setMoney(String money);

    }

    public void setClear(){
        for (int i = 0; i < list.size(); i++) {

        }
        notifyDataSetChanged();
    }

}
