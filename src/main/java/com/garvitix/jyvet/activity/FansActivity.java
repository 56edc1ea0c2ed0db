/*
 * Shows the current user's fans in a paged list that loads more when pulled up from the bottom.
 * onCreate binds the views, sets up the list and then requests page 1. Each request shows a
 * loading dialog, and its callback either builds the adapter from the first page or appends a
 * later page to it. A pull schedules the next page after two seconds, while a background task
 * closes the pull indicator after the same wait. A failed request swaps the list for an empty view
 * whose button requests the current page again.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.FansAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.FansBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.NetworkStateUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：粉丝列表
 */
public class FansActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.empty_view_icon)
    IcomoonTextView emptyViewIcon;
    @Bind(R.id.empty_view_text)
    TextView emptyViewText;
    @Bind(R.id.empty_view_button)
    TextView emptyViewButton;
    @Bind(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    /**
     * Posts the delayed next-page request from the pull listener; it is created in initData,
     * before that listener is registered.
     */
    private Handler mHandler;
    private List<FansBean.DataBean> datas;
    /**
     * page is the last page added to the list, and pagetotal is the page count from the latest
     * successful response; the pull listener compares them to decide whether another page exists.
     */
    private int page = 1;
    private int pagetotal = 1;
    private FansAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        onBindView();
        initData();
        getVeterFans(page);
    }

    private void onBindView() {
        titleView.setTitleText(getString(R.string.fans));
        titleView.setLeftFinish(this);
        datas = new ArrayList<FansBean.DataBean>();
    }

    private void initData() {
        // Only pulling from the bottom is enabled, so the gesture always means load more, never a
        // refresh from the top.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        mHandler = new Handler();
        setEventListener();
    }

    @OnClick(R.id.empty_view_button)
    public void onClick() {
        // Asks again for the current page number, not the next one.
        getVeterFans(page);

    }

    private void getVeterFans(int thispage) {
        // A new dialog is made for each request and dismissed in that request's onFinished.
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        AppService.getInstance().getVeterFans(MyApplication.getUserInfo().getToken(), thispage, new HttpCallBack<FansBean>(new IAsyncHttpComplete<FansBean>() {
            @Override
            public void onSuccess(FansBean result) {
                // A response with retcode 2000 but an empty data list falls to the next branch and
                // shows the server's message, as does any retcode other than 4010; a 4010 response
                // shows nothing.
                if (result.getRetcode() == 2000 && result.getData().size() != 0) {
                    datas = result.getData();
                    pagetotal = Integer.parseInt(result.getPagetotal());
                    // The first successful page creates the adapter and leaves page at 1; each
                    // later one increments page and appends to the adapter's list. With pagetotal
                    // 3, two pulls fetch pages 2 and 3 and leave page at 3, after which pulling
                    // stops requesting.
                    if (adapter == null) {
                        adapter = new FansAdapter(FansActivity.this, datas);
                        pullRefreshList.setAdapter(adapter);
                    } else {
                        page++;
                        adapter.getmData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.getRetcode() != 4010) {
                    ToastUtil.showToast((result.getMsg()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("===onError===", "============粉丝=============onError===========================");
                Log.i("===onError===", String.valueOf(ex.getMessage()));
                // Both branches hide the list and show the empty view with its retry button; only
                // the toast text depends on whether a network connection is reported.
                if (!NetworkStateUtil.isNetworkAvailable(FansActivity.this)) {
                    pullRefreshList.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("粉丝数据获取失败,请检测网络后重试");
                } else if (NetworkStateUtil.isNetworkAvailable(FansActivity.this)) {
                    pullRefreshList.setVisibility(View.GONE);
                    emptyViewLayout.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("获取数据失败,请稍后重试");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
                // With a network connection the list is shown again and the empty view hidden;
                // without one, visibility is left as it is.
                if (NetworkStateUtil.isNetworkAvailable(FansActivity.this)) {
                    pullRefreshList.setVisibility(View.VISIBLE);
                    emptyViewLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
    }

    private void setEventListener() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // We need to update the header/footer when our list is pulled
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //这里面写请求接口获取数据
                        if (pagetotal > page) {
                            // Requests the next page; page itself advances only when that response
                            // is appended.
                            getVeterFans(page + 1);
                        } else if (pagetotal == pagetotal) {
                            // Reached once page has caught up with pagetotal: the indicator is
                            // closed and pulling is disabled, and nothing in this screen turns it
                            // back on.
                            pullRefreshList.onRefreshComplete();
                            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                            ToastUtil.showToast("暂时没有最新数据,请稍后重试");
                        }
                    }
                }, 2000);

                // The last-updated label shows the current date and time in abbreviated form and
                // is set as soon as the pull begins.
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Do work to refresh the list here.
                new GetDataTask().execute();
            }
        });
    }

    /**
     * Closes the pull indicator after a fixed two-second wait off the UI thread, whether or not
     * the page request has answered; it returns no data.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            pullRefreshList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
