// Stand-in for the Baidu location SDK's LocationClient. There is no positioning service: start
// takes one fix from the Java system property "location.fix", formatted
// "lon,lat,province,city,district,street" (address parts may be left out), and posts it to the
// registered listeners on the main thread. With the property unset or unreadable no fix comes.
// Repeated fixes (scan span) are not made.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String FIX_PROPERTY = "location.fix";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readFix();
            if (started && location != null) {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.removeCallbacks(deliverFix);
        mainHandler.post(deliverFix);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliverFix);
    }

    private BDLocation readFix() {
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix == null || fix.trim().isEmpty()) {
            return null;
        }
        String[] parts = fix.split(",", -1);
        try {
            double lon = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            Address address = option.isNeedAddress()
                    ? new Address(part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5))
                    : new Address(null, null, null, null);
            return new BDLocation(lon, lat, address);
        } catch (RuntimeException e) {
            Log.w("LocationClient", "unreadable " + FIX_PROPERTY + ": " + fix);
            return null;
        }
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
