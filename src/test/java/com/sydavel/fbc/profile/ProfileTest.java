/*
 * Robolectric tests for the profile tab and the screens behind it: the header and menu, editing
 * user info, real-name certification, feedback, and the settings screen's cache size and update
 * check. A test logs in a seeded account through Backend when it needs one, drives the activity,
 * and awaits the asynchronous result. It then checks both the screen and the record FbcStore
 * holds. The backend is started once per class; setUp reseeds it and clears the local session, and
 * tearDown calls TestReset after each test.
 */
package com.sydavel.fbc.profile;

import static com.sydavel.fbc.profile.Accounts.assertOpens;
import static com.sydavel.fbc.profile.Accounts.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.profile.activity.CertificationActivity;
import com.sydavel.fbc.profile.activity.FeedbackActivity;
import com.sydavel.fbc.profile.activity.SettingActivity;
import com.sydavel.fbc.profile.activity.UserInfoActivity;
import com.sydavel.fbc.profile.adapter.ProfilePageAdapter;
import com.sydavel.fbc.server.FbcStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "我的" tab：用户与菜单、个人信息修改、实名认证、意见反馈、设置（缓存、检查更新）。
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    private static String text(Activity activity, int id) {
        // Reads the current text of a TextView by id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void profileTabShowsTheUserAndMenu() {
        Backend.logIn(Accounts.CERTIFIED);
        ProfileFragment profile = Accounts.profileTab();
        // The name arrives with the asynchronous profile request, so it is awaited; the other
        // header labels are then asserted without waiting.
        Backend.await(() -> "车友8000".equals(profile.tvProfileName.getText().toString()));
        // The phone is shown masked: 13800138000 keeps its first three digits and last four,
        // giving 138****8000.
        assertEquals("138****8000", profile.tvProfilePhone.getText().toString());
        assertEquals("已实名认证", profile.tvProfileCertification.getText().toString());
        ProfilePageAdapter menu = (ProfilePageAdapter) profile.rvProfile.getAdapter();
        // The menu holds six rows for a certified, logged-in user.
        assertEquals(6, menu.getItemCount());

        Accounts.click(profile.ibSetting);
        assertOpens(SettingActivity.class, nextStarted());
        // 菜单第 3 项"意见反馈"
        profile.onItemClick(menu, null, 2);
        // onItemClick is called directly with a null view; the position alone picks the entry.
        assertOpens(FeedbackActivity.class, nextStarted());
    }

    @Test
    public void userInfoChangeIsSentAndShown() {
        Backend.logIn(Accounts.UNCERTIFIED);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waiting for the loaded name makes sure the form was filled from the backend before it is
        // edited, so the gender radio shows the stored value.
        Backend.await(() -> "娜娜".equals(text(activity, R.id.tv_user_name)));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_gender_female)).isChecked());

        type(activity, R.id.et_user_nick_name, "娜娜酱");
        ((RadioButton) activity.findViewById(R.id.rb_gender_male)).setChecked(true);
        // tv_head_extend is the header's action text; here it saves, and on the certification
        // screen it confirms.
        Accounts.click(activity.findViewById(R.id.tv_head_extend));
        Backend.await(activity::isFinishing);
        Map<String, String> user = FbcStore.user(Accounts.UNCERTIFIED);
        assertEquals("娜娜酱", user.get("alias"));
        // Choosing male is stored as "0".
        assertEquals("0", user.get("sex"));
        // The birthday was not edited, yet it still holds this value after the save.
        assertEquals("1992/08/15", user.get("birthday"));

        // A fresh MainActivity shows the new name from the backend.
        ProfileFragment profile = Accounts.profileTab();
        Backend.await(() -> "娜娜酱".equals(profile.tvProfileName.getText().toString()));
    }

    @Test
    public void certificationChecksEachFieldThenCertifies() {
        Backend.logIn(Accounts.UNCERTIFIED);
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        Backend.await(() -> "未实名认证".equals(text(activity, R.id.tv_certification_state)));
        View confirm = activity.findViewById(R.id.tv_head_extend);

        // 空的字段：提示，不发请求
        Accounts.click(confirm);
        // Fields are checked in order, name before ID number, and only the first missing one is
        // reported per click.
        assertEquals(activity.getString(R.string.enter_real_name), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_certification_name, "李娜");
        Accounts.click(confirm);
        assertEquals(activity.getString(R.string.enter_real_id), ShadowToast.getTextOfLatestToast());
        // certification_flag is still "00": no request reached the backend while a field was
        // empty.
        assertEquals("00", FbcStore.user(Accounts.UNCERTIFIED).get("certification_flag"));

        type(activity, R.id.et_certification_id_card, "11010119920815002X");
        Accounts.click(confirm);
        Backend.await(activity::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // A successful certification turns the flag from "00" to "01".
        assertEquals("01", FbcStore.user(Accounts.UNCERTIFIED).get("certification_flag"));
    }

    @Test
    public void feedbackIsSent() {
        // No login is done before the feedback test.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Accounts.click(activity.findViewById(R.id.btn_feedback_commit));
        assertEquals("请填写意见反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(FbcStore.feedback().isEmpty());

        type(activity, R.id.et_feedback_content, "希望增加夜间模式");
        // The eight characters typed leave 492 on the counter, which matches a limit of 500
        // counted per character.
        assertEquals("492", text(activity, R.id.tv_content_remain_num));
        type(activity, R.id.et_feedback_phone, "13900139000");
        Accounts.click(activity.findViewById(R.id.btn_feedback_commit));
        Backend.await(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first stored entry is the one just submitted, since the list was empty before.
        Map<String, String> entry = FbcStore.feedback().get(0);
        assertEquals("希望增加夜间模式", entry.get("suggest_desc"));
        assertEquals("13900139000", entry.get("contact_mobile"));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws IOException {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "img.cache"))) {
            // Writes 100 × 1024 = 102400 bytes into the app cache directory.
            out.write(new byte[100 * 1024]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v2.1.0", text(activity, R.id.tv_setting_version));
        // 102400 bytes / (1024 × 1024) ≈ 0.098, shown with two decimals as "0.10MB".
        assertEquals("0.10MB", text(activity, R.id.tv_setting_cache));

        Accounts.click(activity.findViewById(R.id.rl_setting_clear_cache));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing starts only after the dialog's positive button is clicked.
        Accounts.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Clearing finishes asynchronously, so the label is polled until it reads "0.00MB".
        Backend.await(() -> "0.00MB".equals(text(activity, R.id.tv_setting_cache)));
        // The cache icon is hidden once nothing is left to clear.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_setting_cache).getVisibility());
    }

    @Test
    public void settingsUpdateCheckOffersANewerVersionOnly() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View version = activity.findViewById(R.id.rl_setting_version);
        // 与本机同一版本：提示
        Accounts.click(version);
        // The answer depends on the server reply, so the toast is awaited.
        Backend.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raises the backend's latest version above the app's, so the next check offers it.
        FbcStore.setLatestVersion("2.2.0", false);
        Accounts.click(version);
        // 请求时的加载框（ProgressDialog）也是 AlertDialog
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        // The offer dialog's title names the new version with a "v" prefix.
        assertEquals("发现新版本 v2.2.0",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
