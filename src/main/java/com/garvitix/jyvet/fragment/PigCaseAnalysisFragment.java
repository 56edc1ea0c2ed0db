/*
 * Shows a pull-to-load list of case entries fetched through AppService.getNewsList for a fixed
 * pigId. Each onResume asks for the first page and swaps in a fresh adapter. Pulling from the
 * list's end waits two seconds on the main Handler, then requests page + 1 and appends it to the
 * adapter's list. Separately, a background task sleeps two seconds and then closes the loading
 * footer. The shared page counter links the two paths: getPigcase resets it to 1, and the pull
 * path moves it forward only when a non-empty next page arrives.
 */
package com.garvitix.jyvet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Shows one list of cases fetched by pigId, paged by pulling up from the end. The first page loads
 * on every resume.
 */
public class PigCaseAnalysisFragment extends Fragment {


    /**
     * A single instance shared by every caller of newInstance.
     */
    private static PigCaseAnalysisFragment pigCaseAnalysisFragment;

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

    private View view;
    /**
     * Backs the first adapter; getPigcase later replaces both the list and the adapter.
     */
    private List<CaseBean.DataBean> mCaseBean = new ArrayList<>();
    private Handler mHandler;
    /**
     * Sent as text, so the value 3 goes out as "3".
     */
    private int pigId = 3;
    /**
     * Stays 0 until the first successful getPigcase, so a pull before that asks for page 1.
     */
    private int page = 0;
    private ConsultListAdapter adapter;

    /**
     * Creates the fragment on the first call; every later call returns that same object.
     */
    public static PigCaseAnalysisFragment newInstance() {
        if (pigCaseAnalysisFragment == null) {
            pigCaseAnalysisFragment = new PigCaseAnalysisFragment();
        }
        return pigCaseAnalysisFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pig_case_analysis, container, false);
        ButterKnife.bind(this, view);
        getArguments();
        initData();
        setEventListener();
        return view;
    }

    private void initData() {
        // Only the end gesture is enabled, so the refresh listener only ever loads more.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // getLoadingLayoutProxy(false, true) selects only the end layout, so these labels apply to
        // the footer.
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        // Created on the thread running onCreateView, so the posted request runs on that thread's
        // looper.
        mHandler = new Handler();
        // Starts over the empty list; the fetched data arrives later through getPigcase.
        adapter = new ConsultListAdapter(getActivity(), mCaseBean);
        pullRefreshList.setAdapter(adapter);
    }

    @OnClick(R.id.empty_view_button)
    public void onClick() {
    }

    /**
     * Asks for page "1"; on success replaces the adapter and starts the page count again.
     */
    private void getPigcase() {
        // Always asks for page "1"; with pigId 3 the id argument is "3".
        AppService.getInstance().getNewsList( pigId+"", "1",
                new HttpCallBack<>(
                        new IAsyncHttpComplete<CaseBean>() {
                            @Override
                            public void onSuccess(CaseBean result) {
                                // Drops the reply if the view was destroyed while the request was
                                // in flight.
                                if (getView() == null) return;
                                // Any other retcode is ignored, and the list keeps what it showed.
                                if (result.getRetcode() == 2000) {
                                    // Resets the counter so the next pull asks for page 2.
                                    page = 1;
                                    mCaseBean = result.getData();
                                    // Replacing the adapter discards any pages appended since the
                                    // last resume.
                                    adapter = new ConsultListAdapter(getActivity(),
                                            mCaseBean);
                                    pullRefreshList.setAdapter(adapter);
                                }


                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // On failure only a toast is shown; page and the list stay as they
                                // were.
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
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // The request starts 2000 ms after the pull.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Read when the delayed run executes, not when the pull happened. For
                        // example, page 1 gives a request for page 2.
                        final int thispage = page + 1;
                        AppService.getInstance().getNewsList( pigId+"", thispage+"",
                                new HttpCallBack<>(
                                        new IAsyncHttpComplete<CaseBean>() {
                                            @Override
                                            public void onSuccess(CaseBean result) {
                                                if (result.getRetcode() == 2000) {
                                                    // An empty page appends nothing and leaves page
                                                    // unchanged, so the next pull asks for the same page
                                                    // again.
                                                    if (result.getData().size() == 0) {
                                                        adapter.notifyDataSetChanged();
                                                        ToastUtil.showToast("暂时没有更多数据了。");
                                                        return;
                                                    }
                                                    // A reply for a page already appended (two pulls
                                                    // before it came) is dropped.
                                                    if (thispage != page + 1) return;
                                                    // The counter advances only when the reply carries
                                                    // data.
                                                    page = thispage;
                                                    // Appends to the adapter's own list, which is
                                                    // mCaseBean, so mCaseBean grows with it.
                                                    adapter.getmData().addAll(result.getData());
                                                    adapter.notifyDataSetChanged();
                                                } else {
                                                    // A retcode other than 2000 is reported as "no more
                                                    // data", and page is left unchanged.
                                                    adapter.notifyDataSetChanged();
                                                    ToastUtil.showToast("暂时没有更多数据了。");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable ex, boolean isOnCallback) {
                                                // A failed load leaves page unchanged, so the next
                                                // pull retries the same page.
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
                // The label records the time of the pull, not the time the data arrived.
                String label = DateUtils.formatDateTime(getActivity()
                        .getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The footer is closed by this timer whatever the request's outcome.
                new GetDataTask().execute();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads from page 1.
        getPigcase();
    }

    /**
     * Does no loading of its own; it only delays the end of the refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt just cuts the wait short; the result is always null.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Ends the refresh spinner, unless the view was unbound within the 2 seconds.
            if (getView() == null) return;
            pullRefreshList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; callbacks that arrive later are stopped by their getView()
        // checks.
        ButterKnife.unbind(this);
    }
}
