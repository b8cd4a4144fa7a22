/*
 * Lists message-center entries. Each row shows a title, content, update time, a logo loaded from
 * the message image, and an unread marker that appears only while the entity's isRead flag is
 * false.
 */
package com.sydavel.fbc.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.MsgEntity;

import java.util.List;

/**
 * 消息中心adapter
 */

public class MsgAdapter extends BaseQuickAdapter {
    private Context context;

    public MsgAdapter(Context context, @Nullable List<MsgEntity> data) {
        super(R.layout.adapter_msg, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntity(helper, (MsgEntity) item);
    }

    protected void bindEntity(BaseViewHolder helper, MsgEntity entity) {
        // setVisible toggles between VISIBLE and INVISIBLE, so a hidden unread marker still keeps
        // its space in the row.
        helper.setText(R.id.tv_title, entity.title)
                .setText(R.id.tv_content, entity.content)
                .setText(R.id.tv_time, entity.update_tm)
                .setVisible(R.id.unread_btn, !entity.isRead);
        ImageView ivLogo = helper.itemView.findViewById(R.id.iv_logo);
        // The round message logo serves as the placeholder while message_image loads.
        GlideUtils.loadImage(context, entity.message_image, ivLogo, R.drawable.ic_msg_logo_round);
    }
}
