/*
 * Handles only the notification-received broadcast, saving its alert text with the current
 * formatted date through MyApplication.saveMessageHistory; other actions, including a null one,
 * are ignored.
 */
package com.garvitix.jyvet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.util.DataUtil;

import java.util.Date;

/**
 * Keeps each pushed notification for the message centre, as "消息<*>时间".
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String message = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            // A missing or empty alert is skipped, so no saved entry holds only a separator and
            // date.
            if (!TextUtils.isEmpty(message)) {
                MyApplication.saveMessageHistory(message + "<*>" + DataUtil.getDate(new Date()));
            }
        }
    }
}
