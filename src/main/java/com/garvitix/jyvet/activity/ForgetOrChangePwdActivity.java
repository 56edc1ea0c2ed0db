/*
 * Resets a password by phone: the user enters a number, requests an SMS code, then submits that
 * code with a new password. Tapping send-code checks the number, asks the server for a code and
 * starts a background thread that counts from 60 down to 0. Each second the thread posts the count
 * to the handler, which shows it on the disabled button and re-enables the button at 0. The
 * countdown stops early when a failed send reply clears isCode or when onDestroy clears
 * isActivityRuning. Submit checks the phone, the code and then the password rule before sending
 * all three, with a loading dialog shown until the request ends.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.StringUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

/**
 * Des:忘记密码、修改密码
 */
public class ForgetOrChangePwdActivity extends BaseActivity {

    /**
     * Intent extra key whose value becomes the title text, so callers can reuse this screen under
     * different titles.
     */
    public static String TITLE = "title";//跳转的Tag
    /**
     * Read by the countdown thread on each tick; onDestroy sets it false so the thread returns
     * instead of posting to a destroyed screen.
     */
    private boolean isActivityRuning =true ;
    @Bind(R.id.title_view_forget_pwd) TitleView titleView;
    @Bind(R.id.phone_forget_pwd_edt) EditText phoneEdt;
    @Bind(R.id.send_code_forget_pwd_tv) TextView sendCodeTv;
    @Bind(R.id.code_forget_pwd_edt) EditText codeEdt;
    @Bind(R.id.pwd_forget_pwd_edt) EditText pwdEdt;
    @Bind(R.id.error_sign_forget_pwd_img) IcomoonTextView errorSignImg;
    @Bind(R.id.pwd_forget_pwd_rl) RelativeLayout pwdRl;
    @Bind(R.id.error_forget_pwd_tv) TextView errorTv;
    @Bind(R.id.submit_btn_forget_pwd_tv) TextView submitBtnTv;

    /**
     * Filled from the inputs in submit and sent by submitPwd.
     */
    private String phoneStr,//手机号
            codeStr,//验证码
            pwdStr;//密码
    /**
     * Created and shown in submitPwd, and dismissed in that request's onFinished.
     */
    private Dialog dialog;//加载框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_or_change_pwd);
        // Binding must follow setContentView so the ids exist, and must come before initView,
        // which uses titleView.
        ButterKnife.bind(this);
        initView();
        setOnClickListener();
    }

    private void initView() {
        titleView.setTitleText(getIntent().getStringExtra(TITLE));
        titleView.setLeftFinish(this);
    }

    private void setOnClickListener() {
        // Focusing the password box highlights it and hides the error marks left by setPwd;
        // leaving it restores the normal background.
        pwdEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwdRl.setBackgroundResource(R.drawable.wathet_blue_stroke_bg);
                    errorSignImg.setVisibility(View.INVISIBLE);
                    errorTv.setVisibility(View.INVISIBLE);
                } else {
                    pwdRl.setBackgroundResource(R.drawable.login_edt_bg);
                }
            }
        });
    }

    @OnClick({R.id.send_code_forget_pwd_tv, R.id.submit_btn_forget_pwd_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_forget_pwd_tv://发送验证码
                ToastUtil.showToast("发送验证码");
                // isCode is set before the request so the countdown thread's first check lets it
                // run.
                isCode = true;
                getRegisterCode();
                break;
            case R.id.submit_btn_forget_pwd_tv://提交新密码
                submit();
                break;
        }
    }

    /*获取注册的验证码*/
    private void getRegisterCode() {
        String phone = phoneEdt.getText().toString();
        // An empty or malformed number shows register_error and sends nothing, so no countdown
        // starts.
        if (!TextUtils.isEmpty(phone) && StringUtil.isMobile(phone)) {
            AppService.getInstance().getSendVerCodes(phone, new HttpCallBack<BaseBean>(new IAsyncHttpSuccessComplete<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    Log.i("===getRegisterCode===", "==result==" + result.toString());
                    // Only retcode 2000 counts as success; any other code shows the server message
                    // and resets the button.
                    if (result.getRetcode() == 2000) {
                        ToastUtil.showToast("" + result.getMsg());
                        Log.i("获取短信验证码成功：", "" + result.getMsg());
                    } else {
                        ToastUtil.showToast("" + result.getMsg());
                        // Clearing isCode makes the countdown thread return at its next check, so
                        // the button is restored here directly because the handler will not get
                        // the final 0 message.
                        isCode = false;
                        sendCodeTv.setEnabled(true);
                        sendCodeTv.setBackgroundColor(getResources().getColor(R.color.wathet_blue));
                        sendCodeTv.setText(getString(R.string.register_code_btn));
                        Log.i("===getRegisterCode===", result.toString());
                        Log.i("===getRegisterCode===", "" + result.getMsg());
                    }
                }

                @Override
                public void onFinished() {

                }
            }));
            // The countdown starts as soon as the request is sent, without waiting for the reply.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Counts 60 down to 0 inclusive, 61 messages about one second apart; the first
                    // shows 60 seconds, the last (0) re-enables the button.
                    for (int i = 60; i >= 0 ; i--)
                    {
                        try {
                            if(isActivityRuning) {
                                if (!isCode) return;
                                // arg1 carries the remaining seconds to the handler on the main
                                // thread.
                                Message message = Message.obtain();
                                message.arg1 = i;
                                handler.sendMessage(message);
                                sleep(1000);
                            }else{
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
    }


    /*定时器handler*/
    boolean isCode;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may change
     * views posted from the countdown thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any count above 0 keeps the button disabled and gray with the seconds shown, for
            // example "59" followed by register_get_code; 0 makes it clickable again.
            if (msg.arg1 > 0) {
                sendCodeTv.setEnabled(false);
                sendCodeTv.setBackgroundColor(getResources().getColor(R.color.gray));
                sendCodeTv.setText(msg.arg1 + getString(R.string.register_get_code));
            } else {
                sendCodeTv.setEnabled(true);
                sendCodeTv.setBackgroundColor(getResources().getColor(R.color.wathet_blue_vet));
                sendCodeTv.setText(getString(R.string.register_code_btn));
            }
        }
    };

    /**=====================================提交新密码==========================================*/
    private void submit() {
        phoneStr = phoneEdt.getText().toString();
        codeStr = codeEdt.getText().toString();
        pwdStr = pwdEdt.getText().toString();
        // Checks run in order (empty phone, phone format, empty code, password rule), and the
        // first failure shows a toast and stops.
        if ("".equals(phoneStr)) {
            ToastUtil.showToast("手机号不能为空！");
            return;
        } else if (!StringUtil.isMobile(phoneStr)) {
            ToastUtil.showToast("输入的手机号有误！");
            return;
        } else if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.showToast("验证码不能为空！");
            return;
        } else if (setPwd()) {
            Log.i("----------", "-----忘记密码-----phone=" + phoneStr);
            submitPwd();
        }
    }

    /*确认修改密码*/
    private void submitPwd() {
        ProgressDialogView progressDialogView=new ProgressDialogView();
        dialog = progressDialogView.createLoadingDialog(this, "");
        dialog.show();
        // The dialog is dismissed in onFinished, after any reply and after a failed request alike.
        AppService.getInstance().getForgetPassword(phoneStr, pwdStr, codeStr, new HttpCallBack<BaseBean>(new IAsyncHttpSuccessComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                Log.i("===submitPwd===", "==result==" + result.toString());
                // On retcode 2000 the screen closes; otherwise it stays open with the server's
                // message shown.
                if (result.getRetcode() == 2000) {
                    Log.i("----------", "-----忘记密码-----phone=" + phoneStr);
                    finish();
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onFinished() {
                // Dismisses only while the dialog is still showing.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }));
    }

    /*设置密码格式*/
    private boolean setPwd() {
        // The password must be 6 to 15 characters of letters and digits: "abc12" fails on length,
        // "abc 123" fails on the space, "abc123" passes.
        boolean isRight = true;
        // This local copy shadows the field; submit has already filled the field from the same
        // box.
        String pwdStr = pwdEdt.getText().toString();
        if (pwdStr.length() < 6 || pwdStr.length() > 15||!isLetterDigit(pwdStr)) {
            // Selecting pwdRl puts the box into its error look alongside the visible error icon
            // and text.
            pwdRl.setSelected(true);
            errorSignImg.setVisibility(View.VISIBLE);
            errorTv.setVisibility(View.VISIBLE);
            isRight=false;
        }else{
            pwdRl.setSelected(false);
            errorSignImg.setVisibility(View.INVISIBLE);
            errorTv.setVisibility(View.INVISIBLE);
        }
        return isRight;
    }

    /*判断字符串是否只由字母和数字组成*/
    public static boolean isLetterDigit(String str) {
        // Character.isLetter accepts any Unicode letter, not only ASCII, and an empty string
        // returns true; setPwd's length check rejects the empty case.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i)) && !Character.isLetter(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {     //销毁的时候把定时器关闭
            super.onDestroy();
            // Removing every queued message keeps a pending tick from touching views after
            // destroy, and clearing the flag ends the thread at its next check.
            handler.removeCallbacksAndMessages(null);
            isActivityRuning=false;

    }

}
