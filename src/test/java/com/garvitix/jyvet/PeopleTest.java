/*
 * Drives the consultation chat, farmer home page, followed vets and centres, vet details, fans and
 * evaluation screens under Robolectric against the test server's "people" data. Each test checks
 * what a screen shows, which screen it starts next with which extras, and what the server
 * recorded. The helpers build launch intents from key/value pairs, search a view tree for an exact
 * text, wait until texts appear, find list rows and simulate pull gestures. Several tests change
 * the server's shared "people" JSON in place, so what a screen loads depends on that data when its
 * request runs. The tall class-level window lets lists lay out more rows as children, which row()
 * needs.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitix.jyvet.activity.AnimalHealthDetailActivity;
import com.garvitix.jyvet.activity.ConsultDetailsActivity;
import com.garvitix.jyvet.activity.FansActivity;
import com.garvitix.jyvet.activity.LoginActivity;
import com.garvitix.jyvet.activity.MyAttentionDetectionCenterActivity;
import com.garvitix.jyvet.activity.MyAttentionDoctorActivity;
import com.garvitix.jyvet.activity.UserEvaluationActivity;
import com.garvitix.jyvet.activity.UserHomePageActivity;
import com.garvitix.jyvet.activity.VetDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Consultations and people (data file "people"): chat, user pages, follows, details, fans, evaluations. */
@Config(qualifiers = "w360dp-h1400dp")
public class PeopleTest extends AppTestBase {
    /**
     * Account used for signIn and, with the "sy_" prefix, as the chat login name.
     */
    private static final String VET = "13800138000";
    /**
     * Token the farmer-side screens are opened with, and the one their started intents must pass
     * on.
     */
    private static final String FARMER = "farmer-zhang";

    /**
     * Extras are read in key, value pairs, so an odd count makes extras[i + 1] throw
     * ArrayIndexOutOfBoundsException; intent(X, "userToken", FARMER) puts exactly one string
     * extra.
     */
    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the target, or
     * null. A substring does not match. Buttons are TextViews, so a button can be found by its
     * label.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Settles until the screen shows all the texts (a reply may take a moment) and checks that it does. */
    private static void assertShows(View root, String... expected) {
        // Wall-clock deadline of five seconds; the first settle() lets a screen that is already
        // complete pass without looping.
        long end = System.currentTimeMillis() + 5000;
        settle();
        while (!visibleTexts(root).containsAll(Arrays.asList(expected)) && System.currentTimeMillis() < end) {
            settle();
        }
        // The message is the list of visible texts, so a failure shows what was actually on
        // screen.
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).containsAll(Arrays.asList(expected)));
    }

    private static void assertShows(Activity activity, String... expected) {
        assertShows(activity.getWindow().getDecorView(), expected);
    }

    /** The list's row that shows the text. */
    private static View row(Activity activity, int listId, String text) {
        // Only the inner ListView's current children are scanned, so a row scrolled off screen is
        // not found and the method throws.
        ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are included.
     */
    private static int rows(Activity activity, int listId) {
        return ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter().getCount();
    }

    /** Drags the list by dy pixels (up when negative), waits out the screen's delay and the reply. */
    private static void pull(Activity activity, int listId, int dy) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(listId);
        long t = SystemClock.uptimeMillis();
        // Finger down at y = 600, moved by dy after 10 ms, lifted after 20 ms; -400 drags up to y
        // = 200, which pulls from the end of the list, and a positive dy pulls from the start.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 600 + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 600 + dy, 0));
        // Fails right away when the gesture did not start a refresh, for example when the list is
        // not at the edge the drag pulls from.
        assertTrue(list.isRefreshing());
        // idleFor advances the looper's virtual clock, so tasks posted with a delay of up to two
        // seconds run, which waiting in real time would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // The screen ends the refresh from a task of its own, two seconds later.
        long end = System.currentTimeMillis() + 5000;
        // Nothing is asserted after this loop; callers check the row count to see whether the load
        // arrived.
        while (list.isRefreshing() && System.currentTimeMillis() < end) {
            settle();
        }
    }

    /**
     * The vet signs in to the app and to the chat SDK. A received message is imported so the
     * conversation already holds the farmer's question, and the test then sends a reply and
     * follows the two links out of the screen.
     */
    @Test
    public void consultationChatShowsFarmerSendsReplyAndOpensUserPageAndHealthRecord() throws Exception {
        signIn(VET, "2");
        final CountDownLatch loggedIn = new CountDownLatch(1);
        // Logging out first makes the login below start from a signed-out client.
        EMClient.getInstance().logout(true, null);
        // onError does nothing, so a failed login shows up only as the latch timing out at the
        // await below.
        EMClient.getInstance().login("sy_" + VET, "abc123", new EMCallBack() {
            public void onSuccess() {
                loggedIn.countDown();
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(loggedIn.await(5, TimeUnit.SECONDS));
        // The message is built locally as received from the farmer's chat id and imported into the
        // local store, so no network delivery is needed.
        EMMessage question = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        question.setFrom("jy_13900000001");
        question.addBody(new EMTextMessageBody("猪咳嗽三天了，怎么办？"));
        EMClient.getInstance().chatManager().importMessage(question);

        // reportId is empty and pageType is "1"; the farmer's chat id and token are passed
        // separately.
        ConsultDetailsActivity consult = start(ConsultDetailsActivity.class, intent(ConsultDetailsActivity.class,
                "userId", "jy_13900000001", "userToken", FARMER, "recordId", "3001", "reportId", "", "pageType", "1"));
        View chat = consult.findViewById(R.id.container_layout);
        assertShows(chat, "猪咳嗽三天了，怎么办？");
        // The input box is reached by fixed child positions (first child, its second child, that
        // child's first child), so a change to the chat layout breaks this path.
        EditText input = (EditText) ((ViewGroup) ((ViewGroup) ((ViewGroup) chat).getChildAt(0)).getChildAt(1)).getChildAt(0);
        input.setText("先隔离病猪，测体温");
        find(chat, "发送").performClick();
        assertShows(chat, "先隔离病猪，测体温");

        // Clicking the sender's chat-id label must open the home page with the token from the
        // launch intent, not the chat id.
        find(chat, "jy_13900000001").performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(FARMER, page.getStringExtra("userToken"));

        // The title's right image opens a popup; its pop_over_view entry starts the animal health
        // record screen.
        consult.findViewById(R.id.right_image_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_over_view).performClick();
        Activity record = followNext();
        assertTrue(record instanceof AnimalHealthDetailActivity);
        assertShows(record, "育肥猪群健康档案", "生猪");
    }

    @Test
    public void farmerPageShowsProfileCountsAndCommentTabsAndOpensFollowList() throws Exception {
        UserHomePageActivity page = start(UserHomePageActivity.class, intent(UserHomePageActivity.class, "userToken", FARMER));
        // Besides the profile, the page must show two count texts and the first comment with its
        // article title.
        assertShows(page, "张大山", "生猪", "存栏500头", "6", "2", "规模猪场非洲猪瘟风险评估", "评估表很实用，照着把猪场查了一遍。");
        // Clicking a comment's article area starts a screen with a "url" extra; fetching that URL
        // must return the article page with its heading.
        row(page, R.id.comment_list, "规模猪场非洲猪瘟风险评估").findViewById(R.id.comment_vet_layout).performClick();
        assertTrue(fetch(nextStarted().getStringExtra("url")).contains("<h1>规模猪场非洲猪瘟风险评估</h1>"));
        // The second tab lists followed vets with their level.
        page.findViewById(R.id.tab2_layout).performClick();
        assertShows(page, "刘志强", "一级");

        page.findViewById(R.id.attention_doctor).performClick();
        settle(); // ButterKnife takes clicks again only once the main looper has run
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAttentionDoctorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FARMER, next.getStringExtra("userToken"));
    }

    @Test
    public void farmerPageAddsEachCommentPageOnceAndShowsAgainOnARecreatedView() {
        // The "people" data is changed in place, so the copies are what the server returns for
        // this test.
        JsonArray comments = server.data("people").getAsJsonArray("article_comments");
        for (int i = 0; i < 4; i++) {
            comments.add(comments.get(0).deepCopy()); // the farmer's 6 comments: two pages
        }
        UserHomePageActivity page = start(UserHomePageActivity.class, intent(UserHomePageActivity.class, "userToken", FARMER));
        assertShows(page, "规模猪场非洲猪瘟风险评估");
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.comment_list)).getRefreshableView();
        // Selecting the last item puts the list at its end, where a drag asks for the next page.
        list.setSelection(list.getCount() - 1);
        settle();
        for (int i = 0; i < 2; i++) { // two slow drags at the end before the next page comes back
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 500, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 530, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 530, 0));
        }
        settle();
        // Six rows mean the second page was added once, although two drags asked for it before it
        // came back.
        assertEquals(6, rows(page, R.id.comment_list));

        // Each tab's view destroyed and made again on the same fragment, as a pager detaches and attaches it.
        FragmentManager fragments = page.getSupportFragmentManager();
        for (Fragment tab : fragments.getFragments()) {
            // commitNow detaches and attaches at once, so each tab fragment rebuilds its view
            // before the next line runs.
            fragments.beginTransaction().detach(tab).attach(tab).commitNow();
        }
        settle();
        // After the views are rebuilt the list holds the first page again, five rows, neither
        // keeping six nor adding the page a second time.
        assertEquals(5, rows(page, R.id.comment_list));
    }

    @Test
    public void followedVetsPageOnPullUpAndOpenDetails() {
        MyAttentionDoctorActivity list = start(MyAttentionDoctorActivity.class,
                intent(MyAttentionDoctorActivity.class, "userToken", FARMER));
        assertShows(list, "刘志强");
        // The first page holds five rows; the pull up at the end loads the next page, which adds
        // one more.
        assertEquals(5, rows(list, R.id.pull_refresh_list));
        pull(list, R.id.pull_refresh_list, -400);
        assertEquals(6, rows(list, R.id.pull_refresh_list));
        assertShows(list, "吴敏");

        row(list, R.id.pull_refresh_list, "吴敏").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VetDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row's click passes the vet's id from the data as "vid".
        assertEquals("1006", next.getStringExtra("vid"));
    }

    @Test
    public void leavingTheVetsListWhileItPullsLoadsNoMore() {
        MyAttentionDoctorActivity list = start(MyAttentionDoctorActivity.class,
                intent(MyAttentionDoctorActivity.class, "userToken", FARMER));
        ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).setRefreshing();
        // The refresh is started in code and the screen finished before its delayed load runs.
        list.finish();
        // The call count is taken after finish(), so only calls made afterwards could change it.
        int calls = server.calls.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // An equal count shows that the delayed load does not reach the server once the screen is
        // finishing.
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void followedCentresOpenCentreDetailsAndNoneShowsEmptyPanel() {
        MyAttentionDetectionCenterActivity none = start(MyAttentionDetectionCenterActivity.class,
                intent(MyAttentionDetectionCenterActivity.class, "userToken", "farmer-wang"));
        // The other farmer token follows no centres, so the screen shows its empty-panel text
        // instead of a list.
        assertShows(none, "暂无关注的检测中心");

        MyAttentionDetectionCenterActivity list = start(MyAttentionDetectionCenterActivity.class,
                intent(MyAttentionDetectionCenterActivity.class, "userToken", FARMER));
        assertShows(list, "潍坊禽病检测实验室");
        // followNext returns the details screen started by this click, and its texts are checked
        // next.
        row(list, R.id.pull_refresh_list, "南阳市动物疫病检测中心").performClick();
        assertShows(followNext(), "南阳市动物疫病检测中心", "南阳市宛城区仲景路18号", "0377-63210001",
                "猪瘟抗体、伪狂犬gE抗体、蓝耳病PCR");
    }

    @Test
    public void vetDetailsPagesCommentsAndFollowsOnlyWhenLoggedIn() {
        VetDetailsActivity details = start(VetDetailsActivity.class, intent(VetDetailsActivity.class, "vid", "1001"));
        // Before the button is clicked, five evaluations and the rating are shown.
        assertShows(details, "刘志强", "郑州市", "金水区", "好评率:66%", "评价(5)");
        // "More" loads the sixth evaluation, and the button hides itself since nothing is left to
        // load.
        details.findViewById(R.id.comment_more_button).performClick();
        assertShows(details, "评价(6)", "讲解细致，方案可行。");
        assertEquals(View.GONE, details.findViewById(R.id.comment_more_button).getVisibility());

        TextView follow = (TextView) details.findViewById(R.id.veterinarian_collect_text);
        // Signed out, following starts the login screen instead of calling the server.
        follow.performClick();
        settle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The same screen and view are reused after signing in, so the login state is read when
        // the click happens.
        signIn(VET, "2");
        follow.performClick();
        // One record in "follows" and the vet on the signed-in user's follow list confirm that the
        // follow was saved.
        assertShows(follow, "已关注");
        assertEquals(1, server.store.table("follows").size());
        assertShows(start(MyAttentionDoctorActivity.class,
                intent(MyAttentionDoctorActivity.class, "userToken", MyApplication.getUserInfo().getToken())), "刘志强");

        // A second click unfollows, which empties the table again.
        follow.performClick();
        assertShows(follow, "关注");
        assertTrue(server.store.table("follows").isEmpty());
    }

    @Test
    public void fansListOpensTheFansPage() {
        signIn(VET, "2");
        FansActivity fans = start(FansActivity.class, null);
        assertShows(fans, "李秀英", "王建国");
        // The row's click passes the fan's own token to the home page.
        row(fans, R.id.pull_refresh_list, "王建国").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("farmer-wang", next.getStringExtra("userToken"));
    }

    @Test
    public void evaluationsLoadMoreOnPullUpAndStartOverOnPullDown() {
        signIn(VET, "2");
        UserEvaluationActivity evaluations = start(UserEvaluationActivity.class, null);
        assertShows(evaluations, "李秀英", "非常满意", "王医生很负责，隔天还回访。");
        assertEquals(5, rows(evaluations, R.id.user_evaluation_list));
        // A pull up appends the next page (five to seven rows); a pull down starts over from the
        // first page (back to five).
        pull(evaluations, R.id.user_evaluation_list, -400);
        assertEquals(7, rows(evaluations, R.id.user_evaluation_list));
        pull(evaluations, R.id.user_evaluation_list, 400);
        assertEquals(5, rows(evaluations, R.id.user_evaluation_list));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void evaluationsComeOnThePullAfterAFailedOneAndKeepTheirPlace() {
        signIn(VET, "2");
        JsonObject people = server.data("people");
        // Without the "evaluations" key the server's reply carries no evaluations, so the first
        // pull fails and the next one, with the data restored, must still load five rows.
        JsonElement all = people.remove("evaluations");
        UserEvaluationActivity evaluations = start(UserEvaluationActivity.class, null);
        pull(evaluations, R.id.user_evaluation_list, 400);
        people.add("evaluations", all);
        pull(evaluations, R.id.user_evaluation_list, 400);
        assertEquals(5, rows(evaluations, R.id.user_evaluation_list));

        ListView list = ((PullToRefreshListView) evaluations.findViewById(R.id.user_evaluation_list)).getRefreshableView();
        // Selecting row four puts the list at its end, where a pull up can start.
        list.setSelection(4);
        settle();
        // The failed pull up followed by a good one must still append to seven rows.
        people.remove("evaluations");
        pull(evaluations, R.id.user_evaluation_list, -400);
        people.add("evaluations", all);
        pull(evaluations, R.id.user_evaluation_list, -400);
        assertEquals(7, rows(evaluations, R.id.user_evaluation_list));
        // A first visible position above zero shows that the appended rows did not scroll the list
        // back to the top.
        assertTrue(list.getFirstVisiblePosition() > 0);
    }
}
