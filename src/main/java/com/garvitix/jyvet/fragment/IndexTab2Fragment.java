/*
 * Shows the detection list on the second home tab, fetched with the user's token through getSrtc.
 * onCreateView binds the views, makes the first request and registers a receiver for the
 * index_refresh broadcast, which is removed again in onDestroyView. Every broadcast issues a new
 * request, and each successful reply swaps in a fresh adapter built from the result and the
 * accumulated newsid list. A failed request shows the empty-state layout.
 */
package com.garvitix.jyvet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.IndexListAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.IndexListBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/*
 * 检测首页
 */
public class IndexTab2Fragment extends BaseFragment {
    @Bind(R.id.detection_list)
    ListView detectionList;
    @Bind(R.id.empty_view_button)
    TextView emptyViewButton;
    @Bind(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    RefreshBroadcastReceiver refreshBroadcastReceiver;

    private static IndexTab2Fragment indexTab2Fragment = null;
    private IndexListAdapter listAdapter;
    /**
     * Ids gathered from refresh broadcasts; the list only grows, may hold duplicates, and the same
     * object is passed to each new adapter.
     */
    private List<String> newsid = new ArrayList<>();

    /**
     * Hands out one shared instance per process once it has been created.
     */
    public static IndexTab2Fragment newInstance() {
        if (indexTab2Fragment == null) {
            indexTab2Fragment = new IndexTab2Fragment();
        }
        return indexTab2Fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_tab2, null);
        ButterKnife.bind(this, view);
        getData("");
        refreshBroadcastReceiver = new RefreshBroadcastReceiver();
        // Uses the application context, matching the unregister call in onDestroyView; registering
        // on a different context would make that call fail to find this receiver.
        getActivity().getApplicationContext().registerReceiver(refreshBroadcastReceiver, new IntentFilter("index_refresh"));
        return view;
    }

    /**
     * An empty userId, as on the first load, adds nothing to newsid; a non-empty one is recorded
     * only when the reply succeeds.
     */
    private void getData(final String userId) {
        AppService.getInstance().getSrtc(MyApplication.getUserInfo().getToken(), new HttpCallBack<IndexListBean>(new IAsyncHttpComplete<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean result) {
                if (getView() == null) return;
                // Example: retcode 2000 with data replaces the adapter and hides the empty view;
                // any other reply leaves the current list and empty view as they are.
                if (2000 == result.getRetcode() && result.getData() != null) {
                    if (!TextUtils.isEmpty(userId)) {
                        newsid.add(userId);
                    }
                    listAdapter = new IndexListAdapter(getActivity(), result, newsid, "2");
                    detectionList.setAdapter(listAdapter);
                    emptyViewLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getView() == null) return;
                // The empty layout becomes visible only on error, and the next successful load
                // hides it again.
                emptyViewLayout.setVisibility(View.VISIBLE);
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().getApplicationContext().unregisterReceiver(refreshBroadcastReceiver);
    }

    public class RefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("index_refresh".equals(intent.getAction())) {
                String usetHuanXinID = intent.getStringExtra("userId");
                // Unlike the first tab, this receiver refreshes even before any list has loaded,
                // so a broadcast can itself perform the first successful load.
                getData(usetHuanXinID);
            }
        }
    }
}
