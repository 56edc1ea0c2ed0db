/*
 * Shows the withdrawal success screen and sends the user on to RewardNumberActivity. Both the
 * title's back control and the screen's button lead there, and both go through IntentRN.
 */
package com.garvitix.jyvet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

public class WithdrawalsSucceedActivity extends BaseActivity {

    @Bind(R.id.title_sceuss)
    TitleView titleSceuss;
    @Bind(R.id.scuess_view_icon)
    IcomoonTextView scuessViewIcon;
    @Bind(R.id.scuess_view_text)
    TextView scuessViewText;
    @Bind(R.id.scuess_view_button)
    TextView scuessiewButton;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalssucceed);
        ButterKnife.bind(this);
        titleSceuss.setTitleText("提现成功");
        titleSceuss.setLeftFinish(this);
        // Setting this listener routes the title's back control to RewardNumberActivity through
        // IntentRN, so that control leads to the same place as the button.
        titleSceuss.setLeftListenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentRN();
            }
        });
    }

    @OnClick(R.id.scuess_view_button)
    public void onClick() {
        IntentRN();
    }

    private void IntentRN() {
        Intent intent=new Intent(WithdrawalsSucceedActivity.this,RewardNumberActivity.class);
        // With CLEAR_TOP, an existing RewardNumberActivity in the task is brought forward and the
        // screens above it, this one included, are closed instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
