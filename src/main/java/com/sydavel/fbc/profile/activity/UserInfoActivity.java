/*
 * Profile editing screen. It loads the user through a UserInfoContract presenter, fills the form
 * in showUser, and sends the nickname, gender and birthday back when the header confirm text is
 * tapped. The birthday field is shared by three code paths: showUser seeds it, the date picker
 * callback overwrites it, and the save click reads it. showSaveSuccess closes the screen.
 */
package com.sydavel.fbc.profile.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalvinia.common_lib.util.GlideUtils;
import com.zalvinia.common_lib.util.StringUtils;
import com.zalvinia.common_lib.util.TimeUtils;
import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.profile.contract.UserInfoContract;
import com.sydavel.fbc.profile.presenter.UserInfoPresenter;
import com.sydavel.fbc.view.CircleImageView;
import com.sydavel.fbc.view.LRTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

@Route(path = "/profile/user", extras = 1)
public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {

    /**
     * Formats picked dates as year/month/day with slashes and zero-padded month and day. The
     * format is a static SimpleDateFormat, which is not thread-safe.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    @BindView(R.id.civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_certification)
    TextView tvUserCertification;
    @BindView(R.id.et_user_nick_name)
    EditText etUserNickName;
    @BindView(R.id.tv_user_birthday)
    LRTextView tvUserBirthday;
    @BindView(R.id.rb_gender_male)
    RadioButton rbGenderMale;
    @BindView(R.id.rb_gender_female)
    RadioButton rbGenderFemale;
    @BindView(R.id.rg_user_gender)
    RadioGroup rgUserGender;

    private TimePickerView pickerView;
    /**
     * Holds the birthday text that will be saved. It is null until showUser runs or a date is
     * picked.
     */
    private String birthday;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected UserInfoContract.Presenter newPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("个人信息");
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText("确定");
        setSubTitleColor(ContextCompat.getColor(this, R.color.main_orange));

        // Picking a date only updates the local field and its label. Nothing is saved until the
        // confirm text is tapped.
        pickerView = new TimePickerBuilder(this, (date, view) -> {
            birthday = TimeUtils.formatDate(date, dateFormat);
            tvUserBirthday.setRightText(birthday);
        }).build();
        ((UserInfoContract.Presenter) presenter).loadUserInfo();
    }

    @OnClick({R.id.tv_head_extend, R.id.civ_user_head, R.id.tv_user_birthday})
    public void onViewClicked(View view) {
        // The form is read on every click, even for the avatar and birthday clicks, which do not
        // use it.
        String name = etUserNickName.getText().toString().trim();
        // Gender is sent as 0 for male and 1 for female. If no button is checked it stays 0, the
        // same as male.
        int gender = 0;
        switch (rgUserGender.getCheckedRadioButtonId()) {
            case R.id.rb_gender_male:
                gender = 0;
                break;
            case R.id.rb_gender_female:
                gender = 1;
                break;
            default:
                break;
        }
        int id = view.getId();
        if (id == R.id.tv_head_extend) {
            ((UserInfoContract.Presenter) presenter).updateUserInfo(name, gender, birthday);
        } else if (id == R.id.civ_user_head) {
            // clicking the avatar does nothing
        } else if (id == R.id.tv_user_birthday) {
            // Shows the date picker. Its result comes back through the callback set up in
            // initView.
            pickerView.show();
        }
    }

    @Override
    public void showUser(UserBean userBean) {
        // The default head drawable is used both as the image and as its placeholder, so no user
        // avatar is loaded here.
        GlideUtils.loadImage(context, R.drawable.default_head, civUserHead, R.drawable.default_head);
        tvUserName.setText(userBean.getAlias());
        etUserNickName.setText(userBean.getAlias());
        // Only the masked form of the mobile number is displayed.
        tvUserPhone.setText(StringUtils.maskPhone(userBean.getMobile()));
        // Seeding from the server value means saving without picking a new date keeps the existing
        // birthday.
        birthday = userBean.getBirthday();
        tvUserBirthday.setRightText(userBean.getBirthday());
        // Every user for whom isMale is false gets the female button checked.
        if (userBean.isMale()) {
            rgUserGender.check(R.id.rb_gender_male);
        } else {
            rgUserGender.check(R.id.rb_gender_female);
        }
        tvUserCertification.setVisibility(View.VISIBLE);
        tvUserCertification.setText(userBean.isCertification() ? "已实名认证" : "未实名认证");
    }

    @Override
    public void showSaveSuccess() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

}
