// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an item that IndexableLayout files under a letter.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** 按哪个字段的拼音建索引（如城市名） */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** IndexableLayout 把该字段的拼音（小写，无分隔）交回 */
    void setFieldPinyinIndexBy(String pinyin);
}
