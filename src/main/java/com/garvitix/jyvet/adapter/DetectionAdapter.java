/*
 * Shows a list of detection reports, one row per record with center, time, farm and title, and a
 * state label. A record whose check value equals CHECK_STATE_FINISH shows only the full-report
 * action; any other value shows the suggestion and report actions instead. Each action starts an
 * activity with the record's fields as extras. The more button opens a two-item dialog whose
 * choices also depend on the state. Hiding a finished record removes it from the list at once and
 * then asks AppService to cancel it on the server.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.AnalysisActivity;
import com.garvitix.jyvet.activity.TestingDetailsActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.BankBean;
import com.garvitix.jyvet.bean.TreadReportBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.SystemUtil;
import com.garvitix.jyvet.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class DetectionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Activity mActivity;
    /**
     * Held by reference from the constructor or setter, so the hide option's removal also shrinks
     * the caller's list.
     */
    private List<TreadReportBean.DataBean> dataBeanList;
    /**
     * One field reused by every getView call. The listeners capture each row's dataBean rather
     * than this holder, so reassigning it later does not redirect earlier clicks.
     */
    private ViewHolder viewHolder;
    /**
     * CHECK_STATE is the intent extra key that carries a record's check value; the two constants
     * are the check values the rows compare against.
     */
    public static final String CHECK_STATE = "check_state";
    public static final String CHECK_STATE_WAIT = "1";
    public static final String CHECK_STATE_FINISH = "2";

    /**
     * Only swaps the reference; notifyDataSetChanged has to follow for the list to redraw.
     */
    public void setDataBeanList(List<TreadReportBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public DetectionAdapter(Activity c, List<TreadReportBean.DataBean> datas) {
        mActivity = c;
        mInflater = LayoutInflater.from(c);
        dataBeanList = datas;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root's XML layout params are not applied.
            convertView = mInflater.inflate(R.layout.view_detection_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TreadReportBean.DataBean dataBean = dataBeanList.get(position);
        viewHolder.detectionCenterName.setText(dataBean.getSrtc_name());
        viewHolder.detectionTime.setText(dataBean.getTime());
        // Example: farm A and title B show as "A/B"; a null part shows as "null".
        viewHolder.detectionName.setText(dataBean.getFarmname() + "/" + dataBean.getTitle());

        // Comparing from the constant side sends a null check value to the waiting branch instead
        // of throwing.
        if (CHECK_STATE_FINISH.equals(dataBean.getCheck())) {
            viewHolder.detectionState.setText("报告已完成");
            // All three action visibilities are set in both branches, so a recycled row never
            // keeps the previous record's actions.
            viewHolder.detectionAllReportText.setVisibility(View.VISIBLE);
            viewHolder.detectionSuggestText.setVisibility(View.GONE);
            viewHolder.detectionReportText.setVisibility(View.GONE);
        } else {
            viewHolder.detectionState.setText("等待完善分析建议");
            viewHolder.detectionAllReportText.setVisibility(View.GONE);
            viewHolder.detectionSuggestText.setVisibility(View.VISIBLE);
            viewHolder.detectionReportText.setVisibility(View.VISIBLE);
        }
        // The listeners are replaced on every bind, so a recycled row's clicks act on the record
        // it now shows.
        viewHolder.detectionAllReportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", dataBean.getUrl());
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("user_name", dataBean.getUser_name());
                intent.putExtra("user_phone", dataBean.getUser_phone());
                intent.putExtra(CHECK_STATE, dataBean.getCheck());
                mActivity.startActivity(intent);
            }
        });
        // Carries the same extras as the full-report action, plus farmname.
        viewHolder.detectionReportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", dataBean.getUrl());
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("user_name", dataBean.getUser_name());
                intent.putExtra("user_phone", dataBean.getUser_phone());
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("farmname", dataBean.getFarmname());
                intent.putExtra(CHECK_STATE, dataBean.getCheck());
                mActivity.startActivity(intent);
            }
        });
        // Opens AnalysisActivity with only the record's identity fields; no url or check state is
        // passed.
        viewHolder.detectionSuggestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AnalysisActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("user_name", dataBean.getUser_name());
                intent.putExtra("user_phone", dataBean.getUser_phone());
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("farmname", dataBean.getFarmname());
                mActivity.startActivity(intent);
            }
        });

        // The menu is built on each tap, so its choices follow the record's check value at that
        // moment.
        viewHolder.detectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CHECK_STATE_FINISH.equals(dataBean.getCheck())) {
                    List<String> strings = new ArrayList<>();
                    strings.add("联系客户");
                    strings.add("不显示此记录");
                    CustomDialog.showSelectDialog(mActivity, strings, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    SystemUtil.callPhone(mActivity, dataBean.getUser_phone());
                                    break;
                                case 1:
                                    // The record leaves the list and the view redraws before the
                                    // server call. Nothing in cancelRcord puts it back, so the row
                                    // stays hidden whatever the server answers.
                                    dataBeanList.remove(dataBean);
                                    notifyDataSetChanged();
                                    cancelRcord(dataBean.getId());
                                    break;
                            }
                        }
                    });

                } else {
                    List<String> strings = new ArrayList<>();
                    strings.add("联系客户");
                    strings.add("查看检测中心");
                    CustomDialog.showSelectDialog(mActivity, strings, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    SystemUtil.callPhone(mActivity, dataBean.getUser_phone());
                                    break;
                                case 1:
                                    // Passes the record's srtc_id rather than its id.
                                    Intent intent = new Intent(mActivity, TestingDetailsActivity.class);
                                    intent.putExtra("id", dataBean.getSrtc_id());
                                    mActivity.startActivity(intent);
                                    break;
                            }
                        }
                    });
                }

            }
        });
        return convertView;
    }

    /**
     * Sends the record id to AppService.cancelRcord; both callbacks are empty, so the outcome
     * changes nothing in this adapter.
     */
    private void cancelRcord(String id) {
        AppService.getInstance().cancelRcord(id,
                new HttpCallBack<>(new IAsyncHttpSuccessComplete<BankBean>() {
                    @Override
                    public void onSuccess(BankBean result) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }));
    }


    static class ViewHolder {
        @Bind(R.id.detection_image)
        ImageView detectionImage;
        @Bind(R.id.detection_more)
        RelativeLayout detectionMore;
        @Bind(R.id.detection_center_name)
        TextView detectionCenterName;
        @Bind(R.id.detection_time)
        TextView detectionTime;
        @Bind(R.id.detection_state)
        TextView detectionState;
        @Bind(R.id.detection_name)
        TextView detectionName;
        @Bind(R.id.detection_suggest_text)
        RelativeLayout detectionSuggestText;
        @Bind(R.id.detection_report_text)
        RelativeLayout detectionReportText;
        @Bind(R.id.detection_all_report_text)
        RelativeLayout detectionAllReportText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
