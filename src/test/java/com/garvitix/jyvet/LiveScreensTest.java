package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.garvitix.jyvet.activity.ApplyForLiveActivity;
import com.garvitix.jyvet.activity.LivePlayerActivity;
import com.garvitix.jyvet.activity.LiveTrailerActivity;
import com.garvitix.jyvet.bean.MineVideoSpaceBean;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.fragment.AuditingFragment;
import com.garvitix.jyvet.fragment.MineForLiveFragment;
import com.garvitix.jyvet.fragment.VideoDetailsFragment;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qiniu.pili.droid.streaming.demo.SWCodecCameraStreamingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The live module's screens open with the extras their callers give them. The server has no live
 * endpoints yet, so their requests fail: a screen shows its error toast and stays open.
 */
public class LiveScreensTest extends AppTestBase {

    @Before
    public void user() {
        UserInfo user = new UserInfo();
        user.setMobile("13800000001");
        user.setToken("t-1");
        user.setReal_name("张医生");
        MyApplication.setUserInfo(user);
    }

    @After
    public void chatLogout() {
        EMClient.getInstance().logout(true, null);
    }

    private static String texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment.getView();
    }

    @Test
    public void applyForLiveOpens() {
        ApplyForLiveActivity activity = start(ApplyForLiveActivity.class, null);
        assertTrue(texts(activity).contains("申请直播"));
        assertEquals("直播分类获取失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void liveTrailerOpensAndShowsTheFailure() {
        Intent intent = new Intent().putExtra("onlive_id", "7").putExtra("chatRoomID", "room-7")
                .putExtra("title", "猪病防治").putExtra("inputUrl", "{}");
        LiveTrailerActivity activity = start(LiveTrailerActivity.class, intent);
        assertTrue(texts(activity).contains("开始直播"));
        assertEquals("直播信息获取失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void livePlayerShowsTheAnchorAndItsChatRoomTakesQuestions() throws InterruptedException {
        EMClient.getInstance().logout(true, null);
        final CountDownLatch loggedIn = new CountDownLatch(1);
        EMClient.getInstance().login("sy_13800000001", "abc123", new EMCallBack() {
            @Override
            public void onSuccess() {
                loggedIn.countDown();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        loggedIn.await(5, TimeUnit.SECONDS);
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.setFrom("sy_13800000002");
        received.setTo("room-7");
        received.setChatType(EMMessage.ChatType.ChatRoom);
        received.addBody(new EMTextMessageBody("开始了吗"));
        EMClient.getInstance().chatManager().importMessage(received);

        MineVideoSpaceBean.DataBean live = new Gson().fromJson("{\"onlive_id\":\"7\",\"status\":\"1\",\"real_name\":\"李医生\","
                + "\"token\":\"t-2\",\"chatroom_id\":\"room-7\",\"addnum\":\"12\",\"stream_url\":{\"RTMP\":\"rtmp://live/7\"}}",
                MineVideoSpaceBean.DataBean.class);
        LivePlayerActivity activity = start(LivePlayerActivity.class, new Intent().putExtra(LivePlayerActivity.PLAY_DATA, live));
        activity.findViewById(R.id.btn_ask).performClick();
        ((EditText) activity.findViewById(R.id.send_msg_edit)).setText("怎么治疗？");
        activity.findViewById(R.id.btn_send_message).performClick();
        settle();
        String texts = texts(activity);
        assertTrue(texts, texts.contains("李医生") && texts.contains("sy_13800000002：开始了吗") && texts.contains("【提问】张医生：怎么治疗？"));
    }

    @Test
    public void streamingShowsTheHostAndTheChatRoom() {
        Intent intent = new Intent().putExtra("pub_url", "JSON:{}").putExtra("ONLIVE_ID", 7).putExtra("chatType", 3)
                .putExtra("userId", "room-7").putExtra("TAG_IS_PLAYER_VIDEO", true).putExtra("title", "猪病防治");
        SWCodecCameraStreamingActivity activity = start(SWCodecCameraStreamingActivity.class, intent);
        assertTrue(texts(activity).contains("张医生"));
        assertTrue(activity.findViewById(R.id.chat_input_menu).isShown());
    }

    @Test
    public void liveFragmentsInflate() {
        assertTrue(visibleTexts(host(MineForLiveFragment.newInstance())).containsAll(Arrays.asList("直播", "张医生", "我要直播")));
        assertTrue(visibleTexts(host(VideoDetailsFragment.newInstance())).containsAll(Arrays.asList("开始直播", "聊天", "直播详情")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取失败"));
        assertTrue(visibleTexts(host(AuditingFragment.newInstance())).contains("审核中"));
    }
}
