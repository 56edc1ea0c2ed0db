// Stand-in for the Hyphenate chat SDK's EMChatManager: the logged-in user's one-to-one
// conversations, kept in memory per user for the life of the process. Sending appends to the
// conversation at once; importMessage plays the part of the server delivering a message. Chat rooms'
// conversations are shared by all users, as the room is on the server.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final Map<String, EMConversation> chatRooms = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Conversations already live in memory, so there is nothing to read in. */
    public void loadAllConversations() {
        userConversations();
    }

    /** The conversation with {@code username}, or null when no message was exchanged yet. */
    public synchronized EMConversation getConversation(String username) {
        return userConversations().get(username);
    }

    /** The conversation of a user or a chat room; with {@code create}, made when there is none. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> conversations = type == EMConversation.EMConversationType.ChatRoom ? chatRooms : userConversations();
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(userConversations());
    }

    /** Stores the message in its conversation; it fails when no user is logged in. */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMClient.getInstance().isConnected() ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        conversationFor(message).appendMessage(message);
    }

    /** Stores a message received from another user and tells the message listeners. */
    public void importMessage(EMMessage message) {
        if (message.getTo() == null && message.getChatType() == EMMessage.ChatType.Chat) {
            message.setTo(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationFor(message).appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized EMConversation conversationFor(EMMessage message) {
        return getConversation(message.conversationId(), message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true);
    }

    private synchronized Map<String, EMConversation> userConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> conversations = conversationsByUser.get(key);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(key, conversations);
        }
        return conversations;
    }
}
