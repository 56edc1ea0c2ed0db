/*
 * Shows a fixed instructions page: it sets the layout, binds the title view and fills the title
 * from the integral_instruction string resource.
 */
package com.garvitix.jyvet.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.view.TitleView;

/**
 * 积分说明
 */
public class IntegralInstructionActivity extends BaseActivity {

    @Bind(R.id.title_view_integral_instruction)TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_instruction);
        // Binding must follow setContentView so the title id exists, and must come before initView
        // uses titleView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleView.setTitleText(getString(R.string.integral_instruction));
        titleView.setLeftFinish(this);
    }

}
