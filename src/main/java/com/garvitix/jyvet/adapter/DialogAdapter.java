/*
 * Turns a list of strings into rows of the platform's simple_list_item_1 layout, one row per
 * string, with the position also serving as the item id.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选择对话框的选项列表
 */
public class DialogAdapter extends BaseAdapter {
    private Context context;
    private List<String> datas;

    public DialogAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the dialog shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; the TextView cast below relies on
            // simple_list_item_1 having a TextView as its root view.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(datas.get(position));
        return convertView;
    }
}
