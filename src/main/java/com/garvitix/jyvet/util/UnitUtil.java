package com.garvitix.jyvet.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts between density-independent pixels and screen pixels.
 */
public class UnitUtil {

    /**
     * Rounds to the nearest pixel using the app's screen density. Example: 40dp at density 2.0
     * gives 80.
     */
    public static int dip2px(float dpValue) {
        Context context = Environment.getAppContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        float scale = resources.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
