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
public class UserHomePage2Fragment extends BaseFragment {

    /**
     * Type value sent with the comment request and passed to the adapter. It tells this tab apart
     * from UserHomePage1Fragment, which sends an empty string.
     */
    public static final String PAGE_TYPE = "2";
    @Bind(R.id.comment_list)
    PullToRefreshListView commentList;
    private UserHomePageAdapter homePageAdapter;

    private static UserHomePage2Fragment homePage2Fragment;


    public int page = 1;
    public int pagetotal = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_tab2, null);
        ButterKnife.bind(this, view);
        // Resets the counter and the adapter on every view creation, so a recreated view starts
        // again from page one with a new adapter for its new list.
        page = 1;
        homePageAdapter = null;
        getData(page);

        commentList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads the next page only while fewer pages than pagetotal have been received.
                // page advances only after a successful reply for the next page, so a repeat
                // trigger before it comes back adds that page once.
                if (pagetotal > page)
                    getData(page + 1);
            }
        });
        return view;
    }

    private void getData(int thispage) {

        // Casts the host to UserHomePageActivity to read the user token; any other host throws.
        AppService.getInstance().getVeterUserComment(((UserHomePageActivity) getActivity()).getUserToken(), PAGE_TYPE, thispage, new HttpCallBack<>(
                new IAsyncHttpSuccessComplete<UserHomeCommentBean>() {
                    @Override
                    public void onSuccess(UserHomeCommentBean result) {
                        if (getView() == null) return;
                        if (2000 == result.getRetcode()&& result.getData() != null) {
                            pagetotal = result.getPagetotal();
                            // The first valid reply creates and attaches the adapter. A later
                            // reply for the next page appends data and advances page.
                            if (homePageAdapter == null) {
                                homePageAdapter = new UserHomePageAdapter(getActivity(),
                                        result, PAGE_TYPE);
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
