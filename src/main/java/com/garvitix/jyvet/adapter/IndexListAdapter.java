/*
 * Feeds consultation records into an Android list view, one row per entry in the IndexListBean's
 * data list. getView fills a new or recycled row through its ViewHolder and marks users whose
 * hx_user_id is in the newIds list. It offers deletion by long press for finished records only,
 * and opens ConsultDetailsActivity on tap. A successful delete or a tap changes the data, then
 * calls notifyDataSetChanged to redraw.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.BeanBean.VetState;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.ConsultDetailsActivity;
import com.garvitix.jyvet.bean.IndexListBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ViewUtil;
import com.garvitix.jyvet.view.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

public class IndexListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private IndexListBean askItemBean;
    /**
     * Holder of the row most recently passed through getView; it is reassigned on every call, so
     * it is not tied to any one row.
     */
    private ViewHolder viewHolder;
    /**
     * Ids that have new messages. The constructor keeps the caller's list object itself, so
     * removals made on tap also show up in the caller's list.
     */
    private List<String> newIds = new ArrayList<>();
    private Activity mActivity;
    private String mPageType;

    /**
     * Replaces the whole data set; getCount and getView read it on each call.
     */
    public void setAskItemBean(IndexListBean askItemBean) {
        this.askItemBean = askItemBean;
    }

    /**
     * newsid must not be null, since getView calls size on it; type is handed unchanged to the
     * details screen as pageType.
     */
    public IndexListAdapter(Activity mActivity, IndexListBean askItem, List<String> newsid, String type) {
        this.mInflater = LayoutInflater.from(mActivity);
        this.mActivity = mActivity;
        askItemBean = askItem;
        newIds = newsid;
        mPageType = type;
    }

    @Override
    public int getCount() {
        return askItemBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return askItemBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row, and stores the holder in the view's tag so
        // a reused row skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_index_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final IndexListBean.DataBean dataBean = askItemBean.getData().get(position);
        String newStr = "[有新消息]";
        viewHolder.docName.setText(dataBean.getTitle());
        viewHolder.time.setText(dataBean.getTime());
        // The loop writes the plain name for each non-matching id and stops at the first match
        // after styling it, so the last write wins. With newIds [a, b] and a row whose hx_user_id
        // is b, the plain name is set first and then replaced by the red new-message label.
        if(newIds.size() > 0){
            for(String newId : newIds){
                if(newId.equals(dataBean.getHx_user_id())){
                    ViewUtil.setTestViewStyle(viewHolder.vetName, dataBean.getUser_name(), newStr, "", ContextCompat.getColor(mActivity, R.color.index_red));
                    break;
                }else{
                    viewHolder.vetName.setText(dataBean.getUser_name());
                }
            }
        }else{
            viewHolder.vetName.setText(dataBean.getUser_name());
        }
        // A long press shows the confirm dialog, and confirming sends the delete request with the
        // logged-in user's token and the record id.
        if (dataBean.getIs_finish() == VetState.FINISH) {
            viewHolder.docState.setText("已完成");
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeleteDialog.showDeleteDialog(mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppService.getInstance().delete(MyApplication.getUserInfo().getToken(), dataBean.getId(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean result) {
                                    // The row leaves the local list only when the server answers
                                    // with retcode 2000; any other code leaves the list untouched.
                                    if (2000 == result.getRetcode()){
                                        askItemBean.getData().remove(dataBean);
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFinished() {

                                }
                            }));
                        }
                    });
                    return true;
                }
            });
        } else {
            viewHolder.docState.setText("正在进行");
            // a recycled row may still carry the delete listener of a finished item
            convertView.setOnLongClickListener(null);
        }
        // A tap drops one occurrence of the row's hx_user_id from newIds and redraws, which
        // removes its new-message mark. It then opens the details screen with the record's ids,
        // URL, token and the page type.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.vetName.setText(dataBean.getUser_name());
                newIds.remove(dataBean.getHx_user_id());
                notifyDataSetChanged();
                Intent intent = new Intent(mActivity, ConsultDetailsActivity.class);
                intent.putExtra("userId", dataBean.getHx_user_id());
                intent.putExtra("recordId", dataBean.getArc_id());
                intent.putExtra("reportId", dataBean.getUrl());
                intent.putExtra("userToken", dataBean.getToken());
                intent.putExtra("pageType", mPageType);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder class, using the ids in
     * the annotations.
     */
    static class ViewHolder {
        @Bind(R.id.doc_name)
        TextView docName;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.vet_name)
        TextView vetName;
        @Bind(R.id.doc_state)
        TextView docState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public IndexListBean getAskItemBean() {
        return askItemBean;
    }
}
