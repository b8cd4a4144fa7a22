/*
 * Builds the thumbnail strip for a list of image URLs from one item layout. Each row loads its
 * image and paints its frame as selected or normal, depending on whether its layout position
 * equals selectedPosition. setSelectedPosition changes that value and rebinds every row, so the
 * highlight follows the caller's choice.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;

import java.util.List;

public class BannerDetailRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first thumbnail is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public BannerDetailRvAdapter(@Nullable List<String> data) {
        super(R.layout.item_banner_detail_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertImage(helper, item);
    }

    protected void convertImage(BaseViewHolder helper, String item) {
        // The comparison uses the row's position rather than the URL, so duplicate URLs still
        // highlight only the chosen slot.
        final int index = helper.getLayoutPosition();
        ImageView image = helper.getView(R.id.item_car_image);
        GlideUtils.loadImage(mContext, item, image,
                R.drawable.ic_placeholder_1_1);
        // highlight the frame of the currently selected image
        if (index == selectedPosition) {
            helper.setBackgroundRes(R.id.item_banner_detail_frame, R.drawable.shape_thumb_frame_selected);
        } else {
            helper.setBackgroundRes(R.id.item_banner_detail_frame, R.drawable.shape_thumb_frame_normal);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind repaints both the old and the new frame without tracking which row was
        // selected before.
        notifyDataSetChanged();
    }
}
