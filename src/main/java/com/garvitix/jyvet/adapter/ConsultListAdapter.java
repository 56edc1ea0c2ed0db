/*
 * Feeds a ListView with case summaries and opens WebViewActivity on a case's detail page when its
 * row is tapped. Each row shows a title, a description, up to three cover images, the author, the
 * time, comment and collect counts, and a favorite icon. Rows are recycled through a
 * ButterKnife-bound ViewHolder stored as the row's tag. setCenterBean only replaces the list
 * reference.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.CaseBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

public class ConsultListAdapter extends BaseAdapter {
    private List<CaseBean.DataBean> caseBean;
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * Holder of the row being bound. It is reassigned on every getView call, so it only means
     * something during that call.
     */
    private ViewHolder viewHolder;

    public List<CaseBean.DataBean> getmData() {
        return caseBean;
    }

    public void setCenterBean(List<CaseBean.DataBean> CenterBean) {
        caseBean = CenterBean;
    }

    public ConsultListAdapter(Activity c, List<CaseBean.DataBean> mData) {
        this.context = c;
        mInflater = LayoutInflater.from(context);
        this.caseBean = mData;
    }

    @Override
    public int getCount() {
        return caseBean.size();
    }

    @Override
    public Object getItem(int position) {
        return caseBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with no parent means the layout root's own layout parameters are not
            // resolved against the list. The new holder binds its views once and is kept as the
            // tag for reuse.
            convertView = mInflater.inflate(R.layout.view_case_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CaseBean.DataBean dataBean = caseBean.get(position);
        viewHolder.fenxiTitle.setText(dataBean.getTitle());
        viewHolder.fenxiContent.setText(dataBean.getDescription());
        Log.e("Is_collect", String.valueOf(dataBean.getIs_collect()));

        // Only "1" and "0" set the icon. Any other value leaves whatever icon the recycled row
        // last showed.
        if ("1".equals(dataBean.getIs_collect())) {
            viewHolder.collectCountImage.setImageResource(R.mipmap.public_button_favorites_selected);
        }else if ("0".equals(dataBean.getIs_collect())){
            viewHolder.collectCountImage.setImageResource(R.mipmap.public_button_favorites_normal);
        }

        // The cover string holds comma-separated image addresses. For "a,b" the array has length
        // 2, so image 3 is hidden and images 1 and 2 are loaded.
        String[] images = dataBean.getCover().split(",");
        // recycled rows may still have these hidden
        viewHolder.fenxiImage2.setVisibility(View.VISIBLE);
        viewHolder.fenxiImage3.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden slots taking up space in the row.
        if(images.length==2){
            viewHolder.fenxiImage3.setVisibility(View.INVISIBLE);
        }
        if (images.length == 1) {
            viewHolder.fenxiImage2.setVisibility(View.INVISIBLE);
            viewHolder.fenxiImage3.setVisibility(View.INVISIBLE);
        }
        if (images != null) {
            // Only the first three entries are shown. With four or more addresses, the rest are
            // ignored.
            for (int i = 0; i < images.length; i++) {
                if (i == 0) {
                    ImageManager.displayImage(images[i], viewHolder.fenxiImage1, 0, 0);
                }
                if (i == 1) {
                    ImageManager.displayImage(images[i], viewHolder.fenxiImage2, 0, 0);
                }
                if (i == 2) {
                    ImageManager.displayImage(images[i], viewHolder.fenxiImage3, 0, 0);
                }
            }
        }
        viewHolder.authorName.setText(dataBean.getAuthor());
        viewHolder.fenxiTime.setText(dataBean.getCreate_time());
        viewHolder.commentCountText.setText(dataBean.getComments());
        viewHolder.collectCountText.setText(dataBean.getCollects());
        // A new listener is set on every bind and captures this row's dataBean, so a recycled row
        // opens the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                String url = "https://cases.example/news/index/detail_case?id=" + dataBean.getId()+ "&cate=1"+"&uid_cate=2";
                // The token is appended only for a logged-in user with a non-empty token.
                // Otherwise the detail address carries just the id and the fixed category
                // parameters.
                if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().isLogin()) {
                    if (!TextUtils.isEmpty(MyApplication.getUserInfo().getToken())) {
                        url += "&token=" + MyApplication.getUserInfo().getToken();
                    }
                }
                bundle.putString("url", url);
                bundle.putString("title", dataBean.getTitle());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * The generated ConsultListAdapter$ViewHolder$$ViewBinder fills these fields when the
     * constructor calls ButterKnife.bind. Each id must be present in view_case_item.
     */
    static class ViewHolder {
        @Bind(R.id.fenxi_title)
        TextView fenxiTitle;
        @Bind(R.id.fenxi_content)
        TextView fenxiContent;
        @Bind(R.id.fenxi_image1)
        ImageView fenxiImage1;
        @Bind(R.id.fenxi_image2)
        ImageView fenxiImage2;
        @Bind(R.id.fenxi_image3)
        ImageView fenxiImage3;
        @Bind(R.id.images_layout)
        LinearLayout imagesLayout;
        @Bind(R.id.author_name)
        TextView authorName;
        @Bind(R.id.fenxi_time)
        TextView fenxiTime;
        @Bind(R.id.collect_count_text)
        TextView collectCountText;
        @Bind(R.id.collect_count_image)
        ImageView collectCountImage;
        @Bind(R.id.comment_count_text)
        TextView commentCountText;
        @Bind(R.id.fenxi_detail)
        RelativeLayout fenxiDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
