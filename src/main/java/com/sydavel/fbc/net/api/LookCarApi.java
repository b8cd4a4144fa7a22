/*
 * Declares the car-browsing requests: home data, a filtered paged car list, a car's details and
 * its staging list. Each one posts form parameters to a URL built from the application's base URL,
 * parses the reply through an anonymous JsonConvert subclass into BaseBean or BaseDataBean, and
 * returns an RxJava Observable of the body. A reply with a code other than "0000" therefore
 * arrives as an error.
 */
package com.sydavel.fbc.net.api;

import com.sydavel.fbc.entity.lookcar.CarDetailBean;
import com.sydavel.fbc.entity.lookcar.LookCarListBean;
import com.sydavel.fbc.entity.lookcar.StagingBean;
import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.BaseDataBean;
import com.sydavel.fbc.net.JsonConvert;
import com.sydavel.fbc.net.ModelBean;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

/**
 * 描述：看车数据接口
 */

public class LookCarApi {
    /**
     * Package-private, and computed once from getBaseUrl() when the interface is first
     * initialized.
     */
    interface Url {
        String LOOK_CAR_HOME = FbcApplication.getBaseUrl() + "/watchcar/index";
        String LOOK_CAR_LIST = FbcApplication.getBaseUrl() + "/watchcar/cardatalist";
        String LOOK_CAR_DETAIL = FbcApplication.getBaseUrl() + "/appServer/detailCar";
        String CAR_STAGING = FbcApplication.getBaseUrl() + "/appServer/stagingLookMore";
    }

    /**
     * 获取首页数据
     *
     */
    public static Observable<BaseDataBean<ModelBean>> getHomeData() {
        // The raw ModelBean argument still makes the outer type a ParameterizedType, so
        // parseParameterizedType applies the code check.
        return OkGo.<BaseDataBean<ModelBean>>post(Url.LOOK_CAR_HOME)
                .converter(new JsonConvert<BaseDataBean<ModelBean>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取指定城市筛选列表数据
     *
     * @param locationId 城市定位ID
     * @param sort       排序方式
     * @param brand      品牌名称
     * @param firstPay   首付要求列表
     * @param carKind    车辆分类
     * @param carType    车辆类型
     * @param pageNo     当前页索引
     * @param pageSize   页尺寸
     */
    public static Observable<BaseDataBean<ModelBean<LookCarListBean>>> getCarListData(String locationId, String sort, String brand, String firstPay, String carKind, String carType, int pageNo, int pageSize) {
        // locationId goes out under the key local_id; every filter string is passed as given, and
        // pageNo and pageSize are sent without range checks.
        return OkGo.<BaseDataBean<ModelBean<LookCarListBean>>>post(Url.LOOK_CAR_LIST)
                .params("local_id", locationId)
                .params("sort", sort)
                .params("brand", brand)
                .params("first_pay", firstPay)
                .params("car_kind", carKind)
                .params("car_type", carType)
                .params("page_no", pageNo)
                .params("page_size", pageSize)
                .converter(new JsonConvert<BaseDataBean<ModelBean<LookCarListBean>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取车辆详情
     *
     * @param productId 车辆id
     */
    public static Observable<BaseBean<CarDetailBean>> getCarDetail(String productId) {
        // Posts only product_id; the detail comes back inside a BaseBean wrapper.
        return OkGo.<BaseBean<CarDetailBean>>post(Url.LOOK_CAR_DETAIL)
                .params("product_id", productId)
                .converter(new JsonConvert<BaseBean<CarDetailBean>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 车辆分期列表数据
     *
     * @param carId      车辆id
     * @param locationId 城市定位id
     * @param pageNo     当前页索引
     * @param pageSize   页尺寸
     */
    public static Observable<BaseBean<StagingBean>> getStaging(String carId, String locationId, int pageNo, int pageSize) {
        // carId and locationId are sent as car_id and location_id, together with the page values.
        return OkGo.<BaseBean<StagingBean>>post(Url.CAR_STAGING)
                .params("car_id", carId)
                .params("location_id", locationId)
                .params("page_no", pageNo)
                .params("page_size", pageSize)
                .converter(new JsonConvert<BaseBean<StagingBean>>() {
                })
                .adapt(new ObservableBody<>());
    }
}
