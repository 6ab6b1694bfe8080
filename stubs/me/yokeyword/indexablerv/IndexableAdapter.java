// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the items and views that IndexableLayout lists by letter.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holds the items and the two click listeners that IndexableLayout reads, and setDatas runs the
 * callback the layout registers, so a new list is regrouped at once.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    private List<T> datas;
    private Runnable onDatasChanged;
    OnItemContentClickListener<T> contentClickListener;
    OnItemTitleClickListener titleClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** 换数据后 IndexableLayout 重新分组显示 */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        if (onDatasChanged != null) {
            onDatasChanged.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        titleClickListener = listener;
    }

    List<T> getDatas() {
        return datas;
    }

    void setOnDatasChanged(Runnable onDatasChanged) {
        this.onDatasChanged = onDatasChanged;
    }
}
