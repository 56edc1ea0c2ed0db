package com.garvitix.jyvet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.UserHomePageActivity;
import com.garvitix.jyvet.adapter.UserHomePageAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.UserHomeCommentBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;

/**
 * 专家主页评论
 */
public class UserHomePage1Fragment extends BaseFragment {

    @Bind(R.id.comment_list)
    PullToRefreshListView commentList;
    private UserHomePageAdapter homePageAdapter;
    private static UserHomePage1Fragment homePage1Fragment;

    public int page = 1;
    public int pagetotal = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_tab1, null);
        ButterKnife.bind(this, view);

        // A recreated view starts again from page one with a new adapter for its new list.
        page = 1;
        homePageAdapter = null;
        getData(page);
        commentList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Asks for the next page only while the server's page total is above the loaded
                // count. page is advanced in onSuccess, not here, so a repeat trigger before the
                // reply comes back asks for the same page again; only the first such reply is added.
                if (pagetotal > page)
                    getData(page + 1);
            }
        });

        return view;
    }

    private void getData(int thispage) {
        // Assumes the host is UserHomePageActivity; any other host causes a ClassCastException.
        // The type argument here is an empty string.
        AppService.getInstance().getVeterUserComment(((UserHomePageActivity) getActivity()).getUserToken(), "", thispage, new HttpCallBack<>(
                new IAsyncHttpSuccessComplete<UserHomeCommentBean>() {
                    @Override
                    public void onSuccess(UserHomeCommentBean result) {
                        if (getView() == null) return;
                        // Pages are accepted only with retcode 2000 and non-null data. The page
                        // total is updated from each reply.
                        if (2000 == result.getRetcode() && result.getData() != null) {
                            pagetotal = result.getPagetotal();
                            // The first reply creates the adapter and keeps page at 1. A later
                            // reply for the next page appends and advances page by one.
                            if (homePageAdapter == null) {
                                homePageAdapter = new UserHomePageAdapter(getActivity(),
                                        result, "");
                                commentList.setAdapter(homePageAdapter);
                            } else if (thispage == page + 1) {
                                page++;
                                homePageAdapter.getUserHomeCommentBean().getData().addAll(result.getData());
                                homePageAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        ));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
