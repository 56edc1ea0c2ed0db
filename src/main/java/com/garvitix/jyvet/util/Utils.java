package com.garvitix.jyvet.util;

import android.content.Context;

/**
 * Checks used by the live player before it reconnects to a stream.
 */
public class Utils {

    /**
     * Whether the player may try to reconnect to the live stream. Whether the room is still on
     * air is asked from the server separately (checkOnliveStatus), which updates the status that
     * the player shows; this only gates the reconnect attempt itself, which is always allowed.
     */
    public static boolean isLiveStreamingAvailable() {
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkStateUtil.isNetworkAvailable(context);
    }
}
