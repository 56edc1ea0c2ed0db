/*
 * Full-screen player for one live broadcast or its recorded replay, driven by the item passed in
 * the launching intent under PLAY_DATA. onCreate shows a blurred cover and status text, reports
 * entry through intoOnlive, sets up a two-page overlay pager and a looping progress bar. It then
 * plays the RTMP stream when the status is playing, or the replay URL when the broadcast is over.
 * Player errors go either through a server status check or straight to a delayed reconnect on the
 * main-looper handler. isFirst, isLiveStreaming and mVideoPath are shared across these callbacks,
 * and initVideo must run before the first start.
 */
package com.garvitix.jyvet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.MineVideoSpaceBean;
import com.garvitix.jyvet.bean.OnliveStatusBean;
import com.garvitix.jyvet.fragment.PlayerControlFragment;
import com.garvitix.jyvet.fragment.StreamingCleanFragment;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.player.MediaController;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.Utils;
import com.garvitix.jyvet.util.blur.BlurTransformation;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

public class LivePlayerActivity extends BaseActivity {
    public static final String PLAY_DATA = "play_data";
    public static final String LIVE_TYPE = "live_type";
    public static final String LIVE_STREAMING = "liveStreaming";
    public static final String MY_LIVE = "0";
    public static final String SEE_LIVE = "1";
    /**
     * Status codes are compared as strings against liveBean.getStatus(). In setData any value
     * other than 0, 1 or 2, such as -3, hides the status text.
     */
    public static final String PLAY_STATUS_DISABLE = "-3";
    public static final String PLAY_STATUS_NOSTART = "0";
    public static final String PLAY_STATUS_PLAYING = "1";
    public static final String PLAY_STATUS_OVER = "2";
    @Bind(R.id.not_start_time)
    TextView notStartTime;
    @Bind(R.id.not_start_layout)
    RelativeLayout notStartLayout;
    @Bind(R.id.not_start_blur_bg)
    ImageView notStartBlurBg;
    @Bind(R.id.view_loading)
    ProgressBar viewLoading;
    @Bind(R.id.not_start_image)
    ImageView notStartImage;
    @Bind(R.id.VideoView)
    public PLVideoTextureView mVideoView;
    @Bind(R.id.LoadingView)
    LinearLayout mLoadingView;
    @Bind(R.id.fragment_layout)
    ViewPager fragmentLayout;
    /**
     * Read from the intent in onCreate. After a status check its status is overwritten with the
     * server's value, so setData shows the new state.
     */
    public MineVideoSpaceBean.DataBean liveBean;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Gives a fragment start and end notifications. start fires on every player info event, and
     * end fires on completion.
     */
    public void setPlayVideoTimeListenter(PlayerControlFragment.PlayVideoListenter playVideoTimeListenter) {
        this.playVideoTimeListenter = playVideoTimeListenter;
    }

    private PlayerControlFragment.PlayVideoListenter playVideoTimeListenter;
    private List<Fragment> mFragments = new ArrayList<>();

    private String mVideoPath = null;

    private Toast mToast = null;

    /**
     * Read by the reconnect handler: a reconnect that fires while paused finishes the activity
     * instead of restarting playback.
     */
    private boolean mIsActivityPaused = true;
    private int mDisplayAspectRatio = 2;
    private MediaController mMediaController;

    private boolean isPlaying = false;

    // 1表示直播 0 表示视频回看
    private int isLiveStreaming = 1;

    /**
     * Stays true until the first play(). This lets initVideo run once and keeps onResume from
     * starting a player that was never set up.
     */
    private boolean isFirst = true;

    /**
     * Keeps the progress thread looping and is cleared in onDestroy so that thread exits.
     */
    private boolean isRuning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_player);
        ButterKnife.bind(this);

        // If the extra is missing, liveBean is null and the getPic call on the next line throws.
        liveBean = (MineVideoSpaceBean.DataBean) getIntent().getSerializableExtra(PLAY_DATA);
        ImageManager.displayImage(liveBean.getPic(), notStartImage, R.mipmap.item_live_bg, R.mipmap.item_live_bg);

        // The same cover image, blurred, fills the background behind the status layout. Black
        // shows while it loads or on error.
        Glide.with(this)
                .load(liveBean.getPic())
                .placeholder(R.color.black)
                .error(R.color.black)
                .crossFade(1000)
                .bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(notStartBlurBg);

        // Starts as the RTMP stream URL and is replaced below by the replay URL when the broadcast
        // is over.
        mVideoPath = liveBean.getStream_url().getRTMP();
        // The player shows mLoadingView by itself while buffering, so it starts hidden here.
        mVideoView.setBufferingIndicator(mLoadingView);
        mLoadingView.setVisibility(View.GONE);
        setData();

        intoOnlive();
        initFragments();
        startProgress();
        // Status 2 with a replay URL plays the recording as non-live video, setting
        // isLiveStreaming to 0 before play so initVideo picks it up. Status 1 plays the live
        // stream. Status 0 or any other value only shows the cover.
        if (PLAY_STATUS_OVER.equals(liveBean.getStatus()) && !TextUtils.isEmpty(liveBean.getVideo_url())) {
            isLiveStreaming = 0;
            mVideoPath = liveBean.getVideo_url();
            play();
        } else if (PLAY_STATUS_PLAYING.equals(liveBean.getStatus())) {
            play();
        }
    }

    /**
     * Page 0 is the StreamingCleanFragment and page 1 the PlayerControlFragment. Selecting item 1
     * makes the pager open on the controls page.
     */
    private void initFragments() {
        PlayerControlFragment playerControlFragment = PlayerControlFragment.newInstance();
        StreamingCleanFragment emptyFragment = StreamingCleanFragment.newInstance();
        mFragments.add(emptyFragment);
        mFragments.add(playerControlFragment);
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentLayout.setAdapter(myFragmentAdapter);
        fragmentLayout.setCurrentItem(1);
    }

    /**
     * 隐藏封面
     */
    private void hideBg(String status) {
        notStartLayout.setVisibility(View.GONE);
    }

    /**
     * Called on completion, or when a status check finds the broadcast no longer playing.
     * Re-running setData refreshes the text for the current status.
     */
    private void showBg() {
        notStartLayout.setVisibility(View.VISIBLE);
        setData();
    }

    /**
     * 进入直播
     */
    private void intoOnlive() {
        // Both callbacks are empty, so the result of this request does not affect playback.
        AppService.getInstance().intoOnlive(liveBean.getOnlive_id(), MyApplication.getUserInfo().getToken(), new HttpCallBack<BaseBean>(new IAsyncHttpSuccessComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {

            }

            @Override
            public void onFinished() {

            }
        }));
    }

    /**
     * 根据直播状态设置提示文字
     */
    private void setData() {
        // For status 0 the text is the start time plus a suffix. For status 2 the text depends on
        // isLiveStreaming, so a finished replay reads differently from an ended live broadcast.
        // For an unknown status the view is hidden, and no code here shows it again.
        if (PLAY_STATUS_NOSTART.equals(liveBean.getStatus())) {
            notStartTime.setText(liveBean.getStart_time() + "开播");
        } else if (PLAY_STATUS_PLAYING.equals(liveBean.getStatus())) {
            notStartTime.setText("正在直播");
        } else if (PLAY_STATUS_OVER.equals(liveBean.getStatus())) {
            if (isLiveStreaming == 0) {
                notStartTime.setText("播放完成");
            } else {
                notStartTime.setText("直播已结束");
            }
        } else {
            notStartTime.setVisibility(View.GONE);
        }
    }

    private void initVideo() {
        AVOptions options = new AVOptions();
        // Both timeouts are 10 * 1000 ms, that is 10 s, one for preparing and one for waiting on a
        // frame.
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000);

        // isLiveStreaming (1 for live, 0 for replay) must be settled before this runs, and delay
        // optimization is enabled only for live.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, isLiveStreaming);
        if (isLiveStreaming == 1) {
            options.setInteger(AVOptions.KEY_DELAY_OPTIMIZATION, 1);
        }
        // The decoder comes from the optional mediaCodec intent extra, falling back to software
        // decoding when the extra is absent.
        int codec = getIntent().getIntExtra("mediaCodec", AVOptions.MEDIA_CODEC_SW_DECODE);
        options.setInteger(AVOptions.KEY_MEDIACODEC, codec);
        // 准备完成后不自动开始播放
        options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);
        mVideoView.setAVOptions(options);

        // Set some listeners
        mMediaController = new MediaController(this, false, isLiveStreaming == 1);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // start() fires on every info event whatever what and extra are, and returning false
        // leaves the event otherwise unhandled.
        mVideoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
                if (playVideoTimeListenter!=null){
                    playVideoTimeListenter.start();
                }
                return false;
            }
        });
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
    }



    /**
     * Completion resets isPlaying, brings back the cover with refreshed text and tells the control
     * fragment that playback ended.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            showToastTips("播放完成");
            isPlaying = false;
            showBg();
            if (playVideoTimeListenter!=null){
                playVideoTimeListenter.end();
            }
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Codes -2002 and -11 ask for a status check plus a reconnect, while -2001, -110 and
            // -5 ask only for a reconnect. Any other code does nothing.
            boolean isNeedReconnect = false;
            boolean isNeedGetState = false;
            switch (errorCode) {
                case -2002:
                    isNeedReconnect = true;
                    isNeedGetState = true;
                    break;
                case -2001:
                    isNeedReconnect = true;
                    break;
                case -110:
                    isNeedReconnect = true;
                    break;
                case -11:
                    isNeedReconnect = true;
                    isNeedGetState = true;
                    break;
                case -5:
                    isNeedReconnect = true;
                    break;
                default:
                    break;
            }
            // During a replay (isLiveStreaming 0) the status check is skipped even for codes that
            // request it, and the reconnect is immediate.
            if (isNeedReconnect) {
                // 直播中断时先查询直播状态，再决定是否重连
                if (isNeedGetState && isLiveStreaming == 1) {
                    checkOnliveStatus();
                } else {
                    sendReconnectMessage();
                }

            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };

    /**
     * Posting to the UI thread lets player callbacks call this from any thread. The previous toast
     * is cancelled, so messages replace each other instead of queuing.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(LivePlayerActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    /**
     * Reapplies the same ratio value used in initVideo.
     */
    public void onClickSwitchScreen() {
        mDisplayAspectRatio = 2;
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
    }

    private static final int MESSAGE_ID_RECONNECTING = 0x01;

    /**
     * 检查直播状态
     */
    private void checkOnliveStatus() {
        // Only a response with retcode 2000 and non-null data is acted on. Any other response
        // leaves the player stopped with no reconnect scheduled.
        AppService.getInstance().checkOnliveStatus(liveBean.getToken(), liveBean.getOnlive_id(), new HttpCallBack<OnliveStatusBean>(new IAsyncHttpSuccessComplete<OnliveStatusBean>() {
            @Override
            public void onSuccess(OnliveStatusBean result) {
                if (result != null && result.getData() != null && 2000 == result.getRetcode()) {
                    // The status is turned into a string to compare with the constants. A value of
                    // 1 reconnects. Any other value, e.g. 2, is stored and shown as the ended
                    // text.
                    if (("" + result.getData().getStatus()).equals(PLAY_STATUS_PLAYING)) {
                        sendReconnectMessage();
                    } else {
                        showBg();
                        liveBean.setStatus("" + result.getData().getStatus());
                        setData();
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        }));
    }

    /**
     * Clearing every pending message first means a burst of errors collapses into one reconnect
     * 500 ms after the last one, instead of stacking.
     */
    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        mLoadingView.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Bound to the main looper, so reconnects touch the video view on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // A paused activity or unavailable streaming ends the activity. With no
                    // network it retries every 500 ms until the network returns or the activity
                    // pauses.
                    if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                        finish();
                        return;
                    }

                    if (!Utils.isNetworkAvailable(LivePlayerActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }

                    // Reconnects by reloading the current path, which is either the stream URL or
                    // the replay URL.
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        mToast = null;
        mVideoView.pause();
        mIsActivityPaused = true;
    }

    @Override
    public void onResume() {
        // Playback resumes only after play() has run once; before that the view has no options or
        // path.
        super.onResume();
        mIsActivityPaused = false;
        if (!isFirst){
            mVideoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clearing isRuning ends the progress thread after its current sleep. unbind nulls the
        // view fields, which is why the progress handler checks viewLoading for null.
        super.onDestroy();
        isRuning = false;
        mVideoView.stopPlayback();
        ButterKnife.unbind(this);
    }

    /**
     * On the first call it applies the initVideo options and shows the loading view. Later calls
     * only reload mVideoPath and start.
     */
    public void play() {
        hideBg(liveBean.getStatus());
        if (isFirst){
            initVideo();
            mLoadingView.setVisibility(View.VISIBLE);
            isFirst = false;
        }

        mVideoView.setVideoPath(mVideoPath);
        isPlaying = true;
        mVideoView.start();
    }

    /**
     * While isRuning is true, the background thread posts a message every 160 ms to animate the
     * progress bar through the handler below.
     */
    private void startProgress() {
        new Thread() {
            public void run() {
                while (isRuning) {
                    try {
                        Message mes = new Message();
                        mes.what = 1;
                        handler.sendMessage(mes);
                        sleep(160);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Created during construction on the main thread, so it uses that thread's looper. Each tick
     * adds 4 to the progress: from 0 it reaches 100 after 25 ticks, about 4 s at 160 ms each. The
     * next tick resets it to 0 and adds 4.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewLoading != null) {
                if (viewLoading.getProgress() >= 100)
                    viewLoading.setProgress(0);
                viewLoading.incrementProgressBy(4);
            }
        }
    };

    /**
     * A fixed pager over mFragments. initFragments fills the list before creating the adapter, so
     * getCount is already 2 when the pager asks.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
            Log.e("-------------", mFragments.size() + "");
        }

        @Override
        public Fragment getItem(int position) {

            // The position must be 0 or 1, matching the two fragments added in initFragments().
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
