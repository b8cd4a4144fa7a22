/*
 * Lists scanned applications in the item_precheck layout, each ScanInfo row showing its customer
 * name on the left and its application code on the right.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.profile.ScanInfo;

import java.util.List;

public class PrecheckListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindScanInfo(helper, (ScanInfo) item);
    }

    public PrecheckListAdapter(@Nullable List data) {
        super(R.layout.item_precheck, data);
    }

    protected void bindScanInfo(BaseViewHolder helper, ScanInfo item) {
        // Both values come from the nested apply info, so a row whose getApplyInfo returns null
        // fails here with a NullPointerException.
        helper.setText(R.id.tv_left_text, item.getApplyInfo().getCustomerName())
                .setText(R.id.tv_right_text, item.getApplyInfo().getAppCode());
    }
}
