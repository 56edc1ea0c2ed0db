/*
 * The layout is built in onCreate, so the views exist only from the first show, not after the
 * constructor. NameAdapter reads mNames on every getCount and getView, so the list is shown as it
 * stands then. Tapping an option calls onItemClick, which dismisses first and then passes the same
 * arguments to the listener; cancel and a touch outside only dismiss and never call it.
 */
package com.garvitix.jyvet.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing the given options above a cancel button. Tapping an option dismisses the
 * sheet and hands the option's position to the listener.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * The activity is the context of every view built here and gives the density for dp.
     */
    private final Activity mActivity;
    private final SelectDialogListener mListener;
    /**
     * Kept as given; a null list shows no options because getCount returns 0.
     */
    private final List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEEEEEE);

        ListView listView = new ListView(mActivity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(0xFFDDDDDD));
        // The divider height is in pixels, not dp, so it stays one pixel on every screen.
        listView.setDividerHeight(1);
        listView.setAdapter(new NameAdapter());
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = createRow("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap shows the grey root background as a band between the options and the cancel row.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);

        setContentView(root);

        // Full width at the bottom of the screen.
        Window window = getWindow();
        if (window != null) {
            // The window is null-checked, and its attributes are changed only after
            // setContentView.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the index in mNames: tapping the third name passes 2.
        dismiss();
        // With no listener a tap only closes the sheet.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }

    private TextView createRow(String text) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF333333);
        row.setBackgroundColor(Color.WHITE);
        // Option rows and the cancel row share this 48dp minimum height, since both come from
        // createRow.
        row.setMinHeight(dp(48));
        return row;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }

    private class NameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mNames == null ? 0 : mNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so the listener gets the same number twice.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView; its text is set again every
            // time, so it never keeps an old name.
            TextView row = convertView instanceof TextView ? (TextView) convertView : createRow("");
            row.setText(mNames.get(position));
            return row;
        }
    }
}
