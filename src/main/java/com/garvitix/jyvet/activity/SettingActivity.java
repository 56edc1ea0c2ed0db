/*
 * Settings screen that toggles the notification sound and message receiving, clears the image
 * cache, runs an update check, opens the feedback and about pages, and logs the user out. initView
 * reads the two saved switch states and the user's update and login flags to set up the views.
 * setListener then routes every row's click to the single onClick switch. Each toggle writes the
 * new value to shared preferences, flips the field, and applies the change to the switch, to
 * CacheUtil and, for messages, to push delivery.
 */
package com.garvitix.jyvet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chatuidemo.DemoHelper;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.util.CacheUtil;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.SharedPreferencesUtil;
import com.garvitix.jyvet.view.EaseSwitchButton;
import com.garvitix.jyvet.view.TitleView;
import com.pgyersdk.update.PgyUpdateManager;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener
{

    private TitleView titleView;
    private RelativeLayout promptRl, receiveMessageRl, clearCacheRl, checkUpdateRl, feedbackRl, aboutUsRl, logoutRl;
    private EaseSwitchButton promptSwitchBtn, receiveMessageSwitchBtn;
    private TextView clearCacheTv;
    private TextView checkUpdateTv;
    /**
     * Inverted sense: the stored default of false means receiving is on, and true means the user
     * switched it off.
     */
    private boolean message_state;//消息开关状态，false为打开，true为关闭
    /**
     * Same inverted sense as message_state: false means the sound is on.
     */
    private boolean switch_state;//提示音开关状态，false为开，true为关
    /**
     * Preference keys; the values stored under them use the inverted sense of the fields above.
     */
    private static String MESSAGE_STATE = "message_state";//消息状态
    private static String SWITCH_STATE = "switch_state";//提示音状态
    private boolean isUpdate;//是否有更新
    /**
     * Broadcast action sent on logout so that other registered receivers can react.
     */
    public static String LOGOUT_RECEIVER = "LOGOUT";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        setListener();
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        titleView = (TitleView) findViewById(R.id.title_view_setting);
        titleView.setTitleText(getString(R.string.setting));
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
        promptRl = (RelativeLayout) findViewById(R.id.prompt_rl);
        receiveMessageRl = (RelativeLayout) findViewById(R.id.receive_message_rl);
        clearCacheRl = (RelativeLayout) findViewById(R.id.clear_cache_rl);
        checkUpdateRl = (RelativeLayout) findViewById(R.id.check_update_rl);
        feedbackRl = (RelativeLayout) findViewById(R.id.feedback_rl);
        aboutUsRl = (RelativeLayout) findViewById(R.id.about_us_rl);
        logoutRl = (RelativeLayout) findViewById(R.id.logout_rl);
        clearCacheTv = (TextView) findViewById(R.id.clear_cache_tv);
        // The cache label is hidden, so clearing the cache gives no visible feedback on this
        // screen.
        clearCacheTv.setVisibility(View.INVISIBLE);
        checkUpdateTv = (TextView) findViewById(R.id.check_update_tv);
        promptSwitchBtn = (EaseSwitchButton) findViewById(R.id.prompt_switchBtn);
        receiveMessageSwitchBtn = (EaseSwitchButton) findViewById(R.id.receive_message_switchBtn);

        // The label reflects the update flag held on the user info; tapping the row starts a
        // separate update check.
        if (MyApplication.getUserInfo().isUpdate())
        {
            checkUpdateTv.setText("有新版本");
        }
        else
        {
            checkUpdateTv.setText("当前为最新版本");
        }

        // The logout row is shown only to signed-in users.
        if(MyApplication.getUserInfo().isLogin()){
            logoutRl.setVisibility(View.VISIBLE);
        }else{
            logoutRl.setVisibility(View.GONE);
        }

        message_state = (boolean) SharedPreferencesUtil.getParam(this, MESSAGE_STATE, false);
        // A switch is closed here only when the saved value says off; otherwise it is left as
        // inflated.
        if (message_state)
        {
            receiveMessageSwitchBtn.closeSwitch();
        }
        switch_state = (boolean) SharedPreferencesUtil.getParam(this, SWITCH_STATE, false);
        if (switch_state)
        {
            promptSwitchBtn.closeSwitch();
        }
    }

    /**
     * 设置监听
     */
    private void setListener()
    {
        promptRl.setOnClickListener(this);
        receiveMessageRl.setOnClickListener(this);
        clearCacheRl.setOnClickListener(this);
        checkUpdateRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        aboutUsRl.setOnClickListener(this);
        logoutRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.prompt_rl://提示音
                // The negated value is stored before the field flips, so the preference and the
                // field end up equal. Example: saved false (sound on); a tap stores true, the
                // field becomes true, the switch closes and the speaker state goes false.
                SharedPreferencesUtil.setParam(this, SWITCH_STATE, !switch_state);
                switch_state = !switch_state;
                if (switch_state)
                {
                    Toast.makeText(this, "提示音关", Toast.LENGTH_SHORT).show();
                    promptSwitchBtn.closeSwitch();
                    CacheUtil.getInstance().setSpeakerState(false);
                }
                else
                {
                    Toast.makeText(this, "提示音开", Toast.LENGTH_SHORT).show();
                    promptSwitchBtn.openSwitch();
                    CacheUtil.getInstance().setSpeakerState(true);
                }
                break;
            case R.id.receive_message_rl://接收消息
                // Turning messages off also stops push delivery, and turning them back on resumes
                // it, so the preference and the push state change together.
                SharedPreferencesUtil.setParam(this, MESSAGE_STATE, !message_state);
                message_state = !message_state;
                if (message_state)
                {
                    Toast.makeText(this, "接收消息关", Toast.LENGTH_SHORT).show();
                    receiveMessageSwitchBtn.closeSwitch();
                    CacheUtil.getInstance().setMsgState(false);
                    JPushInterface.stopPush(getApplicationContext());
                }
                else
                {
                    Toast.makeText(this, "接收消息开", Toast.LENGTH_SHORT).show();
                    receiveMessageSwitchBtn.openSwitch();
                    CacheUtil.getInstance().setMsgState(true);
                    JPushInterface.resumePush(getApplicationContext());
                }
                break;
            case R.id.clear_cache_rl://清空缓存
                ImageManager.cleanImageCache();
                break;
            case R.id.check_update_rl://检查更新
                // Registers this activity with the update manager to run an update check.
                PgyUpdateManager.register(this);
                break;
            case R.id.feedback_rl://意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.about_us_rl://关于我们
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url","http://www.app.example/news/index/syaboutus").putExtra("title","关于我们"));
                break;
            case R.id.logout_rl://退出
                // The dialog is created before its custom view is set, so the button listeners can
                // capture it and dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final AlertDialog alertDialog = builder.create();
                View view= LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
                TextView cancel=(TextView) view.findViewById(R.id.cancel_tv);
                TextView exit=(TextView) view.findViewById(R.id.exit_tv);
                cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                    }
                });
                exit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                        // Login state is cleared locally before the chat logout and the broadcast,
                        // so anything reacting to the broadcast already sees the user as signed
                        // out.
                        MyApplication.getUserInfo().setIsLogin(false);
                        MyApplication.cleanUser();
                        DemoHelper.getInstance().logout(true, null);
                        //发送退出登录的广播
                        Intent broadcast = new Intent();
                        broadcast.setAction(LOGOUT_RECEIVER);
                        sendBroadcast(broadcast);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        // CLEAR_TOP removes any activities above an existing LoginActivity in the
                        // task; finish then closes this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
                // Zero spacing lets the custom layout fill the dialog without the default padding.
                alertDialog.setView(view, 0, 0, 0, 0);
                alertDialog.show();
                break;
            default:
                break;
        }
    }
}
