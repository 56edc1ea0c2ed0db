/*
 * Feeds a ListView with follower entries, each row showing a circular head image and a real name.
 * Tapping a row opens UserHomePageActivity with that follower's token. Views are cached in a
 * ViewHolder kept as the row tag, and setmData replaces the list reference.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.UserHomePageActivity;
import com.garvitix.jyvet.bean.FansBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

public class FansAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflater;
    private List<FansBean.DataBean> mData;

    public List<FansBean.DataBean> getmData() {
        return mData;
    }

    public void setmData(List<FansBean.DataBean> mData) {
        this.mData = mData;
    }

    public FansAdapter(Activity c, List<FansBean.DataBean> dataBeen) {
        this.context = c;
        mInflater = LayoutInflater.from(context);
        this.mData = dataBeen;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row looks up its two views once. A recycled row takes its holder back from the
        // tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.view_fans_item, null);
            viewHolder = new ViewHolder();
            viewHolder.vetHead = (ImageView) convertView.findViewById(R.id.veter_head_portrait);
            viewHolder.docName = (TextView) convertView.findViewById(R.id.veter_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Appending "" hands ImageManager a String even when getCover returns null, in which case
        // the text is "null".
        ImageManager.displayCircleImage(mData.get(position).getCover() + "", viewHolder.vetHead, 0, 0);
        viewHolder.docName.setText(mData.get(position).getReal_name());

        // The click reads mData at click time, using the position captured at bind, so it uses
        // whatever list is current then. The token goes under the key userToken.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("userToken", mData.get(position).getToken());
                intent.putExtras(bundle);
                intent.setClass(context, UserHomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the two child views found once when the row is inflated.
     */
    static class ViewHolder {
        private ImageView vetHead;             //头像
        private TextView docName;              //名字
    }
}
