package me.yokeyword.indexablerv;

/**
 * Stand-in for indexablerecyclerview (me.yokeyword:indexablerecyclerview, not served): an entity listed
 * by IndexableLayout, which groups it by the first letter of the pinyin of getFieldIndexBy() ("#" if none).
 */
public interface IndexableEntity {
    /**
     * The text the entity is indexed and sorted by.
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Receives the pinyin of getFieldIndexBy() that the layout grouped and sorted by.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
