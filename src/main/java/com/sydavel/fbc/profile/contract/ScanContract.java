/*
 * A class rather than an interface, holding public nested interfaces. The presenter loads scan
 * information by application number, and the view shows it or a failure code and message.
 */
package com.sydavel.fbc.profile.contract;

import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.base.BaseView;
import com.sydavel.fbc.entity.profile.ScanInfo;

public class ScanContract {

    public interface View extends BaseView {
        void showScanInfo(ScanInfo info);

        void showFailure(int code, String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * Takes the application number that the scanned code carries.
         */
        void loadScanInfo(String applyNo);
    }

}
