package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client, which needs the device's radios and AMap's servers. It
 * reports one fix, on the main thread, at the place the setting {@code kinbos.location} names
 * ("latitude,longitude", a Java system property; 25.040609,102.712251 without it).
 */
public class AMapLocationClient {
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    /** The stand-in's position: {latitude, longitude} from the setting kinbos.location. */
    public static double[] position() {
        String[] parts = System.getProperty("kinbos.location", "25.040609,102.712251").split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    public static void updatePrivacyShow(Context context, boolean show, boolean contains) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocationListener l = listener;
            if (!started || l == null) return;
            double[] p = position();
            AMapLocation location = new AMapLocation("stand-in");
            location.setLatitude(p[0]);
            location.setLongitude(p[1]);
            location.setErrorCode(0);
            l.onLocationChanged(location);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
