/*
 * Exercises the car browsing flow from MainActivity's second bottom tab. It covers filtering and
 * searching the list, a car's detail page, image viewer and instalment plans, and the web page's
 * link handling. Most list checks go through reload. reload performs an action, waits on Backend
 * until the fragment builds a new LookCarAdapter with data or shows the empty-result toast, and
 * returns the product ids parsed from each row's link. fragment is set by startOnCarsTab and
 * shared by the helpers, so a test must open the tab before calling pick or search.
 */
package com.sydavel.fbc.lookcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.MenuStringBean;
import com.sydavel.fbc.entity.lookcar.CarDetailBean;
import com.sydavel.fbc.entity.lookcar.LookCarListBean;
import com.sydavel.fbc.entity.lookcar.StagingBean;
import com.sydavel.fbc.lookcar.activity.BannerDetailActivity;
import com.sydavel.fbc.lookcar.activity.BuyCarPlanActivity;
import com.sydavel.fbc.lookcar.activity.CarDetailActivity;
import com.sydavel.fbc.lookcar.activity.CarDetailWebActivity;
import com.sydavel.fbc.lookcar.adapter.LookCarAdapter;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.net.ModelBean;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * 看车：从主页的“看车”tab 起，菜单筛选 / 搜索车辆列表，车辆详情及其大图、分期方案、网页。
 * 预期的车辆来自后台替身的种子数据（stubs/server/seed.json）。
 */
@RunWith(RobolectricTestRunner.class)
public class LookCarTest {
    /**
     * The list screen shows this toast when a query matches nothing; reload accepts it as the
     * signal that an empty result has arrived.
     */
    private static final String EMPTY_TIP = "请留言给我们，我们会对相应车型进行采购";

    private LookCarFragment fragment;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    @Test
    public void menusFilterAndSortTheList() {
        // Each pick reloads the list with all earlier picks still applied, so only the last pick's
        // result needs checking.
        assertEquals(13, openCarsTab().size());
        // 排序 / 首付 / 车型：SUV、首付 1-2 万，按指导价从高到低
        pick(R.id.mv_sort, "指导价最高");
        pick(R.id.mv_first_pay, "1-2万");
        assertEquals(Arrays.asList("11945", "11951", "11949", "11952"), pick(R.id.mv_car_type, "SUV"));
        // Adding a brand narrows the four cars to one, and the menu's title changes to the chosen
        // name.
        assertEquals(Arrays.asList("11945"), pick(R.id.mv_brand, "丰田"));
        assertEquals("丰田", ((TextView) fragment.getView().findViewById(R.id.mv_brand).findViewById(R.id.tv_mv_title)).getText().toString());
    }

    @Test
    public void menuOpenedWhileTheTabLoadsListsTheLoadedChoices() {
        startOnCarsTab();
        // 数据还没到就点开排序菜单（空的），关上
        fragment.getView().findViewById(R.id.mv_sort).performClick();
        // The empty popup is closed so the next pick opens a fresh one, which getLatestPopupWindow
        // then returns.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Once the adapter exists the first page has landed, so the sort menu opened now lists the
        // loaded choices and picking one returns all thirteen cars.
        Backend.await(() -> ReflectionHelpers.getField(fragment, "lookCarAdapter") != null);
        assertEquals(13, pick(R.id.mv_sort, "指导价最高").size());
    }

    @Test
    public void searchActionReloadsTheList() {
        openCarsTab();
        // search fires the keyboard's search action rather than a button, and each call rebuilds
        // the list.
        assertEquals(Arrays.asList("11944"), search("卡罗拉"));
        // 搜索词与车型菜单各走各的参数
        pick(R.id.mv_car_type, "SUV");
        assertEquals(Arrays.asList("11945"), search("丰田"));
        ShadowToast.reset();
        // A query with no matches yields an empty list together with the tip toast.
        assertEquals(new ArrayList<String>(), search("不存在的车"));
        assertEquals(EMPTY_TIP, ShadowToast.getTextOfLatestToast());
        // 空搜索：只剩菜单条件
        assertEquals(Arrays.asList("11943", "11945", "11949", "11951", "11952"), search(""));
    }

    @Test
    public void carDetailShowsTheTappedCarAndItsImages() {
        // 第 0 行是 banner，之后每行一辆车；点本田 飞度（不是第一辆）
        int row = openCarsTab().indexOf("11954") + 1;
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        rv.scrollToPosition(row);
        settle();
        // Tapping the row routes by URI, and the product id travels in ARouter's raw URI extra,
        // which is checked below.
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = nextStarted(CarDetailActivity.class);
        assertEquals("/app/carDetail?product_id=11954", intent.getStringExtra(ARouter.RAW_URI));

        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_car_title);
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("本田 飞度 2023款 1.5L CVT 潮跑版", title.getText().toString());
        assertEquals("厂商指导价：8.98万元", text(detail, R.id.tv_guide_price));
        // The banner counter starts at the first of the car's three images.
        assertEquals("1/3", text(detail, R.id.tv_banner_pos));

        ViewPager vp = detail.findViewById(R.id.vp_banner);
        settle();
        // The banner's first page is clicked only after settling, so the ViewPager has created its
        // child views.
        vp.getChildAt(0).performClick();
        Intent images = nextStarted(BannerDetailActivity.class);
        BannerDetailActivity banner = Robolectric.buildActivity(BannerDetailActivity.class, images).setup().get();
        assertEquals(3, ((ViewPager) banner.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("1/3", text(banner, R.id.tv_position));
    }

    @Test
    public void plansAreTheShownCarsAndPaged() {
        // 路由把 product_id 作为字符串 extra 交给详情页
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("product_id", "11954");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_car_title);
        Backend.await(() -> title.getText().length() > 0);
        detail.findViewById(R.id.tv_lcmv_more).performClick();
        BuyCarPlanActivity plans = Robolectric.buildActivity(BuyCarPlanActivity.class, nextStarted(BuyCarPlanActivity.class)).setup().get();
        RecyclerView rv = plans.findViewById(R.id.rv);
        BaseQuickAdapter<StagingBean.StagingListBean, ?> adapter = (BaseQuickAdapter) rv.getAdapter();
        Backend.await(() -> adapter.getData().size() == 9);
        StagingBean.StagingListBean first = adapter.getData().get(0);
        // These are the periods, down payment and monthly payment of the first plan as served.
        assertEquals(Arrays.asList("12", "8980", "7038"),
                Arrays.asList(first.getNumber_periods(), first.getDown_payments(), first.getMonthly_supply()));

        // 不足一页（9 < 10）：没有更多，滚到底不再请求
        settle();
        rv.scrollBy(0, 100_000);
        settle();
        assertEquals(0, (int) ReflectionHelpers.getField(plans, "pageIndex"));
        assertEquals(9, adapter.getData().size());
    }

    @Test
    public void webPageLoadsOrdinaryLinksItselfAndHandlesGoBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailWebActivity.class)
                .putExtra("url", Backend.start() + "/web/promo-summer.html");
        CarDetailWebActivity web = Robolectric.buildActivity(CarDetailWebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.mWebView);
        assertEquals(Backend.start() + "/web/promo-summer.html", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false lets the WebView load an ordinary http link itself, so the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(webView, Backend.start() + "/web/promo-spring.html"));
        assertFalse(web.isFinishing());
        // A link on the app's own scheme with the goback path is consumed (true) and closes the
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "fengbangc://fb/app/goback"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void detailAndPlanBeansWithTheirListsCanBeSerialized() throws Exception {
        // 如放进 intent extra 或 bundle：列表里的元素也要能序列化
        String json = "{\"staging_scheme_list\":[{\"number_periods\":\"12\"}],"
                + "\"car_basic_configuration\":[{\"tonnage\":\"5\"}],\"car_big_image_list\":[{\"id\":\"1\"}]}";
        for (Class<?> type : Arrays.asList(CarDetailBean.class, StagingBean.class)) {
            // writeObject throws NotSerializableException if the bean or any element of its lists
            // is not Serializable, which fails the test.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Gson().fromJson(json, type));
        }
    }

    // ---- helpers ----

    /** 主页点“看车”tab，等列表第一页到达，返回车辆 product_id */
    private List<String> openCarsTab() {
        return reload(this::startOnCarsTab);
    }

    /** 主页点“看车”tab（不等数据） */
    private void startOnCarsTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 of the bottom navigation view holds the tab items, and child 1 of that is the
        // second tab.
        ViewGroup menu = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(0);
        menu.getChildAt(1).performClick();
        // The tab switch runs now, so the fragment tagged product can be found right away.
        main.getSupportFragmentManager().executePendingTransactions();
        fragment = (LookCarFragment) main.getSupportFragmentManager().findFragmentByTag("product");
    }

    /** 点开菜单 menuId，选名为 name 的一项，返回重新加载后的列表 */
    private List<String> pick(int menuId, String name) {
        fragment.getView().findViewById(menuId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv);
        // Rows are matched by name. If several match, the last one wins, and the name must be
        // present for the click below to find a row.
        List<MenuStringBean> items = ((BaseQuickAdapter) list.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(name)) position = i;
        }
        // row is an effectively final copy of position, so the lambda can use it.
        int row = position;
        View content = popup.getContentView();
        // The popup content is measured and laid out by hand at 1080 pixels wide and up to 1920
        // high, so its RecyclerView creates row views that can be found and clicked.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return reload(() -> list.findViewHolderForAdapterPosition(row).itemView.performClick());
    }

    /** 在搜索框输入 text，按输入法的搜索键 */
    private List<String> search(String text) {
        EditText et = fragment.getView().findViewById(R.id.et_search);
        et.setText(text);
        return reload(() -> et.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
    }

    /** 做 action，等车辆列表重建并收到第一页（空页时是提示），返回 product_id */
    private List<String> reload(Runnable action) {
        // The adapter from before the action is remembered so the wait only accepts a newly built
        // one. fragment is still null when this is called from openCarsTab.
        Object before = fragment == null ? null : ReflectionHelpers.getField(fragment, "lookCarAdapter");
        // Clearing toasts first keeps a tip left over from an earlier query from counting as this
        // reload's result.
        ShadowToast.reset();
        action.run();
        Backend.await(() -> {
            LookCarAdapter adapter = ReflectionHelpers.getField(fragment, "lookCarAdapter");
            return adapter != null && adapter != before
                    && (!adapter.getData().isEmpty() || EMPTY_TIP.equals(ShadowToast.getTextOfLatestToast()));
        });
        settle();
        List<String> ids = new ArrayList<>();
        LookCarAdapter adapter = ReflectionHelpers.getField(fragment, "lookCarAdapter");
        for (ModelBean<LookCarListBean> m : adapter.getData()) {
            String link = m.getDatalist().get(0).getOpen_link();
            // Keeps the text after product_id=, so /app/carDetail?product_id=11954 gives 11954;
            // the first car in each row stands for the whole row.
            ids.add(link.substring(link.indexOf("product_id=") + "product_id=".length()));
        }
        return ids;
    }

    /** 让界面完成布局 */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent nextStarted(Class<? extends Activity> cls) {
        // ARouter 的拦截器在后台线程走完后才启动页面
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
