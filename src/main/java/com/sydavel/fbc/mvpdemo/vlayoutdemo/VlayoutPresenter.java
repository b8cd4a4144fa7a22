/*
 * Presenter for the vlayout demo screen, making two independent OkGo/RxJava requests.
 * requestHomeData posts to the home list URL, converts the JSON into a BaseBean of
 * HomeBean.DataBean items, and passes the list to the view. bindCarAdapter asks HomeApi for the
 * car modules of the city saved under locationId, and flattens every module's thumbnails into the
 * given image adapter. Both requests pass their Disposable to addDisposable and run through
 * applySchedulers from AbsPresenter.
 */
package com.sydavel.fbc.mvpdemo.vlayoutdemo;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseDelegateAdapter;
import com.sydavel.fbc.entity.home.HomeListBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.BaseDataBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.JsonConvert;
import com.sydavel.fbc.net.api.HomeApi;
import com.zalvinia.common_lib.util.SpUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout 示例：首页模块（/appServer/home，按 HomeBean 的结构读取）交给 View 建子 adapter，
 * 选车模块的车型缩略图（/appServer/homeCar）填进图片 adapter。
 */
public class VlayoutPresenter extends AbsPresenter<VlayoutContract.View> implements VlayoutContract.Presenter {

    @Override
    public void requestHomeData() {
        OkGo.<BaseBean<List<HomeBean.DataBean>>>post(HomeApi.Url.HOME_DATA_LIST)
                .converter(new JsonConvert<BaseBean<List<HomeBean.DataBean>>>() {
                })
                .adapt(new ObservableBody<BaseBean<List<HomeBean.DataBean>>>())
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseBean<List<HomeBean.DataBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<HomeBean.DataBean>> bean) {
                        getView().showHomeData(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 取当前城市（SP "locationId"）各选车模块的车型缩略图，按顺序放进 imgAdapter
     */
    @Override
    public void bindCarAdapter(BaseDelegateAdapter<String> imgAdapter) {
        // When no city has been saved, an empty string is sent as the location id.
        HomeApi.getHomeCarList(SpUtils.getValue("locationId", ""))
                .compose(applySchedulers())
                .subscribe(new CommonObserver<BaseDataBean<HomeListModuleBean>>() {
                    @Override
                    public void onNext(BaseDataBean<HomeListModuleBean> bean) {
                        // Flattening keeps module order, then car order. For example, two modules
                        // with 3 and 2 cars give 5 thumbnails: the first module's three, then the
                        // second's two.
                        List<String> images = new ArrayList<>();
                        for (HomeListModuleBean module : bean.getData()) {
                            for (HomeListBean car : module.getDatalist()) {
                                images.add(car.getCar_thumbnail());
                            }
                        }
                        // The adapter receives the whole list in one call, after all modules are
                        // read.
                        imgAdapter.setData(images);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
