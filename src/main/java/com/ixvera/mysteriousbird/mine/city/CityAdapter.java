/*
 * Feeds CityEntity items to an indexable RecyclerView from the indexablerv library, which calls
 * back to create and bind two kinds of rows: index titles and city names. Each kind inflates its
 * own layout, and a private ViewHolder caches its one TextView, so binding only sets text.
 */
package com.ixvera.mysteriousbird.mine.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.mysteriousbird.mine.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityEntity> {
    private LayoutInflater mInflater;

    /**
     * The inflater is built once from the constructor's context and reused for every row.
     */
    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.select_city_item_index_city, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.select_city_item_area_lis, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on the holder having come from onCreateTitleViewHolder; a holder of
        // another type would throw ClassCastException.
        IndexVH vh = (IndexVH) holder;
        vh.tv_title.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        // Likewise this cast relies on onCreateContentViewHolder; only the entity's name is shown.
        ContentVH vh = (ContentVH) holder;
        vh.tv_name.setText(entity.getName());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv_title;

        public IndexVH(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ContentVH(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_brand_item_title);
        }
    }

}
