/*
 * Drives the live-broadcast screens and fragments against the test server and its in-memory store:
 * applying for a broadcast, starting a booked one, streaming as host, watching a live or recorded
 * room, chatting, and the live list. Helpers seed rows straight into the store's tables (rooms,
 * certifications, entries), open activities through controllers kept in a list so that closeAll
 * can destroy them, and drive views by click, ripple tap or popup/dialog lookups. Each test signs
 * in first, since the seeded rows and the requests carry the signed-in vet's mobile and token.
 * Chat tests log into the chat client beforehand, and the same client is logged out after each
 * test.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvitix.jyvet.activity.ApplyForLiveActivity;
import com.garvitix.jyvet.activity.LivePlayerActivity;
import com.garvitix.jyvet.activity.LiveTrailerActivity;
import com.garvitix.jyvet.bean.MineVideoSpaceBean;
import com.garvitix.jyvet.bean.OnLiveBean;
import com.garvitix.jyvet.fragment.AuditingFragment;
import com.garvitix.jyvet.fragment.MineForLiveFragment;
import com.garvitix.jyvet.fragment.VideoDetailsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qiniu.pili.droid.streaming.demo.SWCodecCameraStreamingActivity;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import apiserver.LiveApi;

public class LiveTest extends AppTestBase {
    private static final String VET = "13800000301";
    private static final String WATCHED = "{\"onlive_id\":\"501\",\"status\":\"1\",\"real_name\":\"刘志强\",\"ctitle\":\"猪病防治\","
            + "\"token\":\"live-13700000001\",\"chatroom_id\":\"room-501\",\"veterinary_id\":\"1001\",\"addnum\":\"128\","
            + "\"stream_url\":{\"RTMP\":\"rtmp://live.vetservice.example/jyvet/room501\"}}";
    private static final String RECORDED = "{\"onlive_id\":\"503\",\"status\":\"2\",\"real_name\":\"赵国栋\",\"token\":\"live-13700000003\","
            + "\"chatroom_id\":\"room-503\",\"veterinary_id\":\"1003\",\"addnum\":\"542\",\"stream_url\":{\"RTMP\":\"rtmp://x\"},"
            + "\"video_url\":\"http://api.vetservice.example/Uploads/video/503.mp4\"}";

    /**
     * Every controller that open created, so closeAll can take each activity through pause, stop
     * and destroy; activities started by the base class's start are not in it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * String events that this test receives from the default EventBus; it fills only in tests that
     * register this instance.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void closeAll() {
        // Unregistering first keeps a later test's posts from reaching this instance.
        EventBus.getDefault().unregister(this);
        // Destroying stops the player's progress threads and takes the fragments off the event bus.
        for (ActivityController<?> controller : opened) {
            // The lifecycle calls go in Android's order, pause before stop before destroy, as a
            // finishing activity would get them.
            controller.pause().stop().destroy();
        }
        // Only the watching test sets this property; clearing it here keeps it from reaching the
        // players of later tests.
        System.clearProperty("player.unreachable");
        // The chat login lives in a client singleton that outlives the test, so the next emLogin
        // or chat test starts logged out.
        EMClient.getInstance().logout(true, null);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and the first layout, so views can be found right
        // after.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Hosts a fragment in a bare FragmentActivity under the window content; commitNow adds it
     * synchronously, so its view exists before settle lets its requests answer.
     */
    private View host(Fragment fragment) {
        FragmentActivity activity = open(FragmentActivity.class, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment.getView();
    }

    /**
     * Parses the room JSON into the bean that LivePlayerActivity expects under PLAY_DATA, the form
     * the live list passes when it opens the player.
     */
    private LivePlayerActivity player(String bean) {
        MineVideoSpaceBean.DataBean live = new Gson().fromJson(bean, MineVideoSpaceBean.DataBean.class);
        return open(LivePlayerActivity.class, new Intent().putExtra(LivePlayerActivity.PLAY_DATA, live));
    }

    /** Clicks and runs what the click posted (ButterKnife takes the next click only then). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so the assertion catches
        // a click on a view that nothing handles.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a RippleView as a finger would and draws its ripple to the end, which reports the tap. */
    private static void tap(View ripple) {
        // The up event comes 20 ms after the down event at the same point (5, 5), a short press
        // inside the view, which the ripple takes as a tap.
        long now = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1x1
        // canvas to draw on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, ripple.getWidth()), Math.max(1, ripple.getHeight()), Bitmap.Config.ARGB_8888));
        // Each draw advances the ripple animation by one frame; a hundred frames run it to its
        // end, where the tap is reported.
        for (int i = 0; i < 100; i++) {
            ripple.draw(canvas);
        }
        settle();
    }

    /**
     * The visible texts of the whole window in layout order, as one string such as "[a, b]", so
     * contains checks and assertion messages show the whole screen.
     */
    private static String texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /**
     * Logs out first so getCurrentUser reads null until this login takes hold; the loop then waits
     * for the asynchronous login, whose callbacks do nothing here.
     */
    private static void emLogin(String mobile) throws InterruptedException {
        EMClient.getInstance().logout(true, null);
        // The chat account name is the mobile number with the "sy_" prefix, and the password is
        // the one signIn gives the vet.
        EMClient.getInstance().login("sy_" + mobile, "abc123", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        while (EMClient.getInstance().getCurrentUser() == null) {
            Thread.sleep(10);
        }
    }

    /** A broadcast of the signed-in vet, stored as applyOnlive stores it, starting in the given minutes. */
    private static JsonObject ownRoom(String status, int startsIn) {
        // Ids come from the store's own counter, so seeded rooms do not clash with the rooms of
        // the data file or with ones the app creates.
        String id = String.valueOf(server.store.nextId());
        // startsIn is in minutes: 20 gives now plus 1,200,000 ms. The long literal makes the
        // product a long, so large minute counts do not overflow an int.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + startsIn * 60000L));
        JsonObject room = new JsonObject();
        room.addProperty("onlive_id", id);
        room.addProperty("mobile", VET);
        room.addProperty("veterinary_id", server.store.user(VET).get("id").getAsString());
        room.addProperty("real_name", "王医生");
        room.addProperty("token", MyApplication.getUserInfo().getToken());
        room.addProperty("title", "猪瘟的早期识别");
        room.addProperty("cid", "1");
        room.addProperty("status", status);
        room.addProperty("start_time", start);
        // Only a running broadcast (status "1") has a real start time, equal to the planned one; a
        // booked one gets an empty string.
        room.addProperty("start_time_real", "1".equals(status) ? start : "");
        room.addProperty("addnum", "5");
        room.addProperty("chatroom_id", "room-" + id);
        server.store.table(LiveApi.ROOMS).add(room);
        return room;
    }

    /**
     * Stores a certification row for the test vet; the apply test stores "2", and the live-list
     * test expects its dialog to store "1".
     */
    private static void certify(String isAllow) {
        JsonObject cert = new JsonObject();
        cert.addProperty("mobile", VET);
        cert.addProperty("is_allow", isAllow);
        server.store.table(LiveApi.CERTS).add(cert);
    }

    /**
     * Depth-first, parent before children, returning the first view of the type; null when none
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * contentEquals compares the characters of any CharSequence, so styled text still matches a
     * plain String.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- apply

    /** The application form filled: room name, a category from the popup, a cover from the album cropped. */
    private ApplyForLiveActivity application(String name, String category) throws IOException {
        // Nothing is picked for the start time here, so a caller that submits at once applies to
        // start now, and one that opens the picker books a time.
        ApplyForLiveActivity apply = open(ApplyForLiveActivity.class, null);
        ((EditText) apply.findViewById(R.id.direct_seeding_name)).setText(name);
        click(apply.findViewById(R.id.direct_seeding_classification));
        // The category list is in a popup window rather than the activity, so it is reached
        // through the application's latest popup.
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.onlive_list);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            // Clicks every row whose title equals the category; with unique titles that is one
            // click.
            if (category.equals(((OnLiveBean.DataBean) categories.getAdapter().getItem(i)).getTitle())) {
                categories.performItemClick(null, i, i);
            }
        }
        click(apply.findViewById(R.id.direct_seeding_cover));
        // The second item of the cover dialog is taken here as the album; the next two results
        // answer the activities it starts.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_item2));
        ShadowActivity shadow = shadowOf(apply);
        File photo = new File(apply.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Results must come in start order: the first started activity gets the picked photo's
        // URI, then the crop gets its output URI.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        return apply;
    }

    @Test
    public void applicationBooksABroadcastOrStartsItNow() throws IOException {
        signIn(VET, "一级");
        certify("2");
        // Registered only now, so events holds only what the submit posts.
        EventBus.getDefault().register(this);
        ApplyForLiveActivity booked = application("猪瘟的早期识别", "禽病防治");
        assertEquals("禽病防治", ((TextView) booked.findViewById(R.id.direct_seeding_classification)).getText().toString());
        click(booked.findViewById(R.id.direct_seeding_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Picks the same day tomorrow; the field's text is read back below as the expected
        // start_time.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        click(withText(picker.getWindow().getDecorView(), "确定"));
        String start = ((TextView) booked.findViewById(R.id.direct_seeding_time_tv)).getText().toString();
        click(booked.findViewById(R.id.submit));
        settle();
        // Exactly one event, "state", may be posted during the booking; a second post or a
        // different string fails the test.
        assertEquals(Collections.singletonList("state"), events);
        assertTrue(booked.isFinishing());
        JsonObject room = server.store.table(LiveApi.ROOMS).get(0);
        assertEquals("0", room.get("status").getAsString());
        // The category chosen in the popup is expected to be stored with cid "2".
        assertEquals("2", room.get("cid").getAsString());
        assertEquals(start, room.get("start_time").getAsString());
        // The cover is stored as an image whose id is the digits of the room's pic value, and it
        // must be non-empty.
        assertTrue(server.store.image(Integer.parseInt(room.get("pic").getAsString().replaceAll("\\D", ""))).length > 0);

        ApplyForLiveActivity now = application("仔猪腹泻的防治", "猪病防治");
        click(now.findViewById(R.id.submit));
        settle();
        // Without a picked time the submit starts the broadcast now, and the test expects the
        // first row of the table to be that one, with status "1".
        room = server.store.table(LiveApi.ROOMS).get(0);
        assertEquals("1", room.get("status").getAsString());
        Intent streaming = nextStarted();
        assertEquals(SWCodecCameraStreamingActivity.class.getName(), streaming.getComponent().getClassName());
        assertEquals(room.get("onlive_id").getAsInt(), streaming.getIntExtra("ONLIVE_ID", 0));
        assertEquals(room.get("chatroom_id").getAsString(), streaming.getStringExtra("userId"));
        assertEquals("仔猪腹泻的防治", streaming.getStringExtra("title"));
        assertTrue(streaming.getStringExtra("pub_url").startsWith("JSON:{\"id\":\"z1.jyvet.room"));
        assertTrue(now.isFinishing());
    }

    // ---------------------------------------------------------------- the host's booked broadcast

    @Test
    public void trailerStartsTheBookedBroadcastWithinHalfAnHour() {
        signIn(VET, "一级");
        // Starts in 20 minutes, inside the half hour within which the trailer lets the host start.
        JsonObject room = ownRoom("0", 20);
        String id = room.get("onlive_id").getAsString();
        Intent intent = new Intent().putExtra("onlive_id", id).putExtra("chatRoomID", "room-" + id)
                .putExtra("title", "猪瘟的早期识别").putExtra("inputUrl", "{\"id\":\"z1.jyvet.room" + id + "\"}");
        LiveTrailerActivity trailer = open(LiveTrailerActivity.class, intent);
        String texts = texts(trailer);
        assertTrue(texts, texts.contains("猪瘟的早期识别") && texts.contains("猪病防治") && texts.contains(room.get("start_time").getAsString()));
        click(trailer.findViewById(R.id.submit));
        settle();
        // Read from the same object that was stored in the table, so the test expects the server
        // to change the stored row in place.
        assertEquals("1", room.get("status").getAsString());
        Intent streaming = nextStarted();
        assertEquals(SWCodecCameraStreamingActivity.class.getName(), streaming.getComponent().getClassName());
        assertEquals(Integer.parseInt(id), streaming.getIntExtra("ONLIVE_ID", 0));
        assertEquals("JSON:{\"id\":\"z1.jyvet.room" + id + "\"}", streaming.getStringExtra("pub_url"));
        assertTrue(trailer.isFinishing());
    }

    // ---------------------------------------------------------------- stream

    @Test
    public void streamingShowsHostHeatAndNoticeAndWorksTheCamera() throws InterruptedException {
        signIn(VET, "一级");
        emLogin(VET);
        // Status "1", starting now: a broadcast already running, as the streaming screen receives
        // it.
        JsonObject room = ownRoom("1", 0);
        Intent intent = new Intent().putExtra("pub_url", "JSON:{}").putExtra("ONLIVE_ID", room.get("onlive_id").getAsInt())
                .putExtra("chatType", 3).putExtra("userId", room.get("chatroom_id").getAsString())
                .putExtra("TAG_IS_PLAYER_VIDEO", true).putExtra("title", "猪瘟的早期识别");
        SWCodecCameraStreamingActivity streaming = open(SWCodecCameraStreamingActivity.class, intent);
        String texts = texts(streaming);
        // The heat is the room's addnum "5" followed by the degree sign.
        assertTrue(texts, texts.contains("王医生") && texts.contains("5℃") && texts.contains("直播间公告:文明发言"));
        assertTrue(streaming.findViewById(R.id.chat_input_menu).isShown());
        // The host sees the chat input but not the question button that viewers use.
        assertFalse(streaming.findViewById(R.id.btn_ask).isShown());

        click(streaming.findViewById(R.id.streaming_cremar_reverse));
        click(streaming.findViewById(R.id.streaming_cremar_light));
        // The light is switched on only after reversing the camera, and it is refused with this
        // toast.
        assertEquals("当前状态不支持打开灯光", ShadowToast.getTextOfLatestToast());
        click(streaming.findViewById(R.id.streaming_close));
        // Closing asks for confirmation; only the positive button finishes the activity.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(streaming.isFinishing());
    }

    // ---------------------------------------------------------------- watch

    @Test
    public void watchingEntersTheRoomShowsTheAnchorTakesAReportAndSeesTheEnd() throws InterruptedException {
        signIn(VET, "二级");
        emLogin(VET);
        // Set to the RTMP URL of the watched room, whose stream the later steps treat as stopped
        // by the anchor.
        System.setProperty("player.unreachable", "rtmp://live.vetservice.example/jyvet/room501");
        LivePlayerActivity player = player(WATCHED);
        // Opening the player records an entry for the watching vet's mobile number on the server.
        assertEquals(VET, server.store.table(LiveApi.ENTRIES).get(0).get("mobile").getAsString());
        assertEquals("正在直播", ((TextView) player.findViewById(R.id.not_start_time)).getText().toString());

        click(player.findViewById(R.id.anchor_head));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(card).contains("刘志强"));
        // Both steps are RippleViews, so they need tap rather than click: the first opens the
        // report dialog, and the second picks one report reason.
        tap(card.findViewById(R.id.rippleView_Report_dialog_anchor_information));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rippleView_zhengzhi_yaoyan_dialog_report));
        JsonObject report = server.store.table(LiveApi.REPORTS).get(0);
        // The report carries the room id, the chosen reason and the room's category title, joined
        // here into one string for a single comparison.
        assertEquals("501 政治谣言 猪病防治", report.get("onlive_id").getAsString() + " " + report.get("content").getAsString()
                + " " + report.get("ctitle").getAsString());
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());

        // The anchor ends the broadcast: the stream stops sending, and the player asks for the status.
        JsonObject ended = server.data("live").getAsJsonArray("rooms").get(0).getAsJsonObject().deepCopy();
        ended.addProperty("status", "2");
        server.store.table(LiveApi.ROOMS).add(ended);
        // Moving the main looper clock ten seconds runs the player's timed work, including its
        // status request, which settle then lets finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertTrue(player.findViewById(R.id.not_start_layout).isShown());
        assertEquals("直播已结束", ((TextView) player.findViewById(R.id.not_start_time)).getText().toString());
    }

    /** Waits for the controls' one-second progress poll and runs what it posted. */
    private static void pollProgress() throws InterruptedException {
        // Real time passes here because the poll runs on a thread of its own, then its posted
        // update runs on the main looper.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordingPlaysPausesAndShowsItsProgress() throws InterruptedException {
        signIn(VET, "二级");
        LivePlayerActivity player = player(RECORDED);
        TextView control = (TextView) player.findViewById(R.id.btn_play_control);
        assertTrue(control.isShown() && control.isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        pollProgress();
        // Twenty seconds into a one-minute recording: 20 × 100 / 60 = 33.3, which the progress bar
        // shows as 33.
        assertEquals("00:20 01:00 33", ((TextView) player.findViewById(R.id.start_time)).getText() + " "
                + ((TextView) player.findViewById(R.id.end_time)).getText() + " "
                + ((ProgressBar) player.findViewById(R.id.video_progress_bar)).getProgress());

        click(control);
        assertFalse(control.isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        pollProgress();
        // While paused, the 20 seconds of looper time do not move the position.
        assertEquals("00:20", ((TextView) player.findViewById(R.id.start_time)).getText().toString());

        click(control);
        assertTrue(control.isSelected());
        // Resuming at 00:20 and running 41 more seconds reaches 61, past the 60-second end, so
        // playback completes and the control turns unselected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertFalse(control.isSelected());
        assertEquals("播放完成", ((TextView) player.findViewById(R.id.not_start_time)).getText().toString());
    }

    // ---------------------------------------------------------------- chat room

    @Test
    public void chatRoomShowsTheMessagesAndSendsQuestionsMarked() throws InterruptedException {
        signIn(VET, "二级");
        emLogin(VET);
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.setFrom("jy_13900000001");
        received.setTo("room-501");
        received.setChatType(EMMessage.ChatType.ChatRoom);
        received.addBody(new EMTextMessageBody("母猪产后不吃料怎么办？"));
        // A received chat-room message is imported before the player opens, so the room shows it
        // on entry.
        EMClient.getInstance().chatManager().importMessage(received);

        LivePlayerActivity player = player(WATCHED);
        // The first ask click turns on question mode, so the message sent next is marked as a
        // question.
        click(player.findViewById(R.id.btn_ask));
        ((EditText) player.findViewById(R.id.send_msg_edit)).setText("怎么治疗？");
        click(player.findViewById(R.id.btn_send_message));
        ((EditText) player.findViewById(R.id.send_msg_edit)).setText("谢谢");
        // The second ask click turns question mode off again, so this message goes out unmarked.
        click(player.findViewById(R.id.btn_ask));
        click(player.findViewById(R.id.btn_send_message));
        settle();
        String texts = texts(player);
        // texts is a list's toString, where entries are joined by ", "; the third check therefore
        // needs an entry that starts with the sender's name and has no question mark.
        assertTrue(texts, texts.contains("jy_13900000001：母猪产后不吃料怎么办？") && texts.contains("【提问】王医生：怎么治疗？")
                && texts.contains(", 王医生：谢谢"));
    }

    // ---------------------------------------------------------------- the fragments that no screen hosts

    @Test
    public void liveListOpensTheRoomsSharesAndTakesTheCertification() {
        signIn(VET, "一级");
        JsonObject own = ownRoom("0", 120);
        // The list opens on the data file's rooms, which include the title checked below.
        View list = host(MineForLiveFragment.newInstance());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        assertTrue(visibleTexts(rows).contains("冬季猪呼吸道疾病防控"));

        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_myLive));
        settle();
        // Two rows after switching to the vet's own broadcasts: the row at 0, which holds the
        // tabs, and the one seeded room.
        assertEquals(2, rows.getAdapter().getItemCount());
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_contain));
        Intent trailer = nextStarted();
        assertEquals(LiveTrailerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals(own.get("onlive_id").getAsString(), trailer.getStringExtra("onlive_id"));
        assertEquals(own.get("chatroom_id").getAsString(), trailer.getStringExtra("chatRoomID"));
        // The trailer gets a push URL for the room built on the RTMP base.
        assertTrue(trailer.getStringExtra("inputUrl").contains("rtmp://live.vetservice.example/jyvet/room"));

        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_liveSpace));
        settle();
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_contain));
        Intent watch = nextStarted();
        assertEquals(LivePlayerActivity.class.getName(), watch.getComponent().getClassName());
        // The other tab lists the watchable rooms; its first room is expected to be room 501 of
        // the data file.
        assertEquals("501", ((MineVideoSpaceBean.DataBean) watch.getSerializableExtra(LivePlayerActivity.PLAY_DATA)).getOnlive_id());
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_live_share));
        assertEquals("  QQ分享取消啦", ShadowToast.getTextOfLatestToast());

        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_startLive));
        // Starting a broadcast without a certification row opens the certification dialog, and its
        // submit stores a row with is_allow "1".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rippleview_submit_authentication_btn_dialog));
        assertEquals("1", server.store.table(LiveApi.CERTS).get(0).get("is_allow").getAsString());
        assertEquals("认证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveListAsksAgainForAPageThatFailed() {
        signIn(VET, "一级");
        for (int i = 0; i < 10; i++) {
            // Three rooms come from the data file; with these ten, the list pages as 10 and then
            // 3.
            ownRoom("0", 120 + i); // 13 rooms: 10 on page 1, 3 on page 2
        }
        View list = host(MineForLiveFragment.newInstance());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipe_layout);
        // The first page shows its 10 rooms plus one more row; with 13 rooms the count later
        // becomes 14 the same way.
        assertEquals(11, rows.getAdapter().getItemCount());
        // Sending the proxy to port 1 makes the load-more request fail. Restoring the port and
        // loading again must fetch page 2, not skip it, so 13 rooms plus the extra row are
        // expected.
        System.setProperty("http.proxyPort", "1"); // the network is down for this load-more
        swipe.setLoadingMore(true);
        settle();
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        swipe.setLoadingMore(true);
        settle();
        assertEquals(14, rows.getAdapter().getItemCount());
    }

    @Test
    public void videoDetailsShowTheOwnBroadcastAndStartIt() {
        signIn(VET, "一级");
        JsonObject own = ownRoom("0", 10);
        JsonObject entry = new JsonObject();
        entry.addProperty("onlive_id", own.get("onlive_id").getAsString());
        entry.addProperty("mobile", "13900000001");
        // One entry from another mobile number is the one viewer that the online count shows.
        server.store.table(LiveApi.ENTRIES).add(entry);
        View details = host(VideoDetailsFragment.newInstance());
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("王医生") && texts.contains("猪瘟的早期识别") && texts.contains("在线人数：1"));

        click(details.findViewById(R.id.video_start));
        settle();
        assertEquals("1", own.get("status").getAsString());
        Intent streaming = nextStarted();
        assertEquals(SWCodecCameraStreamingActivity.class.getName(), streaming.getComponent().getClassName());
        assertEquals(own.get("onlive_id").getAsInt(), streaming.getIntExtra("ONLIVE_ID", 0));
        assertEquals(own.get("chatroom_id").getAsString(), streaming.getStringExtra("userId"));

        // A fresh fragment is hosted in a second activity, and its texts are expected to show the
        // pending review.
        assertTrue(visibleTexts(host(AuditingFragment.newInstance())).contains("审核中"));
    }
}
