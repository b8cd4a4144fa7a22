/*
 * Drives the owner-service screens end to end under Robolectric, against the local backend that
 * Backend.start() launches once per class. FbcStore holds the seeded data and records what each
 * form submits. Each test logs in the seed user through Backend.logIn, opens OwnerServiceActivity
 * through the /user/ownerService route, taps a grid entry by position, and builds the activity
 * from the Intent that tap started. The helpers share one pattern: act on the main thread, idle
 * the main looper, then wait with Backend.await for work that finishes later, such as routing or
 * replies. setUp clears the store, the user data and the stored code send times, so tests do not
 * depend on one another.
 */
package com.sydavel.fbc.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sensetime.sample.common.bankcard.BankCardActivity;
import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.profile.ElecSignInforBean;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.profile.activity.ElectricSignActivity;
import com.sydavel.fbc.profile.activity.LoginActivity;
import com.sydavel.fbc.profile.activity.OwnerServiceActivity;
import com.sydavel.fbc.profile.activity.PrecheckListActivity;
import com.sydavel.fbc.profile.activity.RepayCardConfirmActivity;
import com.sydavel.fbc.profile.activity.RepayCardModifyActivity;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.utils.ARouterUtils;
import com.sydavel.fbc.utils.UserUtils;
import com.sydavel.fbc.view.LRTextView;
import com.zalvinia.common_lib.util.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;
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
 * 车主服务：从"我的"的车主服务入口（路由 /user/ownerService）起，信息确认、还款卡确认、变更还款卡（含银行卡扫描）、电子签约。
 * 数据来自后台替身的种子（stubs/server/seed.json），用种子用户 13800138000 登录。
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerServiceTest {
    /**
     * Every test that needs a session logs in as this number, and issued SMS codes are looked up
     * under it.
     */
    private static final String USER = "13800138000";
    /** 种子里第一张待确认的还款卡 / 可变更的车 / 待签约的申请，手机号都是 USER */
    private static final String PRE_LOAN_APP = "FB202406010001";
    /**
     * Typed into the first signing step, and expected back as appCode in the recorded signature.
     */
    private static final String SIGN_APP = "FB202405200013";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        // Resets the seeded data and recorded submissions, then the local session, so a login or
        // submission in one test does not carry into the next.
        FbcStore.reset();
        UserUtils.clearUserData();
        // Removes the stored send times for the three SMS-code forms, so each form starts with no
        // earlier send time for its code.
        for (String key : new String[]{"repay_card_confirm_code_time", "repay_card_modify_code_time", "elec_sign_code_time"}) {
            SpUtils.remove(key);
        }
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    @Test
    public void ownerServiceLoadsPreLoanCardAndPreCheckList() {
        Backend.logIn(USER);
        OwnerServiceActivity owner = openOwnerService();

        // Grid position 1 opens the repayment card confirmation. The pending card details travel
        // as a string extra that names PRE_LOAN_APP.
        Intent confirm = tapEntry(owner, 1);
        assertOpens(RepayCardConfirmActivity.class, confirm);
        assertTrue(confirm.getStringExtra("preLoanCardDetail").contains(PRE_LOAN_APP));

        // 种子里有三张待确认的预审单：打开列表
        Intent list = tapEntry(owner, 0);
        assertOpens(PrecheckListActivity.class, list);
        assertTrue(list.getStringExtra("preCheckListData").contains("FB202406030003"));
    }

    @Test
    public void preCheckListOpensTheConfirmation() {
        Backend.logIn(USER);
        Intent intent = tapEntry(openOwnerService(), 0);
        PrecheckListActivity list = Robolectric.buildActivity(PrecheckListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_precheck_list);
        // Layout must run before the RecyclerView has view holders; without it,
        // findViewHolderForAdapterPosition below would return null.
        layout(list);
        assertEquals(3, rv.getAdapter().getItemCount());

        // Tapping the row at position 1 starts the pre-check confirmation with that row's data,
        // FB202406020002, and finishes the list.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted();
        // 预审确认页（/app/precheckConfirm）
        assertEquals("com.sydavel.fbc.home.ui.OnlineYushenActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("preCheckData").contains("FB202406020002"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void confirmRepayCardWithSmsCode() {
        Backend.logIn(USER);
        RepayCardConfirmActivity activity = Robolectric.buildActivity(RepayCardConfirmActivity.class,
                tapEntry(openOwnerService(), 1)).setup().get();
        assertEquals("张伟", ((LRTextView) activity.findViewById(R.id.tv_user_name)).getRightText());
        assertEquals("中国农业银行", ((LRTextView) activity.findViewById(R.id.tv_bankcard_name)).getRightText());

        // 换一家银行、一张新卡
        pickInDialog(activity, R.id.tv_bankcard_name, 0);
        type(activity, R.id.et_bankcard_num, "6222020000111122223");
        sendCodeAgreeAndCommit(activity);

        // Submission completes asynchronously, so the test waits for the activity to finish before
        // it reads the toast and the store.
        Backend.await(activity::isFinishing);
        assertEquals("还款卡确认成功", ShadowToast.getTextOfLatestToast());
        // The record shows that the bank at picker index 0 is 中国工商银行 with organ code 102100099996,
        // replacing the seeded 中国农业银行.
        Map<String, String> record = FbcStore.cardConfirmations().get(0);
        assertEquals(PRE_LOAN_APP, record.get("appCode"));
        assertEquals("中国工商银行", record.get("bankName"));
        assertEquals("102100099996", record.get("bankOrganCode"));
        assertEquals("6222020000111122223", record.get("bankNo"));
        assertEquals("0", record.get("isDiDiWallet"));
    }

    @Test
    public void confirmFormChecksItsFields() {
        Backend.logIn(USER);
        RepayCardConfirmActivity activity = Robolectric.buildActivity(RepayCardConfirmActivity.class,
                tapEntry(openOwnerService(), 1)).setup().get();
        // Without the agreement ticked, commit only shows a toast. Once it is ticked, commit first
        // shows a confirmation dialog, and the missing code is reported only after that dialog is
        // accepted.
        click(activity, R.id.btn_commit);
        assertEquals("请阅读《委托扣款协议书》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(activity, R.id.btn_commit);
        confirmDialog();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        // Ten digits fail the phone check before any code is requested. A valid phone with an
        // empty card number then fails as well.
        type(activity, R.id.et_phone, "1380013800");
        click(activity, R.id.tb_get_code);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, USER);
        type(activity, R.id.et_bankcard_num, "");
        click(activity, R.id.tb_get_code);
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
        // No stored code and no recorded confirmation show that neither failed attempt issued a
        // code or submitted anything.
        assertEquals(null, FbcStore.lastCardCode(USER));
        assertTrue(FbcStore.cardConfirmations().isEmpty());
    }

    @Test
    public void changeRepayCard() {
        Backend.logIn(USER);
        RepayCardModifyActivity activity = openModify();

        // 车型下拉里选第二辆车，表单换成它的还款卡
        click(activity, R.id.tv_car_select);
        // The car list lives in a PopupWindow outside the activity's window. Its content is
        // therefore measured and laid out by hand, full width with height up to 1920, before its
        // rows exist.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ((RecyclerView) content.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        LRTextView bank = activity.findViewById(R.id.tv_bankcard_name);
        // Choosing the second car reloads the form with that car's card, and the reload arrives
        // asynchronously. The bank field changing to 中国建设银行 marks it as done.
        Backend.await(() -> "中国建设银行".equals(bank.getRightText()));
        assertFalse(popup.isShowing());

        // Index 5 in the bank picker is 招商银行, and index 2 in the reason picker is reason code 03,
        // as the record checks below show.
        pickInDialog(activity, R.id.tv_bankcard_name, 5);
        type(activity, R.id.et_bankcard_num, "6225880000111122");
        pickInDialog(activity, R.id.tv_modify_reason, 2);
        type(activity, R.id.et_modify_reason, "工资卡换了");
        sendCodeAgreeAndCommit(activity);

        Backend.await(() -> !FbcStore.cardChanges().isEmpty());
        Map<String, String> record = FbcStore.cardChanges().get(0);
        assertEquals("FB202311080007", record.get("appCode"));
        assertEquals("招商银行", record.get("bankName"));
        assertEquals("308584000013", record.get("bankOrganCode"));
        assertEquals("6225880000111122", record.get("bankNo"));
        assertEquals("03", record.get("modifyReasonCode"));
        assertEquals("更换常用银行卡", record.get("modifyReason"));
        assertEquals("工资卡换了", record.get("modifyReasonDes"));
        // 成功提示，确定后关闭
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("还款卡变更申请已提交", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Accepting the success dialog is what finishes the activity.
        confirmDialog();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeFormChecksItsFields() {
        Backend.logIn(USER);
        RepayCardModifyActivity activity = openModify();
        // The checks run in order: agreement, change reason, remark, then SMS code. Each step
        // fills one field and expects the message for the next.
        click(activity, R.id.btn_commit);
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(activity, R.id.btn_commit);
        confirmDialog();
        assertEquals("请选择修改原因", ShadowToast.getTextOfLatestToast());

        pickInDialog(activity, R.id.tv_modify_reason, 0);
        click(activity, R.id.btn_commit);
        confirmDialog();
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_modify_reason, "丢了");
        click(activity, R.id.btn_commit);
        confirmDialog();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(FbcStore.cardChanges().isEmpty());
    }

    @Test
    public void bankCardScanEndsInTheLicenceRefusal() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front, so the click on tv_bankcard_perception starts the
        // scanner for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.logIn(USER);
        RepayCardModifyActivity activity = openModify();
        click(activity, R.id.tv_bankcard_perception);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertOpens(BankCardActivity.class, scan);

        // 没有授权文件：SDK 拒绝初始化，扫描页带着结果码结束
        BankCardActivity scanner = Robolectric.buildActivity(BankCardActivity.class, scan).setup().get();
        assertTrue(scanner.isFinishing());
        int resultCode = shadowOf(scanner).getResultCode();
        assertEquals(4, resultCode);
        // The scanner's result code and intent are passed back to the modify activity with
        // receiveResult, and the activity turns them into the licence-not-found toast.
        shadowOf(activity).receiveResult(scan, resultCode, shadowOf(scanner).getResultIntent());
        assertEquals(activity.getString(R.string.ocr_license_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void electricSignWithSmsCode() {
        Backend.logIn(USER);
        ElectricSignActivity activity = Robolectric.buildActivity(ElectricSignActivity.class,
                tapEntry(openOwnerService(), 3)).setup().get();
        // Layout creates the ViewPager's pages, which are then read as children by index 0 and 1.
        layout(activity);
        ViewPager vp = activity.findViewById(R.id.vp);
        View one = vp.getChildAt(0);
        View two = vp.getChildAt(1);

        // 第一步：申请号为空（或只有空格）时不能下一步
        View next = one.findViewById(R.id.btn_next);
        ((EditText) one.findViewById(R.id.et_code)).setText("  ");
        // Input of only spaces leaves the next button disabled.
        assertFalse(next.isEnabled());
        ((EditText) one.findViewById(R.id.et_code)).setText(SIGN_APP);
        next.performClick();
        // The move to page 1 waits for the sign-information lookup. The name and total owed shown
        // there come from the seeded application.
        Backend.await(() -> vp.getCurrentItem() == 1);
        assertEquals("张伟", ((LRTextView) two.findViewById(R.id.lrt_name)).getRightText());
        assertEquals("110000.00", ((LRTextView) two.findViewById(R.id.lrt_all_owe)).getRightText());

        // 第二步：验证码和同意协议都有了才能签约
        two.findViewById(R.id.tb_get_code).performClick();
        // Waits until the backend has stored a code for USER, then types that same code into the
        // field.
        Backend.await(() -> FbcStore.lastSmsCode(USER, 3) != null);
        View commit = two.findViewById(R.id.btn_commit);
        ((EditText) two.findViewById(R.id.et_code)).setText(FbcStore.lastSmsCode(USER, 3));
        // With a code but no agreement the commit button stays disabled; ticking the agreement
        // enables it.
        assertFalse(commit.isEnabled());
        two.findViewById(R.id.cb_agreement).performClick();
        assertTrue(commit.isEnabled());
        commit.performClick();

        Backend.await(activity::isFinishing);
        assertEquals("电子签约成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> signatures = FbcStore.signatures();
        assertEquals(SIGN_APP, signatures.get(0).get("appCode"));
        assertEquals(USER, signatures.get(0).get("telephone"));
    }

    @Test
    public void signInfoWithItsProtocolsSerializes() throws IOException {
        Backend.logIn(USER);
        // Calls the API directly, without any page, and blocks on the first emission.
        ElecSignInforBean info = ProfileApi.getElecSignInfor(SIGN_APP).blockingFirst().getData();
        assertFalse(info.getProtocolList().isEmpty());
        // Java serialization throws NotSerializableException if any object reachable from info,
        // including each protocol in the list, is not serializable, and that fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
    }

    @Test
    public void ownerServiceNeedsLogIn() {
        // With no login, this route opens LoginActivity instead of the owner service.
        ARouterUtils.route("/user/ownerService");
        Intent intent = nextStarted();
        assertOpens(LoginActivity.class, intent);
    }

    // ---- helpers ----

    /** 经接口取验证码并登录种子用户，保存会话（不经页面） */
    /** "我的"里的车主服务入口走的路由 */
    private static OwnerServiceActivity openOwnerService() {
        ARouterUtils.route("/user/ownerService");
        Intent intent = nextStarted();
        assertOpens(OwnerServiceActivity.class, intent);
        // The started Intent is built into a real activity and laid out, so the grid's view
        // holders exist for tapEntry.
        OwnerServiceActivity activity = Robolectric.buildActivity(OwnerServiceActivity.class, intent).setup().get();
        layout(activity);
        return activity;
    }

    /** 打开还款卡变更页，等表单载入用户姓名 */
    private static RepayCardModifyActivity openModify() {
        RepayCardModifyActivity activity = Robolectric.buildActivity(RepayCardModifyActivity.class, tapEntry(openOwnerService(), 2)).setup().get();
        LRTextView name = activity.findViewById(R.id.tv_user_name);
        // The name is filled in once the form data has loaded, so a non-empty name means the load
        // is done before the test touches the form.
        Backend.await(() -> name.getRightText().length() > 0);
        return activity;
    }

    /** 点车主服务宫格的第 position 格，返回它打开的页面 */
    private static Intent tapEntry(OwnerServiceActivity owner, int position) {
        RecyclerView rv = owner.findViewById(R.id.rv_list);
        // position is an adapter index, so the grid must already be laid out, as openOwnerService
        // ensures.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    /** 下一个被打开的页面（路由经过拦截器线程） */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass out the Intent it polled. Each poll takes the
        // next started activity off the queue, so the first non-null one is returned.
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Compares class names taken from the Intent's component, so the Intent must name an
        // explicit component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measuring the whole window at exactly 1080 by 1920 gives it a fixed frame, so
        // RecyclerView and ViewPager create their children.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** 点击并让主线程跑完（ButterKnife 的点击去抖在主线程上解除） */
    private static void click(Activity activity, int id) {
        // Clearing the toasts first means a later getTextOfLatestToast sees only what this click
        // produced.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 点开 id 的选择框，选第 position 项并确定 */
    private static void pickInDialog(Activity activity, int id, int position) {
        click(activity, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem selects the entry by list index, the positive button confirms it, and idling
        // lets the choice reach the form.
        shadowOf(dialog).clickOnItem(position);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 取短信验证码并填入，勾选协议，提交并确认 */
    private static void sendCodeAgreeAndCommit(Activity activity) {
        click(activity, R.id.tb_get_code);
        // Waits until the backend has stored a card code for USER, then types that same code, so
        // the test never needs to know its value.
        Backend.await(() -> FbcStore.lastCardCode(USER) != null);
        type(activity, R.id.et_code, FbcStore.lastCardCode(USER));
        ((CheckBox) activity.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(activity, R.id.btn_commit);
        confirmDialog();
    }

    /** 点最近一个对话框的确定 */
    private static void confirmDialog() {
        // Acts on whichever dialog was shown last, so callers must trigger the dialog just before
        // calling this.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
