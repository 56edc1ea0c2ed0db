// Stand-in for the Hyphenate chat SDK's EMChatManager: the logged-in user's one-to-one
// conversations, kept in memory per user for the life of the process. Sending appends to the
// conversation at once; importMessage plays the part of the server delivering a message.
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
        if (message.getTo() == null) {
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
        String id = message.conversationId();
        Map<String, EMConversation> conversations = userConversations();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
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
