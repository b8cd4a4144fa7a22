/*
 * Runs a car listing screen with a search box, a location label, four filter menus and a
 * RecyclerView whose sections come from the home data the presenter returns. initView shows the
 * loading state and calls reloadData; showHomeData builds one section adapter per response entry,
 * fills the filter menus by position, and for the list entry calls loadListData, whose result
 * returns through showCarList or showCarListError. The fields page and loadingMore are shared by
 * every request path: retry, pull-to-refresh, filter picks, search and city changes reset page to
 * 0 and reload home data, while load more bumps page and fetches only the list, rolling page back
 * if that fails.
 */
package com.sydavel.fbc.lookcar;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zalvinia.common_lib.util.SpUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFragment;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.bus.BindEventBus;
import com.sydavel.fbc.bus.event.CityPickEvent;
import com.sydavel.fbc.entity.MenuStringBean;
import com.sydavel.fbc.entity.lookcar.BannerModelBean;
import com.sydavel.fbc.entity.lookcar.BaseListModelBean;
import com.sydavel.fbc.entity.lookcar.LookCarListBean;
import com.sydavel.fbc.entity.lookcar.MenuCellBean;
import com.sydavel.fbc.entity.lookcar.MenuModelBean;
import com.sydavel.fbc.lookcar.adapter.BrandAdapter;
import com.sydavel.fbc.lookcar.adapter.LookCarAdapter;
import com.sydavel.fbc.lookcar.adapter.LookCarBannerAdapter;
import com.sydavel.fbc.lookcar.adapter.SmartSortAdapter;
import com.sydavel.fbc.lookcar.contract.LookCarContract;
import com.sydavel.fbc.lookcar.presenter.LookCarPresenter;
import com.sydavel.fbc.net.ModelBean;
import com.sydavel.fbc.utils.ARouterUtils;
import com.sydavel.fbc.view.BaseMenuPopupWindow;
import com.sydavel.fbc.view.MenuView;
import com.sydavel.fbc.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 看车
 */
@BindEventBus
public class LookCarFragment extends BaseFragment implements TextView.OnEditorActionListener,
        LookCarContract.View {

    /**
     * The view fields below are assigned by LookCarFragment_ViewBinding from the inflated layout
     * and set to null again by its unbind, so they are only usable between the two.
     */
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mv_sort)
    MenuView mvSort;
    @BindView(R.id.mv_brand)
    MenuView mvBrand;
    @BindView(R.id.mv_first_pay)
    MenuView mvFirstPay;
    @BindView(R.id.mv_car_type)
    MenuView mvCarType;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.view_menu)
    View viewMenu;
    /**
     * 是否为小图模式
     */
    private boolean smallMode = true;

    /**
     * menu sort data
     */
    private List<MenuStringBean> sortData;
    /**
     * Created lazily by showSortMenu and reused after that; the click listener indexes sortData by
     * the clicked position, so the adapter must show that same list.
     */
    private BaseMenuPopupWindow<MenuStringBean> sortPopup;
    private SmartSortAdapter sortAdapter;
    /**
     * menu car type data
     */

    private List<MenuStringBean> carTypeData;
    private BaseMenuPopupWindow<MenuStringBean> carTypePopup;
    private SmartSortAdapter carTypeAdapter;
    /**
     * menu brand data
     */

    private List<MenuStringBean> brandData;
    private BaseMenuPopupWindow<MenuStringBean> brandPopup;
    private BrandAdapter brandAdapter;
    /**
     * menu first pay data
     */

    private List<MenuStringBean> firstPayData;
    private BaseMenuPopupWindow<MenuStringBean> firstPayPopup;
    private BrandAdapter firstPayAdapter;

    /**
     * Hosts the section adapters held in adapters; setAdapters is called again each time that list
     * is rebuilt.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * The current list section; showCarList appends to it or replaces its data, and toggleViewType
     * swaps it for a new instance carrying the same data.
     */
    private LookCarAdapter lookCarAdapter;
    /**
     * Selected filter ids sent with every list request; each stays empty until an entry is picked
     * in its menu.
     */
    private String sortId = "", carTypeId = "", brandId = "", firstPayId = "";

    /**
     * Filter menu definitions taken from the first home response that carries any; because of the
     * null or empty check in showHomeData, later responses leave the menus and their selections
     * untouched.
     */
    private List<MenuCellBean> menuCells;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private int listPosition = -1;
    /**
     * 列表分页页码
     */
    protected int page = 0;
    /**
     * True only while a load more request is out; showCarList and showCarListError read it to
     * choose between appending and replacing, then reset it to false.
     */
    private boolean loadingMore = false;

    @Override
    protected BasePresenter createPresenter() {
        return createLookCarPresenter();
    }

    @Override
    public void initView() {
        // The loading view stays until showHomeData shows the content or showHomeError shows the
        // error view.
        stateLayout.showLoadingView();
        loadLocation();
        initRecyclerView();
        reloadData();
        bindListeners();
    }


    private void loadLocation() {
        // Reads the saved location name from shared preferences, falling back to the given default
        // label when nothing is saved.
        String locationName = SpUtils.getValue("locationName", "全国");
        tvLocation.setText(locationName);
    }
    private void bindListeners()
    {
        etSearch.setOnEditorActionListener(this);
        // Retry from the error view and pull-to-refresh both restart at page 0 and rebuild all
        // sections, and the list's first page is requested from showHomeData.
        stateLayout.setOnRefreshClickListener(v -> {
            page = 0;
            reloadData();
        });
        srl.setOnRefreshListener(refreshLayout -> {
            page = 0;
            reloadData();
        });
        // Load more requests only the next list page; for example, after page 0 has loaded, page
        // becomes 1, and if that request fails showCarListError sets it back to 0.
        srl.setOnLoadMoreListener(refreshLayout -> {
            loadingMore = true;
            page++;
            loadListData();
        });
    }
    /**
     * Delivered on the main thread; the name is read again from preferences, so the new
     * locationName has to be saved before the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityPickEvent(CityPickEvent event) {
        tvLocation.setText(SpUtils.getValue("locationName", "全国"));
        stateLayout.showLoadingView();
        page = 0;
        reloadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_car;
    }

    protected LookCarContract.Presenter createLookCarPresenter() {
        return new LookCarPresenter();
    }


    private void initRecyclerView() {
        VirtualLayoutManager manager = new VirtualLayoutManager(context);
        rv.setLayoutManager(manager);
        //设置固定大小
        rv.setHasFixedSize(true);
        //设置ViewPool，可以被多个RecyclerView共享
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        rv.setRecycledViewPool(pool);
        // Keeps up to 10 recycled views of view type 0 in the pool.
        pool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(manager, true);
        rv.setAdapter(delegateAdapter);
    }

    /**
     * Flips between the small and big item layouts by building a new LookCarAdapter from the old
     * one's data and the new mode, keeping every other section in its place, then handing the
     * rebuilt list to delegateAdapter.
     */
    private void toggleViewType() {
        smallMode = !smallMode;
        ivType.setImageResource(smallMode ? R.mipmap.icon_big_grid : R.mipmap.icon_small_grid);
        LinkedList<DelegateAdapter.Adapter> list = new LinkedList<>();
        for (int i = 0; i < adapters.size(); i++) {
            DelegateAdapter.Adapter adapter = adapters.get(i);
            if (adapter instanceof LookCarAdapter) {
                lookCarAdapter = new LookCarAdapter(((LookCarAdapter) adapter).getData(), smallMode);
                list.add(lookCarAdapter);
            } else {
                list.add(adapter);
            }
        }
        adapters.clear();
        adapters.addAll(list);
        delegateAdapter.setAdapters(adapters);
    }

    @OnClick({R.id.tv_location, R.id.iv_type, R.id.mv_sort, R.id.mv_brand, R.id.mv_first_pay, R.id.mv_car_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                ARouterUtils.route("/app/cityselect");
                break;
            case R.id.iv_type:
                toggleViewType();
                // Logged after the toggle, so the label names the mode just switched to.
                MobclickAgent.onEvent(context, "look_car_view_change", smallMode ? "small" : "big");
                break;
            case R.id.mv_sort:
                showSortMenu();
                break;
            case R.id.mv_brand:
                showBrandMenu();
                break;
            case R.id.mv_first_pay:
                showFirstPayMenu();
                break;
            case R.id.mv_car_type:
                showCarTypeMenu();
                break;
        }
    }

    /**
     * Asks the presenter only for the home sections; the list itself is requested later, from
     * showHomeData, once the list section is known.
     */
    public void reloadData() {
        ((LookCarContract.Presenter) presenter).loadHomeData();
    }

    private void loadListData() {
        // Uses the saved location id, or an empty string when none is saved, together with the
        // current filters, the search text and a fixed page size of 20.
        String locationId = SpUtils.getValue("locationId", "");
        ((LookCarContract.Presenter) presenter).loadCarList(locationId, sortId, brandId, firstPayId, carTypeId,
                etSearch.getText().toString(), page, 20);
    }

    private void showSortMenu() {
        // Built on the first open and reused afterwards; while it has no entries (opened before the
        // menu data arrived) it is built again from the current sortData.
        if (sortPopup == null || sortAdapter.getData().isEmpty()) {
            View view = View.inflate(context, R.layout.pop_smartsort, null);
            sortPopup = new BaseMenuPopupWindow<>(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sortAdapter = new SmartSortAdapter(sortData);
            sortPopup.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                // Indexes sortData, the list the adapter was built from, so the position matches
                // the tapped row.
                MenuStringBean sortBean = sortData.get(position);
                mvSort.setTitle(sortBean.getName());
                sortId = sortBean.getId();
                sortPopup.dismiss();
                // A filter change restarts at page 0 and reloads the whole home data, not just the
                // list.
                page = 0;
                reloadData();
                stateLayout.showLoadingView();
            });
        }
        sortPopup.showAsDropDown(mvSort, viewMenu, sortId);
    }

    /**
     * Uses the same lazy build-and-reuse pattern as showSortMenu, applied to carTypeData and
     * carTypeId.
     */
    private void showCarTypeMenu() {
        if (carTypePopup == null || carTypeAdapter.getData().isEmpty()) {
            View view = View.inflate(context, R.layout.pop_smartsort, null);
            carTypePopup = new BaseMenuPopupWindow<>(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            carTypeAdapter = new SmartSortAdapter(carTypeData);
            carTypePopup.setAdapter(carTypeAdapter);
            carTypeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                MenuStringBean carTypeBean = carTypeData.get(position);
                mvCarType.setTitle(carTypeBean.getName());
                carTypeId = carTypeBean.getId();
                carTypePopup.dismiss();
                page = 0;
                reloadData();
                stateLayout.showLoadingView();
            });
        }
        carTypePopup.showAsDropDown(mvCarType, viewMenu, carTypeId);
    }

    /**
     * Follows the same pattern as showSortMenu but with BrandAdapter over brandData.
     */
    private void showBrandMenu() {
        if (brandPopup == null || brandAdapter.getData().isEmpty()) {
            View view = View.inflate(context, R.layout.pop_smartsort, null);
            brandPopup = new BaseMenuPopupWindow<>(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            brandAdapter = new BrandAdapter(brandData);
            brandPopup.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                MenuStringBean brandBean = brandData.get(position);
                mvBrand.setTitle(brandBean.getName());
                brandId = brandBean.getId();
                brandPopup.dismiss();
                page = 0;
                reloadData();
                stateLayout.showLoadingView();
            });
        }
        brandPopup.showAsDropDown(mvBrand, viewMenu, brandId);
    }

    /**
     * Follows the same pattern as showBrandMenu, applied to firstPayData and firstPayId.
     */
    private void showFirstPayMenu() {
        if (firstPayPopup == null || firstPayAdapter.getData().isEmpty()) {
            View view = View.inflate(context, R.layout.pop_smartsort, null);
            firstPayPopup = new BaseMenuPopupWindow<>(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            firstPayAdapter = new BrandAdapter(firstPayData);
            firstPayPopup.setAdapter(firstPayAdapter);
            firstPayAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                MenuStringBean menuStringBean = firstPayData.get(position);
                mvFirstPay.setTitle(menuStringBean.getName());
                firstPayId = menuStringBean.getId();
                firstPayPopup.dismiss();
                page = 0;
                reloadData();
                stateLayout.showLoadingView();
            });
        }
        firstPayPopup.showAsDropDown(mvFirstPay, viewMenu, firstPayId);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (textView.getId() == R.id.et_search) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    page = 0;
                    reloadData();
                    stateLayout.showLoadingView();
                    break;
            }
        }
        return false;
    }

    @Override
    public void showHomeData(List<ModelBean> list) {
        adapters.clear();
        for (int i = 0; i < list.size(); i++) {
            ModelBean bean = list.get(i);
            if (bean instanceof MenuModelBean) {
                if (menuCells == null || menuCells.size() <= 0) {
                    menuCells = ((MenuModelBean) bean).getDatalist();
                    for (int j = 0; j < menuCells.size(); j++) {
                        MenuCellBean menuCellBean = menuCells.get(j);
                        String conditionName = menuCellBean.getCondition_name();
                        List<MenuStringBean> conditionData = menuCellBean.getCondition_data();
                        // Cells map by position: 0 is sort, 1 brand, 2 first pay and 3 car type;
                        // cells past index 3 are ignored.
                        switch (j) {
                            case 0:
                                mvSort.setTitle(conditionName);
                                sortData = conditionData;
                                break;
                            case 1:
                                mvBrand.setTitle(conditionName);
                                brandData = conditionData;
                                break;
                            case 2:
                                mvFirstPay.setTitle(conditionName);
                                firstPayData = conditionData;
                                break;
                            case 3:
                                mvCarType.setTitle(conditionName);
                                carTypeData = conditionData;
                                break;
                        }
                    }
                }
            } else if (bean instanceof BannerModelBean) {
                adapters.add(new LookCarBannerAdapter(((BannerModelBean) bean).getDatalist()));
            } else if (bean instanceof BaseListModelBean) {
                listPosition = i;
                // The list starts empty and load more stays off until showCarList turns it back
                // on, so no next page can be requested before page 0 arrives.
                lookCarAdapter = new LookCarAdapter(null, smallMode);
                adapters.add(lookCarAdapter);
                srl.setEnableLoadMore(false);
                // The first page replaces the list, even if a load more was still in flight.
                loadingMore = false;
                loadListData();
            }
        }
        delegateAdapter.setAdapters(adapters);
        rv.scrollToPosition(0);
        stateLayout.showContentView();
        hideRefresh(srl);
    }

    /**
     * The toast is always shown. The full error view replaces the content only when srl.isRefreshing()
     * returns false.
     */
    @Override
    public void showHomeError(int errorCode, String errorMsg) {
        ToastUtils.show(errorMsg);
        if (!srl.isRefreshing())
            stateLayout.showErroView(errorMsg);
        hideRefresh(srl, false);
    }

    @Override
    public void showCarList(List<ModelBean<LookCarListBean>> list) {
        if (loadingMore) {
            if (list == null || list.size() == 0) {
                finishLoadMoreWithNoMoreData(srl);
            } else {
                lookCarAdapter.addData(list);
                finishLoadMore(srl);
            }
        } else {//下拉刷新
            if (list == null || list.size() == 0) {//数据为空
                ToastUtils.show("请留言给我们，我们会对相应车型进行采购");
                srl.setNoMoreData(true);
            } else {
                lookCarAdapter.setData(list);
                srl.setNoMoreData(false);
            }
        }
        loadingMore = false;
        srl.setEnableLoadMore(true);
    }

    @Override
    public void showCarListError(int errorCode, String errorMsg) {
        if (loadingMore) {
            page--;
            finishLoadMore(srl, false);
        }
        ToastUtils.show(errorMsg);
        loadingMore = false;
    }
}
