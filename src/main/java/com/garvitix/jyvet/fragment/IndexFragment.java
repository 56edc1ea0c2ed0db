/*
 * Builds the message home screen: a title bar showing the vet's online state, a shortcut to the
 * message center, and either two swipeable tabs or a single first tab, chosen by the logged-in
 * user's level. onCreateView binds the views, sets up the title, starts an async status request
 * through getState and then picks the layout. In tabbed mode, tab clicks and page swipes both go
 * through setTabState, so the header highlight follows the pager. View fields are valid only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.VetState;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.MessageCenterActivity;
import com.garvitix.jyvet.adapter.FragmentAdapter;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.StateBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.PopWindowUtil;
import com.garvitix.jyvet.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息首页
 */
public class IndexFragment extends BaseFragment {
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
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.index_frame_layout)
    FrameLayout indexFrameLayout;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;

    /**
     * Users whose level string equals this value get the tabbed layout; any other level, including
     * null, gets only the first tab.
     */
    public static final String VET_LEVEL = "一级";

    /**
     * Shared instance handed out by newInstance; once created it stays referenced for the life of
     * the process.
     */
    private static IndexFragment pageIndexFragment = null;

    /**
     * Every call after the first returns the same fragment object rather than a fresh one.
     */
    public static IndexFragment newInstance() {
        if (pageIndexFragment == null) {
            pageIndexFragment = new IndexFragment();
        }
        return pageIndexFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);
        ButterKnife.bind(this, view);
        titleView.setTitleText(getString(R.string.index_title));
        titleView.showRightButtonText();
        titleView.setOnlineState(VetState.ONLINE);
        // The request is asynchronous, so the layout below is built without waiting for the reply.
        getState();
        titleView.setOnlineStateClickListenter(new TitleView.OnlineStateListenter() {
            @Override
            public void back(ImageView imageView) {
                // Tapping the state icon opens a popup menu centered on the title's state image.
                PopWindowUtil.showCenterPopMenu(getActivity(), titleView.getOnlineStateImage(), titleView);
            }
        });
        titleView.setRightButton("\ue600", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        });
        // Example: a level equal to VET_LEVEL shows the tab strip and pager with both tabs; any
        // other level hides them and puts the first tab alone in the frame layout.
        if (VET_LEVEL.equals(MyApplication.getUserInfo().getLevel())) {
            InitTabView();
        } else {
            InitTab1Fragment();
        }
        return view;
    }

    /**
     * Single-tab mode hides the strip and pager and adds the first tab fragment as a child
     * fragment inside the frame layout.
     */
    private void InitTab1Fragment() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        indexFrameLayout.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state, instead of throwing; in that case the add is not part of the saved state.
        getChildFragmentManager().beginTransaction().add(R.id.index_frame_layout, IndexTab1Fragment.newInstance()).commitAllowingStateLoss();
    }

    /**
     * Tab 1 is highlighted before the pager is filled, so the header already matches page 0, the
     * pager's starting page.
     */
    private void InitTabView() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        indexFrameLayout.setVisibility(View.GONE);
        setTabState(1);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(IndexTab1Fragment.newInstance());
        fragmentList.add(IndexTab2Fragment.newInstance());
        // Both pages come from the shared newInstance objects, so this first tab is the same
        // object that single-tab mode would use.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 and tabs are numbered from 1, so swiping to page 1
                // highlights tab 2.
                setTabState(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Highlights tab 1 or 2 by showing its underline and marking its text selected, and clears the
     * other tab. Any other number changes nothing. It does not move the pager, so callers that
     * need a page change must call setCurrentItem themselves.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so callbacks that arrive later must check getView() before
        // touching them.
        ButterKnife.unbind(this);
    }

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
        }
    }

    /**
     * <pre>
     *     描述：获取兽医状态
     * </pre>
     */
    public void getState() {
        // The title starts online (state 0) and is updated only when this request returns retcode
        // 2000 with data.
        AppService.getInstance().getStatus(MyApplication.getUserInfo().getToken(), new HttpCallBack<StateBean>(new IAsyncHttpSuccessComplete<StateBean>() {
            @Override
            public void onSuccess(StateBean result) {
                // The reply can arrive after the view was destroyed; returning here keeps the code
                // from using titleView after unbind has nulled it.
                if (getView() == null) return;
                if (2000 == result.getRetcode() && result.getData() != null) {
                    // Condition codes map 0 to online, 1 to busy and 3 to leave; any other code
                    // leaves the shown state as it was.
                    if(result.getData().getCondition().equals("0")){
                        titleView.setOnlineState(VetState.ONLINE);
                    }else if(result.getData().getCondition().equals("1")){
                        titleView.setOnlineState(VetState.BUSY);
                    }else if(result.getData().getCondition().equals("3")){
                        titleView.setOnlineState(VetState.LEAVE);
                    }
                }
            }

            @Override
            public void onFinished() {
            }
        }));
    }
}
