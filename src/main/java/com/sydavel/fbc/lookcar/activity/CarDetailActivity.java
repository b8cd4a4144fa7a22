/*
 * Shows one car's detail page, reached through the /app/carDetail route: initData asks the
 * presenter to load the car for productId, and the presenter answers through showCarDetail or
 * showError. showCarDetail fills the image list, builds the banner pager, sets the title and guide
 * price, and stores carId. The plan module's more link later hands carId to BuyCarPlanActivity.
 * The booking button opens a confirm dialog that starts the dialler.
 */
package com.sydavel.fbc.lookcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.CommonUtil;
import com.zalvinia.common_lib.util.StatusBarUtil;
import com.zalvinia.common_lib.util.ToastUtils;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.lookcar.CarDetailBean;
import com.sydavel.fbc.lookcar.adapter.CarDetailBannerAdapter;
import com.sydavel.fbc.lookcar.contract.CarDetailContract;
import com.sydavel.fbc.lookcar.presenter.CarDetailPresenter;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.view.LCModuleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/carDetail")
public class CarDetailActivity extends BaseActivity
        implements CarDetailContract.View {
    /** Set by the route injector from the product_id extra that the route's query hands on. */
    @Autowired(name = "product_id")
    String productId;
    @BindView(R.id.tv_book_look_car)
    TextView tvBookLookCar;
    @BindView(R.id.tv_car_title)
    TextView tvCarTitle;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_banner_pos)
    TextView tvBannerPos;
    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;
    @BindView(R.id.lcmv_basic_plan)
    LCModuleView lcmvBasicPlan;

    /**
     * Filled only by showCarDetail, which clears it first so a repeated response replaces the
     * images rather than appending to them.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Zero-based index of the banner page on screen, kept for the 1-based counter text.
     */
    private int bannerPosition = 0;
    /**
     * Null until showCarDetail runs, so a more click before the detail arrives passes a null
     * car_id.
     */
    private String carId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CarDetailContract.Presenter newPresenter() {
        return new CarDetailPresenter();
    }

    @Override
    protected void initData() {
        // Shows the header's right-hand icon with a share image.
        ivHeadAbout.setVisibility(View.VISIBLE);
        ivHeadAbout.setImageResource(R.drawable.ic_head_share);
        StatusBarUtil.setTransparent(this);
        setImmersive(true);
        lcmvBasicPlan.setOnMoreClickListener(new LCModuleView.OnMoreClickListener() {
            @Override
            public void moreClick(View view) {
                // carId is read when the link is clicked, not when the listener is set, so it
                // picks up the value stored by showCarDetail.
                startActivity(new Intent(context, BuyCarPlanActivity.class).putExtra("car_id", carId));
            }
        });
        ((CarDetailContract.Presenter) presenter).loadCarDetail(productId);
    }

    private void setupBannerPager() {
        // A new adapter opens on page 0, which is why the counter starts at 1.
        vpBanner.setAdapter(new CarDetailBannerAdapter(bannerUrls));
        tvBannerPos.setText("1/" + bannerUrls.size());
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
                tvBannerPos.setText((bannerPosition + 1) + "/" + bannerUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.tv_book_look_car, R.id.tv_car_title})
    public void onViewClicked(View view) {
        // Both bound views share this handler; the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_book_look_car:
                showDialDialog();
                break;
            case R.id.tv_car_title:
                showLoading();
                break;
        }
    }

    private void showDialDialog() {
        SCDialog scDialog = new SCDialog(this);
        scDialog.showConfirm("10086", "呼叫", (dialog, which) -> {
            // ACTION_DIAL opens the dialler with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10086"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The dialog is closed only after the dialler has been started.
            scDialog.dismissDialog();
        });
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCarDetail(BaseBean<CarDetailBean> bean) {
        CarDetailBean data = bean.getData();
        carId = data.getCar_id();
        bannerUrls.clear();
        List<CarDetailBean.CarBigImageListBean> imageList = data.getCar_big_image_list();
        // Each image entry contributes its path in order, and that order becomes the banner page
        // order; the response must carry a non-null image list.
        for (int i = 0; i < imageList.size(); i++) {
            bannerUrls.add(imageList.get(i).getImage_path());
        }
        // Called after the list is filled, so the adapter and the counter see the full count.
        setupBannerPager();

        tvCarTitle.setText(data.getCar_model());
        // The guide price is shown in units of ten thousand: 235000 becomes 23.5 before
        // formatting, followed by the unit text.
        tvGuidePrice.setText("厂商指导价：" + CommonUtil.formatDouble(data.getGuidance_price().doubleValue() / 10000.0) + "万元");
    }
}
