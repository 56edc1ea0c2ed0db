/*
 * Routes the user at launch, based on the stored user info. A user who is not logged in, or has no
 * token, goes to the login screen. Otherwise the main screen opens, and if the Hyphenate chat
 * client is not connected, a chat login starts with the stored mobile number and password. Both
 * branches call finish, so this screen never stays on the back stack. The static isForeground flag
 * follows onResume and onPause, beside the matching JPush calls.
 */
package com.garvitix.jyvet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.base.BaseActivity;

public class StartActivity extends BaseActivity {
    /**
     * Public and static so other classes can read it; it is true only between this activity's
     * onResume and onPause.
     */
    public static boolean isForeground = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks must pass to skip login: a user flagged as logged in but with an empty or
        // null token is still sent to LoginActivity.
        if (!MyApplication.getUserInfo().isLogin()||TextUtils.isEmpty(MyApplication.getUserInfo().getToken()))
        {

            Intent intent=new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else
        {
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
            //登陆环信
            if (!EMClient.getInstance().isConnected()){
                // The chat login is asynchronous, so finish below runs at once and does not wait
                // for its callback.
                loginHuanxin();
            }
            finish();
        }
    }

    /**
     * 用本地保存的手机号和密码登陆环信
     */
    private void loginHuanxin() {
        // The database is closed first, then the current user name is set, then the login call is
        // made.
        DemoDBManager.getInstance(MyApplication.getContext()).closeDB();
        //设置当前用户
        DemoHelper.getInstance().setCurrentUserName(MyApplication.getUserInfo().getMobile());
        // 调用sdk登陆方法登陆聊天服务器

        // The chat account name is the stored mobile prefixed with "sy_", so mobile 12345 logs in
        // as sy_12345, while the current user name set above has no prefix.
        EMClient.getInstance().login("sy_"+MyApplication.getUserInfo().getMobile(),MyApplication.getUserInfo().getPwd(), new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("===环信==onSuccess===","=============================");
                // Only after a successful login are groups and conversations loaded and the user
                // profile requested in the background.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });

    }

    @Override
    public void onResume() {
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);
    }


    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
        JPushInterface.onPause(this);
    }
}
