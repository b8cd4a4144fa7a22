/*
 * A city row for an indexed list, sorted and grouped by its name. location_name does double duty
 * as the display name and the index key. notShowLine is the only field the shown code lets callers
 * set directly.
 */
package com.sydavel.fbc.entity.home;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市实体类，按城市名索引
 */
public class CityEntity implements IndexableEntity {
    private String location_id;
    private String location_name;
    private boolean notShowLine;//分组最后一个不显示下划线

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public boolean isNotShowLine() {
        return notShowLine;
    }

    public void setNotShowLine(boolean notShowLine) {
        this.notShowLine = notShowLine;
    }

    @Override
    public String getFieldIndexBy() {
        return location_name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // The index field and the name share one field, so setting the index also replaces the
        // name returned by getLocation_name.
        this.location_name = indexField;
    }

    /**
     * The pinyin passed in is not stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
