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
        // Resets the counter on every view creation. homePageAdapter is kept, though, so a
        // recreated view appends into the existing adapter's data and advances page.
        page = 1;
        getData(page);

        commentList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads the next page only while fewer pages than pagetotal have been received.
                // page advances only after a successful reply.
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
                        if (2000 == result.getRetcode()&& result.getData() != null) {
                            pagetotal = result.getPagetotal();
                            // The first valid reply creates and attaches the adapter. Later
                            // replies append data and advance page.
                            if (homePageAdapter == null) {
                                homePageAdapter = new UserHomePageAdapter(getActivity(),
                                        result, PAGE_TYPE);
                                commentList.setAdapter(homePageAdapter);
                            } else {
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
