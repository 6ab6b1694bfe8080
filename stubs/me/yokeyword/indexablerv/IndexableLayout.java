// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list grouped by the pinyin initial, with a letter bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 头部在最上面；下面按拼音首字母 A-Z（其余归 #）分组，每组一个标题行加各项。右侧索引栏点字母跳到该组。
 */
public class IndexableLayout extends FrameLayout {

    /** 组内保持原顺序，只按首字母分组 */
    public static final int MODE_FAST = 0;
    /** 组内再按完整拼音排序 */
    private static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    /**
     * The list has no group title pinned to its top while scrolling, unlike IndexableRecyclerView,
     * which keeps the current group's title stuck above the list.
     */
    private final RecyclerView recyclerView;
    /**
     * This bar only reacts to a tap on each letter, unlike the library's index bar, which also
     * follows a finger dragged along it.
     */
    private final LinearLayout letterBar;
    private final TextView overlay;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    /** 索引 → 该组第一行的位置 */
    private final Map<String, Integer> positions = new LinkedHashMap<>();
    private final RowsAdapter rowsAdapter = new RowsAdapter();
    private IndexableAdapter adapter;
    /**
     * MODE_ALL_LETTERS is private here, while the library exposes it as a public constant beside
     * MODE_FAST.
     */
    private int compareMode = MODE_ALL_LETTERS;
    private boolean showAllLetter = true;
    private boolean overlayCenter;

    private static class Row {
        final int type;
        final String title;
        final Object entity;
        final int originalPosition;
        final IndexableHeaderAdapter header;
        final String pinyin;

        Row(int type, String title, Object entity, int originalPosition, IndexableHeaderAdapter header, String pinyin) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.header = header;
            this.pinyin = pinyin;
        }
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowsAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        addView(letterBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        overlay = new TextView(context);
        overlay.setBackgroundColor(0xAA000000);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(36);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /** true：索引栏列出 A-Z 和 #；false：只列出有数据的索引 */
    public void showAllLetter(boolean showAllLetter) {
        this.showAllLetter = showAllLetter;
        rebuildLetterBar();
    }

    /** 点索引栏时在中间显示所点的字母 */
    public void setOverlayStyle_Center() {
        overlayCenter = true;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnDatasChanged(this::rebuild);
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Rows are converted and sorted on the calling thread each time, unlike the library, which
        // does this work on a background thread and posts the result back.
        rows.clear();
        positions.clear();
        for (IndexableHeaderAdapter header : headers) {
            if (header.index != null && !positions.containsKey(header.index)) {
                positions.put(header.index, rows.size());
            }
            if (header.indexTitle != null) {
                rows.add(new Row(TYPE_TITLE, header.indexTitle, null, -1, null, null));
            }
            for (Object data : header.datas) {
                rows.add(new Row(header.getItemViewType(), header.index, data, -1, header, null));
            }
        }
        List<IndexableEntity> datas = adapter == null ? null : adapter.getDatas();
        if (datas != null) {
            List<Row> entries = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String field = entity.getFieldIndexBy();
                String pinyin = Pinyin.toPinyin(field == null ? "" : field, "").toLowerCase(Locale.ROOT);
                entity.setFieldPinyinIndexBy(pinyin);
                char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                String letter = c >= 'a' && c <= 'z' ? String.valueOf(Character.toUpperCase(c)) : "#";
                entries.add(new Row(TYPE_CONTENT, letter, entity, i, null, pinyin));
            }
            // # 排在 Z 后面（'{' 大于所有大写字母）；排序是稳定的，MODE_FAST 下组内保持原顺序
            Collections.sort(entries, (a, b) -> {
                int byLetter = a.title.replace('#', '{').compareTo(b.title.replace('#', '{'));
                return byLetter != 0 || compareMode == MODE_FAST ? byLetter : a.pinyin.compareTo(b.pinyin);
            });
            String last = null;
            for (Row entry : entries) {
                if (!entry.title.equals(last)) {
                    last = entry.title;
                    if (!positions.containsKey(last)) {
                        positions.put(last, rows.size());
                    }
                    rows.add(new Row(TYPE_TITLE, last, null, -1, null, null));
                }
                rows.add(entry);
            }
        }
        rowsAdapter.notifyDataSetChanged();
        rebuildLetterBar();
    }

    private void rebuildLetterBar() {
        letterBar.removeAllViews();
        List<String> letters = new ArrayList<>(positions.keySet());
        if (showAllLetter) {
            // 头部的索引在前，后面是全部 A-Z 和 #
            letters.clear();
            for (IndexableHeaderAdapter header : headers) {
                if (header.index != null && !letters.contains(header.index)) {
                    letters.add(header.index);
                }
            }
            for (char c = 'A'; c <= '['; c++) {
                String letter = c == '[' ? "#" : String.valueOf(c);
                if (!letters.contains(letter)) {
                    letters.add(letter);
                }
            }
        }
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setTextSize(12);
            view.setTextColor(Color.GRAY);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding * 2, padding / 2, padding, padding / 2);
            view.setOnClickListener(v -> scrollToIndex(letter));
            letterBar.addView(view);
        }
    }

    private void scrollToIndex(String letter) {
        Integer position = positions.get(letter);
        if (overlayCenter) {
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
            removeCallbacks(hideOverlay);
            postDelayed(hideOverlay, 500);
        }
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private final Runnable hideOverlay = this::hideOverlay;

    private void hideOverlay() {
        overlay.setVisibility(GONE);
    }

    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_TITLE && viewType != TYPE_CONTENT) {
                for (IndexableHeaderAdapter header : headers) {
                    if (header.getItemViewType() == viewType) {
                        return header.onCreateContentViewHolder(parent);
                    }
                }
            }
            RecyclerView.ViewHolder holder = viewType == TYPE_TITLE
                    ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> onRowClick(v, holder.getAdapterPosition()));
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onRowClick(View v, int position) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        Row row = rows.get(position);
        if (row.type == TYPE_TITLE && adapter.titleClickListener != null) {
            adapter.titleClickListener.onItemClick(v, position, row.title);
        } else if (row.type == TYPE_CONTENT && adapter.contentClickListener != null) {
            adapter.contentClickListener.onItemClick(v, row.originalPosition, position, row.entity);
        }
    }
}
