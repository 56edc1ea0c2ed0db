/*
 * Drives the overlay shown during a live stream: on view creation it binds the layout, embeds a
 * chat-room child fragment, shows the user's name and avatar, and requests a chat-room notice and
 * a count from AppService. The notice is shown and then faded out by a Timer task three minutes
 * later, while the count is refetched whenever a broadcast with the ONLINE action arrives. Taps
 * are routed through onClick, several of them to the hosting StreamingBaseActivity. onDestroyView
 * undoes the timer, binding and receiver registration made during creation.
 */
package com.garvitix.jyvet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.ChatRoomBean;
import com.garvitix.jyvet.bean.LiveRoomHotBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.qiniu.pili.droid.streaming.demo.StreamingBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class StreamingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used both as the IntentFilter action at registration and as the action checked in onReceive,
     * so senders must broadcast exactly this string.
     */
    public static final String ONLINE = "com.jyjc.StreamingBaseActivity";
    @Bind(R.id.streaming_userImage) ImageView mStreamingUserImage;
    @Bind(R.id.streaming_userName) TextView mStreamingUserName;
    @Bind(R.id.streaming_userAttention) TextView mStreamingUserAttention;
    @Bind(R.id.user_layout) LinearLayout mUserLayout;
    @Bind(R.id.streaming_close) ImageView mStreamingClose;
    @Bind(R.id.streaming_cremar) LinearLayout mStreamingCremar;
    @Bind(R.id.online_count) TextView mOnlineCount;
    @Bind(R.id.streaming_cremar_reverse) LinearLayout mStreamingCremarReverse;
    @Bind(R.id.streaming_cremar_light) LinearLayout mStreamingCremarLight;
    @Bind(R.id.streaming_cremar_contair) LinearLayout mStreamingCremarContair;
    @Bind(R.id.chat_fragment) FrameLayout mChatFragment;
    @Bind(R.id.container) RelativeLayout mContainer;
    @Bind(R.id.chat_attention) TextView mChatAttention;
    /**
     * Registered in initView and unregistered in onDestroyView; the same instance must reach both
     * calls.
     */
    private OnlineVedioBroadcastReceiver onlineVedioBroadcastReceiver;
    /**
     * Created in initView before initDate runs, because the notice callback schedules on it;
     * cancelled in onDestroyView so a pending fade does not run against unbound fields.
     */
    private Timer timer;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_streaming, container, false);
        // Binding must come before initView and initDate, which read the injected view fields.
        ButterKnife.bind(this, view);
        initView();
        // initDate runs after initView because it relies on the timer that initView creates.
        initDate();
        return view;
    }

    private void initDate() {
        AppService.getInstance()
                .chatRoomAttenttion(MyApplication.getUserInfo().getToken(),
                        new HttpCallBack<>(new IAsyncHttpSuccessComplete<ChatRoomBean>() {
                            @Override
                            public void onSuccess(ChatRoomBean result) {
                                // The request can finish after the view is gone; returning here
                                // avoids touching fields that unbind has nulled.
                                if (getView() == null) return;
                                // Only the first entry of the chat-room data is shown, as an
                                // orange title and a purple content line. With no notice the text
                                // is left as it is.
                                if (result.getData() == null || result.getData().isEmpty()) return;
                                String str = "<html><body>" +
                                        "<font color=\"#FF9800\">" + result.getData()
                                        .get(0)
                                        .getTitle() + ":</font>" + "<font color=\"#7128A9\">" + result.getData()
                                        .get(0)
                                        .getContent() +
                                        "</font>" + "</body></html>";
                                mChatAttention.setText(Html.fromHtml(str));
                                // 180000 ms is 180 s, so the notice stays fully visible for three
                                // minutes before fading. The task runs on the Timer's own thread,
                                // hence the hop to the UI thread below.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Fades from alpha 1 to 0.1 over 500 ms; the
                                                // animation does not keep its end state, so without
                                                // the listener hiding the view it would snap back to
                                                // full opacity.
                                                AlphaAnimation animation = new AlphaAnimation(1f, 0.1f);
                                                animation.setDuration(500);
                                                mChatAttention.startAnimation(animation);
                                                animation.setAnimationListener(
                                                        new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {
                                                                // GONE rather than INVISIBLE also frees the space
                                                                // the notice took in the layout.
                                                                mChatAttention.setVisibility(
                                                                        View.GONE);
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
        // The count request starts right away and does not wait for the notice request.
        getNum();
    }

    /**
     * Public so the receiver can call it again; each call issues a fresh request and overwrites
     * the shown count.
     */
    public void getNum() {
        // The live id is read as an int and sent as text: with id 42 the request carries "42", and
        // with no ONLIVE_ID argument it carries "0".
        AppService.getInstance()
                .LiveRoomHot(MyApplication.getUserInfo().getToken(), getArguments().getInt("ONLIVE_ID", 0) + "",
                        new HttpCallBack<>(new IAsyncHttpSuccessComplete<LiveRoomHotBean>() {
                            @Override
                            public void onSuccess(LiveRoomHotBean result) {
                                if (getView() == null) return;
                                // Appends a degree-Celsius sign to the number, so addnum 15
                                // displays as 15℃.
                                mOnlineCount.setText(result.getData().getAddnum() + "℃");
                            }

                            @Override
                            public void onFinished() {

                            }
                        }));
    }

    private void initView() {
        // Registering per view creation matches the unregister in onDestroyView, so recreating the
        // view leaves no second receiver behind.
        onlineVedioBroadcastReceiver = new OnlineVedioBroadcastReceiver();
        getContext().registerReceiver(onlineVedioBroadcastReceiver, new IntentFilter(ONLINE));
        // The child gets chatType, userId and TAG_IS_PLAYER_VIDEO copied from this fragment's
        // arguments, plus three flags that are always true here.
        ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", getArguments().getInt("chatType"));
        bundle.putString("userId", getArguments().getString("userId"));
        bundle.putBoolean("TAG_IS_PLAYER_VIDEO", getArguments().getBoolean("TAG_IS_PLAYER_VIDEO"));
        bundle.putBoolean("nowplayvideo", true);
        bundle.putBoolean("nowVedio", true);
        bundle.putBoolean("liu", true);
        chatRoomFragment.setArguments(bundle);
        // The child fragment manager ties the chat fragment's lifecycle to this fragment and
        // places it in this layout's chat_fragment container.
        getChildFragmentManager().beginTransaction().add(R.id.chat_fragment, chatRoomFragment).commit();
        // A cancelled Timer cannot schedule again, so each new view gets a fresh one.
        timer = new Timer();
        // The notice starts visible on each new view; only the timed fade in initDate hides it.
        mChatAttention.setVisibility(View.VISIBLE);
        mStreamingUserName.setText(MyApplication.getUserInfo().getReal_name());
        ImageManager.displayCircleImage(MyApplication.getUserInfo().getCover(), mStreamingUserImage,
                R.mipmap.avatar, R.mipmap.avatar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling drops the scheduled fade if the three minutes have not yet passed.
        timer.cancel();
        // After this the injected fields stay null until the next bind.
        ButterKnife.unbind(this);
        getContext().unregisterReceiver(onlineVedioBroadcastReceiver);
    }

    /**
     * Handles the five views the binder wires to this method, choosing the action by view id.
     */
    @OnClick({ R.id.streaming_close, R.id.streaming_cremar, R.id.streaming_cremar_reverse, R.id.streaming_cremar_light,
            R.id.container }) @Override public void onClick(View v) {
        switch (v.getId()) {
            // The casts assume the host is a StreamingBaseActivity; any other host would throw
            // ClassCastException on these taps.
            case R.id.streaming_close:
                ((StreamingBaseActivity) getActivity()).exitVideoDialog();
                break;
            // Toggles mStreamingCremarContair: a tap shows it when it is not visible and hides it
            // when it is.
            case R.id.streaming_cremar:
                if (mStreamingCremarContair.getVisibility() == View.VISIBLE) {
                    mStreamingCremarContair.setVisibility(View.GONE);
                } else {
                    mStreamingCremarContair.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.streaming_cremar_reverse:
                ((StreamingBaseActivity) getActivity()).cremarReverse();
                break;
            // The torch is switched through the activity only when the activity reports support;
            // otherwise a short toast says the light cannot be turned on in the current state.
            case R.id.streaming_cremar_light:
                if (((StreamingBaseActivity) getActivity()).getIsSupportedTorch()) {
                    ((StreamingBaseActivity) getActivity()).TorchButton();
                } else {
                    Toast.makeText(getContext(), "当前状态不支持打开灯光", Toast.LENGTH_SHORT).show();
                }
                break;
            // A tap on the root container only hides mStreamingCremarContair and never shows it.
            case R.id.container:
                if (mStreamingCremarContair.getVisibility() == View.VISIBLE) {
                    mStreamingCremarContair.setVisibility(View.GONE);
                }
                break;
        }
    }

    class OnlineVedioBroadcastReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // Only an intent carrying exactly the ONLINE action refreshes the count.
            if (intent.getAction().equals(ONLINE)) {
                getNum();
            }
        }
    }
}
