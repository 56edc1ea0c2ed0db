/*
 * Drives the four tabs of MainActivity and the screens they open, checking list rows, paging on
 * pull-up, the intents rows start and what the server records. startMain opens the activity on one
 * tab. pullList finds a fragment's pull-to-refresh list. pullUp scrolls that list to its last row
 * and plays an upward drag as raw touch events. calls counts requests to one path. Most tests read
 * views through a fragment's newInstance, which only works if that method returns the fragment the
 * running activity already shows.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.garvitix.jyvet.activity.CollectActivity;
import com.garvitix.jyvet.activity.ConsultDetailsActivity;
import com.garvitix.jyvet.activity.EditPersonalInfoActivity;
import com.garvitix.jyvet.activity.FansActivity;
import com.garvitix.jyvet.activity.IntegralInstructionActivity;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.activity.MessageCenterActivity;
import com.garvitix.jyvet.activity.RewardNumberActivity;
import com.garvitix.jyvet.activity.SettingActivity;
import com.garvitix.jyvet.activity.UserEvaluationActivity;
import com.garvitix.jyvet.activity.VetDoctorUpgradeActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.fragment.CaseAnalysisFragment;
import com.garvitix.jyvet.fragment.HomePageFragment;
import com.garvitix.jyvet.fragment.HomeTab1Fragment;
import com.garvitix.jyvet.fragment.HomeTab2Fragment;
import com.garvitix.jyvet.fragment.IndexFragment;
import com.garvitix.jyvet.fragment.IndexTab1Fragment;
import com.garvitix.jyvet.fragment.IndexTab2Fragment;
import com.garvitix.jyvet.fragment.MineFragment;
import com.garvitix.jyvet.view.TitleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainTabsTest extends AppTestBase {
    private static final String VET = "13800138000";

    /**
     * Taps the tab's view, then settles so the fragment switch and any loading it starts have run
     * before the caller looks.
     */
    private static MainActivity startMain(int tab) {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(tab).performClick();
        settle();
        return main;
    }

    private static PullToRefreshListView pullList(Fragment fragment) {
        // getView is null for a fragment that has no view, so this throws unless the fragment is
        // on screen.
        return (PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_list);
    }

    /** Drags the list up past its end, then lets the 2 s of the app's refresh go by. */
    private static void pullUp(PullToRefreshListView list) {
        ListView listView = list.getRefreshableView();
        // The library starts a pull-up refresh only when the list is scrolled to its end, so the
        // last row is selected first.
        listView.setSelection(listView.getCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves to 250 and then 100, and lifts there: an upward
        // drag of 300 px, spread over 150 ms of event time.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        // Advances the main looper's clock by 2100 ms, so callbacks posted with delays up to that
        // run at once instead of after real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // A reply handled off the main thread may need several settle rounds. The 5 s wall-clock
        // bound stops the loop, and the caller's asserts then report whatever state was reached.
        long end = System.currentTimeMillis() + 5000;
        do {
            settle();
        } while (list.isRefreshing() && System.currentTimeMillis() < end);
    }

    private static int calls(String path) {
        // server.calls holds each requested path once per request, so repeats are counted.
        return Collections.frequency(server.calls, path);
    }

    @Test
    public void newsPagesOnPullUpUntilTheLastAndARowOpensItsArticle() throws Exception {
        signIn(VET, "二级");
        start(MainActivity.class, null);
        PullToRefreshListView news = pullList(HomeTab1Fragment.newInstance());
        // The first page gives 5 rows and a pull adds page 2's 2 rows. A pull after the last page
        // turns pull-up off and shows the no-data toast.
        assertEquals(5, news.getRefreshableView().getCount());
        pullUp(news);
        assertEquals(7, news.getRefreshableView().getCount());
        pullUp(news);
        assertEquals(PullToRefreshBase.Mode.DISABLED, news.getMode());
        assertEquals("暂时没有最新数据,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls("/Api/news/news"));

        // getChildAt indexes rows on screen, not adapter positions, so the list is scrolled back
        // to the top to make child 0 the first article.
        news.getRefreshableView().setSelection(0);
        settle();
        news.getRefreshableView().getChildAt(0).performClick();
        Intent article = nextStarted();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(fetch(article.getStringExtra("url")).contains("<h1>农业部发布春季动物疫病防控通知</h1>"));
    }

    @Test
    public void twoPullsBeforeTheReplyAppendTheNextNewsPageOnce() {
        signIn(VET, "二级");
        start(MainActivity.class, null);
        PullToRefreshListView news = pullList(HomeTab1Fragment.newInstance());
        // setRefreshing starts a refresh by code, without a drag, so its reply is still pending
        // when the spinner is stopped below.
        news.setRefreshing();
        // The first pull's spinner ends before its reply comes, and the user pulls again.
        news.onRefreshComplete();
        pullUp(news);
        // 7 and not 9 means page 2's two rows were added once, though two pulls asked for them.
        assertEquals(7, news.getRefreshableView().getCount());
    }

    @Test
    public void classroomListEndsAtItsLastPageAndARowOpensTheLesson() throws Exception {
        signIn(VET, "二级");
        MainActivity main = start(MainActivity.class, null);
        // tab2_layout switches the home page's own inner tabs, not the bottom tabs.
        main.findViewById(R.id.tab2_layout).performClick();
        settle();
        PullToRefreshListView lessons = pullList(HomeTab2Fragment.newInstance());
        assertTrue(visibleTexts(lessons).contains("小课堂：猪瘟的临床诊断"));
        pullUp(lessons);
        // A single pull reaches the end here: the list stops at 3 rows with pull-up disabled.
        assertEquals(PullToRefreshBase.Mode.DISABLED, lessons.getMode());
        assertEquals(3, lessons.getRefreshableView().getCount());
        assertEquals(1, calls("/Api/news/sylession"));

        // After the scroll to the end, the test relies on all three rows still fitting on screen,
        // so child 0 is the first lesson.
        lessons.getRefreshableView().getChildAt(0).performClick();
        Intent lesson = nextStarted();
        assertEquals(WebViewActivity.class.getName(), lesson.getComponent().getClassName());
        assertTrue(fetch(lesson.getStringExtra("url")).contains("<h1>小课堂：猪瘟的临床诊断</h1>"));
    }

    @Test
    public void aSignedOutUserOpensTheTappedArticleAndLesson() throws Exception {
        // No signIn here, so both rows are opened by a user who is not signed in.
        MainActivity main = start(MainActivity.class, null);
        pullList(HomeTab1Fragment.newInstance()).getRefreshableView().getChildAt(0).performClick();
        assertTrue(fetch(nextStarted().getStringExtra("url")).contains("<h1>农业部发布春季动物疫病防控通知</h1>"));
        main.findViewById(R.id.tab2_layout).performClick();
        settle();
        pullList(HomeTab2Fragment.newInstance()).getRefreshableView().getChildAt(0).performClick();
        assertTrue(fetch(nextStarted().getStringExtra("url")).contains("<h1>小课堂：猪瘟的临床诊断</h1>"));
    }

    @Test
    public void messageIconOpensTheMessageCentre() {
        signIn(VET, "二级");
        start(MainActivity.class, null);
        // right_layout is the title bar's message icon in the home page fragment.
        HomePageFragment.newInstance().getView().findViewById(R.id.right_layout).performClick();
        assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void caseListsShowTheirCategoriesAndPigCasesPageOnAfterAReturn() throws Exception {
        signIn(VET, "二级");
        // setup runs create, start and resume, and the controller is kept so the test can later
        // pause and resume the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        main.findViewById(R.id.button_layout2).performClick();
        settle();
        View tabs = CaseAnalysisFragment.newInstance().getView();
        assertTrue(visibleTexts(tabs).containsAll(Arrays.asList("猪病例", "禽病例", "蛋鸡绿便与产蛋下降")));
        assertEquals(2, calls("/Api/news/getCase"));
        // Child fragment 0 of the case tab holds the pig case list, and child 1 the bird list, as
        // the next test also uses.
        PullToRefreshListView pigCases = (PullToRefreshListView) CaseAnalysisFragment.newInstance()
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.pull_refresh_list);
        assertEquals(5, pigCases.getRefreshableView().getCount());
        pullUp(pigCases);
        assertEquals(7, pigCases.getRefreshableView().getCount());

        // Back from a case's page: the lists start again from page 1, and pulling brings page 2.
        controller.pause().resume();
        settle();
        // The count falls back from 7 to 5, which shows the list was reloaded from page 1 rather
        // than kept.
        assertEquals(5, pigCases.getRefreshableView().getCount());
        pullUp(pigCases);
        assertEquals(7, pigCases.getRefreshableView().getCount());

        pigCases.getRefreshableView().setSelection(0);
        settle();
        pigCases.getRefreshableView().getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The stand-in serves the case's page over plain HTTP only.
        assertTrue(fetch(page.getStringExtra("url").replace("https:", "http:")).contains("<h1>育肥猪咳嗽伴高热</h1>"));
    }

    @Test
    public void casePagesThatCameBackEmptyAreAskedForAgain() {
        signIn(VET, "二级");
        // Only the first five pig cases: no pig page 2 and no bird page 1.
        JsonArray cases = server.data("main").getAsJsonArray("cases");
        // The deep copy keeps every case so the full list can be put back. The loop below trims
        // the server's own array in place.
        JsonArray all = cases.deepCopy();
        // Removing index 5 until five entries are left drops every later case, however many there
        // are.
        while (cases.size() > 5) {
            cases.remove(5);
        }
        startMain(R.id.button_layout2);
        List<Fragment> lists = CaseAnalysisFragment.newInstance().getChildFragmentManager().getFragments();
        PullToRefreshListView pigCases = pullList(lists.get(0)), birdCases = pullList(lists.get(1));
        pullUp(pigCases);
        pullUp(birdCases);
        // Both pulls got empty pages back, so the end-of-data toast is the last one shown.
        assertEquals("暂时没有更多数据了。", ShadowToast.getTextOfLatestToast());
        // add under the same key replaces the trimmed array with the full copy.
        server.data("main").add("cases", all);
        pullUp(pigCases);
        pullUp(birdCases);
        // Pig 5+2=7 and bird 2 show that pages which came back empty are asked for again on the
        // next pull, not skipped.
        assertEquals(7, pigCases.getRefreshableView().getCount());
        assertEquals(2, birdCases.getRefreshableView().getCount());
    }

    @Test
    public void consultationRowOpensItsChatAndAFinishedOneIsDeletedOnLongPress() {
        signIn(VET, "二级");
        MainActivity main = startMain(R.id.button_layout4);
        ListView questions = (ListView) IndexTab1Fragment.newInstance().getView().findViewById(R.id.questions_list);
        // Each consultation row gives four texts: its state, the farmer's name, the question and
        // its time.
        assertEquals(Arrays.asList("正在进行", "张大山", "猪咳嗽发烧怎么办", "2017-03-20 09:12",
                "已完成", "李秀英", "鸡拉绿色粪便", "2017-03-18 16:40"), visibleTexts(questions));
        questions.getChildAt(0).performClick();
        Intent chat = nextStarted();
        assertEquals(ConsultDetailsActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the farmer's user id, the consultation's record id and the farmer's
        // token as string extras.
        assertEquals("jy_13900000001", chat.getStringExtra("userId"));
        assertEquals("3001", chat.getStringExtra("recordId"));
        assertEquals("farmer-zhang", chat.getStringExtra("userToken"));
        // Settling clears the click's pending work before the long press, so the two gestures
        // don't overlap.
        settle();

        // The second row is the finished consultation, the one that can be deleted.
        longPress(questions, questions.getChildAt(1));
        // A long press must not also count as a tap that opens the chat.
        assertEquals(null, nextStarted());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        // The server keeps deleted rows in the main.deleted table, and 602 is the finished
        // consultation's id there.
        assertEquals("602", server.store.table("main.deleted").get(0).get("id").getAsString());
        assertFalse(visibleTexts(questions).contains("鸡拉绿色粪便"));
    }

    /** Holds a finger on the row past the long-press time and lifts it, as a long press on a device. */
    private static void longPress(ListView list, View row) {
        // getLeft and getTop are in the list's own frame, so the touch lands 10 px inside the
        // row's left edge, halfway down the row.
        float x = row.getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long-press callback is posted with the platform's timeout when the finger goes down.
        // Idling 200 ms past it makes that callback fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down time t, so the system reads both events as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void firstClassVetSeesTheDetectionRequests() {
        // "一级" is the level this test signs in with, in place of the "二级" used elsewhere, to reach
        // the detection requests list.
        signIn(VET, "一级");
        startMain(R.id.button_layout4);
        ListView detections = (ListView) IndexTab2Fragment.newInstance().getView().findViewById(R.id.detection_list);
        assertTrue(visibleTexts(detections).contains("猪瘟抗体检测报告"));
        detections.getChildAt(0).performClick();
        Intent chat = nextStarted();
        assertEquals(ConsultDetailsActivity.class.getName(), chat.getComponent().getClassName());
        // A detection row opens the same chat screen with pageType "2", and reportId carries the
        // report's full address rather than a bare id.
        assertEquals("2", chat.getStringExtra("pageType"));
        assertEquals("http://portal.example/news/index/report?id=701", chat.getStringExtra("reportId"));
    }

    @Test
    public void onlineStateShowsTheServersAndThePopUpSetsIt() {
        // signIn returns the user's server record, so changing it sets the vet's starting online
        // state to "3".
        signIn(VET, "二级").addProperty("condition", "3");
        startMain(R.id.button_layout4);
        TitleView title = (TitleView) IndexFragment.newInstance()
                .getView().findViewById(R.id.title_view);
        // getCreatedFromResId tells which drawable resource the image was built from. State "3"
        // shows the leave icon.
        assertEquals(R.mipmap.icon_leave, shadowOf(title.getOnlineStateImage().getDrawable()).getCreatedFromResId());
        title.getOnlineStateLayout().performClick();
        // The online-state tap opens a popup window, and its busy row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.vet_busy_layout).performClick();
        settle();
        // Picking busy stores condition "1" on the server and swaps the icon to the busy one.
        assertEquals("1", server.store.user(VET).get("condition").getAsString());
        assertEquals(R.mipmap.icon_busy, shadowOf(title.getOnlineStateImage().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myPageShowsTheVetsDetailsAndEachRowOpensItsScreen() {
        signIn(VET, "二级").addProperty("money", "150");
        // A third fan and an eighth evaluation (a 1): 5 of 8 evaluations give 5.
        JsonObject people = server.data("people");
        people.getAsJsonArray("farmers").get(0).getAsJsonObject().getAsJsonObject("follows").getAsJsonArray("2").add(VET);
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("user", "farmer-zhang");
        evaluation.addProperty("vet", VET);
        evaluation.addProperty("score", "1");
        people.getAsJsonArray("evaluations").add(evaluation);
        MainActivity main = startMain(R.id.button_layout3);
        // 150 is the balance set above and 3 the fan count. 62 fits 5 of 8 evaluations as a whole
        // percent: 5/8 = 62.5, cut to 62.
        assertTrue(visibleTexts(MineFragment.newInstance().getView()).containsAll(Arrays.asList(
                "王医生", "二级", "猪病医生", "南阳市,卧龙区", "150", "42", "62", "3")));
        // Each row pairs a view on the page with the activity its tap must start.
        Object[][] rows = {
                {R.id.msg_image_mine_fragment_rl, MessageCenterActivity.class},
                {R.id.vet_doctor_upgrade_mine_fragment_ll, VetDoctorUpgradeActivity.class},
                {R.id.money_mine_fragment_ll, RewardNumberActivity.class},
                {R.id.fans_mine_fragment_ll, FansActivity.class},
                {R.id.personal_info_rl, EditPersonalInfoActivity.class},
                {R.id.user_evaluation_rl, UserEvaluationActivity.class},
                {R.id.collect_rl, CollectActivity.class},
                {R.id.integral_instruction_rl, IntegralInstructionActivity.class},
                {R.id.setting_rl, SettingActivity.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            // idle runs posted work without moving the clock on. nextStarted then takes the one
            // intent this tap started, so the rows are checked in order.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void myPageTakesAWithdrawalFromADecimalBalance() {
        signIn(VET, "二级").addProperty("money", "150.5");
        MainActivity main = startMain(R.id.button_layout3);
        // The fragment listens for a "take_money" broadcast with the amount taken: 150.5 − 30
        // leaves 120.5, so the decimal part must survive.
        main.sendBroadcast(new Intent("take_money").putExtra("take_money_count", 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(MineFragment.newInstance().getView()).contains("120.5"));
    }
}
