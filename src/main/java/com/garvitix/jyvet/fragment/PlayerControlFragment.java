/*
 * Drives the overlay controls of a LivePlayerActivity: the anchor's avatar and name, a heat count,
 * a close button, and then either an embedded chat room with a notice that fades out, or, for a
 * recorded video, a play/pause button with a polled progress bar. onCreateView takes the
 * activity's liveBean, binds the views and registers a broadcast receiver that refreshes the heat
 * count. It then picks a branch from the bean's status. The playback callbacks, onClick and a
 * background polling loop share the isEnd and statrTimer flags. onDestroyView cancels the timer
 * and stops polling before unbinding the views, and onDestroy unregisters the receiver.
 */
package com.garvitix.jyvet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.LivePlayerActivity;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.ChatRoomBean;
import com.garvitix.jyvet.bean.LiveRoomHotBean;
import com.garvitix.jyvet.bean.MineVideoSpaceBean;
import com.garvitix.jyvet.bean.VeterinaryDetailBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.DataUtil;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.AnchorInformationDialog;

import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayerControlFragment extends BaseFragment {


    /**
     * Taken from the host activity in onCreateView. It is dereferenced there right away, so the
     * activity must have set liveBean beforehand.
     */
    private MineVideoSpaceBean.DataBean mLiveBean;
    private Receiver receiver;
    /**
     * Static cache behind newInstance, so every caller gets the same fragment object even across
     * activity instances.
     */
    private static PlayerControlFragment playerControlFragment;
    @Bind(R.id.anchor_head)
    ImageView anchorHead;
    @Bind(R.id.anchor_name)
    TextView anchorName;
    @Bind(R.id.user_layout)
    RelativeLayout userLayout;
    @Bind(R.id.online_count)
    TextView onlineCount;
    @Bind(R.id.play_close)
    ImageView playClose;
    @Bind(R.id.chat_attention)
    TextView chatAttention;
    @Bind(R.id.btn_play_control)
    TextView btnPlayControl;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.video_progress_bar)
    ProgressBar videoProgressBar;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.video_play_layout)
    RelativeLayout videoPlayLayout;
    /**
     * Created anew with each view. It holds only the one-shot task that hides the chat notice.
     */
    private Timer timer;
    /**
     * Veterinarian details, which stay null until getVeterinaryDetail succeeds. A tap on the
     * avatar uses the cached copy instead of fetching again.
     */
    private VeterinaryDetailBean.DataBean detailBean;
    /**
     * Set when playback reaches the end, so the next tap on the button restarts through the
     * activity's play() instead of resuming.
     */
    private boolean isEnd = false;
    /**
     * Loop condition of the polling thread, written from the UI thread. Setting it false ends the
     * loop after the current one-second sleep.
     */
    private boolean statrTimer = true;

    /**
     * Returns the cached instance after the first call. No arguments are set.
     */
    public static PlayerControlFragment newInstance() {
        if (null == playerControlFragment) {
            playerControlFragment = new PlayerControlFragment();
        }
        return playerControlFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_control, container, false);
        ButterKnife.bind(this, view);
        // A new Timer each time, because onDestroyView cancels the previous one and a cancelled
        // Timer accepts no new tasks. Both flags are reset for the same reason.
        timer = new Timer();
        isEnd = false;
        statrTimer = true;
        mLiveBean = ((LivePlayerActivity) getActivity()).liveBean;
        // Details are fetched ahead only when the stream's token is not the current user's. On
        // one's own stream the avatar tap shows a toast and needs no data.
        if (!mLiveBean.getToken().equals(MyApplication.getUserInfo().getToken())) {
            getVeterinaryDetail(false);
        }
        receiver = new Receiver();
        // Registered against the activity and unregistered in onDestroy, not in onDestroyView.
        getActivity().registerReceiver(receiver, new IntentFilter("com.jyjc.StreamingBaseActivity"));
        ImageManager.displayCircleImage(mLiveBean.getVete_pic(), anchorHead, R.mipmap.default_avatar, R.mipmap.default_avatar);
        anchorName.setText(mLiveBean.getReal_name());
        // Same "℃" suffix format that the Receiver uses when it refreshes the count.
        onlineCount.setText(mLiveBean.getAddnum() + "℃");
        // Status "1" or "0" gets the chat room and notice. Status "2" with a non-empty video URL
        // gets the playback controls. Any other status shows neither.
        if ("1".equals(mLiveBean.getStatus()) || "0".equals(mLiveBean.getStatus())) {
            initChatRoom(mLiveBean.getChatroom_id());
            initDate();
        } else if ("2".equals(mLiveBean.getStatus()) && !TextUtils.isEmpty(mLiveBean.getVideo_url())) {
            videoPlayLayout.setVisibility(View.VISIBLE);
            ((LivePlayerActivity) getActivity()).setPlayVideoTimeListenter(new PlayVideoListenter() {
                @Override
                public void start() {
                    btnPlayControl.setSelected(true);
                    startProgress();
                }

                @Override
                public void stop() {

                }

                @Override
                public void end() {
                    isEnd = true;
                    btnPlayControl.setSelected(false);
                    stopProgress();
                }
            });
        }


        return view;
    }

    private void initDate() {
        // Fetches the chat-room notice. Only the first entry is shown; with no notice the text is
        // left as it is.
        AppService.getInstance().chatRoomAttenttion(MyApplication.getUserInfo().getToken(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<ChatRoomBean>() {
            @Override
            public void onSuccess(ChatRoomBean chatRoomBean) {
                // Drops the response if the view was destroyed while the request was in flight.
                if (getView() == null) return;
                // With no data the notice text is left as it is and no fade is scheduled.
                if (chatRoomBean.getData() == null || chatRoomBean.getData().isEmpty()) return;
                String s = "<html><body><font color=\"#FF9800\">" + chatRoomBean.getData().get(0).getTitle() + ":" + "</font>"
                        + "<font color=\"#7128A9\">" + chatRoomBean.getData().get(0).getContent() + "</font></body></html>";

                chatAttention.setText(Html.fromHtml(s));

                // One-shot task after 180000 ms (three minutes). It fades the notice from alpha
                // 1.0 to 0.1 over 500 ms and then sets it GONE, so it stays hidden until the view
                // is recreated. It runs on the Timer thread, hence runOnUiThread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
                                animation.setDuration(500);
                                chatAttention.startAnimation(animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        chatAttention.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                }, 180000);
            }

            @Override
            public void onFinished() {

            }
        }));
    }

    /**
     * Embeds the chat fragment in R.id.chat_room. chatType 3 together with the chat-room id passed
     * as "userId" selects the room. Of the three boolean flags, ChatRoomFragment reads
     * "nowplayvideo".
     */
    private void initChatRoom(String chatRoomId) {
        ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 3);
        bundle.putString("userId", chatRoomId);
        bundle.putBoolean("TAG_IS_PLAYER_VIDEO", true);
        bundle.putBoolean("nowplayvideo", true);
        bundle.putBoolean("nowVedio", true);
        chatRoomFragment.setArguments(bundle);
        // Added through the child fragment manager, so the chat fragment's lifecycle follows this
        // fragment's.
        getChildFragmentManager().beginTransaction().add(R.id.chat_room, chatRoomFragment).commit();
    }

    private void stopProgress() {
        // Only clears the flag. The loop notices it after its current sleep, up to about a second
        // later.
        statrTimer = false;
    }

    /**
     * Polls once a second on a pooled thread and posts each update to the UI thread. The update
     * reads the position and duration in ms from the activity's mVideoView.
     */
    private void startProgress() {
        mCacheThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                while (statrTimer) {
                    try {
                        Thread.sleep(1000);
                        // Checked again after the sleep, so a stop during the sleep posts no
                        // further update. The null check skips updates once the fragment is
                        // detached.
                        if (statrTimer && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    long position = ((LivePlayerActivity) getActivity()).mVideoView.getCurrentPosition();
                                    long duration = ((LivePlayerActivity) getActivity()).mVideoView.getDuration();
                                    // 创建一个数值格式化对象
                                    NumberFormat numberFormat = NumberFormat.getInstance();
                                    numberFormat.setMaximumFractionDigits(0);
                                    // The rounded percentage feeds the progress bar, so it assumes
                                    // a maximum of 100. For example, 30000/120000 ms gives "25".
                                    // With a duration of 0 (not known yet) the result is NaN or
                                    // infinity, which parseInt rejects, so the bar then shows 0.
                                    // NumberFormat may also insert grouping separators or locale
                                    // digits.
                                    String result = numberFormat.format((float) position / (float) duration * 100);
                                    startTime.setText(DataUtil.formatTime(position));
                                    endTime.setText(DataUtil.formatTime(duration));
                                    videoProgressBar.setProgress(duration > 0 ? Integer.parseInt(result) : 0);

                                }
                            });

                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only printed. The loop keeps going while the flag stays
                        // true.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Static cached pool shared by all instances. It makes threads as needed, one for each running
     * polling loop.
     */
    private static ExecutorService mCacheThreadExecutor = Executors.newCachedThreadPool();

    /**
     * The generated ViewBinder also routes these three ids here. The switch tells them apart.
     */
    @OnClick({R.id.anchor_head, R.id.play_close, R.id.btn_play_control})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anchor_head://查看详情

                Log.i("==进用户详情页卡==", "================================");
                // Own stream gives a toast; cached details open the dialog; otherwise details are
                // fetched with isOpen true, so the dialog opens once they arrive.
                if (mLiveBean.getToken().equals(MyApplication.getUserInfo().getToken())) {
                    ToastUtil.showToast("不能看自己的资料哦。。。");
                } else if (null != detailBean) {
                    AnchorInformationDialog anchorInformationDialog = new AnchorInformationDialog(getActivity(), mLiveBean.getOnlive_id(), mLiveBean.getCtitle(), detailBean);
                    anchorInformationDialog.showDialog();
                    Log.i("==进用户详情页卡==", "=================弹出框===============");
                } else {
                    getVeterinaryDetail(true);
                    Log.i("==进用户详情页卡==", "===============获取信息=================");

                }
                break;

            case R.id.play_close://关闭页面
                // Closing finishes the whole host activity.
                getActivity().finish();
                break;
            case R.id.btn_play_control:
                // The selected state stands for playing, so a tap pauses. Pausing leaves the
                // polling loop running.
                if (btnPlayControl.isSelected()) {
                    btnPlayControl.setSelected(false);
                    ((LivePlayerActivity) getActivity()).mVideoView.pause();
                } else {
                    // After the end the flag is re-armed before play(). The button's selected
                    // state is left to the start() callback, which also starts a new polling loop.
                    if (isEnd) {
                        isEnd = false;
                        statrTimer = true;
                        ((LivePlayerActivity) getActivity()).play();


                    } else {
                        btnPlayControl.setSelected(true);
                        ((LivePlayerActivity) getActivity()).mVideoView.start();
                    }

                }
                break;
        }
    }


    /***
     * 获取兽医师详情
     */
    private void getVeterinaryDetail(final boolean isOpen) {
        // Asks for details by the bean's veterinary id. Only retcode 2000 stores them; any other
        // code shows the server's message as a toast.
        AppService.getInstance().getDetail("2", mLiveBean.getVeterinary_id(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<VeterinaryDetailBean>() {
            @Override
            public void onSuccess(VeterinaryDetailBean veterinaryDetailBean) {
                if (getView() == null) return;
                if (2000 == veterinaryDetailBean.getRetcode()) {
                    detailBean = veterinaryDetailBean.getData();
                    // Only the avatar tap passes true. The prefetch from onCreateView just fills
                    // the cache.
                    if (isOpen) {
                        AnchorInformationDialog anchorInformationDialog = new AnchorInformationDialog(getActivity(), mLiveBean.getOnlive_id(), mLiveBean.getCtitle(), detailBean);
                        anchorInformationDialog.showDialog();
                    }
                } else {
                    ToastUtil.showToast(veterinaryDetailBean.getMsg());
                }
            }

            @Override
            public void onFinished() {

            }
        }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling drops a pending notice fade, and stopProgress ends polling. Unbinding comes
        // last so no view field is null while these run.
        timer.cancel();
        stopProgress();
        ButterKnife.unbind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. It uses getActivity, so it runs before the
        // fragment is detached.
        getActivity().unregisterReceiver(receiver);
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the registered action, fetches the heat value for this live id and shows it with
            // the "℃" suffix.
            if (intent.getAction().equals("com.jyjc.StreamingBaseActivity")) {
                AppService.getInstance().LiveRoomHot(MyApplication.getUserInfo().getToken(), mLiveBean.getOnlive_id(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<LiveRoomHotBean>() {
                    @Override
                    public void onSuccess(LiveRoomHotBean liveRoomHotBean) {
                        // Skips the update if the view is gone by the time the response arrives.
                        if (getView() == null) return;
                        if (liveRoomHotBean != null) {
                            onlineCount.setText(liveRoomHotBean.getData().getAddnum() + "℃");

                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                }));
            }
        }
    }

    /**
     * Callbacks that the activity sends to the fragment. Here stop() has an empty body, while
     * start() and end() drive the button and the polling.
     */
    public interface PlayVideoListenter {
        public void start();

        public void stop();

        public void end();
    }
}
