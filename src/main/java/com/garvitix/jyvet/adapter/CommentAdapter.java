/*
 * Shows a list of comments. Each row has a circular avatar, the user name, a score label on a
 * colored background, a formatted time and the comment text. getView inflates a row once, attaches
 * a ViewHolder whose @Bind fields ButterKnife fills, and takes that holder back from the tag on
 * later binds. setmData only swaps the list reference and does not refresh the view.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.bean.CommentBean;
import com.garvitix.jyvet.util.DataUtil;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

/**
 * 课程详情-课程-评价
 */

public class CommentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
    private List<CommentBean.DataBean.ListBean>mData;//数据源
    /**
     * Holds whichever row was bound last. getView reassigns it before any use, so it carries no
     * state between rows.
     */
    private ViewHolder viewHolder;
    private Activity context;
    public List<CommentBean.DataBean.ListBean> getmData() {
        return mData;
    }

    public void setmData(List<CommentBean.DataBean.ListBean> mData) {
        this.mData = mData;
    }


    /**
     * The list is stored by reference and must not be null, since getCount calls size() on it.
     */
    public CommentAdapter(Activity c, List<CommentBean.DataBean.ListBean> dataBeen) {
        this.context = c;
        mInflater = LayoutInflater.from(context);
        mData = dataBeen;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int position) {
        return mData.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = mInflater.inflate(R.layout.view_comment_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CommentBean.DataBean.ListBean dataBean = mData.get(i);
        ImageManager.displayCircleImage(dataBean.getCover(), viewHolder.image, 0, 0);
        viewHolder.name.setText(dataBean.getUser_name());
//        score 1不满意 3是一般满意 5 非常满意
        String score = dataBean.getScore();
       // The score view's background must be a GradientDrawable, or this cast throws
       // ClassCastException. For each known score, its fill color is set in place.
       GradientDrawable myGrad = (GradientDrawable) viewHolder.score.getBackground();
        // Scores are compared as strings, and only "1", "3" and "5" set a label and color. Any
        // other value, null included, leaves the view's previous text and color; on a recycled row
        // those belong to an earlier item.
        if ("1".equals(score)) {
            viewHolder.score.setText("不满意");

            myGrad.setColor(ContextCompat.getColor(context, R.color.bad_color_bg));


        }
        if ("3".equals(score)) {
            viewHolder.score.setText("一般满意");
            myGrad.setColor(ContextCompat.getColor(context, R.color.good_color_bg));


        }
        if ("5".equals(score)) {
            viewHolder.score.setText("非常满意");
            myGrad.setColor(ContextCompat.getColor(context, R.color.very_good_color_bg));
        }
        // A non-empty time has "000" appended before formatting, which multiplies the number by
        // 1000: "1500000000" becomes "1500000000000". If DataUtil.getDate throws, time keeps its
        // raw value and is shown unformatted. An empty or null time is shown as it is.
        String time = dataBean.getCreate_time();
        try {
            if (!TextUtils.isEmpty(time)) {
                time = DataUtil.getDate(time + "000");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.time.setText(time);
        viewHolder.comment.setText(dataBean.getContent());

        return view;
    }

    static class ViewHolder {

        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.comment)
        TextView comment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
