/*
 * Shows and sends the messages of one chat room through the Hyphenate SDK (EMClient). onCreateView
 * reads the arguments, builds the list, registers a message listener and starts joining the room.
 * The list is redrawn when the join succeeds, after each send, and when an incoming batch holds a
 * message for this room. Every redraw rereads the whole conversation from the SDK instead of
 * appending. onDestroyView clears listView, which makes late refreshes do nothing, then removes
 * the listener and leaves the room.
 */
package com.garvitix.jyvet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.util.ToastUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.PlayerChatInputMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat room of a live: joins the room given as "userId" (with "chatType" 3), lists its
 * messages and sends the typed ones. A message sent with the ask toggle on carries the "isAsk"
 * attribute and is shown as a question. Over the video ("nowplayvideo") the texts are white; the
 * streaming anchor ("liu") has no ask toggle.
 */
public class ChatRoomFragment extends BaseFragment {

    /**
     * Attribute keys set on each sent message and read back by the adapter. Other clients need the
     * same keys for their questions and names to show here.
     */
    public static final String ATTR_IS_ASK = "isAsk";
    public static final String ATTR_NICK_NAME = "nickName";

    private String roomId;
    private boolean overVideo;
    private ListView listView;
    /**
     * Starts empty so the adapter can count before the first refresh. That refresh replaces it
     * with the conversation's list rather than adding to it.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    /**
     * Redraws at most once per batch: the first message for this room posts a refresh and ends the
     * loop. Messages for other rooms or of other chat types are ignored.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                if (message.getChatType() == EMMessage.ChatType.ChatRoom && roomId.equals(message.getTo())) {
                    refreshOnUiThread();
                    return;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle that
        // carries the room id under "userId".
        roomId = getArguments().getString("userId");
        overVideo = getArguments().getBoolean("nowplayvideo");
        listView = (ListView) view.findViewById(R.id.chat_room_list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        PlayerChatInputMenu inputMenu = (PlayerChatInputMenu) view.findViewById(R.id.chat_input_menu);
        if (getArguments().getBoolean("liu")) {
            inputMenu.findViewById(R.id.btn_ask).setVisibility(View.GONE);
        }
        inputMenu.setChatInputMenuListener(new PlayerChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content, boolean isAsk) {
                sendMessage(content, isAsk);
            }
        });
        // Registered before the join starts, so messages arriving as soon as the join completes
        // reach the listener; onDestroyView removes it again.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, final String error) {
                // The SDK can answer after the fragment is detached. In that case getActivity() is
                // null and the error is dropped.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("加入聊天室失败：" + error);
                        }
                    });
                }
            }
        });
        return view;
    }

    private void sendMessage(String content, boolean isAsk) {
        EMMessage message = EMMessage.createTxtSendMessage(content, roomId);
        // Marking the chat type as ChatRoom makes the SDK treat roomId as a room rather than a
        // single user.
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute(ATTR_IS_ASK, isAsk);
        // Requires MyApplication.getUserInfo() to be non-null. An empty name makes receivers show
        // the sender's account id.
        message.setAttribute(ATTR_NICK_NAME, MyApplication.getUserInfo().getReal_name());
        EMClient.getInstance().chatManager().sendMessage(message);
        // Redraws at once so the sender sees the message, since the listener fires only for
        // received messages.
        refresh();
    }

    private void refreshOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private void refresh() {
        // Null after onDestroyView, so a refresh posted to the UI thread before the view went away
        // does nothing.
        if (listView == null) {
            return;
        }
        // true creates the conversation if it does not exist yet, so getAllMessages has one to
        // read even before the first message.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        // Scrolls to the last row; e.g. with 12 messages it selects position 11.
        listView.setSelection(messages.size() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before leaving, so a refresh still queued on the UI thread returns early.
        listView = null;
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                // 4 dp in pixels. At density 2, padding is 8, giving 16 px left and right and 8 px
                // top and bottom.
                int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
                textView.setPadding(2 * padding, padding, 2 * padding, padding);
            }
            EMMessage message = getItem(position);
            String name = message.getStringAttribute(ATTR_NICK_NAME, "");
            if (TextUtils.isEmpty(name)) {
                name = message.getFrom();
            }
            // A non-text body shows only the name and the separator.
            String content = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            boolean isAsk = message.getBooleanAttribute(ATTR_IS_ASK, false);
            textView.setText((isAsk ? "【提问】" : "") + name + "：" + content);
            // Questions use wathet_blue on any background. Other messages are white over the video
            // and text_black otherwise.
            int color = isAsk ? R.color.wathet_blue : overVideo ? R.color.white : R.color.text_black;
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), color));
            return textView;
        }
    }
}
