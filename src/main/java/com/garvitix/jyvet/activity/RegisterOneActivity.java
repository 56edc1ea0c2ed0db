/*
 * Runs the first registration screen, where the user enters a phone number, SMS code and password,
 * picks one of two vet types and accepts the agreement. onCreate binds the views, then initView
 * requests the doctor types and sets the default pig-vet and accepted states. Requesting a code
 * calls the server and starts a background countdown that posts one message per second to handler,
 * which disables and relabels the send button. next validates the input locally, then
 * isUnregisterPhone checks the number with the server. On success it opens RegisterTwoActivity
 * with the phone, password, code and chosen type id.
 */
package com.garvitix.jyvet.activity;

import android.content.Intent;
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
import com.garvitix.jyvet.bean.DoctorTypeBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.StringUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

import java.util.List;

/**
 * @Description 注册第一页
 */
public class RegisterOneActivity extends BaseActivity {

    @Bind(R.id.title_view_register_one)
    TitleView titleView;
    @Bind(R.id.phone_register_one_edt)
    EditText phoneEdt;
    @Bind(R.id.send_code_register_one_tv)
    TextView sendCodeTv;
    @Bind(R.id.code_register_one_edt)
    EditText codeEdt;
    @Bind(R.id.pwd_register_one)
    TextView pwd;
    @Bind(R.id.pwd_register_one_edt)
    EditText pwdEdt;
    @Bind(R.id.error_sign_register_one_img)
    IcomoonTextView errorSignImg;
    @Bind(R.id.pwd_register_one_rl)
    RelativeLayout pwdRl;
    @Bind(R.id.error_register_one_tv)
    TextView errorTv;
    @Bind(R.id.pig_select_register_one_img)
    IcomoonTextView pigSelectImgView;
    @Bind(R.id.pig_vet_register_one_rl)
    RelativeLayout pigVetRl;
    @Bind(R.id.birds_select_register_one_img)
    IcomoonTextView birdsSelectImgView;
    @Bind(R.id.birds_vet_register_one_rl)
    RelativeLayout birdsVetRl;
    @Bind(R.id.agreement_select_register_one_img)
    IcomoonTextView agreementSelectImgView;
    @Bind(R.id.agreement_register_one_tv)
    TextView agreementTv;
    @Bind(R.id.agreement_select_register_one_ll)
    RelativeLayout agreementSelectLl;
    @Bind(R.id.next_btn_register_one_tv)
    TextView nextBtnTv;
    @Bind(R.id.doctor_type_tv1)
    TextView doctorTypeTv1;
    @Bind(R.id.doctor_type_tv2)
    TextView doctorTypeTv2;

    /**
     * next fills these from the inputs, and they are passed as extras to RegisterTwoActivity. type
     * is reset to empty on each call to next and is assigned only after the phone check succeeds.
     */
    private String phoneStr;    //手机号
    private String codeStr;     //短信验证码
    private String pwdStr;      //密码
    private String type;        //用户类型
    /**
     * Set true when a code is requested and false when the server rejects the request. The
     * countdown thread returns as soon as it sees false.
     */
    boolean isCode = false;
    /**
     * Stays null until getDoctorType receives retcode 2000. Index 0 supplies the pig-vet title and
     * id, and index 1 the poultry-vet ones. next refuses to continue while the list is null.
     */
    private List<DoctorTypeBean.DataBean> doctorTypeList;

    private boolean isAgreement = true; //协议选择
    /**
     * The type clicks always set isPig and isBirds as a pair, so exactly one of them is true.
     * These defaults make pig vet the initial choice.
     */
    private boolean isPig = true;       //猪医
    private boolean isBirds = false;    //禽医

    /**
     * Cleared in onDestroy. The countdown thread checks it before each tick and returns once it is
     * false.
     */
    private boolean isActivityRuning=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
        // Binding must come first because initView and setOnClickListener both dereference the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        setOnClickListener();
    }

    private void initView() {
        titleView.setTitleText("注册");
        titleView.setLeftFinish(this);
        // Only starts the asynchronous request. The labels and doctorTypeList are filled later,
        // when its callback runs.
        getDoctorType();
        selectType();
        // Uses the same glyph and colour that selectAgreement applies for the accepted state,
        // matching isAgreement's initial value of true.
        agreementSelectImgView.setText("\ue60c");
        agreementSelectImgView.setTextColor(getResources().getColor(R.color.wathet_blue_vet));
    }

    /**
     * Marks the chosen type's row as selected and shows only that row's tick glyph. If neither
     * flag is true nothing changes, but the click cases never produce that state.
     */
    private void selectType() {
        if (isPig) {
            pigVetRl.setSelected(true);
            birdsVetRl.setSelected(false);
            pigSelectImgView.setVisibility(View.VISIBLE);
            birdsSelectImgView.setVisibility(View.INVISIBLE);
        } else {
            if (isBirds) {
                isPig = false;
                isBirds = true;
                pigVetRl.setSelected(false);
                birdsVetRl.setSelected(true);
                pigSelectImgView.setVisibility(View.INVISIBLE);
                birdsSelectImgView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Flips isAgreement and swaps the glyph and colour to match. The reminder toast appears when
     * the user unticks, that is, while the old value is still true.
     */
    private void selectAgreement() {
        if (isAgreement) {
            ToastUtil.showToast("请您同意协议！");
            isAgreement = false;
            agreementSelectImgView.setText("\ue60a");
            agreementSelectImgView.setTextColor(getResources().getColor(R.color.gray));
        } else {
            isAgreement = true;
            agreementSelectImgView.setText("\ue60c");
            agreementSelectImgView.setTextColor(getResources().getColor(R.color.wathet_blue_vet));

        }
    }

    @OnClick({R.id.send_code_register_one_tv, R.id.pig_vet_register_one_rl,
            R.id.birds_vet_register_one_rl, R.id.agreement_select_register_one_img,
            R.id.agreement_register_one_tv, R.id.next_btn_register_one_tv, R.id.pwd_register_one_rl})
    public void onClick(View view) {
        // Each case matches one of the ids listed in @OnClick. Any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.send_code_register_one_tv://发送验证码
                ToastUtil.showToast("发送验证码");
                // isCode must be raised before getRegisterCode runs. Otherwise the countdown
                // thread it starts would fail its first check and exit at once.
                isCode = true;
                getRegisterCode();  //获取注册验证码
                break;
            case R.id.pwd_register_one_rl:
                ToastUtil.showToast("输入密码");
                break;
            case R.id.pig_vet_register_one_rl://猪医
                isPig = true;
                isBirds = false;
                selectType();
                break;
            case R.id.birds_vet_register_one_rl://禽医
                isPig = false;
                isBirds = true;
                selectType();
                break;
            case R.id.agreement_select_register_one_img://协议选择
                selectAgreement();
                break;
            case R.id.agreement_register_one_tv://协议
                // Opens the agreement page in WebViewActivity, passing the page address and a
                // title as extras.
                startActivity(new Intent(RegisterOneActivity.this, WebViewActivity.class)
                        .putExtra("url","http://portal.example/Home/index/serve")
                        .putExtra("title","协议"));
                break;
            case R.id.next_btn_register_one_tv://下一步
                next();
                break;
        }
    }

    private void next() {
        phoneStr = phoneEdt.getText().toString();
        codeStr = codeEdt.getText().toString();
        pwdStr = pwdEdt.getText().toString();
        // type is cleared here and set only in the phone-check callback, so a value left from an
        // earlier attempt is never forwarded.
        type = "";
        // Checks run in a fixed order and show a toast for the first failure only: empty phone,
        // phone format, empty code, password rule, agreement, then the vet types' arrival.
        if ("".equals(phoneStr)) {
            ToastUtil.showToast("手机号不能为空！");
        } else if (!StringUtil.isMobile(phoneStr)) {
            ToastUtil.showToast("输入的手机号有误！");
        } else if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.showToast("请输入短信验证码！");
        } else if (setPwd()) {
            if (!isAgreement) {
                ToastUtil.showToast("请您同意并遵守协议！");
            } else if (doctorTypeList == null) {
                ToastUtil.showToast("获取数据失败，请稍后重试!");
            } else {
                isUnregisterPhone();
            }
        }
    }

    /**
     * Accepts 6 to 15 characters that are all letters or digits. For example, "abc12" fails on
     * length, "abc_123" fails on the underscore and "abc123" passes. A failure selects pwdRl and
     * shows the error sign and text; a pass hides both.
     */
    private boolean setPwd() {
        boolean valid = true;
        String pwd = pwdEdt.getText().toString();
        if (pwd.length() < 6 || pwd.length() > 15 || !isLetterDigit(pwd)) {
            pwdRl.setSelected(true);
            errorSignImg.setVisibility(View.VISIBLE);
            errorTv.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            pwdRl.setSelected(false);
            errorSignImg.setVisibility(View.INVISIBLE);
            errorTv.setVisibility(View.INVISIBLE);
        }

        return valid;
    }

    private void setOnClickListener() {
        // Focusing the password field gives it the highlighted border and hides the error markers
        // left by a failed setPwd. Losing focus restores the plain background.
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

    /**
     * 判断一个字符串是否只由字母和数字组成
     *
     * @param str
     * @return true代表只含字母和数字 false代表含有其他字符
     */
    public static boolean isLetterDigit(String str) {
        boolean isRight = true;//定义一个boolean值，用来表示是否只含字母和数字
        // Stops at the first character that is neither a digit nor a letter. Character.isLetter
        // and isDigit accept any Unicode letter or digit, not only ASCII, so Chinese characters
        // pass. An empty string returns true, but setPwd's length test rejects it before this is
        // called.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符
                if (!Character.isLetter(str.charAt(i))) {
                    isRight = false;
                    break;
                }

            }
        }
        return isRight;
    }

    /**
     * 判断手机号是否已存在
     */
    private void isUnregisterPhone() {
        AppService.getInstance().getPdphone(phoneEdt.getText().toString(),
                new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        Log.i("===isUnregisterPhone===", "==result==" + result.toString());
                        // Retcode 2000 means the number can be registered. Any other code shows
                        // the server's message and leaves the user on this page.
                        if (result.getRetcode() == 2000) {
                            // The type id is chosen by position: index 0 for pig vet and index 1
                            // for poultry vet, matching the labels filled in getDoctorType.
                            if (isPig) {    //猪 医
                                type = doctorTypeList.get(0).getId();
                            } else if (isBirds) {   //禽 医
                                type = doctorTypeList.get(1).getId();
                            }
                            Log.i("----------", "-----注册第一页-----phone="
                                    + phoneStr + ";type=" + type);
                            // All four extras use RegisterTwoActivity's keys, and the password and
                            // code are forwarded exactly as typed.
                            Intent intent = new Intent(RegisterOneActivity.this, RegisterTwoActivity.class);
                            intent.putExtra(RegisterTwoActivity.VETE_NAME, phoneStr);
                            intent.putExtra(RegisterTwoActivity.VETE_PWD, pwdStr);
                            intent.putExtra(RegisterTwoActivity.CODE, codeStr);
                            intent.putExtra(RegisterTwoActivity.DOCTOR_TYPE, type);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                }));
    }

    private void getDoctorType() {
        AppService.getInstance().getType(new HttpCallBack<>(
                new IAsyncHttpSuccessComplete<DoctorTypeBean>() {
                    @Override
                    public void onSuccess(DoctorTypeBean result) {
                        // Only retcode 2000 stores the list. Any other result leaves
                        // doctorTypeList null, which keeps next from proceeding.
                        if (result.getRetcode() == 2000) {
                            doctorTypeList = result.getData();
                            doctorTypeTv1.setText(doctorTypeList.get(0).getTitle());
                            doctorTypeTv2.setText(doctorTypeList.get(1).getTitle());
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                }));
    }

    //获取注册验证码
    private void getRegisterCode() {
        String phone = phoneEdt.getText().toString();
        // Repeats next's phone checks. An empty or malformed number shows register_error, and
        // neither the request nor the countdown starts.
        if (!TextUtils.isEmpty(phone) && StringUtil.isMobile(phone)) {
            AppService.getInstance().getSendVerCode(phone,
                    new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            if (result.getRetcode() == 2000) {
                                ToastUtil.showToast("" + result.getMsg());
                                Log.i("获取短信验证码成功：", "" + result.getMsg());
                            } else {
                                // On rejection isCode is cleared, so the running countdown thread
                                // stops at its next check, and the button is re-enabled and
                                // relabelled immediately.
                                ToastUtil.showToast("" + result.getMsg());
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
            //60秒倒计时，每秒通知handler刷新按钮
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The countdown starts together with the request, not after it succeeds.
                    // Counting i from 60 down to 0 posts 61 messages about one second apart. The
                    // last one carries 0, which handler treats as the end.
                    for (int i = 60; i >= 0; i--) {
                        try {
                            // Checked before every tick, so a rejection or onDestroy stops the
                            // loop within about one second.
                            if (!isCode||!isActivityRuning) {
                                //结束线程
                                return;
                            }
                            Message message = Message.obtain();
                            message.arg1 = i;
                            handler.sendMessage(message);
                            sleep(1000);

                        } catch (InterruptedException e) {
                            // An interrupt only cuts that tick's sleep short. The loop then
                            // continues with the next value of i.
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        } else {
            ToastUtil.showToast(getString(R.string.register_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending countdown messages keeps handler from updating the button after
        // destruction. Clearing the flag then makes the thread return at its next check.
        handler.removeCallbacksAndMessages(null);
        isActivityRuning = false;
    }

    /**
     * Created during activity construction, so it runs on the main thread and the countdown's
     * messages update the button there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For arg1 = 42 the button is disabled, turned gray and labelled 42 followed by
            // register_get_code. For arg1 = 0 it is enabled again, turned blue and given its
            // original label.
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
}
