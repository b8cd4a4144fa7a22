/*
 * Declares the home-screen requests. Each one posts to a URL built from the application's base
 * URL, has an anonymous JsonConvert subclass parse the reply into the declared generic wrapper,
 * and returns an RxJava Observable that emits the body. Because every wrapper here is BaseBean or
 * BaseDataBean, a reply whose code is not "0000" reaches the subscriber as an
 * IllegalStateException instead of a value.
 */
package com.sydavel.fbc.net.api;

import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.entity.home.LetterCity;
import com.sydavel.fbc.entity.home.LookMoreBean;
import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.BaseDataBean;
import com.sydavel.fbc.net.JsonConvert;
import com.sydavel.fbc.net.ModelBean;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;

public class HomeApi {

    /**
     * These strings are computed once, when the interface is first initialized, so a base URL
     * changed afterwards is not picked up.
     */
    public interface Url{
        //获取城市列表
        String HOME_CITY_LIST = FbcApplication.getBaseUrl() + "/appServer/cityList";

        //获取首页数据
        String HOME_DATA_LIST = FbcApplication.getBaseUrl() + "/appServer/home";

        //获取首页模块底部查看更多的数据
        String HOME_LOOK_MORE = FbcApplication.getBaseUrl() + "/appServer/homeLookMore";

        //获取首页选车模块的列表数据
        String HOME_CAR_LIST = FbcApplication.getBaseUrl() + "/appServer/homeCar";
    }

    /**
     * 获取城市列表
     * */
    public static Observable<BaseBean<List<LetterCity>>> getCityList() {
        // Sends no parameters; BaseBean<List<LetterCity>> goes through parseParameterizedType with
        // the code check.
        return OkGo.<BaseBean<List<LetterCity>>>post(Url.HOME_CITY_LIST)
                .converter(new JsonConvert<BaseBean<List<LetterCity>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     *获取首页数据
     * */
    public static Observable<BaseBean<List<HomeDataBean>>> getHomeList() {
        // Same shape as getCityList, with HomeDataBean as the list element.
        return OkGo.<BaseBean<List<HomeDataBean>>>post(Url.HOME_DATA_LIST)
                .converter(new JsonConvert<BaseBean<List<HomeDataBean>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取首页模块底部查看更多的数据
     * @param locationId 城市定位id
     * @param labelId 文章标签id
     * @param pageNo 当前页索引
     * @param pageSize 页尺寸
     * */
    public static Observable<BaseDataBean<ModelBean<LookMoreBean>>> getLookMore(String locationId,String labelId,int pageNo,int pageSize) {
        // The label_id value comes from labelId. pageNo and pageSize are sent unchanged, with no
        // range check.
        return OkGo.<BaseDataBean<ModelBean<LookMoreBean>>>post(Url.HOME_LOOK_MORE)
                .params("location_id", locationId)
                .params("label_id", labelId)
                .params("page_no", pageNo)
                .params("page_size", pageSize)
                .converter(new JsonConvert<BaseDataBean<ModelBean<LookMoreBean>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取首页选车模块的列表数据
     * @param locationId 城市定位id
     */
    public static Observable<BaseDataBean<HomeListModuleBean>> getHomeCarList(String locationId) {
        // locationId is sent as location_id, and BaseDataBean<HomeListModuleBean> gets the same
        // code check as the other wrappers.
        return OkGo.<BaseDataBean<HomeListModuleBean>>post(Url.HOME_CAR_LIST)
                .params("location_id", locationId)
                .converter(new JsonConvert<BaseDataBean<HomeListModuleBean>>() {
                })
                .adapt(new ObservableBody<>());
    }
}
