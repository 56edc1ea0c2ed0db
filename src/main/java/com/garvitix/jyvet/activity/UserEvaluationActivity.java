/*
 * Shows the logged-in user's evaluations in a pull-to-refresh list that pages through server
 * results. getInterData requests the current page with the stored token. Its success handler
 * branches on the shared flags isFirstLoad, upToRefresh and downToRefresh, which the pull
 * listeners set before posting a delayed request. The first load builds the adapter, a pull-up
 * appends the next page, and a pull-down replaces the list with page 1. After each success,
 * pull-up is switched off once page reaches the server's page total. Each pull also starts a
 * GetDataTask, which waits two seconds and then ends the refresh animation.
 */
package com.garvitix.jyvet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.BeanBean.UserEvaluationBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.UserEvaluationAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.TitleView;

import java.util.List;

public class UserEvaluationActivity extends BaseActivity {

    @Bind(R.id.title_view_user_evaluation)
    TitleView titleView;
    @Bind(R.id.user_evaluation_list)
    PullToRefreshListView userEvaluationListView;

    private Handler mHandler;
    /**
     * Set by a pull-up and cleared when its response is handled; while it is true, further
     * pull-ups send no request.
     */
    private boolean upToRefresh;
    /**
     * Set by a pull-down and cleared when its response is handled; while it is true, further
     * pull-downs send no request.
     */
    private boolean downToRefresh;
    /**
     * One-based page number sent with each request: a pull-up increments it before requesting, and
     * a pull-down resets it to 1.
     */
    private int page = 1;
    /**
     * True until the first successful response builds the adapter; after that, responses are
     * routed by the pull flags.
     */
    private boolean isFirstLoad = true;
    /**
     * List shared with the adapter: pull-up appends to it in place, and pull-down replaces it with
     * the response list and hands that list to the adapter.
     */
    private List<UserEvaluationBean.ListBean> userEvaluationDatas;
    private UserEvaluationAdapter userEvaluationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluation);
        ButterKnife.bind(this);
        initView();
        getInterData();
        setEventListener();

    }

    private void initView() {
        titleView.setTitleText(getString(R.string.look_user_evaluation));
        titleView.setLeftFinish(this);

        // BOTH enables pull-down refresh and pull-up loading; the success handler narrows this to
        // PULL_FROM_START on the last page.
        userEvaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The proxy arguments (true, false) select only the header layout, so these labels change
        // the pull-down texts and leave the footer's defaults.
        userEvaluationListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        userEvaluationListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
        userEvaluationListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");// 下来达到一定距离时，显示的提示
        mHandler = new Handler();
    }

    public void getInterData() {
        // The page number is sent as a string. The success branches below clear their pull flag;
        // onFinished clears a flag still set and takes back the page of a failed pull-up.
        AppService.getInstance().getVeterUserInfoUserVet(MyApplication.getUserInfo().getToken(), "" + page, new HttpCallBack<UserEvaluationBean>(new IAsyncHttpSuccessComplete<UserEvaluationBean>() {
            @Override
            public void onSuccess(UserEvaluationBean result) {
                Log.i("==onSuccess==", result.toString());
                Log.i("==onSuccess1==", page + "");
                if (result.getRetcode() == 2000) {
                    // The branches are tested in order, and the first-load branch wins even when a
                    // pull flag is also set.
                    if (isFirstLoad) {
                        //首次刷新
                        isFirstLoad = false;
                        userEvaluationDatas = result.getData().getList();
                        //初始化内容
                        userEvaluationAdapter = new UserEvaluationAdapter(UserEvaluationActivity.this, userEvaluationDatas);
                        userEvaluationListView.setAdapter(userEvaluationAdapter);
                        //重置刷新状态
                        userEvaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else if (!isFirstLoad && upToRefresh) {
                        //上拉加载更多
                        upToRefresh = false;
                        Log.i("==upToRefresh==", "======" + page + isFirstLoad + upToRefresh + upToRefresh);
                        // Appending keeps earlier pages: page 1 with 10 items plus page 2 with 10
                        // items shows 20 rows.
                        userEvaluationDatas.addAll(result.getData().getList());
                        userEvaluationAdapter.changeDataList(userEvaluationDatas);
                        userEvaluationAdapter.notifyDataSetChanged();
                        //重置刷新状态
                        userEvaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else if (!isFirstLoad && downToRefresh) {
                        //下拉刷新
                        downToRefresh = false;
                        Log.i("==downToRefresh==", "======" + page + isFirstLoad + upToRefresh + downToRefresh);
                        // clear empties the old list before the reference is replaced with the
                        // page 1 list from the response.
                        userEvaluationDatas.clear();
                        userEvaluationDatas = result.getData().getList();
                        userEvaluationAdapter.changeDataList(userEvaluationDatas);
                        userEvaluationAdapter.notifyDataSetChanged();
                        //重置刷新状态
                        userEvaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else if (!isFirstLoad && upToRefresh && result.getData().getPage().getPagetotal().equals(page)) {
                        //上拉加载更多
                        Log.i("==downToRefresh==", "======" + page + isFirstLoad + upToRefresh + downToRefresh);
                        upToRefresh = false;
                        userEvaluationListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        page--;
                        ToastUtil.showToast("没有更多数据了...");
                    }
                    //判断当前是不是最后一页数据
                    if (page >= Integer.parseInt(result.getData().getPage().getPagetotal())) {
                        userEvaluationListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    Log.i("==onSuccess2==", page + "");
                }
            }

            @Override
            public void onFinished() {
                if (upToRefresh) {
                    upToRefresh = false;
                    page--;
                }
                downToRefresh = false;
            }
        }));

    }

    private void setEventListener() {
        userEvaluationListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                if (!downToRefresh) {
                    upToRefresh = false;
                    downToRefresh = true;
                    //下拉刷新置为默认页
                    page = 1;
                    // The request is sent after 2000 ms; GetDataTask below waits the same time and
                    // does not wait for this request's response.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // 更新数据
                            getInterData();
                        }
                    }, 2000);
                }

                // Formats the current moment as an abbreviated date and time for the header's
                // last-updated text.
                String label = DateUtils.formatDateTime(
                        getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label);
                // Started on every pull, even when the flag check above skipped the request, so
                // the refresh animation always ends.
                new GetDataTask().execute();
            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (!upToRefresh) {
                    upToRefresh = true;
                    downToRefresh = false;
                    //上拉刷新，换下一页
                    page++;
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // 更新数据
                            getInterData();
                        }
                    }, 2000);
                }
                new GetDataTask().execute();
            }
        });
    }

    /**
     * 获取数据适配器刷新
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // The adapter is set once, by the first page; it is null while that page has not come.
            if (userEvaluationAdapter != null) {
                userEvaluationAdapter.notifyDataSetChanged();
            }
            userEvaluationListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }


}
