/*
 * Backs a list screen where saved items are marked for deletion. Each row shows a title, an
 * author, the first cover image and a toggle glyph whose look follows the item's delete flag. The
 * item's pid picks one of two row layouts, and NEWS and CASE share one layout and holder. When a
 * tapped row's ripple finishes, the adapter flips the flag, updates the glyph and adjusts the
 * hosting CollectDeleteActivity's delete count. It then syncs isAllSelect and the activity's
 * all-delete state and sends a broadcast. The Context must be that activity, since every tap casts
 * it to that type.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.CollectDeleteActivity;
import com.garvitix.jyvet.bean.CollectCaseBean;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.view.IcomoonTextView;

import java.util.List;

@SuppressWarnings("ALL")
public class CollectDeleteAdapter extends BaseAdapter {
    /**
     * Assigned directly from the constructor argument, so this is the caller's own list; each
     * item's delete flag is the selection state.
     */
    private List<CollectCaseBean.DataBean> datas;
    private LayoutInflater inflater;
    /**
     * After each tap this becomes true when the activity's delete count equals the list size and
     * false when the count is lower; a count above the size leaves it unchanged.
     */
    public boolean isAllSelect = false;
    private Context ctx;

    /**
     * View type codes returned by getType. Unknown pids give NEWS, and getViewTypeCount must stay
     * above the largest code, 3.
     */
    private static final int CASE = 1;
    private static final int NEWS = 2;
    private static final int VEDIO = 3;

    public CollectDeleteAdapter(Context ctx, List<CollectCaseBean.DataBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
        inflater = LayoutInflater.from(ctx);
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
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView only hands a row back to getView for a position of the same type, so the tag cast
     * there always finds the matching holder class.
     */
    @Override
    public int getItemViewType(int position) {

        return getType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Four slots cover codes 0 to 3; getType returns CASE, NEWS or VEDIO on every branch, so
        // slot 0 is never used.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the holder matching this row's type is filled in; the other one stays null for the
        // rest of the call.
        NewsCaseViewHolder newsCaseViewHolder = null;
        VedioViewHolder vedioViewHolder = null;
        final CollectCaseBean.DataBean caseBean = datas.get(position);
        int type = getType(position);

        if (convertView == null) {
            switch (type) {
                case NEWS:
                case CASE:
                    // Inflated without a parent, so the layout root's XML layout params are not
                    // applied.
                    convertView = inflater.inflate(R.layout.view_edit_news_case_list_item, null);
                    newsCaseViewHolder = new NewsCaseViewHolder();
                    newsCaseViewHolder.deleteIcomoonTv = (IcomoonTextView) convertView.findViewById(R.id.delete_collect_imgView);
                    newsCaseViewHolder.newsCaseTitleTv = (TextView) convertView.findViewById(R.id.news_case_title_tv);
                    newsCaseViewHolder.newsCaseSourceTv = (TextView) convertView.findViewById(R.id.news_case_source_name_tv);
                    newsCaseViewHolder.imgView = (ImageView) convertView.findViewById(R.id.news_case_image);
                    convertView.setTag(newsCaseViewHolder);
                    break;
                case VEDIO:
                    convertView = inflater.inflate(R.layout.view_edit_vedio_list_item, null);
                    vedioViewHolder = new VedioViewHolder();
                    vedioViewHolder.deleteIcomoonTv = (IcomoonTextView) convertView.findViewById(R.id.delete_collect_imgView);
                    vedioViewHolder.vedioTitleTv = (TextView) convertView.findViewById(R.id.vedio_title);
                    vedioViewHolder.vedioTeacherTv = (TextView) convertView.findViewById(R.id.vedio_teacher_name_tv);
                    vedioViewHolder.imgView = (ImageView) convertView.findViewById(R.id.vedio_image);
                    convertView.setTag(vedioViewHolder);
                    break;
            }
        } else {
            // A recycled view reuses the holder stored in its tag instead of looking the child
            // views up again.
            switch (type) {
                case NEWS:
                case CASE:
                    newsCaseViewHolder = (NewsCaseViewHolder) convertView.getTag();
                    break;
                case VEDIO:
                    vedioViewHolder = (VedioViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case NEWS:
            case CASE:
                // The glyph and its color are set in both branches, so a recycled row never keeps
                // the previous item's selection look.
                if (caseBean.isDelete()) {
                    newsCaseViewHolder.deleteIcomoonTv.setText("\ue61c");
                    newsCaseViewHolder.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                } else {
                    newsCaseViewHolder.deleteIcomoonTv.setText("\ue61d");
                    newsCaseViewHolder.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.text_gray));
                }
                // getColl_id must be non-null; both the title and the author come from it.
                newsCaseViewHolder.newsCaseTitleTv.setText(caseBean.getColl_id().getTitle());
                newsCaseViewHolder.newsCaseSourceTv.setText(caseBean.getColl_id().getAuthor());
                List<String> newsImgUrls = caseBean.getCover();
                // The cover list must be non-null, because its size is read here and again just
                // below.
                Log.i("==newsImgUrls.size()==", "" + newsImgUrls.size());
                // An empty cover list clears the image view, so a recycled row does not keep the
                // previous item's image.
                if (newsImgUrls.size() >= 1)
                    ImageManager.displayImage(newsImgUrls.get(0), newsCaseViewHolder.imgView, 0, 0);
                else
                    ImageManager.displayImage(null, newsCaseViewHolder.imgView, 0, 0);
                break;
            case VEDIO:
                if (caseBean.isDelete()) {
                    vedioViewHolder.deleteIcomoonTv.setText("\ue61c");
                    vedioViewHolder.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                } else {
                    vedioViewHolder.deleteIcomoonTv.setText("\ue61d");
                    vedioViewHolder.deleteIcomoonTv.setTextColor(ctx.getResources().getColor(R.color.text_gray));
                }
                vedioViewHolder.vedioTitleTv.setText(caseBean.getColl_id().getTitle());
                vedioViewHolder.vedioTeacherTv.setText(caseBean.getColl_id().getAuthor());
                List<String> vedioImgUrls = caseBean.getCover();
                // Same cover rule as the news/case branch: the first URL is shown, and an empty
                // list clears the image.
                Log.i("==newsImgUrls.size()==", "" + vedioImgUrls.size());
                if (vedioImgUrls.size() >= 1)
                    ImageManager.displayImage(vedioImgUrls.get(0), vedioViewHolder.imgView, 0, 0);
                else
                    ImageManager.displayImage(null, vedioViewHolder.imgView, 0, 0);
                break;
        }
        ((RippleView) convertView).setRippleDuration(200);
        ((RippleView) convertView).setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Reads the stored flag and inverts it. For example, false becomes true, which
                // selects the row and raises the activity's count by one.
                boolean isCurrentSelect = datas.get(position).isDelete();
                if (isCurrentSelect) {
                    Log.i("====delete====",""+datas.get(position).isDelete());
                    isCurrentSelect = false;
                } else {
                    Log.i("====delete====",""+datas.get(position).isDelete());
                    isCurrentSelect = true;
                }
                if (isCurrentSelect) {
                    ((IcomoonTextView) rippleView.getChildAt(0)).setText("\ue61c");
                    ((IcomoonTextView) rippleView.getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.wathet_blue_vet));
                    ((CollectDeleteActivity) ctx).addDeleteCount();
                } else {
                    ((IcomoonTextView) rippleView.getChildAt(0)).setText("\ue61d");
                    ((IcomoonTextView) rippleView.getChildAt(0)).setTextColor(ctx.getResources().getColor(R.color.text_gray));
                    ((CollectDeleteActivity) ctx).subDeleteCount();
                }
                // Example: with 5 items, the fifth selection makes the count 5, so isAllSelect and
                // the activity's all-delete state become true. Deselecting one drops the count to
                // 4, and both return to false.
                if (((CollectDeleteActivity) ctx).getDeleteCount() == datas.size()) {
                    isAllSelect = true;
                    ((CollectDeleteActivity) ctx).setIsAllDelete(true);
                } else if (((CollectDeleteActivity) ctx).getDeleteCount() < datas.size()) {
                    isAllSelect = false;
                    ((CollectDeleteActivity) ctx).setIsAllDelete(false);
                }
                // Sends action COLLECT_DEL_ACTION with int extra msg set to 2; whatever reacts to
                // it lives outside this adapter.
                Intent intent = new Intent(CollectDeleteActivity.COLLECT_DEL_ACTION);
                intent.putExtra("msg", 2);
                ctx.sendBroadcast(intent);
                // The new flag is stored last, after the count, the all-select state and the
                // broadcast; the next bind of this row reads it to draw the glyph.
                datas.get(position).setIsDelete(isCurrentSelect);
            }
        });
        return convertView;
    }

    // Maps the collected item's pid to a view type; unknown pids give NEWS
    private int getType(int position) {
        int type = 0;
        // A null pid throws NullPointerException, because switching on a null String does. "10" is
        // matched as a whole string, so it never falls to NEWS.
        switch (datas.get(position).getColl_id().getPid()) {
            case "1":
                type = CASE;
                break;
            case "2":
            default:
                type = NEWS;
                break;
            case "10":
                type = VEDIO;
                break;
        }
        return type;
    }

    /**
     * Returns the same list the adapter draws from, so callers see the delete flags the taps set.
     */
    public List<CollectCaseBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Holder for the layout shared by NEWS and CASE rows.
     */
    class NewsCaseViewHolder {
        IcomoonTextView deleteIcomoonTv;
        TextView newsCaseTitleTv;
        TextView newsCaseSourceTv;
        ImageView imgView;
    }

    /**
     * Holder for the VEDIO layout; its glyph uses the same view id as the news/case layout.
     */
    class VedioViewHolder {
        IcomoonTextView deleteIcomoonTv;
        TextView vedioTitleTv;
        TextView vedioTeacherTv;
        ImageView imgView;
    }
}
