// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): rows shown above the letter groups of IndexableLayout.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    /** 索引栏上的字母 */
    final String index;
    /** 标题行的文字，null 时没有标题行 */
    final String indexTitle;
    /** 每个元素一行 */
    final List<T> datas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    /** 行的 viewType，各头部之间不能相同 */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
