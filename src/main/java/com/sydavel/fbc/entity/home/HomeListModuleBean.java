/*
 * Extends ModelBean with HomeListBean as the element type and adds a label, right-side text and a
 * link for one home list module. The label is a non-static inner class holding a type, content,
 * title and id.
 */
package com.sydavel.fbc.entity.home;

import com.sydavel.fbc.net.ModelBean;
import com.google.gson.annotations.SerializedName;

public class HomeListModuleBean extends ModelBean<HomeListBean> {

    /**
     * Null until set, so callers must check it before reading the label's fields.
     */
    private LabelBean label;
    private String right_text;
    /**
     * Module-level link, separate from the open_url that each HomeListBean item carries.
     */
    private String open_url;

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    public LabelBean getLabel() {
        return label;
    }

    public void setLabel(LabelBean label) {
        this.label = label;
    }

    /**
     * Declared as a non-static inner class, so Java code that creates one needs an enclosing
     * HomeListModuleBean instance, for example outer.new LabelBean().
     */
    public class LabelBean {

        /**
         * Gson maps the JSON key "type" onto typeX. The value stays 0 when the key is not present.
         */
        @SerializedName("type")
        private int typeX;
        private String content;
        private String title;
        private String label_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypeX() {
            return typeX;
        }

        public void setTypeX(int typeX) {
            this.typeX = typeX;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }
    }
}
