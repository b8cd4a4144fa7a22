/*
 * Shows the car detail images as a pager of center-cropped ImageViews, one per URL, each loaded
 * with a placeholder. Tapping a page opens BannerDetailActivity with the tapped position under
 * "banner_pos" and the whole URL list under "banner_urls", so the detail screen can open on the
 * same image.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.lookcar.activity.BannerDetailActivity;

import java.util.ArrayList;

/**
 * 车详情多张图片viewpager
 */
public class CarDetailBannerAdapter extends PagerAdapter {
    /**
     * Declared as an ArrayList because it is handed directly to putStringArrayListExtra, which
     * requires one.
     */
    private ArrayList<String> imageUrls;

    public CarDetailBannerAdapter(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView);
        String url = imageUrls.get(position);
        // CENTER_CROP fills the page and trims any overflow instead of letterboxing the image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(container.getContext(), url, imageView, R.drawable.ic_placeholder_1_1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(container.getContext(), BannerDetailActivity.class);
                // The captured page position matches the list index, so the opened screen can pick
                // the same URL out of the list it receives.
                intent.putExtra("banner_pos", position);
                intent.putStringArrayListExtra("banner_urls", imageUrls);
                container.getContext().startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
