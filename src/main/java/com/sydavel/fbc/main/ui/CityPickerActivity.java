/*
 * Lets the user pick a city from an indexed list and records the choice. The list comes from a
 * JSON cache in shared preferences when one is present. Otherwise it comes from the presenter, and
 * that result is flattened, shown and written back to the cache. Picking a city that differs from
 * the stored one saves its id and name and posts a CityPickEvent. The screen closes on any pick.
 */
package com.sydavel.fbc.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.util.JsonUtils;
import com.zalvinia.common_lib.util.LogUtil;
import com.zalvinia.common_lib.util.SpUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.bus.event.CityPickEvent;
import com.sydavel.fbc.entity.home.CityEntity;
import com.sydavel.fbc.entity.home.LetterCity;
import com.sydavel.fbc.home.adapter.CityAdapter;
import com.sydavel.fbc.home.contract.CityContract;
import com.sydavel.fbc.home.presenter.CityPresenter;
import com.sydavel.fbc.view.StateLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/cityselect")
public class CityPickerActivity extends BaseActivity implements CityContract.View {
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.sl_city)
    StateLayout slCity;
    private CityPresenter presenter;
    private CityAdapter adapter;
    /**
     * Reused across loads: it is cleared and refilled on each showCityList, and the same instance
     * is given to the adapter.
     */
    private ArrayList<CityEntity> cities = new ArrayList<>();
    /**
     * The stored id is read once in initView. Each pick is compared against it to decide whether
     * anything is saved or broadcast.
     */
    private String locationId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps the typed presenter in a field so initView can call loadCityList without a cast. That
     * field is set only here, so it stays null until createPresenter has run.
     */
    protected CityPresenter newPresenter() {
        presenter = new CityPresenter();
        return presenter;
    }

    @Override
    protected void initView() {
        locationId = SpUtils.getValue("locationId", "");
        LogUtil.d("CityPickerActivity", "pre:" + locationId);
        tvHeadTitle.setText(R.string.chose_city);
        indexableLayout.setLayoutManager(new LinearLayoutManager(context));
        indexableLayout.setOverlayStyle_Center();
        adapter = new CityAdapter(context);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setCompareMode(IndexableLayout.MODE_NONE);
        // cached city list from a previous load
        String citiesJson = SpUtils.getValue("cities", "");
        LogUtil.d("CityPickerActivity", citiesJson);
        // With a cached list, the network load is skipped and no loading view is shown. Only an
        // empty cache triggers loadCityList.
        if (!TextUtils.isEmpty(citiesJson)) {
            adapter.setDatas(JsonUtils.fromJson(citiesJson, new TypeToken<ArrayList<CityEntity>>() {
            }.getType()));
        } else {
            slCity.showLoadingView();
            presenter.loadCityList();
        }
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            String pickedId = entity.getLocation_id();
            // Picking the city that is already stored just closes the screen, so no event is
            // posted when nothing changed.
            if (!locationId.equals(pickedId)) {
                LogUtil.d("CityPickerActivity", "curr:" + pickedId);
                SpUtils.putValue("locationId", pickedId);
                SpUtils.putValue("locationName", entity.getLocation_name());
                EventBus.getDefault().post(new CityPickEvent());
            }
            finish();
        });
        // Retrying from the error state reloads the list from the network.
        slCity.setOnRefreshClickListener(view -> presenter.loadCityList());
    }

    @Override
    public void showCityList(List<LetterCity> letterCities) {
        cities.clear();
        // Flattens the letter groups into one list. For example, groups A [a1, a2] and B [b1] give
        // [a1, a2, b1], with a2 and b1 flagged so no line is shown after the last city of each
        // group. Groups whose list is null are skipped.
        for (int i = 0; i < letterCities.size(); i++) {
            List<CityEntity> datalist = letterCities.get(i).datalist;
            if (datalist != null && datalist.size() > 0)
                datalist.get(datalist.size() - 1).setNotShowLine(true);
            if (datalist != null)
                cities.addAll(datalist);
        }
        adapter.setDatas(cities);
        LogUtil.d("CityPickerActivity", JsonUtils.toJson(cities));
        SpUtils.putValue("cities", JsonUtils.toJson(cities));
    }

    @Override
    public void showLoadSuccess() {
        slCity.showContentView();
    }

    @Override
    public void showError(int code, String msg) {
        LogUtil.d("CityPickerActivity", "code:" + code + "\nmsg:" + msg);
        slCity.showErroView(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

}
