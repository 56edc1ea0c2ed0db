/*
 * Collects a cardholder's name, bank, card number, ID card number, phone and SMS code, and submits
 * them to add a bank card. The bank is picked in SelectBankActivity and arrives through
 * onActivityResult into dataBean. The code button asks the server to text a code and starts a
 * background thread that counts down through handler on the main thread. The shared flags isCode
 * and isActivityRuning let the send-code failure path and onDestroy stop that thread. Saving shows
 * a loading dialog and closes the screen only on return code 2000.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.garvitix.jyvet.bean.BankBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.StringUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

public class AddBankCardActivity extends BaseActivity {
    /**
     * Cleared in onDestroy; the countdown thread checks it each second and returns once it is
     * false, so it stops posting to a destroyed screen.
     */
    private boolean isActivityRuning = true;
    /**
     * Extra key under which the picked BankBean.DataBean comes back to onActivityResult.
     */
    public static final String RESULT_BANK = "rbank";
    /**
     * Request code passed when launching the bank picker and matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;
    @Bind(R.id.title_add_bank)
    TitleView titleAddBank;
    @Bind(R.id.bank_name)
    EditText bankName;
    @Bind(R.id.bank_image)
    ImageView bankImage;
    @Bind(R.id.bank_layout)
    RelativeLayout bankLayout;
    @Bind(R.id.bank_number)
    EditText bankNumber;
    @Bind(R.id.id_card_number)
    EditText idCardNumber;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.phone_ven)
    EditText phoneVen;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.bank_card_name)
    TextView bankCardName;
    /**
     * Null until a bank is picked; the save check treats null the same as a bank with an empty
     * title.
     */
    private BankBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        titleAddBank.setTitleText("填写存储卡信息");
        titleAddBank.setLeftFinish(this);
    }

    @OnClick({R.id.bank_layout, R.id.save, R.id.time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_layout:
                Intent intent = new Intent(this, SelectBankActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.save:
                String username = bankName.getText().toString();
                String number = bankNumber.getText().toString();
                String idCardNum = idCardNumber.getText().toString();
                String phoneNum = phone.getText().toString();
                String phoneCodeNum = phoneVen.getText().toString();
                // Checks run in order and only the first missing field is reported; the request is
                // sent only when all six values are present.
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showToast("请输入持卡人姓名");
                } else if (dataBean == null || TextUtils.isEmpty(dataBean.getTitle())) {
                    ToastUtil.showToast("请选择开户行");
                } else if (TextUtils.isEmpty(number)) {
                    ToastUtil.showToast("请填写银行卡号");
                } else if (TextUtils.isEmpty(idCardNum)) {
                    ToastUtil.showToast("请填写持卡人身份证号");
                } else if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(getString(R.string.register_error));
                } else if (TextUtils.isEmpty(phoneCodeNum)) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
                    dialog.show();
                    // Sends the logged-in user's token plus the form values; dataBean is non-null
                    // here because the check above passed.
                    AppService.getInstance()
                            .setBankCard(MyApplication.getUserInfo().getToken(), idCardNum, dataBean.getId(), number, phoneNum,
                                    phoneCodeNum,
                                    new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {

                                        @Override
                                        public void onSuccess(BaseBean result) {
                                            ToastUtil.showToast(result.getMsg());
                                            // The server message is shown whatever the code, but
                                            // the screen closes only on 2000; on other codes the
                                            // dialog stays until onFinished.
                                            if (2000 == result.getRetcode()) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onFinished() {
                                            // Runs after success or failure, so the dialog closes
                                            // even when the request fails; the isShowing check
                                            // avoids a second dismiss after the 2000 path.
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    }));
                }
                break;
            case R.id.time:
                // Set before the request so the countdown thread below runs; the failure branch of
                // the callback clears it.
                isCode = true;
                // This local shadows the phone field, hence the this.phone reference.
                String phone = this.phone.getText().toString();
                if (!TextUtils.isEmpty(phone) && StringUtil.isMobile(phone)) {
                    AppService.getInstance()
                            .sendVerCode(phone, new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            if (result.getRetcode() == 2000) {
                                ToastUtil.showToast(result.getMsg() + "");
                            } else {
                                ToastUtil.showToast(result.getMsg() + "");
                                // Clearing isCode makes the countdown thread return at its next
                                // check, and the button is reset here instead of waiting for a
                                // zero message.
                                isCode = false;
                                time.setEnabled(true);
                                time.setBackgroundColor(getResources().getColor(R.color.wathet_blue));
                                time.setText(getString(R.string.register_code_btn));
                            }
                        }

                        @Override
                        public void onFinished() {

                        }
                    }));
                    // Counts 60 down to 0, posting each value and then sleeping one second, so the
                    // 0 message that re-enables the button arrives about 60 seconds after the tap.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            for (int i = 60; i >= 0; i--) {
                                if (!isActivityRuning) {
                                    return;
                                }
                                try {
                                    if (isCode) {
                                        Message message = Message.obtain();
                                        message.arg1 = i;
                                        handler.sendMessage(message);
                                        sleep(1000);
                                    } else {
                                        return;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                } else {
                    ToastUtil.showToast(getString(R.string.register_error));
                }
                break;
        }
    }

    /**
     * Shared by the click handler, the send-code callback and the countdown thread.
     */
    boolean isCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an Intent are read; a picker closed without one leaves dataBean
        // as it was.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    dataBean = (BankBean.DataBean) data.getSerializableExtra(RESULT_BANK);
                    bankCardName.setText(dataBean.getTitle());
                    ImageManager.displayImage(dataBean.getCover(), bankImage, 0, 0);
                    break;
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage updates the
     * button on the thread that owns the views; arg1 above 0 shows a disabled countdown, and 0
     * restores the button.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 > 0) {
                time.setEnabled(false);
                time.setBackgroundColor(getResources().getColor(R.color.gray));
                time.setText(msg.arg1 + getString(R.string.register_get_code));
            } else {
                time.setEnabled(true);
                time.setBackgroundColor(getResources().getColor(R.color.wathet_blue_vet));
                time.setText(getString(R.string.register_code_btn));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages so none reach the views after destroy.
        handler.removeCallbacksAndMessages(null);
        isActivityRuning = false;
    }
}
