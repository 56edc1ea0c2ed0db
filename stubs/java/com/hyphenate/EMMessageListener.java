// Stand-in for the Hyphenate chat SDK's EMMessageListener: told of messages that arrive for the
// logged-in user (see EMChatManager.importMessage). Only message arrival is kept.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
