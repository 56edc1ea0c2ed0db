// Stand-in for the Hyphenate chat SDK's EMChatRoomManager: joining and leaving chat rooms. Any room
// id can be joined by a logged-in user; like the SDK, the answer comes on a background thread. The
// room's messages are its conversation (EMChatManager.getConversation with the ChatRoom type).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;

public class EMChatRoomManager {
    private static final int USER_NOT_LOGIN = 201;
    private static final int CHATROOM_INVALID_ID = 700;

    EMChatRoomManager() {
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!EMClient.getInstance().isConnected()) {
                    callback.onError(USER_NOT_LOGIN, "User is not logged in");
                } else if (TextUtils.isEmpty(roomId)) {
                    callback.onError(CHATROOM_INVALID_ID, "Invalid chat room id");
                } else {
                    EMClient.getInstance().chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
                    callback.onSuccess(new EMChatRoom(roomId));
                }
            }
        }, "EMChatRoomManager-join").start();
    }

    /** Nothing is held per member, so leaving has nothing to undo. */
    public void leaveChatRoom(String roomId) {
    }
}
