/*
 * Binds each UserEvaluationBean.ListBean to a row of view_user_evaluation_item. A ViewHolder is
 * kept in the row's tag, so findViewById runs only when a row is first inflated. getScoreText
 * turns the rating code into a label, and DataUtil.getDate formats the seconds timestamp; if
 * formatting throws, the raw timestamp is shown. changeDataList swaps the backing list and leaves
 * the refresh to the caller.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitix.jyvet.BeanBean.UserEvaluationBean;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.util.DataUtil;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

/**
 * Users' evaluations of the current vet: avatar, name, rating, date and text per row.
 */
public class UserEvaluationAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflater;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<UserEvaluationBean.ListBean> mData;

    public UserEvaluationAdapter(Activity c, List<UserEvaluationBean.ListBean> data) {
        this.context = c;
        mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    /**
     * Replaces the shown list; the caller then calls notifyDataSetChanged.
     */
    public void changeDataList(List<UserEvaluationBean.ListBean> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the layout's own size params without
            // adding the row to the list, which the ListView does itself.
            convertView = mInflater.inflate(R.layout.view_user_evaluation_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.user_evaluation_avatar);
            viewHolder.name = (TextView) convertView.findViewById(R.id.user_evaluation_name);
            viewHolder.score = (TextView) convertView.findViewById(R.id.user_evaluation_score);
            viewHolder.time = (TextView) convertView.findViewById(R.id.user_evaluation_time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.user_evaluation_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserEvaluationBean.ListBean bean = mData.get(position);
        ImageManager.displayCircleImage(bean.getCover(), viewHolder.avatar, 0, 0);
        viewHolder.name.setText(bean.getUser_name());
        viewHolder.score.setText(getScoreText(bean.getScore()));
        // Starts as the raw value, so the row still shows what the server sent if formatting is
        // skipped for an empty value or throws.
        String time = bean.getCreate_time();
        // Any exception from DataUtil.getDate is only logged. For create_time "86400", the call
        // receives "86400000", which is one day in milliseconds.
        try {
            if (!TextUtils.isEmpty(time)) {
                // create_time is in seconds; "000" makes it milliseconds.
                time = DataUtil.getDate(time + "000");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.time.setText(time);
        viewHolder.content.setText(bean.getContent());
        return convertView;
    }

    /**
     * score 1不满意 3是一般满意 5 非常满意; any other value is shown as it is.
     */
    private String getScoreText(String score) {
        // Writing "1".equals(score) instead of score.equals lets a null score fall through to the
        // last line without throwing.
        if ("1".equals(score)) {
            return "不满意";
        }
        if ("3".equals(score)) {
            return "一般满意";
        }
        if ("5".equals(score)) {
            return "非常满意";
        }
        return score == null ? "" : score;
    }

    static class ViewHolder {
        private ImageView avatar;              //头像
        private TextView name;                 //用户名
        private TextView score;                //评价等级
        private TextView time;                 //评价时间
        private TextView content;              //评价内容
    }
}
