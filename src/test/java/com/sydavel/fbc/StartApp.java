/*
 * Runs the app under Robolectric and writes one PNG per bottom-navigation item. The launcher
 * activity is resolved from the package manager, loaded by name and driven through setup. Each
 * menu item is then selected, settle waits until OkGo's client has had no running calls for a
 * while, and the decor view is drawn into a bitmap. Native graphics mode and fixed 360x720dp xhdpi
 * qualifiers give real pixels at a fixed size.
 */
package com.sydavel.fbc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.View;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动命令（README「Start」）：不是测试（surefire 只跑 *Test），用
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false} 运行。
 * <p>
 * 启动后台替身，像手机一样启动应用：Application 与清单里的启动页（ACTION_MAIN + CATEGORY_LAUNCHER），
 * 依次切到每个底部 tab，等数据到达后把屏幕画成 PNG 存到构建目录的 screenshots/ 下，并打印路径。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The URL is printed so the output shows which server the app is talking to.
        System.out.println("backend replacement: " + Backend.start());
        Application app = RuntimeEnvironment.getApplication();
        // 手机上用户在系统弹窗里允许定位
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The query is limited to the app's own package, and the first match is used if several
        // launcher entries exist.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        String name = found.get(0).activityInfo.name;
        // setClassName pins the resolved activity, and FLAG_ACTIVITY_NEW_TASK matches how a
        // launcher starts an app.
        Intent intent = new Intent(launcher).setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Loading the class by name avoids hard-coding one activity; asSubclass throws at once if
        // the name is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the window has a laid-out
        // decor view to draw.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();

        File dir = new File(buildDir(), "screenshots");
        // The mkdirs result is ignored; a failure shows up when the first PNG file is opened.
        dir.mkdirs();
        BottomNavigationView nav = activity.findViewById(R.id.bnv_main);
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Selecting by item id notifies the view's selection listener, just as a tap would.
            nav.setSelectedItemId(menu.getItem(i).getItemId());
            settle();
            // The item's resource entry name labels the file, so the second item becomes "2-" plus
            // that name plus ".png".
            String tab = activity.getResources().getResourceEntryName(menu.getItem(i).getItemId());
            File png = new File(dir, (i + 1) + "-" + tab + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    /** 空转主线程，直到网络请求都结束并安静 1.5 秒（最多 20 秒） */
    private static void settle() throws InterruptedException {
        // The 20-second cap stops a request that never ends from stalling the run; on timeout,
        // settle simply returns without failing.
        long end = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Any running call restarts the quiet window. Only OkGo's OkHttp client is watched, so
            // requests made through other clients are not counted.
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                return;
            }
            // The pause lets OkHttp's background threads make progress between idles.
            Thread.sleep(50);
        }
    }

    private static void save(View root, File png) throws Exception {
        // The bitmap takes the view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 本类所在的 test-classes 的上一级，即构建目录（默认 target） */
    private static File buildDir() throws Exception {
        File cls = new File(StartApp.class.getResource("StartApp.class").toURI());
        // Five steps up from the class file pass fbc, sydavel, com and test-classes. Moving the
        // class to another package changes this count.
        return cls.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
    }
}
