/*
 * Shows each UserItemBean as an icon and a name in the item_owner_service layout; convert casts
 * each row to UserItemBean and passes it to bindUserItem.
 */
package com.sydavel.fbc.profile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.profile.UserItemBean;

import java.util.List;

public class OwnerServiceAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUserItem(helper, (UserItemBean) item);
    }

    /**
     * data may be null, as the annotation allows, and is passed straight to the base adapter.
     */
    public OwnerServiceAdapter(@Nullable List data) {
        super(R.layout.item_owner_service, data);
    }

    protected void bindUserItem(BaseViewHolder helper, UserItemBean item) {
        // getImgRes must return a drawable resource id, since setImageResource takes an id rather
        // than an image.
        helper.setImageResource(R.id.iv_icon, item.getImgRes())
                .setText(R.id.tv_name, item.getName());
    }
}
