/*
 * Owner-service menu: a three-column grid of shortcut entries, each with an icon, a name and a
 * route path. Tapping an entry routes straight to its path, except the info-confirmation and
 * repay-card-confirmation entries, which ask the presenter to load data first. The View callbacks
 * showScanList and showCardDetail then open those paths with the loaded data attached. The scan
 * result goes either to a single confirmation screen or to a list screen, depending on how many
 * items came back.
 */
package com.sydavel.fbc.profile.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvinia.common_lib.util.SizeUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.entity.profile.UserItemBean;
import com.sydavel.fbc.profile.adapter.OwnerServiceAdapter;
import com.sydavel.fbc.profile.contract.OwnerServiceContract;
import com.sydavel.fbc.profile.presenter.OwnerServicePresenter;
import com.sydavel.fbc.utils.ARouterUtils;
import com.sydavel.fbc.view.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/ownerService", extras = 1)
public class OwnerServiceActivity extends BaseActivity implements OwnerServiceContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the grid entries in display order; the adapter is built on this same list, so a click
     * position indexes straight into it.
     */
    private List<UserItemBean> itemList;
    private OwnerServiceAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createOwnerServicePresenter();
    }

    protected OwnerServiceContract.Presenter createOwnerServicePresenter() {
        return new OwnerServicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_service;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("车主服务");
        initItemList();
        initRecyclerView();
    }

    /**
     * Four real entries are followed by two blank UserItemBean objects, six cells that fill
     * exactly two rows of the three-column grid.
     */
    private void initItemList() {
        itemList = new ArrayList<>();
        itemList.add(new UserItemBean().setImgRes(R.mipmap.icon_precheck_confirm_info)
                .setName("信息确认")
                .setPath("/app/precheckConfirm"));
        itemList.add(new UserItemBean().setImgRes(R.mipmap.icon_repay_card)
                .setName("还款卡确认")
                .setPath("/profile/repayCardConfirm"));
        itemList.add(new UserItemBean().setImgRes(R.mipmap.icon_change_repay_card)
                .setName("变更还款卡")
                .setPath("/profile/repayCardModify"));
        itemList.add(new UserItemBean().setImgRes(R.mipmap.icon_electric)
                .setName("电子签约")
                .setPath("/app/electricSign"));
        itemList.add(new UserItemBean());
        itemList.add(new UserItemBean());
    }

    private void initRecyclerView() {
        // Three columns is what turns the six entries into two full rows.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        // 分割线
        rvList.addItemDecoration(new RecyclerViewItemDecoration.Builder(context)
                .color("#ECECEC")
                .thickness(SizeUtils.dp2px(1))
                .create());
        adapter = new OwnerServiceAdapter(itemList);
        rvList.setAdapter(adapter);
        // Entries are matched by path string, so a path changed in initItemList must be changed here
        // too.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            UserItemBean bean = itemList.get(position);
            // The literal is on the left, so an entry whose path is null cannot throw here. These
            // two entries do not route on click; their screens open later from showScanList or
            // showCardDetail.
            if ("/app/precheckConfirm".equals(bean.getPath())) {
                ((OwnerServiceContract.Presenter) presenter).loadScanList();
                return;
            }

            if ("/profile/repayCardConfirm".equals(bean.getPath())) {
                ((OwnerServiceContract.Presenter) presenter).loadPreLoanCard();
                return;
            }
            // Every other entry is opened by its path through ARouterUtils.
            ARouterUtils.route(bean.getPath());
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showCardDetail(PreLoanCardDetailBean bean) {
        ARouter.getInstance().build("/profile/repayCardConfirm").withObject("preLoanCardDetail", bean).navigation();
    }

    @Override
    public void showLoginRequired() {
        // A logged-out user is sent to the login route.
        ARouter.getInstance().build("/app/login").navigation();
    }

    @Override
    public void showScanList(List<ScanInfo> scanInfoList) {
        // A null list and an empty list are treated alike.
        if (null == scanInfoList || scanInfoList.size() == 0) {
            ToastUtils.show("暂无需要确认的信息");
            return;
        }
        // 如果只有一条数据
        if (scanInfoList.size() == 1) {
            ScanInfo scanInfo = scanInfoList.get(0);
            ARouter.getInstance().build("/app/precheckConfirm").withObject("preCheckData", scanInfo).navigation();
            return;
        }
        ARouter.getInstance().build("/app/precheckList").withObject("preCheckListData", scanInfoList)
                .navigation();
    }
}
