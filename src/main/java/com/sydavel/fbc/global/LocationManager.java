/*
 * Turns the device's most recent stored location into the id of the closest supported city within
 * range, and reports the outcome to a single listener on the main thread. initLocation posts
 * locateTask to a main-looper Handler. locate picks the newest last-known location across enabled
 * providers, then matches it against the fixed city table. It then calls onLocationSuccess, or
 * onLocationFailed with one of the three error codes. The singleton holds both the listener and
 * the pending handler, so set the listener before the task runs, and call stopLocation to cancel
 * it and drop the listener.
 */
package com.sydavel.fbc.global;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位：取系统最近一次的位置，换成离它最近的城市的 location_id
 */
public class LocationManager {
    /**
     * 没有定位权限
     */
    public static final int ERROR_NO_PERMISSION = 1;
    /**
     * 没有可用的位置
     */
    public static final int ERROR_NO_LOCATION = 2;
    /**
     * 附近没有支持的城市
     */
    public static final int ERROR_NO_CITY = 3;

    /**
     * 位置离城市中心超过这个距离（米）就不算该城市
     */
    private static final float MAX_DISTANCE = 100 * 1000;

    /**
     * 城市中心：location_id、名称、纬度、经度（与城市列表的 location_id 一致）
     */
    private static final Object[][] CITIES = {
            {"110100", "北京", 39.9042, 116.4074},
            {"310100", "上海", 31.2304, 121.4737},
            {"440100", "广州", 23.1291, 113.2644},
            {"440300", "深圳", 22.5431, 114.0579},
            {"330100", "杭州", 30.2741, 120.1551},
            {"320100", "南京", 32.0603, 118.7969},
            {"510100", "成都", 30.5728, 104.0668},
            {"500100", "重庆", 29.5630, 106.5516},
            {"430100", "长沙", 28.2282, 112.9388},
            {"420100", "武汉", 30.5928, 114.3055},
            {"610100", "西安", 34.3416, 108.9398},
    };

    private static LocationManager instance;

    private LocationListener locationListener;
    private Handler handler;
    /**
     * Kept as a single field so that removeCallbacks in stopTask matches the exact Runnable that
     * initLocation posted.
     */
    private final Runnable locateTask = this::locate;

    private LocationManager() {
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * 开始定位；结果在主线程的下一轮回调给 setLocationListener 设置的监听
     */
    public void initLocation() {
        // Cancels any earlier pending task, so repeated calls produce only one callback.
        stopTask();
        handler = new Handler(Looper.getMainLooper());
        handler.post(locateTask);
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 停止定位，不再回调
     */
    public void stopLocation() {
        stopTask();
        locationListener = null;
    }

    private void stopTask() {
        if (handler != null) {
            handler.removeCallbacks(locateTask);
            handler = null;
        }
    }

    private void locate() {
        // The task is already running, so the handler is dropped; a later stopTask then has
        // nothing to remove.
        handler = null;
        Location location;
        try {
            // getLastKnownLocation throws SecurityException without location permission, and that
            // is reported as ERROR_NO_PERMISSION.
            location = lastKnownLocation();
        } catch (SecurityException e) {
            onFailed(ERROR_NO_PERMISSION, "没有定位权限");
            return;
        }
        if (location == null) {
            onFailed(ERROR_NO_LOCATION, "定位失败");
            return;
        }
        String code = cityCode(location.getLatitude(), location.getLongitude());
        if (code == null) {
            onFailed(ERROR_NO_CITY, "当前城市暂未开通");
            return;
        }
        // The listener may be null if stopLocation ran or none was set; the result is then
        // dropped.
        if (locationListener != null) {
            locationListener.onLocationSuccess(code);
        }
    }

    private void onFailed(int code, String info) {
        if (locationListener != null) {
            locationListener.onLocationFailed(code, info);
        }
    }

    /**
     * 各定位来源中最新的一次位置，没有时返回 null
     */
    private Location lastKnownLocation() {
        // Reads the application context; a missing system service is treated as no location.
        android.location.LocationManager manager = (android.location.LocationManager)
                FbcApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers. The fix with the latest getTime wins:
        // for example, a network fix one minute old beats a GPS fix five minutes old.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * 离 (latitude, longitude) 最近且在 MAX_DISTANCE 内的城市的 location_id
     */
    private static String cityCode(double latitude, double longitude) {
        String code = null;
        // Starting at MAX_DISTANCE means only cities within 100000 m can match. A point at
        // Shanghai's center gives 0 m and code 310100. A point 120 km from every center leaves
        // code null, which becomes ERROR_NO_CITY.
        float nearest = MAX_DISTANCE;
        float[] result = new float[1];
        for (Object[] city : CITIES) {
            // distanceBetween writes the distance in meters into result[0]. The Double casts work
            // because the table's double literals are autoboxed.
            Location.distanceBetween(latitude, longitude, (Double) city[2], (Double) city[3], result);
            // Using <= accepts exactly 100 km, and on equal distances the later city in the table
            // wins.
            if (result[0] <= nearest) {
                nearest = result[0];
                code = (String) city[0];
            }
        }
        return code;
    }

    public interface LocationListener {
        void onLocationSuccess(String code);

        void onLocationFailed(int code, String info);
    }
}
