/*
 * Shows the stored push-message history as rows of text and time, or an empty-state image when the
 * history is empty. onCreate loads the message and URL lists from MyApplication, chooses between
 * the list and the image, and then sets up the title bar, whose right button opens a popup. The
 * popup either marks every row read, by setting isOnClick and redrawing so row text turns gray, or
 * clears the stored history and switches to the image. The adapter reads isOnClick and
 * grayPositions from the enclosing activity on every getView.
 */
package com.garvitix.jyvet.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.util.UnitUtil;
import com.garvitix.jyvet.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {


    @Bind(R.id.title_view)
    TitleView titleView;

    @Bind(R.id.null_imgView)
    ImageView nullImgView;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    /**
     * Created only when the history is non-empty. The mark-read action touches it only after
     * checking that MessageHistoryList has entries.
     */
    private MessageHistoryListViewAdapter messageHistoryListViewAdapter;
    /**
     * Each entry holds a message and a time joined by the separator that getView splits on.
     */
    private List<String> MessageHistoryList;
    private List<String> MessageHistoryListUrl;
    /**
     * Once true, getView draws every row's message in gray.
     */
    private boolean isOnClick;
    /**
     * A new popup replaces this one on each title-button tap.
     */
    private MessageCenterPopWindow mPopWindow;
    /**
     * Row positions whose message getView draws in gray; each rendered row is checked against
     * every entry.
     */
    private List<Integer> grayPositions = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);
        ButterKnife.bind(this);
        // Must run after bind, because it writes to pullRefreshList and nullImgView.
        setMessageHistiryData();

        setTitle();
    }

    private void setTitle() {
        titleView.setTitleText(getString(R.string.message_center));
        titleView.setLeftFinish(this);
        titleView.showRightButtonText();
        // Each tap builds a fresh popup anchored under the title bar's right layout.
        titleView.setRightButton("\ue614", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow = new MessageCenterPopWindow(MessageCenterActivity.this);

               mPopWindow.showPopwindow(titleView.getmRight_layout());
            }
        });


        // Pull gestures are turned off, so the list only shows the stored history.
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        //获得registerId
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("JPUSH_ID", rid);
    }


    private void setMessageHistiryData() {

        MessageHistoryList = MyApplication.checkMessageHistory();
        MessageHistoryListUrl = MyApplication.checkMessageHistoryUrl();
        Log.e("setMessageHistoryData", MessageHistoryList.toString());
        Log.e("setMessageHistoryData", "" + MessageHistoryList.size());

        Log.e("MessageHistoryListUrl", MessageHistoryListUrl.toString());
        Log.e("MessageHistoryListUrl", "" + MessageHistoryListUrl.size());

        // A size cannot be negative, so the else branch covers every empty history. In that case
        // the list is hidden, the image is shown, and the adapter stays null.
        if (MessageHistoryList.size() > 0) {
            messageHistoryListViewAdapter = new MessageHistoryListViewAdapter(this, MessageHistoryList);
            pullRefreshList.setAdapter(messageHistoryListViewAdapter);
        } else if (MessageHistoryList.size() == 0) {
            nullImgView.setVisibility(View.VISIBLE);
            pullRefreshList.setVisibility(View.GONE);
        }


    }

    public class MessageHistoryListViewAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<String> datas;


        public MessageHistoryListViewAdapter(Context context, List<String> datas) {
            this.context = context;
            this.datas = datas;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // datas is the same list object as MessageHistoryList, so changes in size there show
            // up in this count.
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows have no other key.
            return position;
        }

        /**
         * Caches one row's text views in the row's tag so that recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView mMessage;
            TextView mMessage_Time;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The row is inflated with a null parent, so layout params set on the row's root
                // in XML are not applied.
                convertView = layoutInflater.inflate(R.layout.view_messagecenter_item, null);

                viewHolder.mMessage = (TextView) convertView.findViewById(R.id.messages);
                viewHolder.mMessage_Time = (TextView) convertView.findViewById(R.id.messages_time);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // This applies to all rows once the popup's mark-read action has set isOnClick.
            if (isOnClick) {
                viewHolder.mMessage.setTextColor(Color.GRAY);
            }

            // Example: with grayPositions holding 2 and 5, rows 2 and 5 get gray text. Each stored
            // Integer is unboxed before being compared with position.
            if (grayPositions.size() != 0) {
                for (int i = 0; i < grayPositions.size(); i++) {
                    if (position == grayPositions.get(i)) {
                        viewHolder.mMessage.setTextColor(Color.GRAY);
                    }

                }
            }

            // 每条记录格式为 "消息<*>时间"
            final String[] arr_str = datas.get(position).split("<\\*>");
            // Every entry must contain the separator so that arr_str[1] exists. For example,
            // "hello<*>10:30" splits into the message "hello" and the time "10:30". Any parts
            // after a second separator are ignored.
            viewHolder.mMessage.setText(arr_str[0]);
            viewHolder.mMessage_Time.setText(arr_str[1]);

            return convertView;
        }

    }


    public class MessageCenterPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
        private PopupWindow popupWindow;
        private TextView clear_message;
        private TextView delete_message;

        @SuppressWarnings("deprecation")
        public MessageCenterPopWindow(Context context) {

            View view = LayoutInflater.from(context).inflate(R.layout.popwindow_screen, null);
            onBindViews(view);
            setOnClick();
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fully transparent background is set so the popup has a background drawable, which
            // outside-touch dismissal relies on in PopupWindow.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOnDismissListener(this);

        }

        public void onBindViews(View view) {
            clear_message = (TextView) view.findViewById(R.id.pop_clear_view);
            delete_message = (TextView) view.findViewById(R.id.pop_delete_view);
        }

        public void setOnClick() {
            clear_message.setOnClickListener(this);
            delete_message.setOnClickListener(this);
        }

        public void showPopwindow(View parent) {

            // The x offset places the popup's left edge dip2px(120) pixels left of the anchor's
            // right edge. For example, a 200 px anchor and a 360 px result give an offset of -160.
            popupWindow.showAsDropDown(parent, parent.getWidth() - UnitUtil.dip2px(120), 0);
            // Focus and outside-touch are set after showing, so update() is needed to apply them
            // to the window already on screen.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }

        public void dissmiss() {
            popupWindow.dismiss();
        }

        /**
         * Runs whenever the popup closes, including after an outside touch.
         */
        @Override
        public void onDismiss() {

            dissmiss();

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_clear_view:
                    //全部消息记录标记为已读
                    if (MessageHistoryList.size() != 0) {
                        // With entries present, the flag is set and the list redrawn so every row
                        // turns gray. With none, the flag is cleared and only a toast appears.
                        // Both branches close the popup.
                        isOnClick = true;
                        ToastUtil.showToast("全部消息记录标记为已读");
                        messageHistoryListViewAdapter.notifyDataSetChanged();
                        dissmiss();
                    } else {
                        isOnClick = false;
                        ToastUtil.showToast("暂时未任何消息");
                        dissmiss();
                    }
                    break;
                case R.id.pop_delete_view:
                    // 删除全部消息记录
                    if (MessageHistoryList.size() != 0) {
                        // The history and URL lists stored in MyApplication are emptied, and the
                        // screen then swaps the list for the empty image without redrawing the
                        // adapter.
                        MyApplication.cleanMessageHistory();
                        MyApplication.cleanMessageHistoryUrl();
                        ToastUtil.showToast("清空全部消息记录!");
                        nullImgView.setVisibility(View.VISIBLE);
                        pullRefreshList.setVisibility(View.GONE);
                        dissmiss();
                    } else {
                        ToastUtil.showToast("暂时未任何消息");
                        dissmiss();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
