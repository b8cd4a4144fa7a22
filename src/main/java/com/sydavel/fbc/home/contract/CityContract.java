/*
 * Declares the presenter and view roles for a city list screen. The presenter adds nothing beyond
 * BasePresenter, and the view receives LetterCity lists, error codes with messages, and a
 * load-success signal.
 */
package com.sydavel.fbc.home.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.LetterCity;

import java.util.List;

public class CityContract {

    public interface Presenter extends BasePresenter<View> {
    }

    public interface View {
        void showCityList(List<LetterCity> data);

        void showError(int code, String msg);

        void showLoadSuccess();
    }
}
