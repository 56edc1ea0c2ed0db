/*
 * Shows a dialog that checks camera and microphone access and an agreement checkbox before letting
 * the current user send a certification request. showDialog inflates and binds the layout, fills
 * in the user's avatar and real name, and wires the click listeners. Every state change passes
 * through submitAuthenticationBtnStatus, which probes the hardware and enables submit only when
 * camera, microphone and agreement are all true. The status methods then repaint their rows from
 * those shared booleans. A reply with retcode 2000 sets flag, which getFlag exposes.
 */
package com.garvitix.jyvet.view;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.util.UnitUtil;

public class SubmitAuthenticationDialog {
    @Bind(R.id.avatar_dialog_submit_authentication_img)
    ImageView avatar_img;
    @Bind(R.id.name_dialog_submit_authentication_tv)
    TextView name_tv;
    @Bind(R.id.describe_dialog_submit_authentication_tv)
    TextView describe_tv;
    @Bind(R.id.real_name_dialog_submit_authentication_tv)
    TextView real_name_tv;
    @Bind(R.id.real_name_authentication_select_dialog_submit_authentication_img)
    ImageView real_name_img;
    @Bind(R.id.real_name_dialog_submit_authentication_rl)
    RelativeLayout real_name_rl;

    @Bind(R.id.camera_dialog_submit_authentication_tv)
    TextView camera_tv;
    @Bind(R.id.camera_select_dialog_submit_authentication_img)
    ImageView camera_img;
    @Bind(R.id.camera_dialog_submit_authentication_rl)
    RelativeLayout camera_rl;

    @Bind(R.id.microphone_dialog_submit_authentication_tv)
    TextView microphone_tv;
    @Bind(R.id.microphone_select_dialog_submit_authentication_img)
    ImageView microphone_img;
    @Bind(R.id.microphone_dialog_submit_authentication_rl)
    RelativeLayout microphone_rl;

    @Bind(R.id.rippleview_submit_authentication_btn_dialog)
    com.andexert.library.RippleView submit_authentication_btn_rippleView;
    @Bind(R.id.submit_authentication_btn_dialog_submit_authentication_tv)
    TextView submit_authentication_btn_tv;

    @Bind(R.id.agreement_select_dialog_submit_authentication_img)
    IcomoonTextView agreement_select_img;
    @Bind(R.id.agreement_dialog_submit_authentication_tv)
    TextView agreement_tv;



    /**
     * The status methods read these booleans. isCamera and isMicrophone are overwritten by the
     * hardware probes before any row is drawn. isAgreement changes only when the checkbox is
     * clicked.
     */
    private boolean isCamera = true;
    private boolean isMicrophone = true;
    private boolean isAgreement = true;
    private Context mContext;
    /**
     * Set to true only when the certification reply has retcode 2000. Neither showDialog nor the
     * callback sets it back to false.
     */
    private Boolean flag = false;

    /**
     * Assigned in showDialog and dismissed from the network callback, so submitAuthentication
     * depends on showDialog having run first.
     */
    private MyDialog mDialog;

    /**
     * Only stores the context. The bound fields stay null until showDialog inflates the layout and
     * binds it.
     */
    public SubmitAuthenticationDialog(Context mContext) {
        this.mContext = mContext;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_submit_authentication, null);
        ButterKnife.bind(this, view);

        mDialog = new MyDialog(mContext, UnitUtil.dip2px(260), ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.dialog_bg);
        mDialog.show();

        UserInfo userInfo = MyApplication.getUserInfo();
        ImageManager.displayCircleImage(userInfo.getCover(), avatar_img, R.mipmap.avatar, R.mipmap.avatar);
        name_tv.setText(userInfo.getReal_name());

        real_name_tv.setSelected(true);

        // This call runs before cameraStatus and microphoneStatus because it refreshes isCamera
        // and isMicrophone, which those two methods only read.
        submitAuthenticationBtnStatus();
        cameraStatus();
        microphoneStatus();
        agreementStatus();

        camera_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row does not request any permission. It re-probes the hardware and
                // repaints, so access granted elsewhere shows up on the next tap.
                submitAuthenticationBtnStatus();
                cameraStatus();
            }
        });

        microphone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAuthenticationBtnStatus();
                microphoneStatus();
            }
        });

        submit_authentication_btn_rippleView.setOnRippleCompleteListener(new com.andexert.library.RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(com.andexert.library.RippleView rippleView) {
                submitAuthentication();
            }
        });

        agreement_select_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the agreement flag and shows the toast only on unchecking. Example: with
                // isAgreement true, a click shows the toast, sets false and turns the button gray;
                // a second click sets true with no toast.
                if (isAgreement) {
                    ToastUtil.showToast("请您同意直播协议！");
                    isAgreement = false;
                } else {
                    isAgreement = true;
                }
                submitAuthenticationBtnStatus();
                agreementStatus();
            }
        });

        agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page in WebViewActivity, passing its address and title as
                // extras.
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", "http://api.vetclinic.example/v2/newsindexs/agreement").putExtra("title", "协议"));
            }
        });
    }

    /**
     * 提交认证请求
     */
    private void submitAuthentication() {
        // Sends the user's token with the request. On retcode 2000 flag is set; any other code
        // only shows the server message. The dialog closes in both cases.
        AppService.getInstance().onliveCert(MyApplication.getUserInfo().getToken(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.getRetcode() == 2000) {
                    ToastUtil.showToast(data.getMsg());
                    flag = true;
                } else {
                    ToastUtil.showToast(data.getMsg());
                }
                mDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }
        }));
    }

    /**
     * 提交认证按钮状态
     */
    private void submitAuthenticationBtnStatus() {
        // Each refresh opens the camera and starts a recording. Example: camera true, microphone
        // false and agreement true give a disabled button with a gray background.
        isCamera = isCameraPermission();
        isMicrophone = isVoicePermission();
        if (isCamera && isMicrophone && isAgreement) {
            submit_authentication_btn_rippleView.setEnabled(true);
            submit_authentication_btn_tv.setBackgroundColor(mContext.getResources().getColor(R.color.wathet_blue_vet));
        } else {
            submit_authentication_btn_rippleView.setEnabled(false);
            submit_authentication_btn_tv.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }
    }

    /**
     * 摄像头权限状态
     */
    private void cameraStatus() {
        if (isCamera) {
            camera_tv.setText("授权摄像头权限");
            camera_tv.setSelected(true);
            camera_img.setSelected(true);
            camera_tv.setTextColor(mContext.getResources().getColor(R.color.dialog_submit_authentication_green));
        } else {
            camera_tv.setText("请授权摄像头权限");
            camera_tv.setSelected(false);
            camera_img.setSelected(false);
            camera_tv.setTextColor(mContext.getResources().getColor(R.color.dialog_submit_authentication_red));
        }
    }

    /**
     * 麦克风权限状态
     */
    private void microphoneStatus() {
        if (isMicrophone) {
            microphone_tv.setText("授权麦克风权限");
            microphone_tv.setSelected(true);
            microphone_img.setSelected(true);
            microphone_tv.setTextColor(mContext.getResources().getColor(R.color.dialog_submit_authentication_green));
        } else {
            microphone_tv.setText("请授权麦克风权限");
            microphone_tv.setSelected(false);
            microphone_img.setSelected(false);
            microphone_tv.setTextColor(mContext.getResources().getColor(R.color.dialog_submit_authentication_red));
        }
    }

    private void agreementStatus() {
        if (isAgreement) {
            // The checked and unchecked states differ only in these two glyph strings and in the
            // color.
            agreement_select_img.setText("\ue61c");
            agreement_select_img.setTextColor(mContext.getResources().getColor(R.color.wathet_blue_vet));
        } else {
            agreement_select_img.setText("\ue61d");
            agreement_select_img.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
    }

    // 判断是否有摄像头权限
    public boolean isCameraPermission() {
        // Counts a successful open and release of the camera as access. Camera.open throws when
        // the camera is busy or access is denied, and returns null when there is no back-facing
        // camera, so release then throws. Every failure lands in the catch and yields false.
        boolean isCan = false;
        try {
            Camera mCamera = Camera.open();
            mCamera.release();
            isCan = true;
        } catch (Exception e) {
            isCan = false;
        }

        return isCan;
    }

    // 判断是否有录音权限
    public boolean isVoicePermission() {
        // Probes the microphone by starting a 22050 Hz mono 16-bit recording at the minimum buffer
        // size. A STOPPED state right after startRecording counts as no access. Any exception,
        // such as from an invalid buffer size, leaves isCan false.
        boolean isCan = false;
        try {
            int samplerate = 22050;// 采样频率
            int minBufferSize = AudioRecord.getMinBufferSize(samplerate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC, samplerate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize);
            audioRecord.startRecording();
            int recordingState = audioRecord.getRecordingState();
            if (recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                isCan = false;
                audioRecord.release();
            } else {
                audioRecord.release();
                isCan = true;
            }
        } catch (Exception e) {
        }
        return isCan;
    }


}
