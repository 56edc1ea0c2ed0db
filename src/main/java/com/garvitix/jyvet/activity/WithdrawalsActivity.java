/*
 * Lets the user withdraw up to a limit handed over by the calling screen. onCreate shows that
 * limit, and the bank row opens a card picker whose result lands in dataBean. The withdraw button
 * checks that a card was picked and that the typed amount does not exceed the limit, then calls
 * the server. On a success code it opens the success page and broadcasts the withdrawn amount so
 * the balance screen can update.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.BankCardListBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

/**
 * 提现页面
 */

public class WithdrawalsActivity extends BaseActivity {

    @Bind(R.id.title_take)
    TitleView titleTake;
    @Bind(R.id.bank_image)
    ImageView bankImage;
    @Bind(R.id.select_bank_layout)
    RelativeLayout selectBankLayout;
    @Bind(R.id.take_money_edit)
    EditText takeMoneyEdit;
    @Bind(R.id.take_limit_text)
    TextView takeLimitText;
    @Bind(R.id.take_money_button)
    TextView takeMoneyButton;
    @Bind(R.id.bank_name)
    TextView bankName;
    //将从我的可提现金额页过来的count存入total
    private String total;
    /**
     * Card chosen in the picker; it stays null until a result for request 100 arrives, and the
     * withdraw button refuses to proceed while it is null.
     */
    private BankCardListBean.DataBean dataBean;
    /**
     * TAKE_MONEY_RECEIVER is the broadcast action, TAKE_MONEY_COUNT the key for the amount inside
     * it, and TAKE_COUNT the key under which the caller passes the limit.
     */
    public static final String TAKE_MONEY_COUNT="take_money_count";
    public static final String TAKE_MONEY_RECEIVER="take_money";
    public static final String TAKE_COUNT="count";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        titleTake.setTitleText("提现");
        titleTake.setLeftFinish(this);
        Intent intent = getIntent();
        // The limit is kept as text, shown unchanged and parsed to a double only when a withdrawal
        // is checked.
        total=intent.getStringExtra(TAKE_COUNT);
        takeLimitText.setText("本次最多可提现"+total+"元");
    }

    @OnClick({R.id.select_bank_layout, R.id.take_money_button})
    public void onClick(View view) {
        switch (view.getId()){
            //选择收款人银行
            case R.id.select_bank_layout:
                Intent intent=new Intent(WithdrawalsActivity.this,SelectBankCardActivity.class);
                // Request code 100 is the value onActivityResult matches to read the picked card
                // back.
                startActivityForResult(intent,SelectBankCardActivity.BANK_REQUEST_CODE);
                break;
            //提现
            case R.id.take_money_button:
                final String money = takeMoneyEdit.getText().toString();
                if(dataBean==null){
                    ToastUtil.showToast("请选择收款银行");
                }else if(money.isEmpty()){
                    ToastUtil.showToast("请输入提现金额");
                }else{
                    // Both sides are compared as doubles, so 50.5 against a limit of "50" is
                    // rejected, while "50" against "50" passes.
                    if(Double.parseDouble(money)>Double.parseDouble(total)){
                        ToastUtil.showToast("余额不足,请修改提现金额");
                    }else{
                        // The loading dialog is dismissed in onFinished, not in onSuccess.
                        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
                        dialog.show();
                        AppService.getInstance().setGratuity(MyApplication.getUserInfo().getToken(), money, dataBean.getBank(),
                                new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean result) {
                                        // The server message is shown whatever the code; only
                                        // retcode 2000 leads to the success page and the
                                        // broadcast.
                                        ToastUtil.showToast(result.getMsg());
                                        if (2000 == result.getRetcode()) {
                                            Intent intent = new Intent(WithdrawalsActivity.this, WithdrawalsSucceedActivity.class);
                                            startActivity(intent);
                                            //发送广播更新我的可提现金额界面中的数据
                                            Intent broadcastreceiverIntent = new Intent();
                                            broadcastreceiverIntent.setAction(TAKE_MONEY_RECEIVER);
                                            // The broadcast carries the typed text parsed as an
                                            // int, not the double used in the check.
                                            broadcastreceiverIntent.putExtra(TAKE_MONEY_COUNT, Integer.parseInt(money));
                                            sendBroadcast(broadcastreceiverIntent);
                                        }
                                    }
                                    @Override
                                    public void onFinished() {
                                        dialog.dismiss();
                                    }
                                }));
                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent counts; a null one leaves the card and
        // bank row unchanged.
        if(data != null){
            switch (requestCode){
                //从选择银行卡页回来更新uI
                case SelectBankCardActivity.BANK_REQUEST_CODE:
                    // The picked card arrives as a serializable extra, and its title and cover
                    // then fill the bank row.
                    dataBean = (BankCardListBean.DataBean) data.getSerializableExtra("card_result_data");
                    bankName.setText(dataBean.getBank_title());
                    ImageManager.displayImage(dataBean.getBank_cover(), bankImage, 0, 0);
                    break;
            }
        }
    }
}
