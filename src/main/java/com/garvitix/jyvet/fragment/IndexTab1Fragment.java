/*
 * Shows the consultation list on the first home tab, loaded from the server with the user's token.
 * onCreateView binds the views, makes the first request and registers a receiver for the
 * index_refresh broadcast; each broadcast then triggers another request. Each successful reply
 * replaces the list adapter with one built from the new result and the accumulated newsid list,
 * while a failed request reveals the empty-state layout. The receiver registered in onCreateView
 * is unregistered in onDestroyView, so the two stay paired for each view lifetime.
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
 * 咨询首页
 */
public class IndexTab1Fragment extends BaseFragment {
    @Bind(R.id.questions_list)
    ListView questionsList;
    @Bind(R.id.empty_view_button)
    TextView emptyViewButton;
    @Bind(R.id.empty_view_layout)
    RelativeLayout emptyViewLayout;
    RefreshBroadcastReceiver refreshBroadcastReceiver;

    private static IndexTab1Fragment indexTab1Fragment = null;
    private IndexListAdapter listAdapter;
    /**
     * User ids from refresh broadcasts, kept across refreshes and never cleared or deduplicated;
     * the same list object is handed to every new adapter.
     */
    private List<String> newsid = new ArrayList<>();

    public static IndexTab1Fragment newInstance() {
        if (indexTab1Fragment == null) {
            indexTab1Fragment = new IndexTab1Fragment();
        }
        return indexTab1Fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_tab1, null);
        ButterKnife.bind(this, view);
        getData("");
        refreshBroadcastReceiver = new RefreshBroadcastReceiver();
        // Registered on the application context, so it has to be unregistered with that same
        // context, as onDestroyView does.
        getActivity().getApplicationContext().registerReceiver(refreshBroadcastReceiver, new IntentFilter("index_refresh"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * userId is empty for the initial load and carries the broadcast's id on refresh; a non-empty
     * id is added to newsid only once a successful reply arrives.
     */
    private void getData(final String userId) {
        AppService.getInstance().getList(MyApplication.getUserInfo().getToken(), new HttpCallBack<IndexListBean>(new IAsyncHttpComplete<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean result) {
                if (getView() == null) return;
                // Example: retcode 2000 with data builds a new adapter and hides the empty view;
                // 2000 without data, or any other retcode, leaves the screen unchanged.
                if (2000 == result.getRetcode() && result.getData() != null) {
                    if (!TextUtils.isEmpty(userId)) {
                        newsid.add(userId);
                    }
                    listAdapter = new IndexListAdapter(getActivity(), result, newsid, "1");
                    questionsList.setAdapter(listAdapter);
                    emptyViewLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getView() == null) return;
                // Only an error makes the empty layout visible; a later successful load hides it
                // again.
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
                // A refresh runs only after a first successful load has created the adapter, so a
                // broadcast before that is ignored. A missing extra yields null, which
                // TextUtils.isEmpty treats as empty, so nothing is added to newsid.
                if (listAdapter != null) {
                    String usetHuanXinID = intent.getStringExtra("userId");
                    getData(usetHuanXinID);
                }
            }
        }
    }
}
