/*
 * Looks up information for an application number through ScanApi and passes the result or the
 * failure to the view. On subscribe it shows a loading indicator and registers the disposable with
 * the base presenter. It hides the indicator before reporting either outcome.
 */
package com.sydavel.fbc.profile.presenter;

import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.ScanInfo;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ScanApi;
import com.sydavel.fbc.profile.contract.ScanContract;

import io.reactivex.disposables.Disposable;

public class ScanPresenter extends AbsPresenter<ScanContract.View> implements ScanContract.Presenter {

    /**
     * Sends the scanned application number to the server and shows the returned ScanInfo.
     */
    @Override
    public void loadScanInfo(String applyNo) {
        ScanApi.getScanInfo(applyNo).compose(applySchedulers()).subscribe(new CommonObserver<BaseBean<ScanInfo>>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().hideLoading();
                // The view gets the numeric error code as well as the message, so it can tell
                // failure kinds apart.
                getView().showFailure(errorCode, errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                getView().showLoading();
                addDisposable(d);
            }

            @Override
            public void onNext(BaseBean<ScanInfo> scanInfoBaseBean) {
                getView().hideLoading();
                // The public data field is read directly. No map step runs before the observer, so
                // onNext receives the whole BaseBean.
                getView().showScanInfo(scanInfoBaseBean.data);
            }
        });
    }
}
