// Stand-in for xUtils3's org.xutils.x: the entry point that holds the application (Ext.init) and
// hands out the HTTP manager (x.http()), which sends real requests; nothing else of xUtils is kept.
package org.xutils;

import android.app.Application;

public final class x {

    private x() {
    }

    public static HttpManager http() {
        return HttpManager.getInstance();
    }

    public static class Ext {
        private static Application app;
        private static boolean debug;

        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
