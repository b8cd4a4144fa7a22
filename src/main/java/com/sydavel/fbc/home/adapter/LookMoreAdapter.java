/*
 * Shows "look more" car cards, one per list item. Each item is a ModelBean, and the first entry of
 * its datalist supplies the model name, monthly payment, down payment, guide price and thumbnail.
 * Tapping a card logs the "to_car_detail" event and then routes to that entry's detail URL.
 */
package com.sydavel.fbc.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.CommonUtil;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.LookMoreBean;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.utils.ARouterUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页查看更多Adapter
 */

public class LookMoreAdapter extends BaseQuickAdapter {
    public LookMoreAdapter(@Nullable List data) {
        super(R.layout.adapter_look_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold ModelBean<LookMoreBean> items; any other type fails this cast with a
        // ClassCastException when the row is bound.
        bindModel(helper, (ModelBean<LookMoreBean>) item);
    }

    protected void bindModel(BaseViewHolder helper, ModelBean<LookMoreBean> model) {
        // Requires a non-empty datalist, and only element 0 is displayed.
        LookMoreBean bean = model.getDatalist().get(0);
        // The monthly payment is shown in 元. The down payment and guide price are divided by 10000
        // to show 万元, for example a guide price of 200000 displays as 20.
        helper.setText(R.id.tv_monthly_supply, "月供" + CommonUtil.formatMoney(bean.getMonthly_supply()) + "元")
                .setText(R.id.tv_down_payments, "首付" + CommonUtil.formatDecimal(bean.getDown_payments() / 10000) +
                        "万元")
                .setText(R.id.tv_car_model, bean.getCar_model())
                .setText(R.id.tv_guidance_price, "厂家指导价：" + CommonUtil.formatDecimal(bean.getGuidance_price() / 10000) + "万元");
        ImageView carThumbnail = helper.getView(R.id.iv_car_thumbnail);
        // mContext is the context held by BaseQuickAdapter, so no separate context field is needed
        // here.
        GlideUtils.loadImage(mContext, bean.getCar_thumbnail(), carThumbnail, R.drawable.ic_placeholder_1_1);
        helper.itemView.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "to_car_detail", bean.getOpen_detail_url());
            ARouterUtils.route(bean.getOpen_detail_url());
        });
    }
}
