/*
 * Drives the home tab end to end under Robolectric. Each test builds MainActivity and waits on
 * Backend for asynchronous results. It follows ARouter navigation by catching the next started
 * Intent and building the target activity from it. Checks compare what the screens show with
 * Backend's data, reached through views, adapters and private fields read by reflection. Several
 * static helpers here are also used by HomeRulesTest, so changing them changes that test too.
 */
package com.sydavel.fbc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.entity.home.LookMoreBean;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.home.adapter.HomeAdapter;
import com.sydavel.fbc.home.ui.FinancingQueryActivity;
import com.sydavel.fbc.home.ui.HomeCarMoreActivity;
import com.sydavel.fbc.home.ui.HomeFragment;
import com.sydavel.fbc.home.ui.MsgDetailActivity;
import com.sydavel.fbc.main.ui.CityPickerActivity;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.main.ui.MsgActivity;
import com.sydavel.fbc.net.ModelBean;
import com.zalvinia.common_lib.util.SpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * 首页：按城市加载模块、选城市后重载、“查看更多”分页、消息类型到消息列表。
 * 预期数据来自后台替身的种子（stubs/server/seed.json 的 labels、cars、messages）。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** 不限城市（及上海）：四个标签都有车 */
    static final List<String> ALL_LABELS = Arrays.asList("热门推荐", "低首付", "家用SUV", "商务MPV");
    /** 成都：商务MPV 的唯一车型不在成都卖 */
    static final List<String> CHENGDU_LABELS = Arrays.asList("热门推荐", "低首付", "家用SUV");

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        freshHome();
    }

    /** 准许定位，清掉首页读写的城市与消息已读记录 */
    static void freshHome() {
        // Coarse location is granted first, so screens that check this permission find it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Keys 0, 1 and 2 are the message type ids whose values hold last-read times. Removing
        // them together with the city keys makes every test start with no city chosen and no
        // message read.
        for (String key : new String[]{"locationId", "locationName", "cities", "msgTypes", "0", "1", "2"}) {
            SpUtils.remove(key);
        }
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    @Test
    public void homeTabShowsTheModulesOfTheCity() {
        // A stored city id and name make the home screen load that city's modules instead of the
        // default ones.
        SpUtils.putValue("locationId", "510100");
        SpUtils.putValue("locationName", "成都");
        HomeFragment home = openHome(CHENGDU_LABELS);
        assertEquals("成都", text(home.getView(), R.id.tv_location));
        // banner 一行 + 每个标签一行
        assertEquals(1 + 3, ((RecyclerView) home.getView().findViewById(R.id.rv_home)).getAdapter().getItemCount());
        // The first module is the hot-picks label, holding four cars and a look-more link text.
        HomeListModuleBean hot = modules(home).get(0);
        assertEquals(4, hot.getDatalist().size());
        assertEquals("大众 朗逸 2023款 1.5L 自动满逸版", hot.getDatalist().get(0).getCar_model());
        assertEquals("查看更多", hot.getRight_text());
    }

    @Test
    public void pickingACityReloadsHomeForIt() {
        HomeFragment home = openHome(ALL_LABELS);
        // With no stored city, the location label shows the nationwide default.
        assertEquals("全国", text(home.getView(), R.id.tv_location));

        home.getView().findViewById(R.id.tv_location).performClick();
        // The click only requests navigation; nextStarted waits for the routed Intent, which is
        // then used to build the picker.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, nextStarted(CityPickerActivity.class)).setup().get();
        // The city rows are filled asynchronously, so the row is searched for repeatedly until it
        // appears.
        View chengdu = await(() -> cityRow(picker.getWindow().getDecorView(), "成都"));
        chengdu.performClick();
        assertTrue(picker.isFinishing());
        assertEquals("510100", SpUtils.getValue("locationId", ""));

        // Choosing a city both finishes the picker and makes the already open home fragment reload
        // its modules for the new id.
        Backend.await(() -> CHENGDU_LABELS.equals(titles(home)));
        assertEquals("成都", text(home.getView(), R.id.tv_location));
    }

    @Test
    public void lookMorePagesTheLabelsCarsAndRefreshes() {
        HomeFragment home = openHome(ALL_LABELS);
        RecyclerView rvHome = home.getView().findViewById(R.id.rv_home);
        // 第 0 行是 banner，第 1 行是“热门推荐”
        rvHome.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_right_text).performClick();
        Intent intent = nextStarted(HomeCarMoreActivity.class);
        // The look-more link passes the tapped label's id as the label_id extra.
        assertEquals("101", intent.getStringExtra("label_id"));

        HomeCarMoreActivity more = Robolectric.buildActivity(HomeCarMoreActivity.class, intent).setup().get();
        assertEquals("热门推荐", text(more.getWindow().getDecorView(), R.id.tv_head_title));
        RecyclerView rv = more.findViewById(R.id.rv);
        BaseQuickAdapter<ModelBean<LookMoreBean>, ?> adapter = (BaseQuickAdapter) rv.getAdapter();
        // The first page holds ten entries; each entry is a ModelBean wrapping its own car list.
        Backend.await(() -> adapter.getData().size() == 10);
        assertEquals("大众 朗逸 2023款 1.5L 自动满逸版", adapter.getData().get(0).getDatalist().get(0).getCar_model());

        // 滑到底加载第 1 页，追加其余 3 条；不足一页即没有更多
        View srl = more.findViewById(R.id.srl);
        settle();
        // A scroll far past the end reaches the bottom whatever the row heights are, which
        // triggers loading of the next page.
        rv.scrollBy(0, 100_000);
        Backend.await(() -> adapter.getData().size() == 13);
        // pageIndex counts from 0, so 1 means one extra page was fetched. Three items is fewer
        // than the page size of ten, so the layout is marked as having no more data.
        assertEquals(1, ReflectionHelpers.<Integer>getField(more, "pageIndex").intValue());
        assertTrue(ReflectionHelpers.<Boolean>getField(srl, "noMoreData"));

        // 回到顶部再下拉刷新：重新请求第 0 页，替换而不是追加
        rv.scrollBy(0, -100_000);
        settle();
        // The first assert proves the drag started a refresh, so the wait below cannot pass before
        // any refresh has begun.
        pullDown(srl);
        assertTrue(ReflectionHelpers.<Boolean>getField(srl, "refreshing"));
        Backend.await(() -> !ReflectionHelpers.<Boolean>getField(srl, "refreshing"));
        assertEquals(10, adapter.getData().size());
    }

    @Test
    public void messageTypesOpenTheMessagesOfAType() {
        HomeFragment home = openHome(ALL_LABELS);
        home.getView().findViewById(R.id.iv_msg).performClick();
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, nextStarted(MsgActivity.class)).setup().get();
        RecyclerView rvTypes = msg.findViewById(R.id.rv_msg_category);
        BaseQuickAdapter<MsgEntity, ?> types = (BaseQuickAdapter) rvTypes.getAdapter();
        Backend.await(() -> types.getData().size() == 3);
        assertEquals(Arrays.asList("系统消息", "活动消息", "购车资讯"), titlesOf(types.getData()));

        settle();
        // Row 1 is the type with id 1, so its read time is what gets written under key 1.
        rvTypes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 点开即记下该类型已读到最新一条
        assertEquals("2024-06-07 08:00:00", SpUtils.getValue("1", ""));
        Intent intent = nextStarted(MsgDetailActivity.class);
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        assertEquals("活动消息", text(detail.getWindow().getDecorView(), R.id.tv_head_title));
        BaseQuickAdapter<MsgEntity, ?> messages = (BaseQuickAdapter) ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter();
        Backend.await(() -> messages.getData().size() == 5);
        assertEquals(Arrays.asList("端午特惠", "夏日购车节", "老客户专享", "新能源专场", "春季焕新季"), titlesOf(messages.getData()));
    }

    @Test
    public void financingRowShowsTheExpandStateOfTheEntryItIsBoundTo() {
        FinancingQueryActivity query = Robolectric.buildActivity(FinancingQueryActivity.class).setup().get();
        RecyclerView rv = query.findViewById(R.id.rv_financing);
        settle();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_info).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_content).getVisibility());
        // 这一行的视图换给未展开的第 2 条（如滚动复用）
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.layout_content).getVisibility());
    }

    // ---- helpers ----

    /** 启动主页（首页 tab），等车型模块到达且标题为 labels */
    static HomeFragment openHome(List<String> labels) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // titles is empty until the adapter exists, so the wait keeps polling until exactly these
        // labels, in this order, are shown.
        Backend.await(() -> labels.equals(titles(home)));
        settle();
        return home;
    }

    static List<HomeListModuleBean> modules(HomeFragment home) {
        HomeAdapter adapter = ReflectionHelpers.getField(home, "homeAdapter");
        // Before the first response homeAdapter is still null; returning an empty list lets
        // callers poll without null checks.
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    static List<String> titles(HomeFragment home) {
        List<String> titles = new ArrayList<>();
        for (HomeListModuleBean m : modules(home)) {
            titles.add(m.getLabel().getTitle());
        }
        return titles;
    }

    private static List<String> titlesOf(List<MsgEntity> list) {
        List<String> titles = new ArrayList<>();
        for (MsgEntity m : list) {
            titles.add(m.title);
        }
        return titles;
    }

    /** 城市列表里名为 name 的一行（可点击的整行），还没有时为 null */
    private static View cityRow(View root, String name) {
        // Searches depth first and stops at the first match, which must be a tv_content_view whose
        // text equals name exactly.
        if (root instanceof TextView && root.getId() == R.id.tv_content_view && name.contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cityRow(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private interface Find<T> {
        T get();
    }

    private static <T> T await(Find<T> find) {
        // A one-element array carries the found value out of the lambda, because a lambda can only
        // capture effectively final locals.
        Object[] found = new Object[1];
        Backend.await(() -> {
            // The main looper is idled on every poll, so pending layout and callbacks run between
            // checks.
            settle();
            found[0] = find.get();
            return found[0] != null;
        });
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    /** 在 srl 上从上往下拉 */
    private static void pullDown(View srl) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 50, moves to 200 and then 400, and comes up at 400: a 350-pixel
        // downward drag at x 100, with 10 ms between events.
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** 让界面完成布局 */
    static void settle() {
        // Advances Robolectric's main looper by 100 ms of simulated time, running the tasks due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** 下一个被启动的 Activity（ARouter 在拦截器线程里放行后回到主线程才启动，所以要等） */
    static Intent nextStarted(Class<? extends Activity> cls) {
        // The peek waits without consuming; getNextStartedActivity then removes the Intent, so
        // successive calls see successive activity starts.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
