/*
 * Electronic-signature screen that pages between two fragments in a ViewPager and has no presenter
 * of its own. initView builds the fragment list and the adapter. goToSecondPage lets other code
 * move the pager to the second page.
 */
package com.sydavel.fbc.profile.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BaseFragment;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.profile.ElectricSignOneFragment;
import com.sydavel.fbc.profile.ElectricSignTwoFragment;
import com.sydavel.fbc.profile.adapter.ElectricSignPageAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/electricSign", extras = 1)
public class ElectricSignActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_sign;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AbsPresenter newPresenter() {
        // Returning null leaves this screen without a presenter, and createPresenter passes that
        // value on.
        return null;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText(R.string.electric_sign);
        fragments = new ArrayList<>();
        fragments.add(new ElectricSignOneFragment());
        fragments.add(new ElectricSignTwoFragment());
        ElectricSignPageAdapter adapter = new ElectricSignPageAdapter(getSupportFragmentManager(),
                fragments);
        vp.setAdapter(adapter);
    }

    /**
     * Index 1 is ElectricSignTwoFragment, the second entry added in initView. It needs vp to be
     * bound, so call it only after the view is set up.
     */
    public void goToSecondPage() {
        vp.setCurrentItem(1);
    }

}
