/*
 * Builds list rows from NewsInformationBean.DataBean items, each showing cover, title, source,
 * date and counts. getView inflates a row only when no recycled view is given, caches its
 * ViewHolder in the view's tag, fills it from the item at that position and sets a ripple-complete
 * listener that opens WebViewActivity for that item. The list is held by reference, shared with
 * whoever passed it in.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.NewsInformationBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

public class VetClassAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;

    private Context context;
    private List<NewsInformationBean.DataBean> newsInformationBean;

    public List<NewsInformationBean.DataBean> getmData() {
        return newsInformationBean;
    }

    public void setCenterBean(List<NewsInformationBean.DataBean> CenterBean) {
        this.newsInformationBean = CenterBean;
    }


    public VetClassAdapter(Context context, List<NewsInformationBean.DataBean> mData) {
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating with attachToRoot false lets the parent attach the row itself; a recycled row
        // reuses the holder from its tag with no new view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.view_vedio_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener below captures this position's item, not whatever the holder shows
        // later.
        final NewsInformationBean.DataBean dataBean = newsInformationBean.get(position);
        ImageManager.displayImage("" + dataBean.getCover(), viewHolder.vedioImage, 0,0);
        viewHolder.vedioTitle.setText(dataBean.getTitle());
        viewHolder.vedioTeacherNameTv.setText(dataBean.getSource());
        viewHolder.vedioDateTv.setText(dataBean.getCreate_time());
        viewHolder.vedioCollectCountTv.setText(dataBean.getCollects());
        viewHolder.vedioCommentCountTv.setText(dataBean.getComments());

        ((RippleView) convertView).setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // A new listener is set on each getView call, so a recycled row opens the item it
                // currently shows.
                Intent intent = new Intent(context, WebViewActivity.class);
                //使用Bundle中传递数据
                Bundle bundle = new Bundle();
                // The id is always sent; the token is appended only for a logged-in user.
                String url = "https://api.vetclinic.example/v2/Newsindexs/sydetails?id="+dataBean.getId();
                // Login is checked at click time, so a user who logs in after the row was drawn
                // gets the token on the next click.
                if(MyApplication.getUserInfo().isLogin()){
                    url += "&token=" + MyApplication.getUserInfo().getToken();
                }
                //是否收藏
                bundle.putString("collects", dataBean.getIs_collect());
                //新闻的类型
                bundle.putString("news_cate", "4");
                // The Bundle carries id, url and title while the cover goes straight onto the
                // intent; putExtras merges both into the same extras.
                bundle.putString("id", dataBean.getId());
                bundle.putString("url", url);
                bundle.putString("title", dataBean.getTitle());
                intent.putExtra("share_img_url", dataBean.getCover());
                //传递到WebViewActivity中处理
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        // This is the view cast to RippleView above, so the row layout's root must be a RippleView
        // or the cast throws.
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.rl)
        RelativeLayout rl;
        @Bind(R.id.vedio_image)
        ImageView vedioImage;
        @Bind(R.id.vedio_title)
        TextView vedioTitle;
        @Bind(R.id.vedio_teacher_name_tv)
        TextView vedioTeacherNameTv;
        @Bind(R.id.comment_count_image)
        ImageView commentCountImage;
        @Bind(R.id.vedio_comment_count_tv)
        TextView vedioCommentCountTv;
        @Bind(R.id.collect_count_image)
        ImageView collectCountImage;
        @Bind(R.id.vedio_collect_count_tv)
        TextView vedioCollectCountTv;
        @Bind(R.id.vedio_date_tv)
        TextView vedioDateTv;
        @Bind(R.id.rippleview_exit)
        RippleView rippleviewExit;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
