/*
 * Declares the home screen's presenter and view roles. The presenter offers three independent
 * loads: cities, home data, and car modules for a location. The view has a matching display method
 * for each, plus error and load-success callbacks.
 */
package com.sydavel.fbc.home.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.entity.home.LetterCity;

import java.util.List;

public class HomeContract {

    public interface Presenter extends BasePresenter<View> {
        void loadCityList();

        void loadHomeList();

        void loadHomeCarList(String locationId);
    }

    public interface View {
        void showCityList(List<LetterCity> data);

        void showError(int code, String msg);

        void showLoadSuccess();

        void showHomeData(List<HomeDataBean> data);

        void showHomeModules(List<HomeListModuleBean> data);
    }
}
