/*
 * Renders modification reasons by name and colors the reason whose code equals the inherited
 * defSelect blue, giving all others the normal text color.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;
import com.sydavel.fbc.entity.profile.ModifyReasonBean;

public class RepayCardReasonAdapter extends BaseFormAdapter {

    protected RepayCardReasonAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindModifyReason(helper, (ModifyReasonBean) item);
    }

    protected void bindModifyReason(BaseViewHolder helper, ModifyReasonBean item) {
        helper.setText(R.id.tv_right_text, item.getModifyReasonName());
        // highlight the currently selected entry
        if (item.getModifyReasonCode().equals(defSelect)) {
            helper.setTextColor(R.id.tv_right_text, ContextCompat.getColor(mContext, R.color.blue));
        } else {
            helper.setTextColor(R.id.tv_right_text, ContextCompat.getColor(mContext, R.color.text_333333));
        }
    }
}
