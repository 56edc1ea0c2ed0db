// Stand-in for the Hyphenate chat SDK's EMClient: in-memory chat. Login succeeds for any
// non-empty user name and password (there is no chat server to ask) and, like the SDK, answers on
// a background thread; logout ends the session at once and answers the same way. Chat rooms: see
// EMChatRoomManager.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;
    private static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(INVALID_USER_NAME, "Invalid user name");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    callback.onError(INVALID_PASSWORD, "Invalid password");
                    return;
                }
                synchronized (EMClient.this) {
                    if (currentUser != null && !currentUser.equals(username)) {
                        callback.onError(USER_ALREADY_LOGIN, "User is already login");
                        return;
                    }
                    currentUser = username;
                }
                callback.onSuccess();
            }
        }, "EMClient-login").start();
    }

    /**
     * unbindToken is ignored in this stub, while the SDK uses it to unbind the device's push token
     * on logout.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            }, "EMClient-logout").start();
        }
    }

    /**
     * This only tells whether a user is logged in; in the SDK it reports the live connection to
     * the chat server, which can drop while a user stays logged in.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
