/*
 * Shows a two-column video list with pull-to-refresh and load-more, switching between two sources,
 * and hands vet info to the adapter. onCreateView binds the views, registers with EventBus, builds
 * the list and adapter in initView, then starts getDate and initDate. Three fields drive each
 * request: type picks the source, Qtype says whether the reply replaces the list (0) or appends to
 * it (1), and currentPage is the page asked for. Refresh, load-more, the adapter's two source
 * clicks and a "state" EventBus message all set those fields and then call initDate again.
 */
package com.garvitix.jyvet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.MineForLiveAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.MineVideoSpaceBean;
import com.garvitix.jyvet.bean.VetInfo;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.view.TitleView;
import com.garvitix.jyvet.view.swiperefresh.CustomLodarFootView;
import com.garvitix.jyvet.view.swiperefresh.CustomRefreshHeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * Acts as the swipe layout's refresh and load-more listener and as the adapter's listener for its
 * two source switches, all wired up in initView.
 */
public class MineForLiveFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, MineForLiveAdapter.OnClickLiveSpaceListener, MineForLiveAdapter.OnClickMyLiveListener {
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.swipe_refresh_header)
    CustomRefreshHeadView mSwipeRefreshHeader;
    @Bind(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @Bind(R.id.swipe_load_more_footer)
    CustomLodarFootView mSwipeLoadMoreFooter;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeLayout;

    /**
     * Shared with the adapter by reference through setList, so replies change this list in place
     * and then notify the adapter; only initView assigns it.
     */
    private List<MineVideoSpaceBean.DataBean> mList;
    private MineForLiveAdapter mAdapter;
    /**
     * 1 loads videoSpace without a token; 2 loads getVideo with the signed-in user's token. Only
     * the two click callbacks change it.
     */
    private int type = 1;
    /**
     * Blank instance given to the adapter in initView; getDate's reply goes to the adapter, not to
     * this field.
     */
    private VetInfo mVetInfo;

    private static MineForLiveFragment mMineForLiveFragment;

    /**
     * Returns the one instance kept in a static field, creating it on the first call.
     */
    public static MineForLiveFragment newInstance() {
        if (mMineForLiveFragment == null) {
            mMineForLiveFragment = new MineForLiveFragment();
        }
        return mMineForLiveFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mineforlive, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so "state" messages only arrive while
        // the view exists.
        EventBus.getDefault().register(this);
        // initView must run first: it creates mList and mAdapter, which getDate's and initDate's
        // callbacks use.
        initView();
        getDate();
        initDate();
        return view;
    }

    /**
     * Requests page currentPage from the source chosen by type; both branches handle replies the
     * same way.
     */
    private void initDate() {
        if (type == 1) {
            AppService.getInstance().videoSpace(currentPage, new HttpCallBack<>(new IAsyncHttpComplete<MineVideoSpaceBean>() {
                @Override
                public void onSuccess(MineVideoSpaceBean mMineVideoSpaceBean) {
                    // A reply can arrive after onDestroyView has unbound the views; returning here
                    // keeps the callback away from null fields.
                    if (getView() == null) return;
                    // Replace mode (refresh or source switch): the rows become exactly this page,
                    // and null data leaves the list empty.
                    if (Qtype == 0) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        mList.clear();
                        if (mMineVideoSpaceBean.getData() != null) {
                            mList.addAll(mMineVideoSpaceBean.getData());
                        }
                        mAdapter.setType(type);
                        mAdapter.notifyDataSetChanged();
                    } else if (Qtype == 1) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setLoadingMore(false);
                        }
                        if (mMineVideoSpaceBean.getData() != null && mMineVideoSpaceBean.getData().size() != 0) {
                            int sit = mList.size();
                            mList.addAll(mMineVideoSpaceBean.getData());
                            mAdapter.setType(type);
                            mAdapter.notifyItemRangeInserted(sit + 1, mMineVideoSpaceBean.getData().size());
                        } else {
                            // An empty page undoes onLoadMore's increment, e.g. page 3 comes back
                            // empty, currentPage returns to 2, and the next load-more asks for 3
                            // again.
                            currentPage--;
                            Toast.makeText(getContext(), "已经没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (getView() == null) return;
                    // Stops whichever indicator is running, because the failed request may have
                    // come from either a refresh or a load-more.
                    if (mSwipeLayout != null) {
                        if (mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        if (mSwipeLayout.isLoadingMore()) {
                            mSwipeLayout.setLoadingMore(false);
                        }
                    }
                    // A failed first page empties the list. A failed later page keeps the rows
                    // already loaded, and currentPage goes back so the next load-more asks again.
                    if (currentPage == 1) {
                        mList.clear();
                        mAdapter.setType(type);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        currentPage--;
                    }
                    Toast.makeText(getContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String s) {
                    return false;
                }
            }));
        } else {
            // Same reply handling as the first branch, but asks getVideo with the user's token, so
            // MyApplication.getUserInfo() has to return a user here.
            AppService.getInstance().getVideo(MyApplication.getUserInfo().getToken(), currentPage, new HttpCallBack<MineVideoSpaceBean>(new IAsyncHttpComplete<MineVideoSpaceBean>() {
                @Override
                public void onSuccess(MineVideoSpaceBean mMineVideoSpaceBean) {
                    if (getView() == null) return;
                    if (Qtype == 0) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        mList.clear();
                        if (mMineVideoSpaceBean.getData() != null) {
                            mList.addAll(mMineVideoSpaceBean.getData());
                        }
                        mAdapter.setType(type);
                        mAdapter.notifyDataSetChanged();
                    } else if (Qtype == 1) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setLoadingMore(false);
                        }
                        if (mMineVideoSpaceBean.getData() != null && mMineVideoSpaceBean.getData().size() != 0) {
                            int sit = mList.size();
                            mList.addAll(mMineVideoSpaceBean.getData());
                            mAdapter.setType(type);
                            mAdapter.notifyItemRangeInserted(sit + 1, mMineVideoSpaceBean.getData().size());
                        } else {
                            currentPage--;
                            Toast.makeText(getContext(), "已经没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (getView() == null) return;
                    if (mSwipeLayout != null) {
                        if (mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        if (mSwipeLayout.isLoadingMore()) {
                            mSwipeLayout.setLoadingMore(false);
                        }
                    }
                    // As in the first branch, a failed first page empties the list and a failed
                    // later page steps currentPage back.
                    if (currentPage == 1) {
                        mList.clear();
                        mAdapter.setType(type);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        currentPage--;
                    }
                    Toast.makeText(getContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String s) {
                    return false;
                }
            }));

        }

    }

    /**
     * Attaches the listeners, sets a two-column grid and gives the adapter the list, type and
     * blank VetInfo it reads from. It runs once per onCreateView, so each new view gets a fresh
     * list and adapter.
     */
    private void initView() {
        mTitleView.setCenterText(getString(R.string.index_tab_video_title));
        setImmerseLayout(mTitleView);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);
        mSwipeTarget.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mVetInfo = new VetInfo();
        mList = new ArrayList<>();
        mAdapter = new MineForLiveAdapter(getContext());
        mAdapter.setOnClickLiveSpaceListener(this);
        mAdapter.setOnClickMyLiveListener(this);
        mAdapter.setType(type);
        mAdapter.setList(mList);
        mAdapter.setVetInfo(mVetInfo);
        mSwipeTarget.setAdapter(mAdapter);
    }

    /**
     * After unbind the view fields are null, which the null checks in onLoadMore, onRefresh and
     * the request callbacks depend on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 0 means the next reply replaces the list, 1 means it appends; it is set just before each
     * initDate call.
     */
    private int Qtype = 0;

    /**
     * Moves to the next page on the UI thread through the layout's message queue; nothing is
     * queued once the views are unbound.
     */
    @Override
    public void onLoadMore() {
        if (mSwipeLayout != null) {
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    Qtype = 1;
                    currentPage++;
                    initDate();
                }
            });
        }

    }

    /**
     * One-based page number sent with each request. onRefresh and the source switches reset it to
     * 1, and failed or empty later pages step it back by one.
     */
    private int currentPage = 1;

    /**
     * After a 2 ms delay, resets to page 1 in replace mode, reloads the list and fetches the vet
     * info again.
     */
    @Override
    public void onRefresh() {
        if (mSwipeLayout != null) {
            mSwipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Qtype = 0;
                    currentPage = 1;
                    initDate();
                    getDate();
                }
            }, 2);
        }

    }

    /**
     * Switches to the first source and reloads page 1 in replace mode; the adapter's type only
     * changes when the reply or error arrives.
     */
    @Override
    public void onClickLiveSpaceListener() {
        type = 1;
        Qtype = 0;
        currentPage = 1;
        initDate();

    }

    /**
     * Same as the first source switch, but for the second source, which needs the user's token.
     */
    @Override
    public void onClickMyLiveListener() {
        type = 2;
        Qtype = 0;
        currentPage = 1;
        initDate();
    }

    /**
     * Any posted String other than "state" is ignored. ThreadMode.MAIN delivers the message on the
     * UI thread, and onRefresh then posts its work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("state")) {
            onRefresh();
        }
    }

    /**
     * Fetches the vet info with the user's token and passes it to the adapter. The callback's
     * parameter shadows the field, so the reply reaches only the adapter.
     */
    public void getDate() {
        AppService.getInstance().VetInfo(MyApplication.getUserInfo().getToken(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<VetInfo>() {
            @Override
            public void onSuccess(VetInfo mVetInfo) {
                mAdapter.setVetInfo(mVetInfo);
            }

            @Override
            public void onFinished() {

            }
        }));
    }
}
