/*
 * Shows the signed-in user's profile for editing and submits it through AppService. onCreate
 * inflates the layout, binds the views and loads the shared UserInfo, then initView fills each row
 * from it and installs the title bar's save button. Row clicks arrive in onClick, which opens a
 * sex picker, the password screen or an email edit dialog; the dialogs write straight into
 * userInfo and the matching TextView. Save copies the three long texts into userInfo, checks their
 * lengths, shows a loading dialog and sends the whole object, storing it back into MyApplication
 * on the success code.
 */
package com.garvitix.jyvet.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

public class EditPersonalInfoActivity extends BaseActivity {


    @Bind(R.id.title_view_edt_personal_info)
    TitleView titleView;

    @Bind(R.id.arrow_avatar)
    IcomoonTextView arrowAvatar;
    @Bind(R.id.avatar_edit_personal_info)
    ImageView avatarImgView;
    @Bind(R.id.avatar_rl)
    RelativeLayout avatarRl;


    @Bind(R.id.arrow_name)
    IcomoonTextView arrowName;
    @Bind(R.id.real_name_tv)
    TextView realNameTv;
    @Bind(R.id.real_name_rl)
    RelativeLayout realNameRl;

    @Bind(R.id.arrow_sex)
    IcomoonTextView arrowSex;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.sex_rl)
    RelativeLayout sexRl;

    @Bind(R.id.arrow_phone)
    IcomoonTextView arrowPhone;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.phone_rl)
    RelativeLayout phoneRl;


    @Bind(R.id.change_pwd_rl)
    RelativeLayout changePwdRl;


    @Bind(R.id.arrow_email)
    IcomoonTextView arrowEmail;
    @Bind(R.id.email_tv)
    TextView emailTv;
    @Bind(R.id.email_rl)
    RelativeLayout emailRl;

    @Bind(R.id.doctor_type_title)
    TextView doctorTypeTitle;
    @Bind(R.id.arrow_doctor_type)
    IcomoonTextView arrowDoctorType;
    @Bind(R.id.doctor_type_tv)
    TextView doctorTypeTv;
    @Bind(R.id.doctor_type_rl)
    RelativeLayout doctorTypeRl;

    //主研方向
    @Bind(R.id.main_research_direction_title)
    TextView mainResearchDirectionTitle;
    @Bind(R.id.main_research_direction_tv)
    TextView mainResearchDirectionTv;
    @Bind(R.id.main_research_direction_rl)
    RelativeLayout mainResearchDirectionRl;

    //擅长
    @Bind(R.id.good_at_title)
    TextView goodAtTitle;
    @Bind(R.id.good_at_tv)
    TextView goodAtTv;
    @Bind(R.id.good_at_rl)
    RelativeLayout goodAtRl;


    //简介
    @Bind(R.id.description_title)
    TextView descriptionTitle;
    @Bind(R.id.description_tv)
    TextView descriptionTv;
    @Bind(R.id.description_rl)
    RelativeLayout descriptionRl;

    /**
     * Static, so every instance of this activity shares it and it outlives them; each onCreate
     * replaces it with MyApplication.getUserInfo(), and all edits on this screen write into this
     * object.
     */
    private static UserInfo userInfo;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        // Binding needs the content view set just above, and must come before initView, which
        // reads the bound fields.
        ButterKnife.bind(this);

        userInfo = MyApplication.getUserInfo();
        // Calling toString() here throws if getUserInfo returned null, so this screen needs a
        // loaded user.
        Log.i( "==userInfo1==", userInfo.toString() );

        initView();
    }

    private void initView() {
        titleView.setTitleText(getString(R.string.edit_personal_info));
        titleView.setLeftFinish(EditPersonalInfoActivity.this);
        titleView.setRightButtonSize(14);
        titleView.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The texts are copied in before any check, so a rejected save still leaves them
                // in userInfo. Mapping: the research-direction view feeds description, good-at
                // feeds speciality, and the description view feeds info.
                userInfo.setDescription(mainResearchDirectionTv.getText().toString());

                userInfo.setSpeciality(goodAtTv.getText().toString());

                userInfo.setInfo(descriptionTv.getText().toString());

                // Checks run in field order and stop at the first failure, which shows one toast
                // and returns. Each text must be non-empty and 30 to 300 chars inclusive by
                // String.length(): 29 is rejected, 30 and 300 pass, 301 is rejected.
                if (TextUtils.isEmpty(userInfo.getDescription())) {
                    ToastUtil.showToast("请您填写主研方向！");
                    return;
                } else if (userInfo.getDescription().length() < 30) {
                    ToastUtil.showToast("您填写主研方向内容不够30字！");
                    return;
                } else if (userInfo.getDescription().length() > 300) {
                    ToastUtil.showToast("您填写主研方向内容超过300字！");
                    return;
                } else if (TextUtils.isEmpty(userInfo.getSpeciality())) {
                    ToastUtil.showToast("请您填写擅长的内容！");
                    return;
                } else if (userInfo.getSpeciality().length() < 30) {
                    ToastUtil.showToast("您填写的擅长内容不够30字！");
                    return;
                } else if (userInfo.getSpeciality().length() > 300) {
                    ToastUtil.showToast("您填写的擅长内容超过300字！");
                    return;
                } else if (TextUtils.isEmpty(userInfo.getInfo())) {
                    ToastUtil.showToast("请您填写简介的内容！");
                    return;
                } else if (userInfo.getInfo().length() < 30) {
                    ToastUtil.showToast("您填写简介内容不够30字！");
                    return;
                } else if (userInfo.getInfo().length() > 300) {
                    ToastUtil.showToast("您填写简介内容超过300字！");
                    return;
                } else {
                    // The loading dialog is kept in a field so the network callback can dismiss
                    // it. It is closed in onFinished.
                    dialog = new ProgressDialogView().createLoadingDialog(EditPersonalInfoActivity.this, "");
                    dialog.show();
                    setUserInfoInter();
                }
            }
        });


        Log.i( "==userInfo2==", userInfo.toString() );
        ImageManager.displayCircleImage(userInfo.getCover(), avatarImgView, 0, 0);
        realNameTv.setText(userInfo.getReal_name());
        String sex = userInfo.getSex();
        // An empty sex leaves the row enabled with a hint so it can be picked; a stored sex is
        // shown grey and disabled, which onClick checks before opening the picker.
        if (TextUtils.isEmpty(sex)) {
            sexTv.setHint("请选择性别");
            sexTv.setEnabled(true);
            sexTv.setTextColor(getResources().getColor(R.color.login_text));
        } else {
            sexTv.setText(sex);
            sexTv.setEnabled(false);
            sexTv.setTextColor(getResources().getColor(R.color.text_gray));
        }

        phoneTv.setText(userInfo.getMobile());
        emailTv.setText(userInfo.getEmail());
        doctorTypeTv.setText(userInfo.getDoctor_type());
        mainResearchDirectionTv.setText(userInfo.getDescription());
        goodAtTv.setText(userInfo.getSpeciality());
        descriptionTv.setText(userInfo.getInfo());
    }


    /**
     * Receives the row clicks forwarded by the binder and dispatches on the clicked view's id to
     * the three cases below.
     */
    @OnClick({R.id.avatar_edit_personal_info, R.id.real_name_rl, R.id.sex_rl, R.id.phone_rl, R.id.change_pwd_rl, R.id.email_rl, R.id.doctor_type_rl, R.id.main_research_direction_rl, R.id.good_at_rl, R.id.description_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sex_rl:
                // initView disables sexTv once sex is set, and then it stays as it is.
                if (sexTv.isEnabled()) {
                    sexDialog();
                }
                break;

            case R.id.change_pwd_rl:
                // Opens the forgot/change-password screen, passing the title text through
                // ForgetOrChangePwdActivity.TITLE.
                startActivity(new Intent(EditPersonalInfoActivity.this, ForgetOrChangePwdActivity.class).putExtra(ForgetOrChangePwdActivity.TITLE, "修改密码"));
                break;

            case R.id.email_rl:
                edtDialog(1,emailTv);
                break;
        }
    }


    // 选择性别 dialog
    private void sexDialog() {
        // The picked item's index, 0 or 1, selects the string that is both shown and stored.
        final String[] sex = new String[]{"男", "女"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditPersonalInfoActivity.this);
        alertDialog.setItems(sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing does not disable sexTv, so the picker stays available for the rest of
                // this activity's life; the choice reaches AppService only with the next save.
                sexTv.setText(sex[which]);
                userInfo.setSex(sex[which]);
            }
        }).show();

    }

    // 编辑dialog
    private void edtDialog(final int num, final TextView tv) {
        // Inflated without a parent because the dialog hosts it; the input starts with the row's
        // current text.
        View viewDia = LayoutInflater.from(EditPersonalInfoActivity.this).inflate(R.layout.edit_dialog, null);
        final EditText diaInput = (EditText) viewDia.findViewById(R.id.dialog_input);
        diaInput.setText(tv.getText().toString());

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditPersonalInfoActivity.this);
        alertDialog.setView(viewDia).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String str = diaInput.getText().toString();
                // Case 1 writes to emailTv and userInfo's email; no other num value has a case,
                // and the address is not checked here.
                switch (num) {
                    case 1:
                        emailTv.setText(str);
                        userInfo.setEmail(str);
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    // 修改个人资料
    private void setUserInfoInter() {
        // Sends the whole userInfo, so sex and email edits made in the dialogs go out together
        // with the three checked texts.
        Log.i( "==setUserInfoInter==","==setUserInfoInter=="+userInfo.toString() );
        AppService.getInstance().setVeterUserInfo(userInfo, new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                Log.i( "==onSuccess==","===="+result.toString() );
                // Only retcode 2000 counts as success, and only then is the edited object stored
                // back in MyApplication; any other code shows the result's own message.
                if (result.getRetcode() == 2000) {
                    ToastUtil.showToast("提交成功");
                    MyApplication.setUserInfo(userInfo);
                } else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            @Override
            public void onFinished() {
                // Runs after a reply and after a failed request alike.
                dialog.dismiss();
            }
        }));
    }
}
