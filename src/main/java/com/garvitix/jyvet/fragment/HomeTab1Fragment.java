/*
 * Shows a paged news list in a list view that loads more when pulled up. onCreateView binds the
 * views, installs the pull listener and requests page 1; each successful reply either builds the
 * adapter or appends the next page. A pull waits two seconds on a Handler, then either asks for
 * page+1 or, once page has reached pagetotal, ends the pull and disables pulling. Meanwhile an
 * AsyncTask ends the refresh spinner after its own two-second sleep. page, pagetotal and adapter
 * are shared by these callbacks, and onDestroyView clears adapter so a recreated view starts again
 * from page 1.
 */
package com.garvitix.jyvet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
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
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.NewsInformationAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.NewsInformationBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeTab1Fragment extends BaseFragment {

    @Bind(R.id.empty_view_icon)
    IcomoonTextView emptyViewIcon;
    @Bind(R.id.empty_view_text)
    TextView emptyViewText;
    @Bind(R.id.empty_view_button)
    TextView emptyViewButton;
    @Bind(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    /**
     * newInstance hands out the single instance held here, created on the first call. Its fields,
     * such as page and adapter, outlive each destroyed view.
     */
    private static HomeTab1Fragment homeTab1Fragment;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    /**
     * page is the last page shown. pagetotal is the page count from the latest reply. Both start
     * at 1, so a pull made before the first reply arrives takes the branch that stops loading.
     */
    private int page = 1;
    private List<NewsInformationBean.DataBean> mNewsBean = new ArrayList<>();
    private Handler mHandler;
    private NewsInformationAdapter adapter;
    private int pagetotal=1;

    public static HomeTab1Fragment newInstance() {
        if (homeTab1Fragment == null) {
            homeTab1Fragment = new HomeTab1Fragment();
        }
        return homeTab1Fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab_1, null);
        ButterKnife.bind(this, view);
        // The reset pairs with onDestroyView clearing adapter, so a recreated view reloads page 1
        // into a new adapter.
        page = 1;
        initData();
        getData(page);
        Log.e("get", "getData");
        return view;
    }
     private  void initData(){
        //设置下拉刷新与加载更多的模式(BOTH上拉加载下拉刷新,PULL_FROM_START 下拉刷新,PULL_FROM_END 只能上拉刷新)
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //设置加载更多下拉刷新的 label
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        // getLoadingLayoutProxy(false, true) targets only the bottom header, the one PULL_FROM_END
        // shows.
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        //模拟加载数据耗时,应使用消息机制处理
        mHandler = new Handler();
        setEventListener();
    }
       /* 申请数据网络数据*/
    private void getData(final int thispage) {
        // Requests page thispage with the user's token; nothing on this path ends the pull
        // spinner, which GetDataTask does instead.
        AppService.getInstance().getNewsDetails(MyApplication.getUserInfo().getToken(), thispage, new HttpCallBack<>(new IAsyncHttpSuccessComplete<NewsInformationBean>() {
            @Override
            public void onSuccess(NewsInformationBean result) {
                // A reply that lands after the view is gone is dropped, because the bound fields
                // are null by then.
                if (getView() == null) return;
                if (2000 == result.getRetcode() && result.getData() != null) {
                    mNewsBean=result.getData();
                    // parseInt throws NumberFormatException if pagetotal is null or not a number.
                    pagetotal=Integer.parseInt(result.getPagetotal());
                    // adapter is null only after onDestroyView or on first load, so page stays 1
                    // here. The append path records the page appended, e.g. pagetotal 3: load 1,
                    // pull loads 2 (page=2), pull loads 3 (page=3), next pull stops; a reply for a
                    // page already appended (two pulls before it came) is dropped.
                    if (adapter==null){
                        adapter = new NewsInformationAdapter(getActivity(), mNewsBean);
                        pullRefreshList.setAdapter(adapter);
                    }else if (thispage == page + 1) {
                        page = thispage;
                        adapter.getmData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else if (result.getRetcode() != 4010) {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onFinished() {

            }
        }));

    }
/*
* 上拉加载，下拉刷新
* */
    private void setEventListener() {
    //添加下拉刷新滑动监听，添加滑动底部加载更多的数据ListView设置上拉下拉监听器
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // After two seconds the runnable decides what happens. For example, page 2 with
                // pagetotal 3 requests page 3, while page 3 with pagetotal 3 falls to the else
                // branch.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        if (pagetotal>page){
                            getData(page+1);
                        }else if(pagetotal==pagetotal){
                            pullRefreshList.onRefreshComplete();
                            // Once DISABLED, no further pulls happen on this view; only a new
                            // view, whose initData sets PULL_FROM_END again, loads more.
                            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                            ToastUtil.showToast("暂时没有最新数据,请稍后重试");

                        }
                    }
                }, 2000);
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Runs alongside the delayed runnable and ends the spinner after its sleep,
                // whether or not the page request has replied.
                new GetDataTask().execute();
            }
        });
    }

    /**
     * The body is empty, so taps on the empty-view button have no effect.
     */
    @OnClick(R.id.empty_view_button)
    public void onClick() {
    }
/**
 * 模拟加载数据耗时
 */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            //模拟加载数据耗时
            try {
                // Sleeps on a background thread; an interrupt only cuts the wait short.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Skips completing the refresh if the view was destroyed during the sleep.
            if (getView() == null) return;
            //数据加载完毕
            pullRefreshList.onRefreshComplete();
            super.onPostExecute(result);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Clearing adapter makes the next successful reply build
        // a new adapter on the new list view.
        ButterKnife.unbind(this);
        adapter=null;
    }
}
