/*
 * Shows a list of news items, one row per DataBean, with a cover image, title, source and creation
 * time. getView reuses rows through the ViewHolder kept in the view tag. A tap opens
 * WebViewActivity with a details page URL built from the item's id and state, plus the user's
 * token when logged in. The list can be read or replaced through getmData and setCenterBean.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.NewsInformationBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

/**
 * 资讯信息
 */
public class NewsInformationAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NewsInformationBean.DataBean> newsInformationBean;
    /**
     * Holder of the last row handled by getView; it is reassigned on every call.
     */
    private ViewHolder viewHolder;
    private Context context;

    /**
     * Returns the same list object that getCount and getView read, not a copy.
     */
    public List<NewsInformationBean.DataBean> getmData() {
        return newsInformationBean;
    }

    /**
     * Swaps in a new list; the next getCount and getView calls use it.
     */
    public void setCenterBean(List<NewsInformationBean.DataBean> CenterBean) {
        this.newsInformationBean = CenterBean;
    }

    public NewsInformationAdapter(Context context, List<NewsInformationBean.DataBean> mData) {
        this.mInflater = LayoutInflater.from(context);
        newsInformationBean = mData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return newsInformationBean.size();
    }

    @Override
    public Object getItem(int position) {
        return newsInformationBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_news_information, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewsInformationBean.DataBean dataBean = newsInformationBean.get(position);
        // Concatenating with an empty string turns the cover into text, so a null cover is passed
        // on as the text null rather than as null.
        ImageManager.displayImage("" + dataBean.getCover(), viewHolder.newsPic, 0, 0);
        viewHolder.newsTitle.setText(dataBean.getTitle());
        viewHolder.newsAuthor.setText(dataBean.getSource());
        viewHolder.newsTime.setText(dataBean.getCreate_time());
        Log.e("state", dataBean.getState());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "1" selects the details page and any other value selects the sydetails
                // page. Both branches otherwise build the same intent, with url and title extras.
                if (dataBean.getState().equals("1")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    String url = "http://portal.example/news/index/details?id=" + dataBean.getId();
                    // The token is appended only for a logged-in user; for id 42 and token t this
                    // adds &token=t after id=42.
                    if (MyApplication.getUserInfo().isLogin()) {
                        url = url + "&token=" + MyApplication.getUserInfo().getToken();
                    }

                    bundle.putString("url", url);
                    bundle.putString("title", dataBean.getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    String url = "http://portal.example/news/index/sydetails/?id=" + dataBean.getId();
                    if (MyApplication.getUserInfo().isLogin()) {
                        url = url + "&token=" + MyApplication.getUserInfo().getToken();
                    }
                    bundle.putString("url", url);
                    bundle.putString("title", dataBean.getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.news_pic)
        ImageView newsPic;
        @Bind(R.id.news_title)
        TextView newsTitle;
        @Bind(R.id.news_author)
        TextView newsAuthor;
        @Bind(R.id.news_time)
        TextView newsTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
