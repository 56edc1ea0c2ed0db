/*
 * Lists the doctors the user follows (category 2), loads further pages when the user pulls up from
 * the end, and opens a doctor's details on tap. onCreate binds views, sets the title, configures
 * the end loading labels and the handler, registers the pull listener, fetches page 1 with the
 * intent's token, and then registers the click listener. Each pull waits 2 seconds and then either
 * requests page + 1, which the success callback appends while incrementing page, or disables
 * pulling once page reaches pagetotal. A failed request only logs and shows a toast, leaving the
 * list and counters as they were.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.DoctorAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.DoctorBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.util.List;

public class MyAttentionDoctorActivity extends BaseActivity {

    @Bind(R.id.title_view_doctor)
    TitleView titleViewDoctor;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.doctor_gotosee_ll)
    LinearLayout doctorGotoseeLl;
    /**
     * Null until the first successful load assigns the server's list and hands it to the adapter;
     * the click handler reads ids from it.
     */
    private List<DoctorBean.DataBean> datas;
    private DoctorAdapter doctorAdapter;
    private String mToken;
    private Handler mHandler;
    /**
     * Last page shown. It stays 1 after the first load and rises by one for each later page
     * appended.
     */
    private int page = 1;
    /**
     * Server's page count from the latest successful response. It starts at 1, so a pull before
     * any data arrives disables further loading.
     */
    public int pagetotal =1;
    private static String TOKEN = "YOUR_TOKEN_HERE";
    /**
     * Category sent with every list request from this screen.
     */
    private static int CATE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention_doctor);
        ButterKnife.bind(this);
        // Token from the launching intent, sent unchanged with every page request; it is null if
        // the extra is absent.
        mToken = getIntent().getStringExtra("userToken");
        initView();
        initData();
        setEventListener();
        collectGetList(page);
        setListener();
    }

    private void initView() {
        titleViewDoctor.setTitleText(getString(R.string.doctor_center));
        titleViewDoctor.isShowLeftButton(true);
        titleViewDoctor.setLeftFinish(this);
    }

    private void setListener() {
         pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the doctor's details using the id at the clicked position, less the list's
                // header rows, in datas, which shares its list with the adapter.
                startActivity(new Intent(MyAttentionDoctorActivity.this, VetDetailsActivity.class)
                        .putExtra("vid", datas.get(position - pullRefreshList.getRefreshableView().getHeaderViewsCount()).getId()));
            }
        });
    }

    private void initData() {
        // Only a pull from the end triggers onRefresh. The labels below apply to the end loading
        // layout alone, chosen by getLoadingLayoutProxy(false, true).
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        mHandler = new Handler();

    }
    /**
    * 根据TOKEN值加载我所关注的医生列表
    */
    private void collectGetList(int thispage) {
        // Each request gets a new loading dialog, which onFinished dismisses through the captured
        // reference.
        Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        AppService.getInstance().collectGetList(mToken, CATE, thispage, new HttpCallBack<DoctorBean>(new IAsyncHttpComplete<DoctorBean>() {

            @Override
            public void onSuccess(DoctorBean result) {
                // Only retcode 2000 with a non-empty list is treated as data. pagetotal arrives as
                // text, and parseInt throws NumberFormatException if it is not numeric.
                if (result.getRetcode() == 2000 && result.getData().size() != 0){
                    pagetotal = Integer.parseInt(result.getPagetotal());

                    Log.e("onSuccess",result.getData().toString());
                    Log.e("pagetotal",result.getPagetotal());
                    // Only the first load makes the list visible and hides doctorGotoseeLl; later
                    // loads increment page and append. Example: with pagetotal 3 the pulls load
                    // page 2 and then page 3, and the next pull disables loading.
                    if (doctorAdapter == null){
                        pullRefreshList.setVisibility(View.VISIBLE);
                        doctorGotoseeLl.setVisibility(View.GONE);
                        datas = result.getData();
                        doctorAdapter = new DoctorAdapter(MyAttentionDoctorActivity.this,datas);
                        pullRefreshList.setAdapter(doctorAdapter);
                    }else{
                        page++;
                        doctorAdapter.getmData().addAll(result.getData());
                        doctorAdapter.notifyDataSetChanged();
                    }
                } else if (result.getRetcode() == 4010){
                    pullRefreshList.setVisibility(View.GONE);
                    doctorGotoseeLl.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast("暂时没有更多数据了。");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError", String.valueOf(ex.getMessage()));
                ToastUtil.showToast("我关注的医生列表数据获取失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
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
                // Do work to refresh the list here.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The delayed runnable can fire after the user leaves, so it returns if
                        // the activity is finishing.
                        if (isFinishing()) return;
                        // Requests the next page while page is below pagetotal. Otherwise the
                        // other branch ends the refresh, sets the mode to DISABLED so no further
                        // pull fires, and shows a toast.
                        if (pagetotal>page){
                            collectGetList(page + 1);
                        } else if (pagetotal==pagetotal){
                            pullRefreshList.onRefreshComplete();
                            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);//如果没有更多数据就不能再上拉
                            ToastUtil.showToast("暂时没有更多数据了");
                        }
                    }
                }, 2000);

                // Sets the footer's last-updated label to the current date and time, abbreviated.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Ends the refresh animation on its own about 2 seconds later, regardless of the
                // page request.
                new GetDataTask().execute();
            }
        });
    }

    /**
     * Sleeps 2 seconds off the UI thread, then calls onRefreshComplete in onPostExecute. It loads
     * no data and always returns null.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt only shortens the wait; the refresh is still completed afterwards.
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
