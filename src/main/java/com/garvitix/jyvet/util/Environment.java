package com.garvitix.jyvet.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garvitix.jyvet.MyApplication;

/**
 * The app's running environment: its context and the installed package's version.
 */
public class Environment {

    /**
     * The application context, available once MyApplication.onCreate has run.
     */
    public static Context getAppContext() {
        return MyApplication.applicationContext;
    }

    /**
     * The versionCode of the installed package, or 0 if the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getPackageVersionCode() {
        Context context = getAppContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
