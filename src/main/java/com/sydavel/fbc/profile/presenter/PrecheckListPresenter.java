/*
 * Declares no members; it binds AbsPresenter to an Object view type and adds nothing to it.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.profile.contract.PrecheckListContract;

public class PrecheckListPresenter extends AbsPresenter<Object> implements PrecheckListContract.Presenter {
}
