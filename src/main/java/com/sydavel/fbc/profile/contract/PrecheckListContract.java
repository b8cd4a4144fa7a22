/*
 * Declares only a presenter with no methods, bound to an untyped Object view.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;

public interface PrecheckListContract {
    interface Presenter extends BasePresenter<Object> {

    }
}
