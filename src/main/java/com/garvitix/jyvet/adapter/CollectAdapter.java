/*
 * Lists a user's collected items, picking a row layout from each item's coll_id pid and opening a
 * detail page in WebViewActivity when a row's ripple finishes. getType maps pid to one of three
 * type codes, and getItemViewType exposes that code so the list recycles only rows of the same
 * type. getView then inflates or reuses a holder for that type, fills it from the bean and
 * attaches the tap listener. Case and news items share one layout and holder, while video items
 * use another. The detail URL is built from pid and the item id, plus the token when a user is
 * logged in.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.CollectCaseBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

public class CollectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CollectCaseBean.DataBean> datas;
    private Context ctx;
    /**
     * These are the type codes returned by getType. getViewTypeCount reports 4, so codes 1 to 3
     * stay inside the range from 0 to count minus one that the list's view recycling requires.
     */
    private static final int CASE = 1;
    private static final int NEWS = 2;
    private static final int VEDIO = 3;

    public CollectAdapter(Context context, List<CollectCaseBean.DataBean> data) {
        this.ctx = context;
        this.datas = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsCaseViewHolder newsCaseViewHolder = null;
        VedioViewHolder vedioViewHolder = null;
        CollectCaseBean.DataBean caseBean = datas.get(position);
        // This is the same code getItemViewType returned, so a recycled convertView for this
        // position holds the holder class that the branch below casts its tag to.
        final int type = getType(position);
        if (convertView == null) {
            switch (type) {
                case CASE:
                case NEWS:
                    convertView = inflater.inflate(R.layout.view_news_case_list_item, null);
                    newsCaseViewHolder =
                            new NewsCaseViewHolder();
                    newsCaseViewHolder.newsCaseTitleTv = (TextView) convertView
                            .findViewById(R.id.news_case_title_tv);
                    newsCaseViewHolder.newsCaseSourceTv = (TextView) convertView
                            .findViewById(R.id.news_case_source_name_tv);
                    newsCaseViewHolder.newsCaseCommentCountTv = (TextView) convertView
                            .findViewById(R.id.news_case_comment_count_tv);
                    newsCaseViewHolder.newsCaseCollectCountTv = (TextView) convertView
                            .findViewById(R.id.news_case_collect_count_tv);
                    newsCaseViewHolder.newsCaseDateCountTv = (TextView) convertView.findViewById(R.id.news_case_date_tv);
                    newsCaseViewHolder.imgView = (ImageView) convertView.findViewById(R.id.news_case_image);
                    convertView.setTag(newsCaseViewHolder);
                    break;
                case VEDIO:
                    convertView = inflater.inflate(R.layout.view_vedio_list_item, null);
                    vedioViewHolder = new VedioViewHolder();
                    vedioViewHolder.vedioTitleTv = (TextView) convertView.findViewById(R.id.vedio_title);
                    vedioViewHolder.vedioTeacherTv = (TextView) convertView
                            .findViewById(R.id.vedio_teacher_name_tv);
                    vedioViewHolder.vedioCommentCountTv = (TextView) convertView
                            .findViewById(R.id.vedio_comment_count_tv);
                    vedioViewHolder.vedioCollectCountTv = (TextView) convertView
                            .findViewById(R.id.vedio_collect_count_tv);
                    vedioViewHolder.vedioDateCountTv = (TextView) convertView.findViewById(R.id.vedio_date_tv);
                    vedioViewHolder.imgView = (ImageView) convertView.findViewById(R.id.vedio_image);
                    convertView.setTag(vedioViewHolder);
                    break;
                case 0:
                    break;
            }
        } else {
            switch (type) {
                case CASE:
                case NEWS:
                    newsCaseViewHolder = (NewsCaseViewHolder) convertView.getTag();
                    break;
                case VEDIO:
                    vedioViewHolder = (VedioViewHolder) convertView.getTag();
                    break;
                case 0:
                    break;
            }
        }
        switch (type) {
            case CASE:
            case NEWS:
                newsCaseViewHolder.newsCaseTitleTv.setText(caseBean.getColl_id().getTitle());
                newsCaseViewHolder.newsCaseSourceTv.setText(caseBean.getColl_id().getAuthor());
                newsCaseViewHolder.newsCaseCommentCountTv.setText(caseBean.getColl_id().getComment());
                newsCaseViewHolder.newsCaseCollectCountTv.setText(caseBean.getColl_id().getCollection());
                newsCaseViewHolder.newsCaseDateCountTv.setText(caseBean.getColl_id().getCreate_time());
                // Only the first cover URL is shown; when the list is empty, null is passed to
                // ImageManager instead.
                List<String> newsImgUrls = caseBean.getCover();
                Log.i("==newsImgUrls.size()==", newsImgUrls.size() + "");
                if (newsImgUrls.size() >= 1) {
                    ImageManager.displayImage(newsImgUrls.get(0),
                            newsCaseViewHolder.imgView, 0, 0);
                } else {
                    ImageManager.displayImage(null, newsCaseViewHolder.imgView, 0, 0);
                }
                break;
            case VEDIO:
                vedioViewHolder.vedioTitleTv.setText(caseBean.getColl_id().getTitle());
                vedioViewHolder.vedioTeacherTv.setText(caseBean.getColl_id().getAuthor());
                vedioViewHolder.vedioCommentCountTv.setText(caseBean.getColl_id().getComment());
                vedioViewHolder.vedioCollectCountTv.setText(caseBean.getColl_id().getCollection());
                // Unlike the case/news branch, the date here comes from the collected item itself,
                // not from its coll_id.
                vedioViewHolder.vedioDateCountTv.setText(caseBean.getCreate_time());
                List<String> vedioImgUrls = caseBean.getCover();
                Log.i("==newsImgUrls.size()==", vedioImgUrls.size() + "");
                if (vedioImgUrls.size() >= 1) {
                    ImageManager.displayImage(vedioImgUrls.get(0),
                            vedioViewHolder.imgView, 0, 0);
                } else {
                    ImageManager.displayImage(null, vedioViewHolder.imgView, 0, 0);
                }
                break;
            case 0:
                break;
        }
        // The cast requires every row layout's root to be a RippleView. The listener is replaced
        // on each bind, so it always reads the item at the position currently shown.
        RippleView rv = (RippleView) convertView;
        rv.setRippleDuration(200);
        rv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // pid picks the base address, and any other pid leaves it empty, so the URL
                // becomes just "id=" plus the id. This differs from getType, where an unlisted pid
                // still renders as news. Example: pid "2" with id "57" gives the details base
                // followed by id=57.
                String url = "";
                if ("1".equals(datas.get(position).getColl_id().getPid())) {
                    url = "http://api.host.example/v2/Newsindexs/details?cate=1&uid_cate=2&";
                } else if ("2".equals(datas.get(position).getColl_id().getPid())) {
                    url = "http://api.host.example/v2/Newsindexs/details?";
                } else if ("10".equals(datas.get(position).getColl_id().getPid())) {
                    url = "http://api.host.example/v2/Newsindexs/sydetails?";
                }
                url = url + "id=" + datas.get(position).getColl_id().getId();
                // logged before the token is appended
                Log.i("-----url------", "CollectActivity-------url=" + url);
                if (MyApplication.getUserInfo() != null
                        && MyApplication.getUserInfo().isLogin()
                        && !TextUtils.isEmpty(MyApplication.getUserInfo()
                        .getToken())) {
                    // The token is appended only when user info exists, the user is logged in and
                    // the token is non-empty.
                    url += "&token=" + MyApplication.getUserInfo().getToken();
                }
                // WebViewActivity receives the collect state, id, final URL, title and coll_id's
                // cover (as the share image) under these keys.
                bundle.putString("collects", datas.get(position).getIs_collect());
                bundle.putString("id", datas.get(position).getColl_id().getId());
                bundle.putString("url", url);
                bundle.putString("title", datas.get(position).getColl_id().getTitle());
                bundle.putString("share_img_url", datas.get(position).getColl_id().getCover());
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Switching on a String calls its hashCode, so a null pid throws NullPointerException. pid "2"
     * and any unlisted value both map to NEWS, "1" maps to CASE and "10" maps to VEDIO; for
     * example, pid "5" renders as a news row.
     */
    private int getType(int position) {
        CollectCaseBean.DataBean caseBean = datas.get(position);
        int type = 0;
        switch (caseBean.getColl_id().getPid()) {
            case "2":
            default:
                type = NEWS;
                break;
            case "1":
                type = CASE;
                break;
            case "10":
                type = VEDIO;
                break;
        }
        return type;
    }

    /**
     * Returns the live list, so callers who change it must call notifyDataSetChanged for the rows
     * to update.
     */
    public List<CollectCaseBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Holds the views looked up once when the row is inflated and then kept in the row's tag. It
     * is shared by case and news rows.
     */
    class NewsCaseViewHolder {
        TextView newsCaseTitleTv;
        TextView newsCaseSourceTv;
        TextView newsCaseCommentCountTv;
        TextView newsCaseCollectCountTv;
        TextView newsCaseDateCountTv;
        ImageView imgView;
    }

    /**
     * Holder for video rows, filled from the video layout's own ids and stored in the row's tag
     * the same way.
     */
    class VedioViewHolder {
        TextView vedioTitleTv;
        TextView vedioTeacherTv;
        TextView vedioCommentCountTv;
        TextView vedioCollectCountTv;
        TextView vedioDateCountTv;
        ImageView imgView;
    }
}
