/*
 * Shows a list of image URLs as swipeable pages, with one zoomable PhotoView per page, loaded
 * through GlideUtils with a square placeholder. Pages are built when the pager asks for them and
 * removed when it drops them. The returned view is itself the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class BannerDetailAdapter extends PagerAdapter {
    private List<String> imageUrls;

    public BannerDetailAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list shows no pages.
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The view has to be attached to the container here, because the pager only tracks the
        // returned object and does not add it.
        container.addView(photoView);
        String url = imageUrls.get(position);
        GlideUtils.loadImage(container.getContext(), url, photoView, R.drawable.ic_placeholder_1_1);
        return photoView;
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
