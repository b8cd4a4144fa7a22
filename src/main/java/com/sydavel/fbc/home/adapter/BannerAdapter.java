/*
 * Puts the home banner into a vlayout delegate list as a single row. When that row is bound, it
 * finds the CustomBanner view and gives it indicator drawables, a left margin, the card count, a
 * BannerPagerAdapter over the same card list, and the interval passed to the constructor. convert
 * stays empty because all binding happens in onBindViewHolder.
 */
package com.sydavel.fbc.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.view.CustomBanner;

import java.util.List;

/**
 * 首页Banner广告条Adapter
 */

public class BannerAdapter extends BaseDelegateAdapter {
    private Context context;
    private final int interval;

    public BannerAdapter(Context context, List<HomeDataBean.CardBean> list, int interval) {
        super(new LinearLayoutHelper(), R.layout.adapter_home_banner, list, 3);
        this.context = context;
        this.interval = interval;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one row whatever the list holds, because the cards become pages
        // inside that single row.
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new BannerPagerAdapter is built on every bind of this row, so it always reads the
        // adapter's current data list.
        CustomBanner view = holder.itemView.findViewById(R.id.custom_banner);
        view.setIndicatorSelectedRes(R.drawable.ic_big_banner_select)
                .setIndicatorNormalRes(R.drawable.ic_big_banner_normal)
                .setLeftMargin(6)
                .setAdapter(data.size(), new BannerPagerAdapter(context, data), interval);
    }
}
