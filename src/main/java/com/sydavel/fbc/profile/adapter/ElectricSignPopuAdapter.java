/*
 * Binds each FormBean row to the item_elect_sign_popu layout, putting its left text and right text
 * into the two text views; convert casts the row and hands it to bindForm.
 */
package com.sydavel.fbc.profile.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;
import com.sydavel.fbc.entity.profile.FormBean;

import java.util.List;

public class ElectricSignPopuAdapter extends BaseFormAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a FormBean, or this cast throws ClassCastException.
        bindForm(helper, (FormBean) item);
    }

    public ElectricSignPopuAdapter(List data) {
        super(R.layout.item_elect_sign_popu, data);
    }

    protected void bindForm(BaseViewHolder helper, FormBean item) {
        helper.setText(R.id.tv_left_text, item.getLeftText())
                .setText(R.id.tv_right_text, item.getRightText());
    }
}
