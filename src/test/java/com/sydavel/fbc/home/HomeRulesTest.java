/*
 * Checks three home-page rules against data served by Backend: the unread dot on the home tab, the
 * per-type read state on the message screen, and the city picker's use of cached cities. Read
 * state lives in SpUtils. msgTypes holds a comma-separated list of followed message type ids, and
 * each type id is itself a key whose value is the last-read time for that type. Each test starts
 * from freshHome, which clears these keys, and TestReset runs after each test.
 */
package com.sydavel.fbc.home;

import static com.sydavel.fbc.home.HomeTest.ALL_LABELS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.bus.event.CityPickEvent;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.home.ui.HomeFragment;
import com.sydavel.fbc.main.ui.CityPickerActivity;
import com.sydavel.fbc.main.ui.MainActivity;
import com.sydavel.fbc.main.ui.MsgActivity;
import com.sydavel.fbc.net.ModelBean;
import com.zalvinia.common_lib.util.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * 首页的规则：未读小红点、消息类型的已读状态、城市选择的缓存与重选同一城市。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /** 种子里最新一条消息（活动消息）的时间，即首页 main_message 的 update_tm */
    private static final String LATEST = "2024-06-07 08:00:00";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        HomeTest.freshHome();
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    @Test
    public void unreadDotShowsUntilEveryFollowedTypeIsReadUpToTheLatestMessage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("home");
        // Waits until the home modules have arrived, so the dot reflects loaded data rather than
        // the initial layout.
        Backend.await(() -> ALL_LABELS.equals(HomeTest.titles(home)));
        View dot = home.getView().findViewById(R.id.iv_unread);
        // 没有关心的消息类型：全部算未读
        assertEquals(View.VISIBLE, dot.getVisibility());

        SpUtils.putValue("msgTypes", "0,1");
        SpUtils.putValue("0", LATEST);
        SpUtils.putValue("1", LATEST);
        // Pausing and resuming makes the screen re-read the stored times. With both followed types
        // read up to LATEST, nothing is newer, so the dot hides.
        main.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());

        // Moving type 1's read time back before LATEST makes that one type unread again, which is
        // enough to show the dot.
        SpUtils.putValue("1", "2024-06-01 08:00:00");
        main.pause().resume();
        assertEquals(View.VISIBLE, dot.getVisibility());

        // 消息模块没有消息：没有最新时间，小红点隐藏
        home.showHomeData(new Gson().fromJson("[{\"type\":\"main_message\",\"datalist\":[]}]",
                new TypeToken<List<HomeDataBean>>() {
                }.getType()));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void messageTypesAreReadFromStoredTimesAndAllReadMarksEveryType() {
        // Only type 0 has a stored time, so the first type comes back read and the other two, with
        // nothing stored, come back unread.
        SpUtils.putValue("0", "2024-06-05 18:00:00");
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        BaseQuickAdapter<MsgEntity, ?> adapter = (BaseQuickAdapter) ((RecyclerView) msg.findViewById(R.id.rv_msg_category)).getAdapter();
        Backend.await(() -> adapter.getData().size() == 3);
        List<MsgEntity> types = adapter.getData();
        assertTrue(types.get(0).isRead);
        assertFalse(types.get(1).isRead);
        assertFalse(types.get(2).isRead);
        // Loading the types also records all three ids as followed, in list order.
        assertEquals("0,1,2", SpUtils.getValue("msgTypes", ""));

        // The head bar's extend text acts as mark-all-read: each type's stored time becomes its
        // own update_tm.
        msg.findViewById(R.id.tv_head_extend).performClick();
        for (MsgEntity type : types) {
            assertTrue(type.isRead);
            assertEquals(type.update_tm, SpUtils.getValue(type.message_type, ""));
        }

        // 分组都没有消息时：不关心任何类型，不抛异常
        List<ModelBean<MsgEntity>> empty = new Gson().fromJson("[{\"type\":\"message_type_module\",\"datalist\":[]}]",
                new TypeToken<List<ModelBean<MsgEntity>>>() {
                }.getType());
        msg.showMsgTypes(empty);
        // The default x tells an empty stored value apart from a missing key, proving the list was
        // written as empty.
        assertEquals("", SpUtils.getValue("msgTypes", "x"));
    }

    @Test
    public void pickerListsTheCachedCitiesAndRepickingTheCurrentCityChangesNothing() {
        SpUtils.putValue("locationId", "510100");
        SpUtils.putValue("locationName", "成都");
        SpUtils.putValue("cities", "[{\"location_id\":\"510100\",\"location_name\":\"成都\",\"notShowLine\":true}]");
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        HomeTest.settle();
        // The indexable layout keeps its RecyclerView in a private field, so it is read here by
        // reflection.
        RecyclerView list = (RecyclerView) ReflectionHelpers.getField(picker.findViewById(R.id.indexableLayout), "recyclerView");
        // 缓存里的一个城市（不请求后台替身的城市列表）：一个索引标题 + 一行
        assertEquals(2, list.getAdapter().getItemCount());
        // 按城市名拼音的首字母分组：成都在 “C” 下
        assertEquals("C", HomeTest.text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_index_view));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
        } finally {
            // Unregistering in finally keeps the counter from receiving events in later tests even
            // when the click throws.
            EventBus.getDefault().unregister(events);
        }
        assertTrue(picker.isFinishing());
        // Tapping the city that is already current closes the picker without posting a
        // CityPickEvent.
        assertEquals(0, events.picks);
    }

    public static class Events {
        int picks;

        @Subscribe
        public void onPick(CityPickEvent event) {
            picks++;
        }
    }
}
