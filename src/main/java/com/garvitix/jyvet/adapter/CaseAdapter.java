/*
 * Renders a list of collected items in three row layouts (case, news and video), choosing one per
 * row from the item's pid. getType does the choosing, and both getItemViewType and getView call
 * it, so a recycled row always keeps the layout it was inflated with. Each row's holder is built
 * once on inflation and kept as the view's tag. Two public flags steer rendering: isEdit shows or
 * hides the selection controls, and isAllSelect tells a row click whether to post message 1 to
 * CollectActivity.myHandler. Selection lives in each item's isDelete flag, which a tap on the
 * row's delete area toggles and callers read back through getDatas.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.CollectActivity;
import com.garvitix.jyvet.bean.CollectCaseBean;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.view.IcomoonTextView;

import java.util.List;

/**
 * 我的收藏&案例
 */
public class CaseAdapter extends BaseAdapter{

    /**
     * The list passed to the constructor, kept by reference. getDatas hands out this same object,
     * and every row click writes its selection into these items.
     */
    private List<CollectCaseBean.DataBean> datas;
    /**
     * Used only to look up the two icon colors.
     */
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * The values 1 to 3 also serve as the view types handed to the ListView.
     */
    private static final int CASE=1;
    private static final int NEWS=2;
    private static final int VEDIO=3;
    /**
     * Read on every bind. True shows each row's delete area and its extra view; false hides both
     * with GONE, so they take no space. The adapter never sets this flag, so the list has to be
     * drawn again before a change shows.
     */
    public boolean isEdit=false;

    /**
     * Only read, inside row clicks: when it is true and a selected row is unselected, the handler
     * gets message 1. This class never clears it.
     */
    public boolean isAllSelect=false;


    /**
     * The list is stored, not copied, and must not be null, since getCount calls size() on it.
     */
    public CaseAdapter(Context context, List<CollectCaseBean.DataBean> list){
        this.ctx=context;
        this.datas=list;
        this.inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return getType(position);
    }

    /**
     * This must stay above every value getType can return (1 to 3). A pid that getType does not
     * know is given the news row.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // After the next block, only the holder that matches rowType is non-null, and the binding
        // switch below reads only that one.
        CaseViewHolder ch=null;
        NewsViewHolder nh=null;
        VedioViewHolder vh=null;
        final CollectCaseBean.DataBean caseBean=datas.get(position);
        // Computed once and used by both switches below, so inflation and binding always agree on
        // the layout.
        int rowType=getType(position);
        // A null convertView means a fresh row: inflate the layout for its type, look up its views
        // once, and store them in a new holder set as the view's tag.
        if(convertView==null){
            switch (rowType){
                case CASE:
                    convertView=inflater.inflate(R.layout.view_collect_case_list_item,null);
                    ch=new CaseViewHolder();
                    ch.deleteRl=(RelativeLayout)convertView.findViewById(R.id.delete_select_list_item_rl);
                    ch.caseView=convertView.findViewById(R.id.case_view);
                    ch.deleteIcomoonTv=(IcomoonTextView)convertView.findViewById(R.id.delete_collect_imgView);
                    ch.caseTitleTv=(TextView)convertView.findViewById(R.id.case_title);
                    ch.caseContentTv=(TextView)convertView.findViewById(R.id.case_content);
                    ch.caseSourceTv=(TextView)convertView.findViewById(R.id.case_source_name_tv);
                    ch.caseDateTv=(TextView)convertView.findViewById(R.id.case_date_tv);
                    ch.caseCommentCountTv=(TextView)convertView.findViewById(R.id.comment_count_tv);
                    ch.caseCollectCountTv=(TextView)convertView.findViewById(R.id.collect_count_tv);
                    ch.imgView1=(ImageView)convertView.findViewById(R.id.case_image1);
                    ch.imgView2=(ImageView)convertView.findViewById(R.id.case_image2);
                    ch.imgView3=(ImageView)convertView.findViewById(R.id.case_image3);
                    convertView.setTag(ch);
                    break;
                case NEWS:
                    convertView=inflater.inflate(R.layout.view_collect_news_list_item,null);
                    nh=new NewsViewHolder();
                    nh.deleteRl=(RelativeLayout)convertView.findViewById(R.id.delete_select_list_item_rl);
                    nh.newsView=convertView.findViewById(R.id.news_view);
                    nh.deleteIcomoonTv=(IcomoonTextView)convertView.findViewById(R.id.delete_collect_imgView);
                    nh.newsTitleTv=(TextView) convertView.findViewById(R.id.news_title);
                    nh.newsSourceTv=(TextView) convertView.findViewById(R.id.news_source_name_tv);
                    nh.newsDateCountTv=(TextView) convertView.findViewById(R.id.news_date_tv);
                    nh.imgView=(ImageView) convertView.findViewById(R.id.news_image);
                    convertView.setTag(nh);
                    break;
                case VEDIO:
                    convertView=inflater.inflate(R.layout.view_collect_vedio_list_item,null);
                    vh=new VedioViewHolder();
                    vh.deleteRl=(RelativeLayout)convertView.findViewById(R.id.delete_select_list_item_rl);
                    vh.vedioView=convertView.findViewById(R.id.vedio_view);
                    vh.deleteIcomoonTv=(IcomoonTextView)convertView.findViewById(R.id.delete_collect_imgView);
                    vh.vedioTitleTv=(TextView)convertView.findViewById(R.id.vedio_title);
                    vh.vedioTeacherTv=(TextView)convertView.findViewById(R.id.vedio_teacher_name_tv);
                    vh.vedioDateCountTv=(TextView)convertView.findViewById(R.id.vedio_date_tv);
                    vh.imgView=(ImageView)convertView.findViewById(R.id.vedio_image);
                    convertView.setTag(vh);
                    break;
            }

        }else{
            // The ListView passes back a recycled view only for the same view type, so the tag is
            // the holder class that this case casts to.
            switch (rowType){
                case CASE:
                    ch=(CaseViewHolder) convertView.getTag();
                    break;
                case NEWS:
                    nh=(NewsViewHolder) convertView.getTag();
                    break;
                case  VEDIO:
                    vh=(VedioViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (rowType){
            case CASE:
                //控件都存在了。赋值
                if(isEdit){//是否编辑
                    ch.deleteRl.setVisibility(View.VISIBLE);
                    ch.caseView.setVisibility(View.VISIBLE);
                }else{
                    ch.deleteRl.setVisibility(View.GONE);
                    ch.caseView.setVisibility(View.GONE);
                }
                // The icon is reset from the item on every bind, because a recycled row still
                // shows the previous item's glyph and color.
                if(caseBean.isDelete()){
                    ch.deleteIcomoonTv.setText("\ue60c");
                    ch.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                }else{
                    ch.deleteIcomoonTv.setText("\ue60a");
                    ch.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.text_gray));
                }
                // A new listener is set on each bind, so the captured position always refers to
                // the item this row currently shows.
                ch.deleteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isCurrentSelect;//当前条目是否选中
                        // Toggle: a selected item becomes unselected and the other way round.
                        // Unselecting while isAllSelect is true posts message 1 so the activity
                        // can leave the select-all state; selecting posts nothing.
                        if(datas.get(position).isDelete()){
                            Log.i("====delete====",datas.get(position).isDelete()+"");
                            isCurrentSelect=false;
                            if(isAllSelect){//全选中->取消全选状态
                                CollectActivity.myHandler.sendEmptyMessage(1);//更新底部UI
                            }
                        }else{
                            Log.i("====delete====",datas.get(position).isDelete()+"");
                            isCurrentSelect=true;

                        }
                        // view is deleteRl itself, so its child at index 0 must be the
                        // IcomoonTextView. The icon is updated directly instead of redrawing the
                        // list.
                        if(isCurrentSelect){
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setText("\ue60c");
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                        }else{
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setText("\ue60a");
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.text_gray));
                        }
                        // The new state is written after the icon, and it is what the next bind
                        // and callers of getDatas read.
                        datas.get(position).setIsDelete(isCurrentSelect);
                    }
                });
                // getColl_id cannot be null here: getType has already dereferenced it for this
                // position.
                ch.caseTitleTv.setText(caseBean.getColl_id().getTitle());
                ch.caseContentTv.setText(caseBean.getColl_id().getDescription());
                ch.caseSourceTv.setText(caseBean.getColl_id().getAuthor());
                ch.caseDateTv.setText(caseBean.getCreate_time());
                ch.caseCommentCountTv.setText(caseBean.getColl_id().getComment());
                ch.caseCollectCountTv.setText(caseBean.getColl_id().getCollection());
                //赋值图片
                List<String> caseImgUrls= caseBean.getCover();
                Log.i("==caseImgUrls.size()==",caseImgUrls.size()+"");
                // One cover or none fills only the first image and hides the other two with
                // INVISIBLE, so they keep their space; an empty list passes null for the first
                // image. For example, 2 covers fill images 1 and 2 and hide 3, while 5 covers show
                // only the first three. The first image's visibility is never changed.
                if(caseImgUrls.size()<=1){

                    ImageManager.displayImage(caseImgUrls.isEmpty()?null:caseImgUrls.get(0),ch.imgView1,0,0);
                    ch.imgView2.setVisibility(View.INVISIBLE);
                    ch.imgView3.setVisibility(View.INVISIBLE);
                }else if(caseImgUrls.size()==2){
                    ImageManager.displayImage(caseImgUrls.get(0),ch.imgView1,0,0);
                    ImageManager.displayImage(caseImgUrls.get(1),ch.imgView2,0,0);
                    ch.imgView2.setVisibility(View.VISIBLE);
                    ch.imgView3.setVisibility(View.INVISIBLE);
                }else if(caseImgUrls.size()>=3){
                    ImageManager.displayImage(caseImgUrls.get(0),ch.imgView1,0,0);
                    ImageManager.displayImage(caseImgUrls.get(1),ch.imgView2,0,0);
                    ImageManager.displayImage(caseImgUrls.get(2),ch.imgView3,0,0);
                    ch.imgView2.setVisibility(View.VISIBLE);
                    ch.imgView3.setVisibility(View.VISIBLE);
                }
                break;
            // Same edit visibility, selection icon and toggle logic as the case row; only the
            // holder and the bound fields differ.
            case NEWS:
                //控件都存在了。赋值
                if(isEdit){//是否编辑
                    nh.deleteRl.setVisibility(View.VISIBLE);
                    nh.newsView.setVisibility(View.VISIBLE);
                }else{
                    nh.deleteRl.setVisibility(View.GONE);
                    nh.newsView.setVisibility(View.GONE);

                }
                if(caseBean.isDelete()){
                    nh.deleteIcomoonTv.setText("\ue60c");
                    nh.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                }else{
                    nh.deleteIcomoonTv.setText("\ue60a");
                    nh.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.text_gray));
                }
                nh.deleteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isCurrentSelect;//当前条目是否选中
                        if(datas.get(position).isDelete()){
                            Log.i("====delete====",datas.get(position).isDelete()+"");
                            isCurrentSelect=false;
                            if(isAllSelect){//全选中->取消全选状态
                                CollectActivity.myHandler.sendEmptyMessage(1);//更新底部UI
                            }
                        }else{
                            Log.i("====delete====",datas.get(position).isDelete()+"");
                            isCurrentSelect=true;
                        }
                        if(isCurrentSelect){
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setText("\ue60c");
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                        }else{
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setText("\ue60a");
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.text_gray));
                        }
                        datas.get(position).setIsDelete(isCurrentSelect);
                    }
                });
                // News rows show title, author and create time; description and the two counts are
                // not bound.
                nh.newsTitleTv.setText(caseBean.getColl_id().getTitle());
                nh.newsSourceTv.setText(caseBean.getColl_id().getAuthor());
                nh.newsDateCountTv.setText(caseBean.getCreate_time());
                //赋值图片
                List<String> newsImgUrls= caseBean.getCover();
                Log.i("==newsImgUrls.size()==",newsImgUrls.size()+"");
                // Only the first cover is used. An empty list clears the image view.
                if(newsImgUrls.size()>=1){
                    ImageManager.displayImage(newsImgUrls.get(0),nh.imgView,0,0);
                }else{
                    ImageManager.displayImage(null,nh.imgView,0,0);
                }
                break;
            // Video rows mirror news rows, with the author shown in the teacher field.
            case VEDIO:
                //控件都存在了。赋值
                if(isEdit){//是否编辑
                    vh.deleteRl.setVisibility(View.VISIBLE);
                    vh.vedioView.setVisibility(View.VISIBLE);
                }else{
                    vh.deleteRl.setVisibility(View.GONE);
                    vh.vedioView.setVisibility(View.GONE);
                }
                if(caseBean.isDelete()){
                    vh.deleteIcomoonTv.setText("\ue60c");
                    vh.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                }else{
                    vh.deleteIcomoonTv.setText("\ue60a");
                    vh.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.text_gray));
                }
                vh.deleteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isCurrentSelect;//当前条目是否选中
                        if(datas.get(position).isDelete()){
                            Log.i("====delete====",datas.get(position).isDelete()+"");
                            isCurrentSelect=false;
                            if(isAllSelect){//全选中->取消全选状态
                                CollectActivity.myHandler.sendEmptyMessage(1);//更新底部UI
                            }
                        }else{
                            Log.i("====delete====",datas.get(position).isDelete()+"");
                            isCurrentSelect=true;

                        }
                        if(isCurrentSelect){
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setText("\ue60c");
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                        }else{
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setText("\ue60a");
                            ((IcomoonTextView) ((RelativeLayout)view).getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.text_gray));
                        }
                        datas.get(position).setIsDelete(isCurrentSelect);
                    }
                });
                vh.vedioTitleTv.setText(caseBean.getColl_id().getTitle());
                vh.vedioTeacherTv.setText(caseBean.getColl_id().getAuthor());
                vh.vedioDateCountTv.setText(caseBean.getCreate_time());
                //赋值图片
                List<String> vedioImgUrls= caseBean.getCover();
                Log.i("==newsImgUrls.size()==",vedioImgUrls.size()+"");
                // Only the first cover is used. An empty list clears the image view.
                if(vedioImgUrls.size()>=1){
                    ImageManager.displayImage(vedioImgUrls.get(0),vh.imgView,0,0);
                }else{
                    ImageManager.displayImage(null,vh.imgView,0,0);
                }
                break;
        }
        return convertView;
    }

    /**
     * Maps pid "1" to CASE, "2" to NEWS and "10" to VIDEO. Any other pid gives NEWS. The switch
     * compares strings, so a null pid throws NullPointerException.
     */
    private int getType(int position){
        // Every branch of the switch overwrites this value, so the 0 is never returned.
        int result=0;
        // getColl_id and its pid must be non-null for every position, because getView calls this
        // for each row before binding.
        switch (datas.get(position).getColl_id().getPid()){
            case "1":
                result=CASE;
                break;
            case "2":
            default:
                result=NEWS;
                break;
            case "10":
                result=VEDIO;
                break;
        }
        return result;
    }

    /**
     * Returns the live list, so the caller sees the selections made by row clicks directly.
     */
    public List<CollectCaseBean.DataBean> getDatas(){
        return datas;
    }


    //案例
    class CaseViewHolder{
        /**
         * Filled once when a case row is inflated and reused on every later bind of that view.
         */
        RelativeLayout deleteRl;
        IcomoonTextView deleteIcomoonTv;
        TextView caseTitleTv;
        TextView caseContentTv;
        ImageView imgView1;
        ImageView imgView2;
        ImageView imgView3;
        TextView caseSourceTv;
        TextView caseDateTv;
        TextView caseCommentCountTv;
        TextView caseCollectCountTv;
        /**
         * Shown and hidden together with deleteRl according to isEdit.
         */
        View caseView;
    }
    //新闻
    class NewsViewHolder{
        /**
         * Like CaseViewHolder, but for the news layout with a single image.
         */
        RelativeLayout deleteRl;
        IcomoonTextView deleteIcomoonTv;
        TextView newsTitleTv;
        TextView newsSourceTv;
        ImageView imgView;
        TextView newsDateCountTv;
        View newsView;
    }
    //视频
    class VedioViewHolder{
        /**
         * Same shape as NewsViewHolder, with a teacher field in place of the source field.
         */
        RelativeLayout deleteRl;
        IcomoonTextView deleteIcomoonTv;
        TextView vedioTitleTv;
        TextView vedioTeacherTv;
        ImageView imgView;
        TextView vedioDateCountTv;
        View vedioView;
    }
}
