/*
 * Signs a user in through three stages, each started from the previous stage's success callback.
 * The app server login returns a token and level, getUserInfo fetches the profile with that token,
 * and login(phone, pwd) signs into the Hyphenate chat client with the account name prefixed by
 * "sy_". One UserInfo instance is filled in across all stages and is stored in MyApplication and
 * CacheUtil before MainActivity opens and this activity finishes. The login button stays disabled
 * while the requests run, and their error callbacks and rejected responses re-enable it. A Pgyer
 * update check starts from onCreate.
 */
package com.garvitix.jyvet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.bean.UserInfoBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.CacheUtil;
import com.garvitix.jyvet.util.Environment;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.TitleView;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LoginActivity extends BaseActivity {
    public static final String ACTION_LOGIN = "com.jyjc.login";
    @Bind(R.id.title_view_login)
    TitleView titleView;
    @Bind(R.id.phone_login_edt)
    EditText phoneEdt;
    @Bind(R.id.pwd_login_edt)
    EditText pwdEdt;
    @Bind(R.id.login_btn_login_tv)
    TextView loginBtnTv;
    @Bind(R.id.register_btn_login_tv)
    TextView registerBtnTv;
    @Bind(R.id.pwd_login)
    TextView pwdLogin;
    @Bind(R.id.forget_pwd_btn_login_tv)
    TextView forgetPwdBtnLoginTv;
    /**
     * A single profile object that the server login, the profile fetch and the update check each
     * write into, and that is published once the chat login succeeds. Each activity instance
     * starts with an empty one.
     */
    private UserInfo userInfo = new UserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before titleView is used below, because it assigns every @Bind field
        // and the click handlers through LoginActivity$$ViewBinder.
        ButterKnife.bind(this);
        titleView.setTitleText("登录");
        // Runs the update check on every creation. Its only effect on login state is the update
        // flag in userInfo.
        detectionUpdate();

    }

    /**
     * One handler serves the three clickable views, dispatched by view id. Register and
     * forgot-password only open their screens, and forgot-password also passes a title extra.
     */
    @OnClick({R.id.login_btn_login_tv, R.id.register_btn_login_tv, R.id.forget_pwd_btn_login_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login_tv:
                login();
                break;
            case R.id.register_btn_login_tv:
                startActivity(new Intent(this, RegisterOneActivity.class));
                break;
            case R.id.forget_pwd_btn_login_tv:
                startActivity(new Intent(this, ForgetOrChangePwdActivity.class).putExtra(ForgetOrChangePwdActivity.TITLE, "忘记密码"));
                break;
        }
    }

    /**
     * Checks the phone field and then the password field, showing a toast and stopping at the
     * first empty one. Otherwise it locks the button and sends the server login. Input made only
     * of spaces is not empty to TextUtils.isEmpty, so it is sent as typed.
     */
    private void login() {
        final String username = phoneEdt.getText().toString();
        final String pwd = pwdEdt.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入您的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入您的密码");
        } else {
            // Locking before the request stops repeated taps from sending parallel logins until a
            // callback unlocks the button.
            setLoginButtonEnabled(false);

            final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            // String concatenation turns a null id into the text "null", so each part is a
            // non-null string before hashCode is taken.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // The UUID's high 64 bits come from the Android id hash. The low 64 bits combine the
            // device id hash shifted left by 32 with the SIM serial hash. For example, a device
            // hash of 1 and a serial hash of 2 give low bits 0x0000000100000002. The result
            // depends only on these three strings.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            String uniqueId = deviceUuid.toString();

            Log.i("===UUID===", "=========" + uniqueId);
            String rid = JPushInterface.getRegistrationID(getApplicationContext());
            // The push registration id is sent as rid when it is present. An empty one is replaced
            // by the device UUID, so the server still receives an identifier.
            if (!rid.isEmpty()) {
                Log.i("===rid===", "RegId:" + rid);
            } else {
                rid = uniqueId;
            }
            AppService.getInstance().login(username, pwd, rid, new Callback.CacheCallback<String>() {

                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        final JSONObject jsonObject = new JSONObject(result);
                        // Only retcode 2000 counts as success. The typed credentials, the token
                        // and the level go into userInfo, which is published to MyApplication
                        // before the profile fetch. The chain then continues in getUserInfo, and
                        // the keyboard is hidden.
                        if (jsonObject.getInt("retcode") == 2000) {
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            userInfo.setMobile(username);
                            userInfo.setPwd(pwd);
                            userInfo.setToken(dataJsonObject.getString("token"));
                            userInfo.setLevel(dataJsonObject.getString("level"));
                            MyApplication.setUserInfo(userInfo);
                            MyApplication.bdMapLocation();
                            getUserInfo(username, pwd, jsonObject.getJSONObject("data").getString("token"));
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pwdEdt.getWindowToken(), 0);
                        } else {
                            setLoginButtonEnabled(true);
                            ToastUtil.showToast(jsonObject.getString("msg"));
                            ToastUtil.showToast(getString(R.string.login_error));
                        }
                        Log.i("===JiaYun==onSuccess===", "jsonObject.getString(\"msg\")" + jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        setLoginButtonEnabled(true);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("====JiaYun==onError====", "=========================onError===========================");
                    ToastUtil.showToast(getString(R.string.login_error));
                    setLoginButtonEnabled(true);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Keeps the label and the enabled state in step: busy text while disabled, the normal label
     * while enabled.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            loginBtnTv.setText("登录");
        } else {
            loginBtnTv.setText("登录中...");
        }
        loginBtnTv.setEnabled(enabled);
    }

    /**
     * Fetches the profile with the server token and copies its fields into userInfo. On retcode
     * 2000 it marks the user logged in and hands off to the chat login. Both callbacks skip all UI
     * work once the activity is finishing.
     */
    public void getUserInfo(final String username, final String pwd, final String token) {
        AppService.getInstance().getVeterUserInfo(token, new HttpCallBack<UserInfoBean>(new IAsyncHttpComplete<UserInfoBean>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(UserInfoBean result) {
                if (!LoginActivity.this.isFinishing()) {
                    if (result.getRetcode() == 2000) {
                        Log.i("==getUserInfo==", "===============" + result.getData().toString());
                        UserInfoBean.DataBean userInfoBean = result.getData();
                        userInfo.setReal_name(userInfoBean.getReal_name());
                        userInfo.setCover(userInfoBean.getCover());
                        userInfo.setSex(userInfoBean.getSex());
                        userInfo.setEmail(userInfoBean.getEmail());
                        // This replaces the mobile taken from the typed username with the server's
                        // value.
                        userInfo.setMobile(userInfoBean.getMobile());
                        userInfo.setDoctor_type(userInfoBean.getDoctor_type());
                        userInfo.setDescription(userInfoBean.getDescription());
                        userInfo.setInfo(userInfoBean.getInfo());
                        userInfo.setSpeciality(userInfoBean.getSpeciality());
                        Log.i("======RealName=======", String.valueOf(userInfoBean.getReal_name()));
                        userInfo.setToken(token);
                        userInfo.setIsLogin(true);
                        // username is still the typed phone, not the server mobile, so the chat
                        // account is "sy_" plus exactly what the user entered; for example, 12345
                        // becomes sy_12345.
                        login("sy_" + username, pwd);

                    } else {
                        setLoginButtonEnabled(true);
                        ToastUtil.showToast(getString(R.string.login_error));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!LoginActivity.this.isFinishing()) {
                    setLoginButtonEnabled(true);
                    ToastUtil.showToast(getString(R.string.login_error));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        }));
    }


    /**
     * Signs into the Hyphenate chat client. It stops with a toast when the network is down or when
     * either argument is empty, and those early returns do not touch the login button.
     */
    public void login(String phone, String pwd) {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // close the local DB before login
        DemoDBManager.getInstance(MyApplication.getContext()).closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(phone);

        final long start = System.currentTimeMillis();
        // call login method
        EMClient.getInstance().login(phone, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("===环信==onSuccess===", "=============================");
                // Groups and conversations are loaded into memory first, then the current user's
                // profile is requested asynchronously.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // UI and activity calls are posted with runOnUiThread so they run on the main
                // thread whatever thread this callback arrives on. The finished userInfo is stored
                // in both MyApplication and CacheUtil before MainActivity starts and this screen
                // finishes.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtil.showToast(getString(R.string.login_succeed));
                        userInfo.setIsLogin(true);
                        MyApplication.setUserInfo(userInfo);
                        CacheUtil.getInstance().setUserInfo(userInfo);
                        setLoginButtonEnabled(true);
                        Intent intent = new Intent(LoginActivity.this,
                                MainActivity.class);
                        startActivity(intent);

                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                Log.i("===环信==onError===", "=============================");

                // Failure is reported on the main thread as well, and the button is unlocked there
                // so another attempt can start.
                runOnUiThread(new Runnable() {
                    public void run() {
                        setLoginButtonEnabled(true);
                        Log.i("=====", "--------------------------");
                        // The chat client's error message is appended to the Login_failed text;
                        // the numeric code is not shown.
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        Log.i("==Login_failed==", "--------------------------" + message);
                    }
                });
            }
        });
    }

    /**
     * Registers a Pgyer update listener. When a newer build is reported, it parses the build info,
     * logs both version codes, sets the update flag in userInfo and unregisters the listener. When
     * no update is available, nothing happens.
     */
    private void detectionUpdate() {
        PgyUpdateManager.register(LoginActivity.this,
                new UpdateManagerListener() {
                    @Override
                    public void onUpdateAvailable(final String result) {
                        // 将新版本信息封装到AppBean中
                        final AppBean appBean = getAppBeanFromString(result);
                        Log.i("---------", "==appBean.getVersionCode()==" + appBean.getVersionCode());
                        Log.i("---------", "==Environment.getPackageVersionCode()==" + Environment.getPackageVersionCode());
                        userInfo.setIsUpdate(true);
                        // 反注册蒲公英检测
                        PgyUpdateManager.unregister();
                    }

                    @Override
                    public void onNoUpdateAvailable() {

                    }
                });
    }
}
