/*
 * Provides the car list section of a virtual-layout RecyclerView, laid out linearly through
 * BaseDelegateAdapter. Each item is a ModelBean that wraps a list, and only its first entry is
 * shown: down payment and guide price in units of ten thousand, the monthly payment as a formatted
 * price, plus the name and picture. Tapping a row records an analytics event and routes to the
 * car's open link.
 */
package com.sydavel.fbc.lookcar.adapter;

import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.CommonUtil;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.sydavel.fbc.entity.lookcar.LookCarListBean;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.utils.ARouterUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 车列表adapter
 */
public class LookCarAdapter extends BaseDelegateAdapter<ModelBean<LookCarListBean>> {

    public LookCarAdapter(List<ModelBean<LookCarListBean>> datas, boolean smallMode) {
        // smallMode picks both the item layout (small picture beside the text, or big picture
        // above it) and the view type: 2 for small pictures, 4 for big ones.
        super(new LinearLayoutHelper(), smallMode ? R.layout.item_look_car_hot : R.layout.item_look_car, datas, smallMode ? 2 : 4);
    }

    @Override
    public void convert(BaseViewHolder helper, ModelBean<LookCarListBean> item) {
        // Only index 0 is read, so each wrapper's list must hold at least one entry or get(0)
        // throws.
        LookCarListBean bean = item.getDatalist().get(0);
        // Dividing by 1E4 turns yuan into units of 万; for example, a first payment of 35000
        // becomes 3.5 before CommonUtil.formatNumber formats it.
        helper.setText(R.id.item_car_first, "首付" + CommonUtil.formatNumber
                (bean.getFirst_pay().doubleValue() / 1E4) + "万")
                .setText(R.id.item_car_month, "月供" + CommonUtil.formatPrice(bean.getMonth_pay()
                        .doubleValue()) + "元")
                .setText(R.id.item_car_name, bean.getCar_content())
                .setText(R.id.item_car_guide_price, "厂家指导价：" + CommonUtil.formatNumber
                        (bean.getGuidance_price().doubleValue() / 1E4) + "万");
        ImageView image = helper.getView(R.id.item_car_image);
        GlideUtils.loadImage(context, bean.getCar_image_url(), image,
                R.drawable.ic_placeholder_1_1);
        // Each bind sets a new listener, so a recycled row routes to its current car. The same
        // open link is used for both the event value and the route.
        helper.itemView.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "to_car_detail", bean.getOpen_link());
            ARouterUtils.route(bean.getOpen_link());
        });
    }
}
