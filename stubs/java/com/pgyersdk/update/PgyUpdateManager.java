// Stand-in for the Pgyer SDK's PgyUpdateManager: there is no Pgyer service to ask, so every check
// answers "no update" (on the main thread) to the registered listener, if any.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static UpdateManagerListener sListener;

    public static void register(Activity activity) {
        register(activity, null);
    }

    public static void register(Activity activity, final UpdateManagerListener listener) {
        sListener = listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Told only while still registered.
                if (sListener == listener) {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }

    public static void unregister() {
        sListener = null;
    }
}
