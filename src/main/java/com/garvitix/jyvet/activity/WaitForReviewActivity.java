/*
 * Inflates the waiting layout, binds its two views, sets a fixed title and passes this activity to
 * the title's setLeftFinish.
 */
package com.garvitix.jyvet.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.view.TitleView;

public class WaitForReviewActivity extends BaseActivity {
    @Bind(R.id.title_view_wait_for_review)
    TitleView titleView;
    @Bind(R.id.return_login_wait_for_review_tv)
    TextView returnLoginTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_review);
        // Binding must follow setContentView because titleView is used right after it.
        ButterKnife.bind(WaitForReviewActivity.this);
        titleView.setTitleText("等待审核");
        titleView.setLeftFinish(this);
    }

    @OnClick(R.id.return_login_wait_for_review_tv)
    public void onClick() {

    }
}
