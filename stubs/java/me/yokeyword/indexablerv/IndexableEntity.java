package me.yokeyword.indexablerv;

/**
 * Stand-in for indexablerecyclerview (me.yokeyword:indexablerecyclerview, not served): an entity listed
 * by IndexableLayout. This stand-in converts no Chinese to pinyin: getFieldIndexBy() must start with the
 * entity's index letter (A-Z, any case); anything else is listed under "#".
 */
public interface IndexableEntity {
    /**
     * The text the entity is indexed and sorted by.
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Receives the index text the layout sorted by (here the field itself, no pinyin conversion).
     */
    void setFieldPinyinIndexBy(String pinyin);
}
