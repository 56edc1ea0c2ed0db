// Stand-in for the Hyphenate SDK's EasyUtils: whether an activity is the only one in its task.
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    public static boolean isSingleActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        return task.numActivities == 1 && task.topActivity != null
                && task.topActivity.getClassName().equals(activity.getClass().getName());
    }
}
