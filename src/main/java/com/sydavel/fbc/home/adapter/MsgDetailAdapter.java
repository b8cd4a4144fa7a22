/*
 * Lists the messages of one category. A type of "0" picks the system-message layout, which shows
 * only the time, title and content. Any other type uses the marketing layout, which adds a banner
 * image, an optional bottom bar holding text, and a tap that routes to the message's open_url.
 */
package com.sydavel.fbc.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.utils.ARouterUtils;

import java.util.List;

/**
 * 消息中心 -> 消息列表详情
 */

public class MsgDetailAdapter extends BaseQuickAdapter {
    private Context context;
    private String type;

    public MsgDetailAdapter(String type, Context context, @Nullable List<MsgEntity> data) {
        // The layout is fixed once at construction, and bindEntity repeats the same "0" test. Only
        // the marketing layout is expected to contain iv_banner and layout_bottom.
        super("0".equals(type) ? R.layout.adapter_sys_msg : R.layout.adapter_marketing_msg, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntity(helper, (MsgEntity) item);
    }

    protected void bindEntity(BaseViewHolder helper, MsgEntity entity) {
        helper.setText(R.id.tv_time, entity.update_tm)
                .setText(R.id.tv_title, entity.title)
                .setText(R.id.tv_content, entity.content);
        if (!"0".equals(type)) {
            ImageView ivBanner = helper.itemView.findViewById(R.id.iv_banner);
            GlideUtils.loadImage(context, entity.image_path, ivBanner, R.drawable.ic_placeholder_1_1);
            // When the bottom text is null or empty, the whole bottom bar is GONE and tv_bottom is
            // left untouched; otherwise the bar is shown with that text.
            if (TextUtils.isEmpty(entity.bottom_left_text)) {
                helper.setGone(R.id.layout_bottom, false);
            } else {
                helper.setGone(R.id.layout_bottom, true);
                helper.setText(R.id.tv_bottom, entity.bottom_left_text);
            }
            // Only marketing rows get a click listener; system rows get none.
            helper.itemView.setOnClickListener(v -> ARouterUtils.route(entity.open_url));
        }
    }
}
