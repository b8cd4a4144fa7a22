/*
 * Checks the two mvpdemo screens. DemoActivity's presenter, read by reflection from BaseActivity,
 * must point back at the activity. VlayoutActivity's list must end up holding the banner rows
 * followed by car images. The expected counts are computed first from HomeApi calls against the
 * test backend.
 */
package com.sydavel.fbc.mvpdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;

import com.sydavel.fbc.TestReset;
import com.sydavel.fbc.Backend;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.entity.home.HomeDataBean;
import com.sydavel.fbc.entity.home.HomeListModuleBean;
import com.sydavel.fbc.mvpdemo.vlayoutdemo.VlayoutActivity;
import com.sydavel.fbc.net.api.HomeApi;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * mvpdemo 的两个示例页
 */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        TestReset.reset();
    }

    @Test
    public void demoScreenPairsItselfWithItsPresenter() throws Exception {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // The field is declared on BaseActivity rather than DemoActivity, so it is looked up on
        // the base class and opened with setAccessible.
        Field field = BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        DemoPresenter presenter = (DemoPresenter) field.get(demo);
        assertSame(demo, presenter.getView());
        // showLoading toasts the login message, which shows the view methods work on the screen
        // the presenter holds.
        demo.showLoading();
        assertEquals("正在登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vlayoutScreenShowsBannerRowsAndCarImages() {
        int banners = 0;
        // blockingFirst waits for the first response. banners takes the item count of the last
        // module typed "main_banner".
        for (HomeDataBean module : HomeApi.getHomeList().blockingFirst().getData()) {
            if ("main_banner".equals(module.getType())) {
                banners = module.getDatalist().size();
            }
        }
        int cars = 0;
        // Every car module's items are summed, because each becomes one thumbnail row.
        for (HomeListModuleBean module : HomeApi.getHomeCarList("").blockingFirst().getData()) {
            cars += module.getDatalist().size();
        }
        VlayoutActivity vlayout = Robolectric.buildActivity(VlayoutActivity.class).setup().get();
        RecyclerView rv = vlayout.findViewById(R.id.rv);
        // banner（粘性 banner 行）在前，车型缩略图在后
        int expected = banners + cars;
        Backend.await(() -> rv.getAdapter().getItemCount() == expected);
        // These checks test the boundary: the last banner has type 0 and the first car has type 1.
        assertEquals(0, rv.getAdapter().getItemViewType(banners - 1));
        assertEquals(1, rv.getAdapter().getItemViewType(banners));
    }
}
