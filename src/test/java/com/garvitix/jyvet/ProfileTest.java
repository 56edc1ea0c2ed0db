/*
 * Exercises the profile screens: editing personal info, the change-password entry, the favourites
 * list and its delete screen, the upgrade application and two text-only screens, all against the
 * test server's store. The helpers put favourites straight into the FAVOURITES table and read back
 * the remaining ids, so tests can check exactly what a screen deleted. tap() drives the ripple
 * rows, whose click fires only once their animation has been drawn to the end. Tests mostly sign
 * in, start a screen, click through dialogs or title buttons, then check toasts, the server's
 * recorded calls or the stored records.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvitix.jyvet.activity.CollectActivity;
import com.garvitix.jyvet.activity.CollectDeleteActivity;
import com.garvitix.jyvet.activity.EditPersonalInfoActivity;
import com.garvitix.jyvet.activity.ForgetOrChangePwdActivity;
import com.garvitix.jyvet.activity.IntegralInstructionActivity;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.activity.VetDoctorUpgradeActivity;
import com.garvitix.jyvet.activity.WaitForReviewActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.CollectCaseBean;
import com.garvitix.jyvet.view.TitleView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ProfileApi;

public class ProfileTest extends AppTestBase {
    /**
     * Account signed in by the tests and written as the "user" of every seeded favourite.
     */
    private static final String PHONE = "13800000011";
    /**
     * Long enough to pass the 30-character minimum that the first save reports for the short
     * description.
     */
    private static final String TEXT = "猪的呼吸道疾病与消化道疾病的诊断和防治，规模猪场的疫病净化与生物安全体系建设。";

    /**
     * The TitleView's right area is the screen's save or edit button; settle() lets the click's
     * work run.
     */
    private static void clickTitleButton(Activity activity, int titleId) {
        ((TitleView) activity.findViewById(titleId)).getmRight_layout().performClick();
        settle();
    }

    /** A favourite of the user on the server: a case ("1"), news ("2"), lesson ("10") or another kind. */
    private static JsonObject favourite(String id, String pid, String title) {
        JsonObject article = new JsonObject();
        // The article id is "a" plus the favourite's id, so favourite "2" links to article "a2",
        // which the news URL check below relies on.
        article.addProperty("id", "a" + id);
        article.addProperty("pid", pid);
        article.addProperty("title", title);
        article.addProperty("author", "兽医服务平台");
        JsonObject favourite = new JsonObject();
        favourite.addProperty("user", PHONE);
        favourite.addProperty("id", id);
        favourite.addProperty("create_time", "2026-12-01");
        favourite.add("cover", new JsonArray());
        favourite.add("coll_id", article);
        // The record is added to the server's table and also returned, so callers can change it,
        // as the cover test does.
        server.store.table(ProfileApi.FAVOURITES).add(favourite);
        return favourite;
    }

    /**
     * Ids come back in table order, so tests can check both which favourites remain and their
     * order.
     */
    private static List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject favourite : server.store.table(ProfileApi.FAVOURITES)) {
            ids.add(favourite.get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() {
        // signIn returns the user's stored record, which is checked after the save.
        JsonObject record = signIn(PHONE, "二级");
        EditPersonalInfoActivity edit = start(EditPersonalInfoActivity.class, null);
        click(edit, R.id.sex_rl);
        // Item 1 is the second choice in the sex picker, later checked as "女".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(edit, R.id.email_rl);
        AlertDialog email = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) email.findViewById(R.id.dialog_input)).setText("wang@vet.example");
        // The email is set through the dialog's input and positive button, not on the screen
        // itself.
        email.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((EditText) edit.findViewById(R.id.main_research_direction_tv)).setText(TEXT);
        ((EditText) edit.findViewById(R.id.good_at_tv)).setText("猪病" + TEXT);
        ((EditText) edit.findViewById(R.id.description_tv)).setText("从业十年");
        // The first save is rejected locally because the description is too short, so setUserInfo
        // is never called.
        clickTitleButton(edit, R.id.title_view_edt_personal_info);
        assertEquals("您填写简介内容不够30字！", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("/Api/Veterinary/setUserInfo"));

        ((EditText) edit.findViewById(R.id.description_tv)).setText("从业十年，" + TEXT);
        // A save that cannot reach the server closes its loading dialog too.
        System.setProperty("http.proxyPort", "1");
        clickTitleButton(edit, R.id.title_view_edt_personal_info);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Pointing the HTTP proxy at port 1 makes the previous save fail to connect; restoring the
        // server's port lets the next save go through.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        clickTitleButton(edit, R.id.title_view_edt_personal_info);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The record's keys differ from the field names: the research direction is stored as
        // "description", the speciality as "speciality" and the description text as "info".
        assertEquals("女", record.get("sex").getAsString());
        assertEquals("wang@vet.example", record.get("email").getAsString());
        assertEquals(TEXT, record.get("description").getAsString());
        assertEquals("猪病" + TEXT, record.get("speciality").getAsString());
        assertEquals("从业十年，" + TEXT, record.get("info").getAsString());
        EditPersonalInfoActivity again = start(EditPersonalInfoActivity.class, null);
        List<String> shown = visibleTexts(again.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("女", "wang@vet.example", "从业十年，" + TEXT)));
        // Sex, once set, stays as it is: its row opens no picker.
        click(again, R.id.sex_rl);
        assertSame(email, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void changePasswordRowOpensChangePassword() {
        signIn(PHONE, "二级");
        // The TITLE extra selects the change-password mode of the shared screen.
        click(start(EditPersonalInfoActivity.class, null), R.id.change_pwd_rl);
        Intent next = nextStarted();
        assertEquals(ForgetOrChangePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("修改密码", next.getStringExtra(ForgetOrChangePwdActivity.TITLE));
    }

    @Test
    public void favouritesOpenAndDeleteTheSelected() {
        signIn(PHONE, "二级");
        // The pid chooses the kind: "1" is a case, "2" news and "10" a lesson.
        favourite("1", "1", "猪瘟的诊断");
        favourite("2", "2", "禽流感防控新闻");
        favourite("3", "10", "小课堂：仔猪腹泻");
        CollectActivity collect = start(CollectActivity.class, null);
        ListView list = (ListView) collect.findViewById(R.id.list_collect);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("猪瘟的诊断", "禽流感防控新闻", "小课堂：仔猪腹泻")));
        // Position 1 is the news favourite, which opens a web page built from its article id and
        // the user's token.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("http://portal.example/news/index/details?id=a2&token="));

        // The title button switches the list to select mode before the row's select area is
        // tapped.
        clickTitleButton(collect, R.id.title_view_collect);
        list.getChildAt(1).findViewById(R.id.delete_select_list_item_rl).performClick();
        click(collect, R.id.delete_selected_collect_tv);
        // Only the selected favourite is deleted on the server, and the adapter drops it as well.
        assertEquals(Arrays.asList("1", "3"), favouriteIds());
        assertEquals(2, list.getAdapter().getCount());

        clickTitleButton(collect, R.id.title_view_collect);
        // Select-all followed by delete empties the table, and the empty panel then replaces the
        // list.
        click(collect, R.id.all_selector_collect_ll);
        click(collect, R.id.delete_selected_collect_tv);
        assertEquals(Collections.emptyList(), favouriteIds());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.collect_gotosee_ll).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void favouriteOfAnotherKindShowsAndARecycledCaseRowShowsOnlyItsCovers() {
        signIn(PHONE, "二级");
        // Three cover URLs are given to the first case only; the other cases keep an empty cover
        // array.
        JsonArray covers = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            covers.add("http://img.example/" + i + ".jpg");
        }
        favourite("1", "1", "猪瘟的诊断").add("cover", covers);
        for (int i = 2; i <= 6; i++) {
            favourite(String.valueOf(i), "1", "病例" + i);
        }
        // pid "4" is a kind the other tests do not seed, and it must still be listed.
        favourite("7", "4", "直播回放");
        ListView list = (ListView) start(CollectActivity.class, null).findViewById(R.id.list_collect);
        // Ten half-height scrolls carry the list to its end, so rows are reused for later items.
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        settle();
        assertTrue(visibleTexts(list).contains("直播回放"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.case_image2);
            // A row either has no second image (another row type) or, when reused for a case
            // without covers, hides it.
            assertTrue(image == null || image.getVisibility() == View.INVISIBLE);
        }
    }

    /** Taps a RippleView as a finger would and draws its ripple to the end, which reports the tap. */
    private static void tap(View ripple) {
        // Down and up at (5, 5), 20 ms apart, as a finger tap inside the view.
        long now = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        // The bitmap has the view's size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(ripple.getWidth(), ripple.getHeight(), Bitmap.Config.ARGB_8888));
        // Each draw advances the ripple; a hundred draws run it to the end, where the tap is
        // reported.
        for (int i = 0; i < 100; i++) {
            ripple.draw(canvas);
        }
        settle();
    }

    @Test
    public void collectDeleteDeletesTheSelected() {
        signIn(PHONE, "二级");
        ArrayList<CollectCaseBean.DataBean> list = new ArrayList<>();
        for (JsonObject favourite : new JsonObject[]{favourite("1", "1", "猪瘟的诊断"), favourite("2", "10", "小课堂：仔猪腹泻"),
                favourite("3", "4", "直播回放")}) {
            // Beans are parsed from the same JSON stored on the server, so the screen deletes ids
            // the server knows.
            list.add(new Gson().fromJson(favourite, CollectCaseBean.DataBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectDeleteActivity.class).putExtra("list", list);
        CollectDeleteActivity delete = start(CollectDeleteActivity.class, intent);
        ListView rows = (ListView) delete.findViewById(R.id.list_collect_delete);
        // Tapping the second row selects it, and the title then reports one selected item.
        tap(rows.getChildAt(1));
        assertTrue(visibleTexts(delete.findViewById(R.id.title_view_collect_delete)).contains("已选择1项"));
        tap(delete.findViewById(R.id.rippleview_delete_collect));
        // The delete button opens a confirmation dialog; exit_sure confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_sure).performClick();
        settle();
        // Only favourite "2" is gone, and the screen finishes after deleting.
        assertEquals(Arrays.asList("1", "3"), favouriteIds());
        assertTrue(delete.isFinishing());
    }

    @Test
    public void collectDeleteRebuiltByBroadcastKeepsOneReceiver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectDeleteActivity.class)
                .putExtra("list", new ArrayList<CollectCaseBean.DataBean>());
        // Started with an empty list and without signing in, since only receiver registration is
        // checked.
        start(CollectDeleteActivity.class, intent);
        // The broadcast with msg 1 makes the screen rebuild itself.
        Intent rebuild = new Intent(CollectDeleteActivity.COLLECT_DEL_ACTION).putExtra("msg", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(rebuild);
        settle();
        // Exactly one receiver must remain for the action after the rebuild, not one more for each
        // rebuild.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(rebuild).size());
    }

    @Test
    public void upgradeApplicationIsRecordedAndMyPageReloads() {
        signIn(PHONE, "二级");
        MainActivity main = start(MainActivity.class, null);
        // The third bottom button opens the "mine" tab, where the upgrade row is.
        click(main, R.id.button_layout3);
        click(main, R.id.vet_doctor_upgrade_mine_fragment_ll);
        Activity upgrade = followNext();
        assertTrue(upgrade instanceof VetDoctorUpgradeActivity);
        // The getDetails count is taken before submitting, so the check below sees only the reload
        // caused by the submit.
        int loads = Collections.frequency(server.calls, "/Api/Veterinary/getDetails");
        click(upgrade, R.id.upgrade_btn_vet_doctor_upgrade_tv);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The application is stored with the signed-in phone as "mobile".
        assertEquals(PHONE, server.store.table(ProfileApi.UPGRADES).get(0).get("mobile").getAsString());
        assertTrue(upgrade.isFinishing());
        // One more getDetails call shows that the "mine" page reloaded after the submit.
        assertEquals(loads + 1, Collections.frequency(server.calls, "/Api/Veterinary/getDetails"));
    }

    @Test
    public void pointsRulesAndAwaitingReviewShowTheirTexts() {
        // The rules screen's last visible text must be the numbered rules list.
        List<String> rules = visibleTexts(start(IntegralInstructionActivity.class, null).getWindow().getDecorView());
        assertTrue(rules.get(rules.size() - 1).startsWith("1. 回答养殖户的咨询"));
        List<String> review = visibleTexts(start(WaitForReviewActivity.class, null).getWindow().getDecorView());
        assertTrue(review.containsAll(Arrays.asList("等待审核", "您的资料已提交，请等待审核。", "返回登录")));
    }
}
