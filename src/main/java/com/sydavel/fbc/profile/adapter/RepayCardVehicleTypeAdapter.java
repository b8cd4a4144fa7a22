/*
 * Lists vehicle types in the item_elect_sign_popu layout, filling only the right-hand text and
 * coloring the entry equal to the inherited defSelect blue.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;
import com.sydavel.fbc.entity.profile.VehicleTypeBean;

import java.util.List;

public class RepayCardVehicleTypeAdapter extends BaseFormAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVehicleType(helper, (VehicleTypeBean) item);
    }

    public RepayCardVehicleTypeAdapter(List data) {
        super(R.layout.item_elect_sign_popu, data);
    }

    protected void bindVehicleType(BaseViewHolder helper, VehicleTypeBean item) {
        // The left text view is not set here, so this adapter leaves it as the layout provides.
        helper.setText(R.id.tv_right_text, item.getVehicleType());
        // highlight the currently selected entry
        if (item.getVehicleType().equals(defSelect)) {
            helper.setTextColor(R.id.tv_right_text, ContextCompat.getColor(mContext, R.color.blue));
        } else {
            helper.setTextColor(R.id.tv_right_text, ContextCompat.getColor(mContext, R.color.text_333333));
        }
    }
}
