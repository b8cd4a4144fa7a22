/*
 * Pairs a presenter that loads e-signature information by application code with a view that shows
 * either that information or a failure code and message.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.ElecSignInforBean;

public interface ElctricSignOneContract {
    interface View {
        void showSignInfo(ElecSignInforBean signInfor);

        void showFailure(int code, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadSignInfo(String appCode);
    }
}
