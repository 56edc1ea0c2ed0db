/*
 * Shows a paged list of cases for the category id held in bridId, inside a pull-to-refresh list.
 * Each onResume requests page 1, replaces the adapter and resets the page counter. Pulling up at
 * the end waits two seconds, requests the page after the counter and appends the reply to the
 * adapter. A separate background task ends the refresh animation after its own two-second sleep,
 * whether or not the request has answered. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.garvitix.jyvet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.ConsultListAdapter;
import com.garvitix.jyvet.bean.CaseBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 鸟类诊断
 */
public class BirdsCaseAnalysisFragment extends Fragment {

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
     * Shared by every caller of newInstance: after the first call, the same fragment object is
     * handed out again.
     */
    private static BirdsCaseAnalysisFragment birdsCaseAnalysisFragment;
    /**
     * Replaced by a new adapter on each successful page-1 load; pull-ups append into its data.
     */
    private ConsultListAdapter adapter;

    /**
     * Starts empty, so the list has an adapter with no rows until the first reply arrives.
     */
    private List<CaseBean.DataBean> mCaseBean = new ArrayList<>();
    private View view;
    /**
     * Created in initData on the main thread; it delays the pull-up request by two seconds.
     */
    private Handler mHandler;
    /**
     * The last page shown: 0 before page 1 came, 1 after getBridcase's page, one more for each
     * next page appended. A pull-up asks for the page after it.
     */
    private int page = 0;
    /**
     * Sent as text (for example "4") as the category argument of every getNewsList call.
     */
    private int bridId = 4;

    public static BirdsCaseAnalysisFragment newInstance() {
        if (birdsCaseAnalysisFragment == null) {
            birdsCaseAnalysisFragment = new BirdsCaseAnalysisFragment();
        }
        return birdsCaseAnalysisFragment;
    }

    /**
     * ButterKnife.bind must run before initData, which uses pullRefreshList and would otherwise
     * see a null field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_birds_case_analysis, container, false);
        ButterKnife.bind(this, view);
        getArguments();
        initData();
        setEventListener();
        return view;
    }

    private void initData() {
        // Only a pull from the end of the list starts a refresh, so the three labels below are set
        // on the end loading layout alone.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        mHandler = new Handler();
        // Gives the list an adapter over the empty list before any data arrives.
        adapter = new ConsultListAdapter(getActivity(), mCaseBean);
        pullRefreshList.setAdapter(adapter);
    }

    /**
     * Reached through the generated binder when the empty-view button is tapped.
     */
    @OnClick(R.id.empty_view_button)
    public void onClick() {
    }

    /**
     * 从网络获取数据
     */
    private void getBridcase() {
        // Asks for page "1"; on success replaces the whole list and adapter and the page count
        // starts again.
        AppService.getInstance().getNewsList(bridId + "", "1",
                new HttpCallBack<CaseBean>(new IAsyncHttpComplete<CaseBean>() {

                    @Override
                    public void onSuccess(CaseBean result) {
                        // The reply can arrive after the view is gone and the bound fields have
                        // been unbound, so it is then dropped.
                        if (getView() == null) return;
                        // Any other return code leaves the list and page unchanged, with no
                        // message to the user.
                        if (result.getRetcode() == 2000) {
                            page = 1;
                            mCaseBean = result.getData();
                            adapter = new ConsultListAdapter(getActivity(), mCaseBean);
                            pullRefreshList.setAdapter(adapter);

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // String.valueOf keeps a null message loggable as "null"; the page counter
                        // and list stay as they were.
                        Log.e("error", String.valueOf(ex.getMessage()));
                        ToastUtil.showToast("获取数据失败，请稍后重试!");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }
                }));
    }

    private void setEventListener() {

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {


            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request is sent two seconds after the pull, on the main thread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is computed when the delayed task runs, not when the pull
                        // began. For example, with page 1 the request asks for "2", and a
                        // successful reply sets page to 2.
                        final int thispage = page + 1;
                        AppService.getInstance().getNewsList(bridId + "", thispage + "",
                                new HttpCallBack<CaseBean>(new IAsyncHttpComplete<CaseBean>() {

                                    @Override
                                    public void onSuccess(CaseBean result) {
                                        // An empty page or a non-2000 code leaves page unchanged,
                                        // so the next pull asks for the same page again.
                                        if (2000 == result.getRetcode() && result.getData().size() != 0) {
                                            // A reply for a page already appended (two pulls
                                            // before it came) is dropped.
                                            if (thispage != page + 1) return;
                                            page = thispage;
                                            // Appends to the list the adapter is currently
                                            // showing, then redraws it.
                                            adapter.getmData().addAll(result.getData());
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                            ToastUtil.showToast("暂时没有更多数据了。");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Log.e("error", String.valueOf(ex.getMessage()));
                                        ToastUtil.showToast("获取数据失败，请稍后重试!");
                                    }

                                    @Override
                                    public void onCancelled(Callback.CancelledException cex) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }

                                    @Override
                                    public boolean onCache(String result) {
                                        return false;
                                    }
                                }));
                    }
                }, 2000);

                // Shows the current date and time, abbreviated, as the last-updated label on the
                // loading layouts.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Ends the refresh animation on a fixed timer, independently of the network
                // request.
                new GetDataTask().execute();
            }
        });


    }

    /**
     * Sleeps two seconds on a background thread, then, back on the main thread, tells the list its
     * refresh is complete.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt only cuts the wait short; the task still returns null and completes
                // the refresh.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Skips the completion call if the view has been destroyed and pullRefreshList
            // unbound.
            if (getView() == null) return;
            pullRefreshList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1, which discards any appended pages and resets
        // the counter.
        getBridcase();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the callbacks above check getView() before
        // using them.
        ButterKnife.unbind(this);
    }


}
