/*
 * Builds the profile screen from a fixed menu list assembled locally and the user's details
 * fetched from the server. loadUser checks connectivity first. Online, it fetches the user, caches
 * the result through UserUtils and shows it; offline, it shows the cached copy instead, which the
 * caching on success keeps filled. Neither call shows a loading indicator.
 */
package com.sydavel.fbc.profile.presenter;

import com.zalvinia.common_lib.util.NetworkUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.entity.profile.UserItemBean;
import com.sydavel.fbc.global.Constants;
import com.sydavel.fbc.net.BaseBean;
import com.sydavel.fbc.net.CommonObserver;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.contract.ProfileContract;
import com.sydavel.fbc.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ProfilePresenter extends AbsPresenter<ProfileContract.View> implements ProfileContract.Presenter {
    /**
     * Only the feedback route is held in a constant; the other paths are inline strings or come
     * from Constants.
     */
    private static final String PATH_FEEDBACK = "/app/feedback";

    @Override
    public void loadMenuItems() {
        // The list has six entries, shown in the order they are added, each with an icon, a label
        // and a path.
        ArrayList<UserItemBean> items = new ArrayList<>();
        items.add(new UserItemBean()
                .setImgRes(R.drawable.ic_menu_owner_service)
                .setName("车主服务")
                .setPath("/user/ownerService"));

        items.add(new UserItemBean()
                .setImgRes(R.drawable.ic_menu_certification)
                .setName("实名认证")
                .setPath("/user/realnameauthentication"));

        items.add(new UserItemBean()
                .setImgRes(R.drawable.ic_menu_feedback)
                .setName("意见反馈")
                .setPath(PATH_FEEDBACK));

        // This entry and the last one take their path from Constants rather than an inline string
        // starting with a slash like the others.
        items.add(new UserItemBean()
                .setImgRes(R.drawable.ic_menu_question)
                .setName("常见问题")
                .setPath(Constants.QUESTION_URL));

        items.add(new UserItemBean()
                .setImgRes(R.drawable.ic_menu_contact)
                .setName("联系客服")
                .setPath("/alert/callcompany"));

        items.add(new UserItemBean()
                .setImgRes(R.drawable.ic_menu_about)
                .setName("了解我们")
                .setPath(Constants.ABOUT_URL));

        getView().showMenuItems(items);
    }

    @Override
    public void loadUser() {
        // Offline: fall back to the cached user
        if (!NetworkUtils.isConnected()) {
            UserBean user = UserUtils.getUserInfo();
            // With no cached user, nothing is shown and no error is reported.
            if (user != null) {
                getView().showUser(user);
            }
            return;
        }
        ProfileApi.getUserInfo()
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean data) {
                        // Caching before showing keeps the offline branch supplied with the most
                        // recent successful fetch.
                        UserUtils.saveUserInfo(data);
                        getView().showUser(data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Only the message is passed on, and the offline cache is not consulted
                        // when the online request fails.
                        getView().showError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
