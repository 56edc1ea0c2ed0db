/*
 * Shows a short toast with the given text through the application context, so no Activity is
 * needed.
 */
package com.garvitix.jyvet.util;

import android.widget.Toast;

import com.garvitix.jyvet.MyApplication;

public class ToastUtil {

    public static void showToast(String content) {
        Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_SHORT).show();
    }

}
