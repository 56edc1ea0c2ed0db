/*
 * Shows the details of one scheduled live broadcast and lets the host start it. onCreate reads the
 * broadcast id, chat room id, title and input URL from the launching Intent, then requests the
 * details using the user's token. A retcode of 2000 fills the views and decides whether the submit
 * button is enabled; any other code, or an error, disables it. Pressing submit asks the server to
 * open the video room. Only a 2000 reply launches the camera streaming screen with the saved
 * Intent values, and this screen then finishes.
 */
package com.garvitix.jyvet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.LiveTrailerBean;
import com.garvitix.jyvet.bean.StartVideoBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.TitleView;
import com.qiniu.pili.droid.streaming.demo.SWCodecCameraStreamingActivity;

import org.xutils.common.Callback;

public class LiveTrailerActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.direct_seeding_name_tv)
    TextView directSeedingNameTv;
    @Bind(R.id.direct_seeding_name)
    TextView directSeedingName;
    @Bind(R.id.direct_seeding_classification)
    TextView directSeedingClassification;
    @Bind(R.id.direct_seeding_cover)
    ImageView directSeedingCover;
    @Bind(R.id.direct_seeding_time_tv)
    TextView directSeedingTimeTv;
    @Bind(R.id.direct_seeding_time)
    RelativeLayout directSeedingTime;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.direct_hit_time_tv)
    TextView directHitTimeTv;

    /**
     * Details from the last successful lookup. This is null until the success callback in
     * liveTreiler stores it, so SetDetails must only run after that.
     */
    private LiveTrailerBean.DataBean dataBean;
    /**
     * Copied from the launching Intent in onCreate and later forwarded to the streaming screen; an
     * extra that is missing stays null.
     */
    private String Onlive_id, chatRoomID, title, inputUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_trailer);
        ButterKnife.bind(this);

        Onlive_id = getIntent().getStringExtra("onlive_id");
        chatRoomID = getIntent().getStringExtra("chatRoomID");
        title = getIntent().getStringExtra("title");
        inputUrl = getIntent().getStringExtra("inputUrl");

        setTitle();

        // Runs after ButterKnife.bind because both callbacks touch the bound submit button.
        liveTreiler();

    }

    private void setTitle() {
        titleView.setCenterText("开始直播");
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
    }


    /***
     * 获取直播详情
     */
    private void liveTreiler() {
        String token = MyApplication.getUserInfo().getToken();
        AppService.getInstance().liveTrailer(token, Onlive_id, new HttpCallBack<>(new IAsyncHttpComplete<LiveTrailerBean>() {
            @Override
            public void onSuccess(LiveTrailerBean bean) {
                // Only retcode 2000 counts as success; the details are stored before SetDetails
                // reads them.
                if (2000 == bean.getRetcode()) {
                    dataBean = bean.getData();
                    SetDetails();
                } else {
                    ToastUtil.showToast("获取失败，请稍后再试");
                    // Disabling the button stops the host from opening a room whose details never
                    // loaded.
                    submit.setEnabled(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors disable the button the same way a bad retcode does.
                Log.e("onLive_error", String.valueOf(ex.getMessage()));
                submit.setEnabled(false);
                ToastUtil.showToast("直播信息获取失败，请稍后再试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false leaves any cached response unused.
                return false;
            }
        }));
    }

    /***
     * 加载详情
     */
    private void SetDetails() {
        directSeedingName.setText(dataBean.getTitle());
        directSeedingClassification.setText(dataBean.getCtitle());
        ImageManager.displayImage(dataBean.getPic(), directSeedingCover, R.mipmap.direct_seeding_cover, R.mipmap.direct_seeding_cover);
        directSeedingTimeTv.setText(dataBean.getStart_time());
        Log.e("star_time_stamp", dataBean.getStart_timestamp() + "_" + dataBean.getTime_now_stamp());
        // The timestamp difference is taken in seconds and divided by 60f to keep the fraction;
        // for example, a start 1830 s after now gives 30.5 minutes.
        float minutes = (Integer.valueOf(dataBean.getStart_timestamp()) - Integer.valueOf(dataBean.getTime_now_stamp())) / 60f;

        // Adding 0.5 and then casting rounds the value: 30.5 becomes 31, while 1800 s gives 30.0,
        // which becomes 30. The cast truncates toward zero, so a start 600 s in the past gives -10
        // + 0.5 = -9.5, which becomes -9.
        int now_stamp = (int) (minutes + 0.5);
        Log.e("now_stamp", now_stamp + "");
        // The button stays disabled while the start is more than 30 rounded minutes away. At 30 or
        // less, including a start already past, the button is enabled.
        if (now_stamp > 30 && now_stamp > 0) {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.shape_button_background_blue);
        } else {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.submit_button_bg);
        }
    }

    @OnClick(R.id.submit)
    public void onClick() {
        ToastUtil.showToast("Onclick");
        // A disabled button receives no clicks, so SetDetails' time check is what gates this call.
        intoVedioRoom();
    }

    /***
     * 进入视频直播间
     */
    private void intoVedioRoom() {
        // Here the id comes before the token, the reverse of the liveTrailer call.
        AppService.getInstance().startVedioRoom(Onlive_id, MyApplication.getUserInfo().getToken(),
                new HttpCallBack<>(new IAsyncHttpComplete<StartVideoBean>() {
                    @Override
                    public void onSuccess(StartVideoBean bean) {
                        // Any other code, an error or a cancel leaves the user on this screen with
                        // no message.
                        if (bean.getRetcode().equals(2000)) {
                            startStreamingActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }
                }));
    }

    /**
     * 跳转页面进入直播间
     */
    private void startStreamingActivity() {
        Intent intent = new Intent(this, SWCodecCameraStreamingActivity.class);
        Bundle bundle = new Bundle();

        String publishURL = null;
        // An empty inputUrl leaves publishURL null. Any other value gets the "JSON:" prefix and is
        // passed on as pub_url.
        if (!"".equalsIgnoreCase(inputUrl)) {

            publishURL = "JSON:" + inputUrl;

        }

        bundle.putString("pub_url", publishURL);
        // Integer.parseInt throws NumberFormatException if the onlive_id extra is null or not
        // numeric text.
        bundle.putInt("ONLIVE_ID", Integer.parseInt(Onlive_id));
        bundle.putInt("chatType", 3);
        bundle.putString("userId", chatRoomID);
        bundle.putBoolean("TAG_IS_PLAYER_VIDEO", true);
        bundle.putString("title", title);

        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the stream does not return
        // here.
        finish();
    }
}
