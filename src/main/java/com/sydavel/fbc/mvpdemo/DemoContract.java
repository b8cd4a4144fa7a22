/*
 * Empty demo contract pairing a view type with a presenter typed on it.
 */
package com.sydavel.fbc.mvpdemo;

import com.sydavel.fbc.base.BasePresenter;

public interface DemoContract {
    interface View {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
