/*
 * Home tab: loads the home modules and the city list through HomePresenter, builds a vlayout
 * DelegateAdapter from the modules, and fades the title bar as the list scrolls. showHomeData
 * turns each known module type into its part of the screen. A main_car_list module triggers a
 * second request, and its rows reach showHomeModules. latestMsgTime, set from the main_message
 * module, drives the unread dot together with the per-type read times kept in SpUtils. Pull to
 * refresh, the error retry and a CityPickEvent each reload the modules.
 */
package com.sydavel.fbc.home.ui;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zalvinia.common_lib.util.DensityUtil;
import com.zalvinia.common_lib.util.JsonUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.zalvinia.common_lib.util.SpUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFragment;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.bus.BindEventBus;
import com.sydavel.fbc.bus.event.CityPickEvent;
import com.sydavel.fbc.entity.home.CityEntity;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.entity.home.LetterCity;
import com.sydavel.fbc.home.adapter.BannerAdapter;
import com.sydavel.fbc.home.adapter.HomeAdapter;
import com.sydavel.fbc.home.contract.HomeContract;
import com.sydavel.fbc.home.presenter.HomePresenter;
import com.sydavel.fbc.main.ui.CityPickerActivity;
import com.sydavel.fbc.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class HomeFragment extends BaseFragment implements HomeContract.View {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.sl_home)
    StateLayout slHome;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_unread)
    ImageView mIvUnread;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    /**
     * Changed only through setLocationId, and used only as the fallback when SpUtils has no stored
     * locationId.
     */
    private String locationId;
    private DelegateAdapter delegateAdapter;
    /**
     * Set when a main_car_list module arrives, and it is not reset by later loads, so it may still
     * refer to an earlier adapter.
     */
    private HomeAdapter homeAdapter;
    /**
     * Flattened city list, rebuilt by showCityList and saved as JSON under "cities".
     */
    private ArrayList<CityEntity> cities = new ArrayList<>();
    /**
     * Rebuilt on each showHomeData call, so the order of the modules decides the order on screen.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Stays empty until a main_message module with a card arrives, and while it is empty the unread
     * dot stays hidden.
     */
    private String latestMsgTime = ""; // 最新消息时间
    /**
     * Running sum of the dy values from scroll callbacks, treated as the distance from the top. It
     * is reset to 0 only when a city is picked.
     */
    private int scrollOffset = 0;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * startColor and endColor are read in loadInitialData and are the two ends of the title fade.
     */
    private int startColor;
    private int endColor;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }


    @Override
    public void initView() {
        // The loading view stays up until the presenter reports success or an error.
        slHome.showLoadingView();
        loadInitialData();
    }

    private void loadInitialData() {
        // Falls back to 全国 when no location name is stored.
        String locationName = SpUtils.getValue("locationName", "全国");
        // The colours are read before initScrollListener, because the scroll callback interpolates
        // between them.
        startColor = ContextCompat.getColor(context, R.color.bg_title);
        endColor = ContextCompat.getColor(context, R.color.black_010101);
        mTvLocation.setText(locationName);
        // The list and the listeners are set up before the two requests go out, so the results
        // find a DelegateAdapter to fill.
        initRecyclerView();
        initScrollListener();
        ((HomeContract.Presenter) presenter).loadHomeList();
        ((HomeContract.Presenter) presenter).loadCityList();
    }

    private void initScrollListener() {
        // Both pull to refresh and the error view's retry reload only the home modules, not the
        // city list.
        srlHome.setOnRefreshListener(refreshLayout -> {
            ((HomeContract.Presenter) presenter).loadHomeList();
        });

        slHome.setOnRefreshClickListener(v -> ((HomeContract.Presenter) presenter).loadHomeList());

        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;

                // The fade band is 123 dp in pixels, for example about 246 px at density 2.
                float totalOffset = DensityUtil.dp2px(context, 123f);

                LogUtil.d(TAG, "dy:" + dy);

                // Inside the band the background is interpolated: with totalOffset 246 and
                // scrollOffset 123, fraction is 0.5, which gives the colour midway. At 0 or less
                // the start style is restored, and at or past totalOffset the end style is held.
                if (scrollOffset < totalOffset && scrollOffset > 0) {
                    // 更新颜色
                    float fraction = (float) scrollOffset / totalOffset;
                    LogUtil.d(TAG, "fraction:" + fraction);
                    int color = (int) argbEvaluator.evaluate(fraction, startColor, endColor);

                    // Past half the band the light icons and white text are used. At exactly 123
                    // of 246 the dark set remains, because the test is strictly greater than.
                    if (scrollOffset > totalOffset / 2) {
                        // 文本颜色变化
                        updateTitleStyle(color, R.drawable.ic_location_arrow_light, R.color.white, R.drawable.ic_msg_light);
                    } else {
                        updateTitleStyle(color, R.drawable.ic_location_arrow_dark, R.color.black_010101, R.drawable.ic_msg_dark);
                    }
                } else if (scrollOffset <= 0) {
                    // 重置颜色
                    updateTitleStyle(startColor, R.drawable.ic_location_arrow_dark, R.color.black_010101, R.drawable.ic_msg_dark);
                } else {
                    // 设置颜色
                    updateTitleStyle(endColor, R.drawable.ic_location_arrow_light, R.color.white, R.drawable.ic_msg_light);
                }
            }
        });
    }

    /**
     * Applies one title state: the background colour, the arrow drawable to the right of the
     * location text, the text colour resource and the message icon.
     */
    private void updateTitleStyle(int color, int arrowDrawableId, int colorId, int drawableId) {
        mRlTitle.setBackgroundColor(color);
        mTvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, arrowDrawableId), null);
        mTvLocation.setTextColor(ContextCompat.getColor(context, colorId));
        mIvMsg.setImageResource(drawableId);
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        rvHome.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvHome.setRecycledViewPool(viewPool);
        // Caps view type 0 at 10 recycled views in a pool set only on this list.
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rvHome.setAdapter(delegateAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected HomeContract.Presenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onResume() {
        // The badge is rechecked on each resume, so read times stored in SpUtils while the user
        // was away are reflected on return.
        super.onResume();
        LogUtil.d(TAG, "onResume...");
        // 更新小红点
        updateUnreadBadge();
    }

    private void updateUnreadBadge() {
        String msgTypes = SpUtils.getValue("msgTypes", ""); // 用户关心的消息
        // With no newest time there is nothing to compare, so the dot is hidden before msgTypes is
        // looked at.
        if (TextUtils.isEmpty(latestMsgTime)) {
            mIvUnread.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(msgTypes)) {
            // For example, msgTypes "a,b" with a read and b unread gives countRead 1 of 2 types,
            // so the dot shows. A type listed twice counts twice.
            String[] typeArr = msgTypes.split(",");
            int countRead = 0;
            for (String type : typeArr) {
                String localLatestTime = SpUtils.getValue(type, "");
                if (localLatestTime != null) {
                    // Times are compared as plain strings. A type with nothing stored gets the ""
                    // default, which sorts before any non-empty latestMsgTime and so counts as
                    // unread.
                    if (localLatestTime.compareTo(latestMsgTime) >= 0) {
                        ++countRead;
                    }
                }
            }
            // 对关心的消息全部已读的情况
            if (countRead == typeArr.length) {
                mIvUnread.setVisibility(View.GONE);
            } else {
                mIvUnread.setVisibility(View.VISIBLE);
            }
        } else { // 没有关心的消息则全部认为是未读状态
            mIvUnread.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The location text opens CityPickerActivity directly, while the message icon navigates to
     * /app/messageList through ARouter.
     */
    @OnClick({R.id.iv_msg, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                startActivity(new Intent(context, CityPickerActivity.class));
                break;
            case R.id.iv_msg:
                ARouter.getInstance().build("/app/messageList").navigation();
                break;
        }
    }

    @Override
    public void showCityList(List<LetterCity> list) {
        // Cleared first, so repeated city loads do not duplicate entries.
        cities.clear();
        for (int i = 0; i < list.size(); i++) {
            List<CityEntity> datalist = list.get(i).datalist;
            // 每个分组最后一个不显示下划线
            if (datalist != null && datalist.size() > 0) {
                // Marks the last city of each non-empty group so its divider line is hidden. The
                // flag is also saved in the JSON below.
                datalist.get(datalist.size() - 1).setNotShowLine(true);
            }

            if (datalist != null) {
                cities.addAll(datalist);
            }
        }
        LogUtil.d(TAG, JsonUtils.toJson(cities));
        SpUtils.putValue("cities", JsonUtils.toJson(cities));
    }


    /**
     * 设置首页数据
     *
     * @param list
     */
    @Override
    public void showHomeData(List<HomeDataBean> list) {
        // Only the sub-adapter list is cleared. If the new data has no car list module,
        // homeAdapter keeps the previous adapter and showHomeModules still fills it.
        adapters.clear();
        // 内容
        for (int i = 0; i < list.size(); i++) {
            HomeDataBean homeDataBean = list.get(i);
            List<HomeDataBean.CardBean> datalist = homeDataBean.getDatalist();
            if (datalist != null && datalist.size() > 1) {
                LogUtil.d(TAG, "为了生存：" + datalist.get(0).flag);
            }

            LogUtil.d(TAG, "setHomeData: " + homeDataBean.toString());
            // Types other than the three handled below are skipped. A null type throws
            // NullPointerException on equals.
            String type = homeDataBean.getType();
            // banner图
            if (type.equals("main_banner")) {
                // A banner is added only when it has cards, and scrolltime must parse as an int or
                // parseInt throws NumberFormatException.
                if (datalist != null && datalist.size() > 0) {
                    // banner图
                    BannerAdapter bannerAdapter = new BannerAdapter(context, datalist, Integer.parseInt(homeDataBean.getScrolltime()));
                    adapters.add(bannerAdapter);
                }
            } else if (type.equals("main_car_list")) {
                // 车型列表
                homeAdapter = new HomeAdapter(null, context);
                // The stored locationId takes precedence over the field, which is only the
                // default. When both are missing, "" is sent.
                adapters.add(homeAdapter);
                // 请求车型列表数据
                String locationId = SpUtils.getValue("locationId", this.locationId == null ? "" : this.locationId);
                ((HomeContract.Presenter) presenter).loadHomeCarList(locationId);
            } else if (type.equals("main_message")) {
                // Only the first card's update time is taken as the newest message time (none when
                // the module has no cards), and the badge is rechecked at once.
                latestMsgTime = datalist == null || datalist.isEmpty() ? "" : datalist.get(0).getUpdate_tm();
                updateUnreadBadge();
            }
        }
        // Sub-adapters are installed only after the loop, in module order.
        delegateAdapter.setAdapters(adapters);
        // The refresh indicator stops only after the new adapters are in place.
        hideRefresh(srlHome);
    }

    @Override
    public void showHomeModules(List<HomeListModuleBean> list) {
        // Car list results are dropped if no main_car_list module has created an adapter yet.
        if (homeAdapter != null) {
            homeAdapter.setData(list);
        }
    }

    @Override
    public void showLoadSuccess() {
        slHome.showContentView();
    }

    @Override
    public void showError(int code, String msg) {
        LogUtil.d(TAG, "code:" + code + "\nmsg:" + msg);
        // The code is only logged; the error view shows only the message.
        slHome.showErroView(msg);
    }

    /**
     * Takes effect only for car list requests made after this call, and only when no locationId is
     * stored.
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * Delivered on the main thread. The high priority makes EventBus call it before lower-priority
     * subscribers to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1000)
    public void refreshCarList(CityPickEvent event) {
        slHome.showLoadingView();
        // The offset is zeroed, but the title bar keeps its current style until the next scroll
        // callback.
        scrollOffset = 0;
        // Only the modules reload; the car list follows from the new main_car_list module, using
        // the newly stored locationId.
        mTvLocation.setText(SpUtils.getValue("locationName", "全国"));
        ((HomeContract.Presenter) presenter).loadHomeList();
    }
}
