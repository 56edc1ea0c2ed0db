// Stand-in for the Hyphenate chat demo's ChatFragment: the one-to-one chat screen, built in code.
// Arguments: "userId" (the other party's chat name) and "userToken" (the other party's token). It
// lists the conversation's messages (sender above text), sends the typed text with the "发送"
// button, follows incoming messages, and reports a click on a sender name to the avatar listener.
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment {

    public interface OnAvatarClickListtenter {
        void onClick(String fromUserToken, String fromUserId);
    }

    private OnAvatarClickListtenter avatarClickListener;
    private String toChatUsername;
    private String userToken;
    private EditText inputEdit;
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            for (EMMessage message : received) {
                Activity activity = getActivity();
                if (activity != null && message.getFrom() != null && message.getFrom().equals(toChatUsername)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                    return;
                }
            }
        }
    };

    public void setAvatarClickListtenter(OnAvatarClickListtenter listener) {
        avatarClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            userToken = args.getString("userToken");
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputEdit = new EditText(context);
        inputBar.addView(inputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    private void sendText() {
        String content = inputEdit.getText().toString();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        inputEdit.setText("");
        refresh();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        messages.clear();
        EMConversation conversation = TextUtils.isEmpty(toChatUsername)
                ? null : EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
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
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(16, 8, 16, 8);
                TextView nameView = new TextView(parent.getContext());
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EMMessage message = (EMMessage) v.getTag();
                        if (avatarClickListener != null && message != null) {
                            String from = message.getFrom();
                            String token = from != null && from.equals(toChatUsername) ? userToken : null;
                            avatarClickListener.onClick(token, from);
                        }
                    }
                });
                row.addView(nameView);
                row.addView(new TextView(parent.getContext()));
            }
            EMMessage message = getItem(position);
            TextView nameView = (TextView) row.getChildAt(0);
            TextView contentView = (TextView) row.getChildAt(1);
            nameView.setTag(message);
            nameView.setText(message.getFrom());
            EMMessageBody body = message.getBody();
            // Only text bodies are shown here; any other body, such as an image or voice message,
            // shows as an empty line, whereas the EaseUI chat list gives those message types their
            // own row layouts.
            String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "";
            contentView.setText(message.status() == EMMessage.Status.FAIL ? text + " (发送失败)" : text);
            row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            return row;
        }
    }
}
