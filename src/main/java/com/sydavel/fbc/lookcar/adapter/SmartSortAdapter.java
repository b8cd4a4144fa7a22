/*
 * Shows the sort-option menu with the same row layout as the brand list. Each row shows its option
 * name, and the row whose id equals the inherited defSelect gets blue text and the selected
 * background. That background is painted on the whole row layout rather than only the text view.
 * Other rows are reset to normal colors so recycled rows do not keep a stale highlight.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;
import com.sydavel.fbc.entity.MenuStringBean;

import java.util.List;

/**
 * 智能排序列表adapter
 */
public class SmartSortAdapter extends BaseFormAdapter<MenuStringBean> {

    public SmartSortAdapter(List<MenuStringBean> datas) {
        super(R.layout.item_menu_string, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuStringBean item) {
        convertSort(helper, item);
    }

    protected void convertSort(BaseViewHolder helper, MenuStringBean item) {
        TextView name = helper.getView(R.id.item_menu_string_tv);
        // The row container is fetched so that the background color covers the full row width.
        RelativeLayout rowLayout = helper.getView(R.id.item_menu_string_layout);
        helper.setText(R.id.item_menu_string_tv, item.getName());
        // The item's id is the receiver of equals, so each item must have a non-null id.
        if (item.getId().equals(defSelect)) {
            name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.blue));
            rowLayout.setBackgroundColor(ContextCompat.getColor(name.getContext(), R.color.bg_menu_selected));
        } else {
            name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.text_333333));
            rowLayout.setBackgroundColor(ContextCompat.getColor(name.getContext(), R.color.bg_menu_normal));
        }
    }
}
