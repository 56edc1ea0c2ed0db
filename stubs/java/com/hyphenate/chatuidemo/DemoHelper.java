// Stand-in for the Hyphenate chat demo's DemoHelper: the app-wide chat helper. It keeps the chat
// user's name and profile, reads contacts and robots from DemoDBManager, logs out through
// EMClient, and posts a notification for each incoming message that opens the intent set here.
package com.hyphenate.chatuidemo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;

public class DemoHelper {
    private static final String CHANNEL_ID = "chat_messages";
    private static final int NOTIFICATION_ID = 341;
    private static DemoHelper instance;

    private Context appContext;
    private Intent intent;
    private String currentUserName;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                notifyNewMessage(message);
            }
        }
    };

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
    }

    /** The screen that a new-message notification opens. */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public synchronized void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public synchronized String getCurrentUserName() {
        return currentUserName;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public Map<String, EaseUser> getContactList() {
        return DemoDBManager.getInstance(appContext).getContactList();
    }

    public Map<String, EaseUser> getRobotList() {
        return DemoDBManager.getInstance(appContext).getRobotList();
    }

    /** Ends the chat session; callback may be null. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        userProfileManager.reset();
        DemoDBManager.getInstance(appContext).closeDB();
        setCurrentUserName(null);
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    private void notifyNewMessage(EMMessage message) {
        if (appContext == null || intent == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        EMMessageBody body = message.getBody();
        String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "";
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFrom())
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /** The chat user's profile. There is no profile server: the profile is the chat user name. */
    public static class UserProfileManager {
        private EaseUser currentUserInfo;

        public synchronized EaseUser getCurrentUserInfo() {
            String username = EMClient.getInstance().getCurrentUser();
            if (username == null) {
                username = DemoHelper.getInstance().getCurrentUserName();
            }
            if (username == null) {
                return null;
            }
            if (currentUserInfo == null || !username.equals(currentUserInfo.getUsername())) {
                currentUserInfo = new EaseUser(username);
            }
            return currentUserInfo;
        }

        /** Reads the logged-in user's profile again. */
        public void asyncGetCurrentUserInfo() {
            // This runs on the calling thread and only rebuilds the profile from the user name,
            // while the demo fetches the profile in the background.
            reset();
            getCurrentUserInfo();
        }

        synchronized void reset() {
            currentUserInfo = null;
        }
    }
}
