/*
 * Draws each home-list module as a row with a title, a subtitle, a right-hand link and a
 * two-column grid of car tiles. convert rebuilds the grid from scratch on every bind. It clears
 * the old children, inflates one tile per non-null bean, fills in the model, down payment, monthly
 * payment and thumbnail, then places the tile by its index. Tapping a tile or the right-hand text
 * routes to a URL and logs an analytics event carrying that URL.
 */
package com.sydavel.fbc.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvinia.common_lib.util.CommonUtil;
import com.zalvinia.common_lib.util.DensityUtil;
import com.zalvinia.common_lib.util.GlideUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.sydavel.fbc.entity.home.HomeListBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.utils.ARouterUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页全车系列表Adapter
 */

public class HomeAdapter extends BaseDelegateAdapter<HomeListModuleBean> {
    private Context context;

    public HomeAdapter(List<HomeListModuleBean> list, Context context) {
        super(R.layout.adapter_home_list, list, 5);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeListModuleBean item) {
        List<HomeListBean> datalist = item.getDatalist();
        GridLayout gridLayout = helper.itemView.findViewById(R.id.layout_sub_list);
        HomeListModuleBean.LabelBean label = item.getLabel();
        // The right-hand text routes to the module's open_url and records the "to_car_more" event
        // with that URL.
        helper.itemView.findViewById(R.id.tv_right_text).setOnClickListener(v -> {
            ARouterUtils.route(item.getOpen_url());
            MobclickAgent.onEvent(context, "to_car_more", item.getOpen_url());
        });
        helper.setText(R.id.tv_title1, label.getTitle())
                .setText(R.id.tv_right_text, item.getRight_text())
                .setText(R.id.tv_title2, label.getContent());
        // Clearing first is required because the holder is reused; without it, tiles from the
        // previously bound module would stay beside the new ones.
        gridLayout.removeAllViews();
        int dataSize = datalist.size();
        // The index i counts every list entry, including skipped nulls, so the column choice and
        // the last-item test both use list positions.
        for (int i = 0; i < dataSize; i++) {
            final HomeListBean bean = datalist.get(i);
            if (bean == null) {
                continue;
            }
            View listView = LayoutInflater.from(context).inflate(R.layout.adapter_home_list_item, null, false);
            TextView tvModel = listView.findViewById(R.id.tv_home_car_model);
            TextView tvDownPayments = listView.findViewById(R.id.tv_home_down_payments);
            TextView tvMonthlySupply = listView.findViewById(R.id.tv_home_monthly_supply);
            ImageView ivCarThumbnail = listView.findViewById(R.id.iv_home_car_thumbnail);
            tvModel.setText(bean.getCar_model());
            // Dividing by 10000 expresses the amount in 万 units to match the suffix, for example
            // 50000 becomes 5.
            tvDownPayments.setText("首付" + CommonUtil.formatDecimal(bean.getDown_payments() / 10000) + "万");
            tvMonthlySupply.setText("月供" + CommonUtil.formatMoney(bean.getMonthly_supply()));
            GlideUtils.loadImage(context, bean.getCar_thumbnail(), ivCarThumbnail, R.drawable.ic_car_place);
            // The column is chosen by parity (even i goes left, odd i goes right), and weight 1
            // with width 0 splits the row into two equal columns.
            GridLayout.Spec spec = GridLayout.spec(i % 2, 1f);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // When the count is odd, the last tile (for example index 4 of 5) gets no column spec
            // and a fixed 170dp width. GridLayout places it automatically instead of stretching it
            // across a weighted column.
            if (dataSize % 2 == 1 && i == dataSize - 1) {
                params.width = DensityUtil.dp2px(context, 170f);
            } else {
                params.columnSpec = spec;
                params.width = 0;
            }
            gridLayout.addView(listView, params);
            listView.setOnClickListener(v -> {
                ARouterUtils.route(bean.getOpen_url());
                MobclickAgent.onEvent(context, "to_car_detail", bean.getOpen_url());
            });
        }
    }
}
