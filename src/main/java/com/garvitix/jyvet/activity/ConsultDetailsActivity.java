/*
 * Hosts a one-to-one chat for a consultation. onCreate reads the chat partner id, user token,
 * report id, record id and page type from the launching intent, sets up the title bar, and adds a
 * chat fragment configured with the partner id and token. The title's more button opens a popup
 * menu that receives the token, record id, report id and page type. A new intent for a different
 * partner closes this screen and starts it again with that intent.
 */
package com.garvitix.jyvet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chatuidemo.ui.ChatFragment;
import com.hyphenate.util.EasyUtils;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.VeterinaryDetailBean;
import com.garvitix.jyvet.util.PopWindowUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.TitleView;

public class ConsultDetailsActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;

    private String userToken;
    private String huanxinId;
    private String reportId;
    private String recordId;
    private String pageType;
    private VeterinaryDetailBean detailBean;
    private ChatFragment chatFragment;

    public static final String HUANXIN_ID = "userId";
    public static final String USER_TOKEN = "userToken";
    public static final String REPORT_ID = "reportId";
    public static final String RECORD_ID = "recordId";
    public static final String PAGE_TYPE = "pageType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_details);
        ButterKnife.bind(this);

        // Any of these extras may be missing from the intent, and getStringExtra then returns
        // null.
        huanxinId = getIntent().getStringExtra(HUANXIN_ID);
        reportId = getIntent().getStringExtra(REPORT_ID);
        recordId = getIntent().getStringExtra(RECORD_ID);
        userToken = getIntent().getStringExtra(USER_TOKEN);
        pageType = getIntent().getStringExtra(PAGE_TYPE);

        titleView.setTitleText("咨询详情");
        titleView.setLeftListenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only activity in its task, the chat library's main screen is
                // started before finishing. That way going back does not leave the app with no
                // screen open.
                if (EasyUtils.isSingleActivity(ConsultDetailsActivity.this)) {
                    Intent intent = new Intent(ConsultDetailsActivity.this, com.hyphenate.chatuidemo.ui.MainActivity.class);
                    startActivity(intent);

                    finish();
                } else {
                    finish();
                }
            }
        });
        titleView.showRightImageLayout();
        titleView.setRightImage(R.mipmap.public_button_more_normal);
        titleView.setRightImageClickListenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtil.showRightPopMenu(ConsultDetailsActivity.this, titleView, userToken, recordId, reportId, pageType);
            }
        });

        // An empty partner id only shows a toast; the chat fragment is still created and added.
        if (TextUtils.isEmpty(huanxinId)) {
            ToastUtil.showToast("没有用户");
        }
        chatFragment = new ChatFragment();
        chatFragment.setAvatarClickListtenter(new ChatFragment.OnAvatarClickListtenter() {
            @Override
            public void onClick(String fromUserToken, String fromUserId) {
                //判断是否是自己，不是自己就可以跳转
                if (!("sy_" + MyApplication.getUserInfo().getMobile()).equals(fromUserId)) {
                    Intent intent = new Intent(ConsultDetailsActivity.this, UserHomePageActivity.class);
                    intent.putExtra("userToken", userToken); //当前用户聊天的userToken
                    startActivity(intent);
                }
            }
        });
        // These keys match the extras this activity received, so the fragment gets the same
        // partner id and token.
        Bundle bundle = new Bundle();
        bundle.putString("userId", huanxinId);
        bundle.putString("userToken", userToken);
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container_layout, chatFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //同一会话则保留当前页面，否则重新打开
        String username = intent.getStringExtra(HUANXIN_ID);
        // If the partner is the same, the current chat stays open. Otherwise this screen finishes
        // and the new intent is started, so the chat is rebuilt from the new extras.
        if (huanxinId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
