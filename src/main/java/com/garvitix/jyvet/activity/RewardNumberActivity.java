/*
 * Shows the signed-in user's reward balance and lets the user withdraw only when the balance is
 * positive. Each time the screen resumes, getData requests the balance using the user's token. On
 * a success code it stores the response in moneyBean and fills the three amount views. The
 * withdrawal button reads that stored response, so its checks only pass after a fetch has
 * succeeded.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.MoneyBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

/**
 * 打赏金额界面
 */
public class RewardNumberActivity extends BaseActivity
{

    @Bind(R.id.title_rweard)
    TitleView titleRweard;
    @Bind(R.id.money_count)
    IcomoonTextView moneyCount;
    @Bind(R.id.reward_count)
    TextView rewardCount;
    @Bind(R.id.take_count)
    TextView takeCount;
    @Bind(R.id.with_drawals)
    TextView withDrawals;//提现
    /**
     * Stays null until a response with code 2000 and non-null data arrives; onClick relies on this
     * to detect a failed or pending load.
     */
    private MoneyBean moneyBean;//金额信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_number);
        ButterKnife.bind(this);
        titleRweard.setTitleText("打赏金额");
        titleRweard.setLeftFinish(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the amounts every time the user comes
        // back, for example after a withdrawal.
        getData();//获取数据
    }

    /**
     * 获取总金额,可提现金额等信息
     */
    private void getData()
    {
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        AppService.getInstance().getBankMoney(MyApplication.getUserInfo().getToken(), new HttpCallBack<MoneyBean>(new IAsyncHttpSuccessComplete<MoneyBean>()
        {
            @Override
            public void onSuccess(MoneyBean result)
            {
                // Only code 2000 with data updates the views. Any other code leaves the earlier
                // values and moneyBean unchanged and shows no message.
                if (2000 == result.getRetcode())
                {
                    if (null != result.getData())
                    {
                        moneyBean = result;
                        moneyCount.setText("\ue616" + result.getData().getTotal());
                        rewardCount.setText(result.getData().getTotal());
                        takeCount.setText(result.getData().getExpressive());
                    }
                }
            }

            @Override
            public void onFinished()
            {
                // Closes the dialog shown before the request; the success path never closes it, so
                // this is the only place it is dismissed.
                dialog.dismiss();
            }
        }));
    }

    @OnClick(R.id.with_drawals)
    public void onClick()
    {
        Intent intent = new Intent(RewardNumberActivity.this, WithdrawalsActivity.class);
        if (moneyBean != null)
        {
            // The total arrives as a string. For example, "0.00" parses to 0 and shows the
            // insufficient-balance toast, while "12.5" passes and is handed to the next screen
            // unchanged as the count extra.
            if (Double.parseDouble(moneyBean.getData().getTotal()) > 0)
            {
                intent.putExtra("count",moneyBean.getData().getTotal());
                startActivity(intent);
            }else
            {
                ToastUtil.showToast("余额不足,无法提现");
            }
        }else
        {
            ToastUtil.showToast("系统错误,请稍后再试");
        }
    }
}
