/*
 * Shows the user's followed detection-center entries (category 3) in a list that loads more when
 * pulled up, and opens a details screen when an entry is tapped. onCreate binds the views, sets up
 * the title and the list's footer labels, registers the pull listener, fetches page 1 with the
 * token from the intent, then registers the click listener. Each pull either requests the next
 * page, which the success callback appends while counting it in page, or disables pulling once
 * page has reached pagetotal. The page and pagetotal counters, the data list and the adapter carry
 * state between these callbacks.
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.TestingCenterAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.TestingCenterBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import java.util.List;

public class MyAttentionDetectionCenterActivity extends BaseActivity {
    @Bind(R.id.return_btn)
    IcomoonTextView returnBtn;
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.title_view_detection_center)
    RelativeLayout titleViewDetectionCenter;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.detection_center_gotosee_ll)
    LinearLayout gotoseeLl;
    /**
     * Created in initData on the thread running onCreate; the pull listener uses it to delay the
     * next-page request by 2 seconds.
     */
    private Handler mHandler;
    /**
     * Highest page already shown. It starts at 1 and is incremented only when a later page is
     * appended, so it is still 1 after the first load.
     */
    private int page = 1;
    /**
     * Page count from the latest successful response. It starts at 1, so a pull before any data
     * arrives takes the no-more-data branch and disables pulling.
     */
    public int pagetotal =1;
    private static String MTOKEN = "YOUR_TOKEN_HERE";

    /**
     * Category sent with every list request from this screen.
     */
    private static int CATE = 3;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention_detection_center);
        ButterKnife.bind(this);
        // Token from the launching intent, passed unchanged to each page request; it is null if
        // the extra is absent.
        mToken = getIntent().getStringExtra("userToken");
        initView();
        initData();
        setEventListener();
        // The first page is requested before any pull. Its success path creates the adapter, and
        // later pages rely on that adapter existing so they append instead of replacing.
        collectGetList(page);
        setListener();
    }

    private void initView() {
        titleView.setTitleText(getString(R.string.detection_center));
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
        gotoseeLl = (LinearLayout) findViewById(R.id.detection_center_gotosee_ll);
    }

    private void initData() {
        // With PULL_FROM_END only a pull up from the end of the list triggers onRefresh.
        // getLoadingLayoutProxy(false, true) selects only the end loading layout, so the three
        // labels below change the footer only.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        mHandler = new Handler();

    }

    private void setEventListener() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Do work to refresh the list here.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The delayed runnable still fires after the user leaves, so it does
                        // nothing once the activity is finishing.
                        if (isFinishing()) return;
                        // Example: with pagetotal 3 and page 1 this requests page 2. When page is
                        // not below pagetotal, the other branch runs: it ends the refresh, sets
                        // the mode to DISABLED so no further pull fires, and shows a toast.
                        if (pagetotal>page){
                            collectGetList(page + 1);
                        } else if (pagetotal==pagetotal){
                            pullRefreshList.onRefreshComplete();
                            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);//如果没有更多数据就不能再上拉
                            ToastUtil.showToast("暂时没有更多数据了");
                        }
                    }
                }, 2000);

                // Stamps the footer's last-updated text with the current date and time in
                // abbreviated form.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Ends the refresh animation on its own about 2 seconds later, whether or not the
                // page request has returned.
                new GetDataTask().execute();
            }
        });
    }

    private void collectGetList(int thispage) {
        // Each request gets a new loading dialog. onFinished dismisses this same instance, which
        // its callback captures.
        Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        AppService.getInstance().collectGetList(mToken, CATE, thispage, new HttpCallBack<TestingCenterBean>(new IAsyncHttpSuccessComplete<TestingCenterBean>() {


            @Override
            public void onSuccess(TestingCenterBean result) {
                // Only retcode 2000 with a non-empty list counts as data; 2000 with an empty list
                // falls through to the toast. pagetotal arrives as text, and parseInt throws
                // NumberFormatException if it is not numeric.
                if (2000 == result.getRetcode() && result.getData().size() != 0) {
                    Log.e("onSuccess",result.getData().toString());
                    Log.e("pagetotal",result.getPagetotal());
                    pagetotal = Integer.parseInt(result.getPagetotal());
                    pullRefreshList.setVisibility(View.VISIBLE);
                    gotoseeLl.setVisibility(View.GONE);
                    // On the first success the adapter is still null, so the server's list becomes
                    // datas and page stays 1. Later successes increment page and append to the
                    // adapter's list; with pagetotal 3 this gives page 2, then 3, and the next
                    // pull disables loading.
                    if (adapter == null) {
                        datas = result.getData();
                        adapter = new TestingCenterAdapter(MyAttentionDetectionCenterActivity.this, datas);
                        pullRefreshList.setAdapter(adapter);
                    } else {
                        page++;
                        adapter.getmData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.getRetcode() == 4010) {
                    pullRefreshList.setVisibility(View.GONE);
                    gotoseeLl.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast("暂时没有更多数据了");
                }

            }


            @Override
            public void onFinished() {
                dialog.dismiss();

            }
        }));
    }

    /**
     * Null until the first successful load assigns the server's list; the click handler reads ids
     * from it.
     */
    private List<TestingCenterBean.DataBean> datas;
    private TestingCenterAdapter adapter;

    private void setListener() {
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Indexes datas by the click position less the list's header rows; this assumes the
                // adapter's list is the same object as datas so appended pages are included.
                bundle.putString("id", datas.get(position - pullRefreshList.getRefreshableView().getHeaderViewsCount()).getId());
                // The "name" extra carries a string resource id, not text, for the details screen
                // to resolve.
                bundle.putInt("name", R.string.detection_details_title);
                intent.putExtras(bundle);
                intent.setClass(MyAttentionDetectionCenterActivity.this, TestingDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Waits 2 seconds on a background thread, then calls onRefreshComplete back on the UI thread
     * in onPostExecute. It fetches nothing, and its result is always null.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt only cuts the wait short; onPostExecute still completes the
                // refresh.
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
