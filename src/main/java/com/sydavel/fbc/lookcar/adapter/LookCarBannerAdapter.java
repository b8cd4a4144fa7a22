/*
 * Shows the banner carousel on the look-car home page as a single RecyclerView cell that holds a
 * CustomBanner fed with the whole BannerCellBean list. Binding skips the per-item convert path and
 * fills the banner in bindViewHolder. The nested BannerAdapter makes the pager effectively
 * endless: it reports a large page count and maps each page position back onto the list with
 * modulo. Tapping a page routes to that banner's open URL.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.GlideUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.sydavel.fbc.entity.lookcar.BannerCellBean;
import com.sydavel.fbc.utils.ARouterUtils;
import com.sydavel.fbc.view.CustomBanner;

import java.util.List;

/**
 * 看车首页banner10000轮播图adapter
 */
public class LookCarBannerAdapter extends BaseDelegateAdapter<BannerCellBean> {
    public LookCarBannerAdapter(List<BannerCellBean> datas) {
        super(new LinearLayoutHelper(), R.layout.item_look_car_banner, datas, 1);
    }

    @Override
    public void convert(BaseViewHolder helper, BannerCellBean item) {
        // convertBannerCell has an empty body and onBindViewHolder bypasses this path, so nothing
        // is drawn from here.
        convertBannerCell(helper, item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Goes to bindViewHolder, so the cell is built from the whole data list rather than through
        // the per-item convert path.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder helper, int position) {
        LogUtil.d("hehe", "convert走了");
        CustomBanner banner = helper.getView(R.id.item_banner);
        // Each bind installs a fresh BannerAdapter. data.size() is passed as the real banner
        // count, separate from the pager's inflated page count.
        banner.setIndicatorSelectedRes(R.drawable.shape_indicator_selected).setIndicatorNormalRes(R.drawable.shape_indicator_normal)
                .setLeftMargin(6).setAdapter(data.size(), new BannerAdapter(data));
    }

    public void convertBannerCell(BaseViewHolder helper, BannerCellBean item) {

    }

    @Override
    public int getItemCount() {
        // Always one cell whatever the list size, because every banner lives inside that one cell;
        // an empty list still yields a cell whose pager has zero pages.
        return 1;
    }

    /**
     * Turns the banner list into pager pages and wraps page positions around the list so that
     * swiping can keep going in either direction.
     */
    static class BannerAdapter extends PagerAdapter {
        private List<BannerCellBean> banners;

        public BannerAdapter(List<BannerCellBean> banners) {
            this.banners = banners;
        }

        /**
         * A single banner does not loop; otherwise a large page count lets the banner cycle.
         */
        @Override
        public int getCount() {
            // With 3 banners this reports 3 * 10000 * 2 = 60000 pages, while 1 banner gives
            // exactly 1 page and 0 banners give 0.
            return banners.size() == 1 ? 1 : (banners.size() * 10000 * 2);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // For example, with 3 banners page 30001 shows index 30001 % 3 = 1. An empty list
            // reports zero pages, so this modulo by size is not reached.
            final int index = position % banners.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            GlideUtils.loadImage(container.getContext(), banners.get(index).getImage_path
                    (), imageView, R.drawable.ic_placeholder_1_1);
            // index is captured per page, so each page keeps routing to the banner it was built
            // for even as positions wrap.
            imageView.setOnClickListener(v -> ARouterUtils.route(banners.get(index).getOpen_url()));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object
                object) {
            // Pages are created and destroyed as the pager scrolls, so the container holds only
            // the pages currently kept around the visible one.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
