/*
 * Keeps one shared AMap location client and runs a single fix per call. Each initLocation replaces
 * any earlier client and hands the next result to the given listener.
 */
package com.ixvera.mysteriousbird.mine.utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.mysteriousbird.base.app.BaseApplication;

/**
 * 高德单次定位
 */
public class LocationUtils {

    private static LocationUtils instance;
    private AMapLocationClient mLocationClient;

    private LocationUtils() {
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /**
     * 定位一次，结果交给 listener
     */
    public void initLocation(AMapLocationListener listener) {
        // Stops and destroys the previous client first, so an earlier listener gets no more
        // results once a new request starts.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(BaseApplication.mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }
}
