/*
 * Renders bank choices by name and colors the bank whose organ code equals the inherited defSelect
 * blue, giving every other bank the normal text color.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;
import com.sydavel.fbc.entity.profile.BankInfoBean;

public class RepayCardBankAdapter extends BaseFormAdapter {

    protected RepayCardBankAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBankInfo(helper, (BankInfoBean) item);
    }

    protected void bindBankInfo(BaseViewHolder helper, BankInfoBean item) {
        helper.setText(R.id.tv_right_text, item.getBankName());
        // highlight the currently selected entry
        if (item.getBankOrganCode().equals(defSelect)) {
            helper.setTextColor(R.id.tv_right_text, ContextCompat.getColor(mContext, R.color.blue));
        } else {
            helper.setTextColor(R.id.tv_right_text, ContextCompat.getColor(mContext, R.color.text_333333));
        }
    }
}
