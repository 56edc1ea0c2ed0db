/*
 * Builds each category row in code rather than from a layout: a centred, single-line TextView 38dp
 * high that shows the category's title. A recycled row is reused by casting convertView back to
 * the TextView it already is.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvitix.jyvet.bean.OnLiveBean;
import com.garvitix.jyvet.util.UnitUtil;

import java.util.List;

/**
 * Live categories in OnLiveCateoryPopWindow: one text row per category title.
 */
public class OnLiveCategorydapter extends BaseAdapter {

    private Context context;
    private List<OnLiveBean.DataBean> mData;

    public OnLiveCategorydapter(Context context, List<OnLiveBean.DataBean> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title;
        if (convertView == null) {
            title = new TextView(context);
            // Uses the list view's own LayoutParams type so the 38dp row height, converted to
            // pixels by UnitUtil.dip2px, takes effect.
            title.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UnitUtil.dip2px(38.0f)));
            title.setGravity(Gravity.CENTER);
            // setTextSize with a plain number takes scaled pixels (sp) as its unit.
            title.setTextSize(14);
            title.setTextColor(0xFF333333);
            title.setSingleLine(true);
            title.setPadding(UnitUtil.dip2px(10.0f), 0, UnitUtil.dip2px(10.0f), 0);
            convertView = title;
        } else {
            // Every row this adapter creates is a TextView, so a recycled convertView can be cast
            // back to one.
            title = (TextView) convertView;
        }
        title.setText(mData.get(position).getTitle());
        return convertView;
    }
}
