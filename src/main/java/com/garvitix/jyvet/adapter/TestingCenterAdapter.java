/*
 * Shows testing centers in a list, one row per DataBean, with cover, name, type, category,
 * description, address and phone. getView builds a NewsLetters holder for each newly inflated row
 * and keeps it in the view tag for reuse. It then fills the seven views and sets a tap listener
 * that opens TestingDetailsActivity for that center's id. The data list can be read or swapped
 * through getmData and setCenterBean.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.TestingDetailsActivity;
import com.garvitix.jyvet.bean.TestingCenterBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

/**
 * 检测中心
 */
public class TestingCenterAdapter extends BaseAdapter {

    /**
     * Holder of the last row handled by getView; it is reassigned on every call.
     */
    NewsLetters itemView = null;
    private LayoutInflater mInflater;
    private List<TestingCenterBean.DataBean> testingCenterBean;
    private Context context;


    public List<TestingCenterBean.DataBean> getmData() {
        return testingCenterBean;
    }

    public void setCenterBean(List<TestingCenterBean.DataBean> CenterBean) {
        this.testingCenterBean = CenterBean;
    }

    /**
     * Caches the seven child views of one row, so a recycled row skips findViewById.
     */
    static class NewsLetters {
        public ImageView NewsImage;
        public TextView NewsTitle;
        public TextView NewsRank;
        public TextView NewsText;
        public TextView NewsCont;
        public TextView mAddress;
        public TextView mPhone;
    }

    /**
     * Exceptions here are printed and not rethrown.
     */
    public TestingCenterAdapter(Context context, List<TestingCenterBean.DataBean> mData) {
        try {
            mInflater = LayoutInflater.from(context);
            testingCenterBean = mData;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return testingCenterBean.size();
    }

    @Override
    public Object getItem(int position) {
        return testingCenterBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            itemView = new NewsLetters();
            convertView = mInflater.inflate(R.layout.view_testingcenter_item, null);
            itemView.NewsImage = (ImageView) convertView.findViewById(R.id.my_news_pic);
            itemView.NewsTitle = (TextView) convertView.findViewById(R.id.detection_name);
            itemView.NewsRank = (TextView) convertView.findViewById(R.id.rank);
            itemView.NewsCont = (TextView) convertView.findViewById(R.id.business);
            itemView.NewsText = (TextView) convertView.findViewById(R.id.synopsis);
            itemView.mAddress = (TextView) convertView.findViewById(R.id.address);
            itemView.mPhone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(itemView);
        } else {
            itemView = (NewsLetters) convertView.getTag();
        }

        final TestingCenterBean.DataBean dataBean = testingCenterBean.get(position);
        // The empty-string prefix passes a null cover on as the text null.
        ImageManager.displayImage("" + dataBean.getCover(), itemView.NewsImage, 0, 0);
        itemView.NewsTitle.setText(dataBean.getSrtc_name());
        itemView.NewsRank.setText(dataBean.getSrtc_type());
        itemView.NewsText.setText(dataBean.getDescription());
        itemView.mAddress.setText(dataBean.getAddr());
        itemView.mPhone.setText(dataBean.getMobile());
        // The business view shows the category, while the synopsis view shows the description.
        itemView.NewsCont.setText(dataBean.getCate());

        /* 点击item进入详情  */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the center id under id and, under name, the int resource id of
                // the details title string rather than its text. FLAG_ACTIVITY_NEW_TASK is added
                // because the adapter holds only a Context, and starting an activity from a
                // non-Activity context requires a new task.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                bundle.putInt("name", R.string.detection_details_title);
                intent.putExtras(bundle);
                intent.setClass(context, TestingDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
