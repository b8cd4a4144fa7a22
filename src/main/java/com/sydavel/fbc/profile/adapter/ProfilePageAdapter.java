/*
 * Shows each UserItemBean in the item_profile_page layout as an icon beside a name; convert casts
 * every row to UserItemBean before bindUserItem fills the views.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.profile.UserItemBean;

import java.util.List;

public class ProfilePageAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUserItem(helper, (UserItemBean) item);
    }

    public ProfilePageAdapter(@Nullable List data) {
        super(R.layout.item_profile_page, data);
    }

    protected void bindUserItem(BaseViewHolder helper, UserItemBean item) {
        // getImgRes must be a drawable resource id, because setImageResource expects an id.
        helper.setImageResource(R.id.iv_icon, item.getImgRes())
                .setText(R.id.tv_name, item.getName());
    }
}
