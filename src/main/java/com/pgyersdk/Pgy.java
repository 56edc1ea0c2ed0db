/*
 * Static setup calls: init stores o.a applied to the app id in a.l, then calls a.a with the
 * context, and setDebug writes its flag to j.a.
 */
package com.pgyersdk;

import android.content.Context;

import com.pgyersdk.conf.a;
import com.pgyersdk.utils.j;
import com.pgyersdk.utils.o;

public class Pgy
{

    public static void init(Context context, String appId)
    {
        a.l = o.a(appId);
        a.a(context);
    }

    public static void setDebug(boolean isDebug)
    {
        j.a = isDebug;
    }
}
