// Stand-in for the Hyphenate chat SDK's EMChatRoom: a chat room, known by its id.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
