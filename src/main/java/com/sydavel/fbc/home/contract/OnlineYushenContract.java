/*
 * Nests both roles in one interface. The presenter requests a verification code for a phone and
 * type and submits scan data with a code, and the BaseView-based view is told separately when each
 * request succeeds.
 */
package com.sydavel.fbc.home.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;

public interface OnlineYushenContract {
    interface View extends BaseView {
        void onValidCodeSent();

        void onScanSubmitted();
    }

    interface Presenter extends BasePresenter<OnlineYushenContract.View> {
        void requestValidCode(String phone, int type);

        void submitScanInfo(String data, String verificationCode);
    }
}
