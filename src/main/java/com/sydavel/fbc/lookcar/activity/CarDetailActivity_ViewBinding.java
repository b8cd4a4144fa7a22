/*
 * Binds CarDetailActivity's annotated fields to views in its layout and sends clicks on the
 * booking button and on the title to the activity's single onViewClicked. The clicked view is
 * passed along so the handler can switch on its id. Required lookups throw if an id is missing or
 * the view has a different type. unbind reverses the binding once, nulling the fields and removing
 * both listeners before the base binding is released.
 */
package com.sydavel.fbc.lookcar.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.LCModuleView;

public class CarDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CarDetailActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View tvBookLookCarView;
    private View tvCarTitleView;

    @UiThread
    public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each clickable view is found, cast into its field, stored, and given a debouncing
        // listener that ignores taps following too closely on the last.
        view = Utils.findRequiredView(source, R.id.tv_book_look_car, "field 'tvBookLookCar' and method 'onViewClicked'");
        target.tvBookLookCar = Utils.castView(view, R.id.tv_book_look_car, "field 'tvBookLookCar'", TextView.class);
        tvBookLookCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle' and method 'onViewClicked'");
        target.tvCarTitle = Utils.castView(view, R.id.tv_car_title, "field 'tvCarTitle'", TextView.class);
        tvCarTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are only assigned and get no listeners.
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
        target.tvBannerPos = Utils.findRequiredViewAsType(source, R.id.tv_banner_pos, "field 'tvBannerPos'", TextView.class);
        target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
        target.lcmvBasicPlan = Utils.findRequiredViewAsType(source, R.id.lcmv_basic_plan, "field 'lcmvBasicPlan'", LCModuleView.class);
    }

    @Override
    public void unbind() {
        CarDetailActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookLookCar = null;
        target.tvCarTitle = null;
        target.vpBanner = null;
        target.tvBannerPos = null;
        target.tvGuidePrice = null;
        target.lcmvBasicPlan = null;

        // Listeners are removed so the views no longer reach the activity through them.
        tvBookLookCarView.setOnClickListener(null);
        tvBookLookCarView = null;
        tvCarTitleView.setOnClickListener(null);
        tvCarTitleView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
