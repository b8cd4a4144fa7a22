/*
 * Shows the user's header and a menu list, and each tapped item routes to its own path. initView
 * requests the menu once, which fills the items list the adapter was built on. The user is
 * reloaded in onStart when logged in, and again whenever a String event arrives on the bus. A
 * sticky logout event resets the header to a login prompt. Header taps go by route path to
 * settings, user details or real-name authentication. Both loading callbacks are empty.
 */
package com.sydavel.fbc.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvinia.common_lib.util.GlideUtils;
import com.zalvinia.common_lib.util.SizeUtils;
import com.zalvinia.common_lib.util.StringUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFragment;
import com.sydavel.fbc.bus.BindEventBus;
import com.sydavel.fbc.bus.event.LogoutEvent;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.entity.profile.UserItemBean;
import com.sydavel.fbc.profile.adapter.ProfilePageAdapter;
import com.sydavel.fbc.profile.contract.ProfileContract;
import com.sydavel.fbc.profile.presenter.ProfilePresenter;
import com.sydavel.fbc.utils.ARouterUtils;
import com.sydavel.fbc.utils.UserUtils;
import com.sydavel.fbc.view.CircleImageView;
import com.sydavel.fbc.view.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class ProfileFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        ProfileContract.View {

    @BindView(R.id.tb_profile)
    Toolbar tbProfile;
    @BindView(R.id.ib_setting)
    ImageButton ibSetting;
    @BindView(R.id.civ_profile_head)
    CircleImageView civProfileHead;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.tv_profile_phone)
    TextView tvProfilePhone;
    @BindView(R.id.tv_profile_certification)
    TextView tvProfileCertification;
    @BindView(R.id.rv_profile)
    RecyclerView rvProfile;
    /**
     * Created once and handed to the adapter. showMenuItems clears and refills this same instance,
     * then calls notifyDataSetChanged.
     */
    private List<UserItemBean> items = new ArrayList<>();
    private ProfilePageAdapter adapter;

    @Override
    protected ProfileContract.Presenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_profile;
    }

    @Override
    public void initView() {
        adapter = new ProfilePageAdapter(items);
        adapter.setOnItemClickListener(this);
        rvProfile.setLayoutManager(new LinearLayoutManager(context));
        // Dividers use color #ECECEC with a start inset of 10dp converted to pixels and thickness
        // 1, and one is also drawn after the last item.
        rvProfile.addItemDecoration(new RecyclerViewItemDecoration.Builder(context).color("#ECECEC").paddingStart(
                SizeUtils.dp2px(10f)).thickness(1).lastLineVisible(true).create());
        rvProfile.setAdapter(adapter);
        ((ProfileContract.Presenter) presenter).loadMenuItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user is reloaded on every onStart, but only when a user is logged in. The menu
        // itself loads once, in initView.
        if (UserUtils.isLoggedIn()) {
            ((ProfileContract.Presenter) presenter).loadUser();
        }
    }

    @OnClick({R.id.ib_setting, R.id.civ_profile_head, R.id.tv_profile_name, R.id.tv_profile_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_setting:
                ARouter.getInstance().build("/app/setting").navigation();
                break;
            case R.id.civ_profile_head:
            // The avatar and the name lead to the same route.
            case R.id.tv_profile_name:
                ARouter.getInstance().build("/profile/user").navigation();
                break;
            case R.id.tv_profile_certification:
                ARouter.getInstance().build("/user/realnameauthentication").navigation();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showMenuItems(List<UserItemBean> list) {
        // Clearing before addAll replaces the whole menu, so an empty list leaves it blank.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUser(UserBean user) {
        // The avatar is always the bundled default image, whatever the user data holds.
        GlideUtils.loadImage(context, R.mipmap.ic_profile_head, civProfileHead, R.mipmap.ic_profile_head);
        tvProfileName.setText(user.getAlias());
        // The mobile number is shown only after passing through StringUtils.maskPhone.
        String phone = StringUtils.maskPhone(user.getMobile());
        tvProfilePhone.setText(phone);
        // The certification label is made visible again here because showLoggedOutState hides it.
        tvProfileCertification.setVisibility(View.VISIBLE);
        String certification = user.isCertification() ? "已实名认证" : "未实名认证";
        tvProfileCertification.setText(certification);
    }

    private void showLoggedOutState() {
        GlideUtils.loadImage(context, R.mipmap.ic_profile_head, civProfileHead, R.mipmap.ic_profile_head);
        tvProfileName.setText("请登录");
        tvProfilePhone.setText("");
        tvProfileCertification.setVisibility(View.GONE);
    }

    /**
     * Sticky, so a LogoutEvent posted before this fragment registered is still delivered. After
     * the header resets, the sticky event is removed.
     */
    @Subscribe(sticky = true)
    public void onUserLogoutEvent(LogoutEvent event) {
        showLoggedOutState();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Any String event on the bus triggers a user reload. The string's content is ignored.
     */
    @Subscribe
    public void updateProfile(String update) {
        ((ProfileContract.Presenter) this.presenter).loadUser();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes the same items list the adapter shows. A null entry is
        // skipped with no navigation.
        UserItemBean itemBean = items.get(position);
        if (itemBean == null) {
            return;
        }
        ARouterUtils.route(itemBean.getPath());
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
