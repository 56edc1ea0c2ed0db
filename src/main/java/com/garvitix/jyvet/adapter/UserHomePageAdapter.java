/*
 * Backs a list of user comments held in a UserHomeCommentBean. Each row shows the commenter's
 * avatar, name, time and text, plus a linked item whose content depends on the type string fixed
 * at construction. An empty type shows an article title and cover; "2" shows a vet's name, level
 * and doctor type. Tapping the linked area opens a web page or a vet detail screen for that row's
 * id. Rows reuse their views through a ViewHolder kept in each row view's tag.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.VetDetailsActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.UserHomeCommentBean;
import com.garvitix.jyvet.util.ImageManager;

public class UserHomePageAdapter extends BaseAdapter {

    /**
     * The data source: getCount, getItem and getView all index its getData() list by list
     * position.
     */
    private UserHomeCommentBean userHomeCommentBean;

    private LayoutInflater mInflater;
    /**
     * Overwritten on every getView call, so it only ever holds the holder of the row being bound.
     */
    private ViewHolder viewHolder;
    /**
     * Set once in the constructor, so every row takes the same branch in getView and in the click
     * handler.
     */
    private String mType;
    private Activity mActivity;

    public UserHomeCommentBean getUserHomeCommentBean() {
        return userHomeCommentBean;
    }


    public UserHomePageAdapter(Activity activity, UserHomeCommentBean userHomeCommentBean, String type) {
        this.mInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.mType = type;
        this.userHomeCommentBean = userHomeCommentBean;
    }

    @Override
    public int getCount() {
        return userHomeCommentBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return userHomeCommentBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the data list gives no separate key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and stores its holder in the tag. A recycled row takes its
        // holder back from the tag, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_user_comment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserHomeCommentBean.DataBean dataBean = userHomeCommentBean.getData().get(position);
        ImageManager.displayCircleImage(dataBean.getUsercover(), viewHolder.userImage, 0, 0);
        viewHolder.userName.setText(dataBean.getReal_name());
        viewHolder.time.setText(dataBean.getCreate_time());
        viewHolder.content.setText(dataBean.getContent());
        // For a non-empty type other than "2", neither block runs, so these views keep what the
        // layout or a recycled row last held.
        if (TextUtils.isEmpty(mType)) {
            viewHolder.grade.setVisibility(View.GONE);
            viewHolder.vetName.setText(dataBean.getTitle());
            ImageManager.displayImage(dataBean.getCover(), viewHolder.vetImage, 0, 0);
        }
        if ("2".equals(mType)) {
            ImageManager.displayCircleImage(dataBean.getCover(), viewHolder.vetImage, 0, 0);
            viewHolder.vetName.setText(dataBean.getSy_name());
            viewHolder.grade.setText(dataBean.getLevel());
            viewHolder.vetTime.setText(dataBean.getDoctor_type());
        }
        // The listener is set again on every bind because rows are recycled. The captured dataBean
        // makes a reused row open its current item, not the one it showed before.
        viewHolder.commentVetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty type opens the article web page. Any other type, not just "2",
                // opens vet details with the id as "vid".
                if (TextUtils.isEmpty(mType)) {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    String url = "http://portal.example/news/index/ArtDetail?id=" + dataBean.getId();
                    intent.putExtra("url", url);
                    intent.putExtra("title", "文章详情");
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, VetDetailsActivity.class);
                    intent.putExtra("vid", dataBean.getId());
                    mActivity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.comment_vet_layout)
        RelativeLayout commentVetLayout;
        @Bind(R.id.vet_name)
        TextView vetName;
        @Bind(R.id.grade)
        TextView grade;
        @Bind(R.id.vet_time)
        TextView vetTime;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.vet_image)
        ImageView vetImage;
        @Bind(R.id.user_image)
        ImageView userImage;
        @Bind(R.id.user_name)
        TextView userName;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
