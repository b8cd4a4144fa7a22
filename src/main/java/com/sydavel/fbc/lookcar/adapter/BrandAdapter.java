/*
 * Shows the brand menu as one text row per MenuStringBean, with the shared menu-string layout and
 * its divider shown. The row whose id equals the inherited defSelect gets blue text and the
 * selected background. Every other row is set back to normal colors, which matters because
 * recycled rows keep whatever colors they were last given.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;
import com.sydavel.fbc.entity.MenuStringBean;

import java.util.List;

/**
 * 品牌adapter
 */
public class BrandAdapter extends BaseFormAdapter<MenuStringBean> {
    public BrandAdapter(List<MenuStringBean> datas) {
        super(R.layout.item_menu_string, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuStringBean item) {
        // convert only forwards here, so overriding convertBrand changes how every row is drawn.
        convertBrand(helper, item);
    }

    protected void convertBrand(BaseViewHolder helper, MenuStringBean item) {
        TextView name = helper.getView(R.id.item_menu_string_tv);
        helper.setText(R.id.item_menu_string_tv, item.getName())
                .setVisible(R.id.item_menu_string_line, true);
        // The item's id is the receiver of equals, so each item must have a non-null id.
        if (item.getId().equals(defSelect)) {
            name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.blue));
            name.setBackgroundColor(ContextCompat.getColor(name.getContext(), R.color.bg_menu_selected));
        } else {
            name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.text_333333));
            name.setBackgroundColor(ContextCompat.getColor(name.getContext(), R.color.bg_menu_normal));
        }
    }
}
