/*
 * Shows the case-analysis screen: a title bar, two tab labels each with an indicator view, and a
 * ViewPager holding a pig page and a bird page. onCreateView binds the views and sets the title,
 * then requests the category list behind a loading dialog. The response supplies the tab label
 * text, and the pager with its listeners is built only in the request's onFinished callback.
 * selectMode keeps label selection and indicator visibility in step with the current page, whether
 * the page changed by swiping or by tapping a tab. newInstance hands out a single statically
 * cached instance.
 */
package com.garvitix.jyvet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.MessageCenterActivity;
import com.garvitix.jyvet.adapter.FragmentAdapter;
import com.garvitix.jyvet.bean.CategroyBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class CaseAnalysisFragment extends Fragment {

    /**
     * Holds the instance that newInstance returns; it is created on the first call and reused
     * after that.
     */
    private static CaseAnalysisFragment caseAnalysisFragment;
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.cloud_detection)
    TextView cloudDetection;
    @Bind(R.id.current_service_indicate)
    View currentServiceIndicate;
    @Bind(R.id.current_service_ll)
    LinearLayout currentServiceLl;
    @Bind(R.id.service_center)
    TextView serviceCenter;
    @Bind(R.id.my_doctor_indicate)
    View myDoctorIndicate;
    @Bind(R.id.my_doctor_ll)
    LinearLayout myDoctorLl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled by initView in tab order, so index 0 is the pig page and index 1 is the bird page,
     * matching the positions handled in selectMode.
     */
    private List<Fragment> fragments;

    public CaseAnalysisFragment() {
    }

    /**
     * Creates the fragment only when none is cached yet, so repeated calls return the same object.
     */
    public static CaseAnalysisFragment newInstance() {
        if (null == caseAnalysisFragment) {
            caseAnalysisFragment = new CaseAnalysisFragment();
        }
        return caseAnalysisFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_case_analysis, null);
        // Binding has to come first because both setTitle and getTitle use the bound fields.
        ButterKnife.bind(this, view);
        setTitle();
        // Starts the network request; the pager is not set up here but later, from the request's
        // finish callback.
        getTitle();
        return view;
    }

    private void setTitle() {
        titleView.setTitleText(getString(R.string.index_tab_fenxi));
        titleView.showRightButtonText();
        setTitleRightImageListenter();
    }

    /**
     * 设置标题右侧按钮监听器
     */
    private void setTitleRightImageListenter() {
        // Tapping the right-hand title button opens the message center screen.
        titleView.setRightButton("\ue600", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        });
    }

    /**
     * Builds the pager from two child fragments served through the child fragment manager, keeping
     * both pages alive with an offscreen limit of 2. Tapping the first tab container moves to page
     * 0 and tapping the second moves to page 1. It ends with selectMode(0) so the first tab is
     * highlighted before any page change.
     */
    private void initView() {
        fragments = new ArrayList<>();
        PigCaseAnalysisFragment mOneFragment = new PigCaseAnalysisFragment();
        fragments.add(mOneFragment);
        BirdsCaseAnalysisFragment mTwoFragment = new BirdsCaseAnalysisFragment();
        fragments.add(mTwoFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab highlight in sync; positions 0 and 1 map to the two tabs.
                selectMode(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        currentServiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });
        myDoctorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        selectMode(0);
    }


    private void getTitle() {
        // The dialog is shown before the request starts and is dismissed in onFinished.
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(getActivity(), "");
        dialog.show();
        // Requests categories with the argument "1"; the result comes back through the callbacks
        // below.
        AppService.getInstance().getCategory("1",new HttpCallBack<>(new IAsyncHttpComplete<CategroyBean>() {
            @Override
            public void onSuccess(CategroyBean result) {
                // Only a retcode of 2000 updates the labels; any other code leaves their current
                // text. The first and second data entries name the first and second tab, so the
                // response is expected to carry at least two entries.
                if (2000 == result.getRetcode()) {
                    cloudDetection.setText(result.getData().get(0).getTitle());
                    serviceCenter.setText(result.getData().get(1).getTitle());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", String.valueOf(ex.getMessage()));
                // The error is logged and shown as a toast; the pager is still built afterwards in
                // onFinished.
                ToastUtil.showToast("获取数据失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // If the view was destroyed before the response arrived, nothing is touched: the
                // bound fields were cleared by unbind, so both the dialog dismissal and initView
                // are skipped.
                if (getView() == null) return;
                dialog.dismiss();
                initView();
            }

            @Override
            public boolean onCache(String s) {
                return false;
            }
        }));
    }


    /**
     * Highlights the label for the given position and shows its indicator while hiding the other
     * one. For example, position 1 deselects cloudDetection, hides currentServiceIndicate, selects
     * serviceCenter and shows myDoctorIndicate. Any other position changes nothing.
     */
    private void selectMode(int position) {
        switch (position) {
            case 0:
                cloudDetection.setSelected(true);
                currentServiceIndicate.setVisibility(View.VISIBLE);
                serviceCenter.setSelected(false);
                myDoctorIndicate.setVisibility(View.GONE);
                break;
            case 1:
                cloudDetection.setSelected(false);
                currentServiceIndicate.setVisibility(View.GONE);
                serviceCenter.setSelected(true);
                myDoctorIndicate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the cached fragment instance does not keep the destroyed
        // view hierarchy.
        ButterKnife.unbind(this);
    }
}
