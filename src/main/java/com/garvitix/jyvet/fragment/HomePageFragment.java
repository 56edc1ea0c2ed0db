/*
 * Shows the home screen: a title bar and a two-tab ViewPager holding the HomeTab1Fragment and
 * HomeTab2Fragment instances. onCreateView binds the views, sets up the title and then calls
 * InitTabView to build the pager. setTabState takes a 1-based tab number while the pager uses
 * 0-based positions, so page changes pass position + 1, and tab clicks set both the tab state and
 * the matching page. newInstance returns a single statically cached instance.
 */
package com.garvitix.jyvet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.MessageCenterActivity;
import com.garvitix.jyvet.adapter.FragmentAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面Fragment
 */

public class HomePageFragment extends BaseFragment {

    /**
     * Created on the first newInstance call and returned on every later call.
     */
    private static HomePageFragment homePageFragment;
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.tab1_layout_text)
    TextView tab1LayoutText;
    @Bind(R.id.tab1_layout_line)
    TextView tab1LayoutLine;
    @Bind(R.id.tab1_layout)
    RelativeLayout tab1Layout;
    @Bind(R.id.tab2_layout_text)
    TextView tab2LayoutText;
    @Bind(R.id.tab2_layout_line)
    TextView tab2LayoutLine;
    @Bind(R.id.tab2_layout)
    RelativeLayout tab2Layout;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    public HomePageFragment() {
    }

    public static HomePageFragment newInstance() {
        if (null == homePageFragment) {
            homePageFragment = new HomePageFragment();
        }
        return homePageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        // Binding first ensures that setTitle and InitTabView find their fields set.
        ButterKnife.bind(this, view);
        setTitle();
        InitTabView();
        return view;
    }

    private void setTitle() {
        titleView.setTitleText(getString(R.string.index_title));
        titleView.showRightButtonText();
        // The right-hand title button opens the message center screen.
        titleView.setRightButton("\ue600", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        });
    }

    private void InitTabView() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // Highlights tab 1 before the adapter is attached, matching the pager's initial page 0.
        setTabState(1);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeTab1Fragment.newInstance());
        fragmentList.add(HomeTab2Fragment.newInstance());
        // The child fragment manager serves pages in list order, so page 0 is tab 1 and page 1 is
        // tab 2.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Adds this listener alongside any existing ones instead of replacing them.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page position into a 1-based tab number; for example,
                // position 1 becomes tab 2.
                setTabState(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab 1 shows its line and selects its text while hiding and deselecting tab 2, and tab 2 does
     * the reverse. Any other number leaves the current state unchanged.
     */
    public void setTabState(int tabNum) {
        if (tabNum == 1) {
            tab1LayoutLine.setVisibility(View.VISIBLE);
            tab2LayoutLine.setVisibility(View.GONE);
            tab1LayoutText.setSelected(true);
            tab2LayoutText.setSelected(false);
        } else if (tabNum == 2) {
            tab1LayoutLine.setVisibility(View.GONE);
            tab2LayoutLine.setVisibility(View.VISIBLE);
            tab1LayoutText.setSelected(false);
            tab2LayoutText.setSelected(true);
        }
    }

    /**
     * The binder wires this handler to both tab containers. It sets the tab state directly and
     * moves the pager, and the page listener may then apply the same state again.
     */
    @OnClick({R.id.tab1_layout, R.id.tab2_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1_layout:
                setTabState(1);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab2_layout:
                setTabState(2);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references; the statically cached fragment outlives its view, so
        // this keeps it from holding the old hierarchy.
        ButterKnife.unbind(this);
    }
}
