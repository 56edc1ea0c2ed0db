/*
 * Gives activities a helper that makes the status bar translucent and pads a chosen view down by
 * the status bar's height; fragments reach the same code through the package-level overload.
 */
package com.garvitix.jyvet.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

public class BaseActivity extends FragmentActivity {

    /**
     * 沉浸式状态栏：状态栏透明，标题栏下移一个状态栏的高度
     */
    public void setImmerseLayout(View view) {
        setImmerseLayout(this, view);
    }

    static void setImmerseLayout(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // FLAG_TRANSLUCENT_STATUS lets the layout draw under the status bar, which is why the
        // padding below is needed.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Reads the platform's own status_bar_height dimension; if it is not found, the id is 0
        // and no top padding is added.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The top padding is replaced rather than added to, so calling this twice does not double
        // it.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
