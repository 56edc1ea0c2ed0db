/*
 * A chat input bar that inflates its own layout into this LinearLayout. It keeps the send button
 * enabled only while the text box holds text. Typed text goes to a ChatInputMenuListener from the
 * send button or the Enter key, and then the box is cleared. A separate ask button toggles its
 * selected state and colours, and that state travels with every sent message as the isAsk flag.
 * With no listener set, nothing is sent and the text stays.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class PlayerChatInputMenu extends LinearLayout {
	/**
	 * Set through setChatInputMenuListener and may be null, in which case both send paths do
	 * nothing.
	 */
	private ChatInputMenuListener listener;
	protected LayoutInflater layoutInflater;
	private Context mContext;

	private EditText mSend_msg_edit;
	private Button mBtn_send_message;
	private TextView mBtn_ask;

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	public PlayerChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public PlayerChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PlayerChatInputMenu(Context context) {
		super(context);
		init(context, null);
	}


	private void init(Context context, AttributeSet attrs) {
		mContext=context;
		layoutInflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the children directly to this layout, so the
		// findViewById calls below can find them.
		layoutInflater.inflate(R.layout.view_palyer_chat_input_menu, this);
		mSend_msg_edit=findViewById(R.id.send_msg_edit);
		mBtn_ask = findViewById(R.id.btn_ask);
		mBtn_send_message = findViewById(R.id.btn_send_message);
		mSend_msg_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Selected and enabled always change together. Any non-empty text, even only
				// spaces, turns the button on, and clearing the box after a send turns it off
				// again.
				if (!TextUtils.isEmpty(s)) {
					mBtn_send_message.setSelected(true);
					mBtn_send_message.setEnabled(true);
				} else {
					mBtn_send_message.setSelected(false);
					mBtn_send_message.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		mBtn_send_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					String content=mSend_msg_edit.getText().toString();
					if(!TextUtils.isEmpty(content)){
						listener.onSendMessage(content,mBtn_ask.isSelected());
						mSend_msg_edit.setText("");
					}
				}
			}
		});


		mSend_msg_edit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
					// onKey fires for both key down and key up. The first event sends and clears
					// the text, so the second finds the box empty and returns false, letting it
					// pass on.
					String content=mSend_msg_edit.getText().toString();
					if(listener!=null && !TextUtils.isEmpty(content)){
						listener.onSendMessage(content,mBtn_ask.isSelected());
						mSend_msg_edit.setText("");
						return true;
					}
					return false;
				}
				return false;
			}
		});
		mBtn_ask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the ask button's background to be a GradientDrawable, or the
				// click throws. Its fill colour is changed in place along with the text colour.
				GradientDrawable myGrad =(GradientDrawable)mBtn_ask.getBackground();
				if(mBtn_ask.isSelected()){
					mBtn_ask.setSelected(false);
					mBtn_ask.setTextColor(ContextCompat.getColor(mContext,R.color.gray3));
					myGrad.setColor(ContextCompat.getColor(mContext,R.color.gray2));
				}else{
					mBtn_ask.setSelected(true);
					mBtn_ask.setTextColor(ContextCompat.getColor(mContext,R.color.white));
					myGrad.setColor(ContextCompat.getColor(mContext,R.color.wathet_blue));
				}
			}
		});
	}



	public interface ChatInputMenuListener {
		/**
		 * Called when the typed text is sent.
		 * @param content the typed text
		 * @param isAsk whether the ask toggle is selected
		 */
		void onSendMessage(String content, boolean isAsk);
	}
}
