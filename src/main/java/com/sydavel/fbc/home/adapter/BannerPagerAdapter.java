/*
 * Supplies banner pages to a ViewPager. Each page inflates one image view, loads its card's image
 * with a placeholder, and routes the card's link when tapped. The page count is multiplied so
 * positions wrap around the card list by modulo. isViewFromObject and destroyItem both rely on
 * instantiateItem returning the inflated view itself as the page key.
 */
package com.sydavel.fbc.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.utils.ARouterUtils;

import java.util.List;

/**
 * 首页Banner广告条Pager adapter
 */

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<HomeDataBean.CardBean> cards;

    public BannerPagerAdapter(Context context, List<HomeDataBean.CardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // With several cards the pager gets many positions, for example 3 cards give 30000, and
        // each position maps back to a card by modulo. One card gives exactly one page, and an
        // empty list gives 0 pages.
        return cards.size() != 1 ? cards.size() * 10000 : 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, null);
        ImageView ivBanner = view.findViewById(R.id.iv_big_banner);
        // Wraps the position onto the card list, for example position 7 with 3 cards shows card 7
        // % 3 = 1.
        final HomeDataBean.CardBean cardBean = cards.get(position % cards.size());
        GlideUtils.loadImage(context, cardBean.getImage_path(), ivBanner, R.drawable.ic_placeholder_1_1);
        // The view is added to the container here and returned as the key, which lets
        // isViewFromObject compare by identity and destroyItem cast the key back to a View to
        // remove it.
        container.addView(view);
        ivBanner.setOnClickListener((v) -> ARouterUtils.route(cardBean.getLink()));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
