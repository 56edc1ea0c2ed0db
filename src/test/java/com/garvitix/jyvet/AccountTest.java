/*
 * Drives the account screens under Robolectric. Each test starts screens with the base class's
 * start, type and click helpers, then checks toasts, the next started activity and the records in
 * server.store. Registration runs as two screens: the first hands phone, password, SMS code and
 * vet type to the second through intent extras. The second is answered through dialogs, album
 * picks and a crop result built by the helpers here. Before each test the chat client is logged
 * out and the phone-state permission granted; after each test the location.fix property is cleared
 * so one test's fix cannot reach the next.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitix.jyvet.activity.EditPersonalInfoActivity;
import com.garvitix.jyvet.activity.LoginActivity;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.activity.RegisterOneActivity;
import com.garvitix.jyvet.activity.RegisterTwoActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.util.CacheUtil;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Register, log in, forgotten and changed password, location upload, against the server stand-in. */
public class AccountTest extends AppTestBase {
    /**
     * The number every account in these tests uses; registered, logIn and newPassword all rely on
     * it.
     */
    private static final String PHONE = "13900000002";
    /**
     * Long free text typed into the three description fields of step two.
     */
    private static final String TEXT = "猪的呼吸道疾病与消化道疾病的诊断和防治，规模猪场的疫病净化与生物安全体系建设。";

    /**
     * Each test starts with no chat user logged in, so the current-user check after log-in
     * reflects that test's own log-in.
     */
    @Before
    public void noChatSession() {
        EMClient.getInstance().logout(false, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void noFix() {
        // fillStepTwo and locationFixIsUploadedAfterLogIn set this property.
        System.clearProperty("location.fix");
    }

    /** The screen (activity class name) that the app started last; null when none. */
    private static String lastStarted() {
        // peek leaves the intent queued, so several checks can look at it; getNextStartedActivity
        // removes it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Also null when the started intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the main screen: the chat log-in before it answers on a thread of its own. */
    private static void assertMainStarted() {
        // Up to 200 rounds of 25 ms, about five seconds, each followed by settle() to run what was
        // posted. An interrupt ends the wait early and leaves the verdict to the assertion below.
        for (int i = 0; i < 200 && !MainActivity.class.getName().equals(lastStarted()); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                break;
            }
            settle();
        }
        assertEquals(MainActivity.class.getName(), lastStarted());
    }


    /**
     * Puts the account straight into server.store, skipping the registration screens. The
     * doctor_type "1" is what log-in later turns into the type name checked in
     * logInStoresUserAndOpensMain.
     */
    private static JsonObject registered(String password) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", PHONE);
        user.addProperty("password", password);
        user.addProperty("level", "一级");
        user.addProperty("real_name", "王建国");
        user.addProperty("doctor_type", "1");
        return server.store.addUser(user);
    }

    /**
     * Returns the screen so a caller can check its state after a refused log-in.
     */
    private static LoginActivity logIn(String password) {
        LoginActivity activity = start(LoginActivity.class, null);
        type(activity, R.id.phone_login_edt, PHONE);
        type(activity, R.id.pwd_login_edt, password);
        click(activity, R.id.login_btn_login_tv);
        return activity;
    }

    // ---------------------------------------------------------------- register, step one

    @Test
    public void registerStepOneSendsCodeAndOpensStepTwo() {
        RegisterOneActivity activity = start(RegisterOneActivity.class, null);
        assertEquals("禽病医生", ((TextView) activity.findViewById(R.id.doctor_type_tv2)).getText().toString());
        type(activity, R.id.phone_register_one_edt, PHONE);
        click(activity, R.id.send_code_register_one_tv);
        // The code the server recorded for the number, which the screen's send button requested.
        String code = server.store.smsCode(PHONE);
        assertNotNull(code);
        type(activity, R.id.code_register_one_edt, code);
        type(activity, R.id.pwd_register_one_edt, "abc123");
        click(activity, R.id.birds_vet_register_one_rl);
        click(activity, R.id.next_btn_register_one_tv);
        assertEquals(RegisterTwoActivity.class.getName(), lastStarted());
        // Unlike lastStarted, this takes the intent off the queue so its extras can be read.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PHONE, next.getStringExtra(RegisterTwoActivity.VETE_NAME));
        assertEquals("abc123", next.getStringExtra(RegisterTwoActivity.VETE_PWD));
        assertEquals(code, next.getStringExtra(RegisterTwoActivity.CODE));
        // Choosing the birds_vet row is what the test expects to yield type "2".
        assertEquals("2", next.getStringExtra(RegisterTwoActivity.DOCTOR_TYPE));
    }

    @Test
    public void registerStepOneRefusesTakenPhone() {
        // The typed code was never sent; the expected refusal is about the taken number.
        registered("abc123");
        RegisterOneActivity activity = start(RegisterOneActivity.class, null);
        type(activity, R.id.phone_register_one_edt, PHONE);
        type(activity, R.id.code_register_one_edt, "123456");
        type(activity, R.id.pwd_register_one_edt, "abc123");
        click(activity, R.id.next_btn_register_one_tv);
        assertTrue(ShadowToast.showedToast("该手机号已注册"));
        assertNull(lastStarted());
    }

    @Test
    public void registerStepOneWaitsForTheVetTypes() {
        // Without the vet types in the account data, Next must stop with the load-failure toast
        // instead of opening step two.
        server.data("account").remove("types");
        RegisterOneActivity activity = start(RegisterOneActivity.class, null);
        type(activity, R.id.phone_register_one_edt, PHONE);
        type(activity, R.id.code_register_one_edt, "123456");
        type(activity, R.id.pwd_register_one_edt, "abc123");
        click(activity, R.id.next_btn_register_one_tv);
        assertEquals("获取数据失败，请稍后重试!", ShadowToast.getTextOfLatestToast());
        assertNull(lastStarted());
    }

    @Test
    public void agreementLinkOpensAgreementPage() throws IOException {
        click(start(RegisterOneActivity.class, null), R.id.agreement_register_one_tv);
        Activity page = followNext();
        assertTrue(page instanceof WebViewActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Fetches the URL the WebView was given and checks that the served page carries the
        // agreement heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>用户协议</h1>"));
        }
    }

    // ---------------------------------------------------------------- register, step two

    /** Answers the album pick that the screen started with a photo file. */
    private static void answerPick(ShadowActivity activity, String name) throws IOException {
        // The content "photo " + name lets a test match the uploaded bytes later, as
        // registerStepTwoRegistersAndOpensLogin does with the back photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("photo " + name).getBytes("UTF-8"));
        }
        // The screen must already have started the pick; the reply carries the file's Uri as the
        // chosen image.
        Intent pick = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Depth-first search that returns the first ListView in child order; it is used to reach the
     * option list inside a dialog's decor view.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds an ID-card photo from the album through the grid's add button. */
    private static void addIdPhoto(RegisterTwoActivity activity, String name) throws IOException {
        GridView grid = (GridView) activity.findViewById(R.id.identity_card_register_two_grid_view);
        // The last cell of the grid is the add button, so its index moves up as photos are added.
        int last = grid.getAdapter().getCount() - 1;
        // Builds a fresh view for that cell and clicks its photo. This works only if the adapter
        // attaches the click handler in getView.
        grid.getAdapter().getView(last, null, grid).findViewById(R.id.photo_image).performClick();
        // Item 1 of the chooser, clicked with no view, is enough to start the album pick.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        answerPick(shadowOf(activity), name);
        // Lets the screen show the new photo before the next grid lookup counts cells.
        settle();
    }

    /** Step two as a new user fills it: avatar (album, cropped), the texts, the ID card's front photo. */
    private static RegisterTwoActivity fillStepTwo(String code) throws IOException {
        // The first two fields become the user's lonlat, as registerStepTwoRegistersAndOpensLogin
        // checks.
        System.setProperty("location.fix", "113.65,34.76,河南省,郑州市,金水区,花园路");
        // The extras step one would pass: phone, password, the given SMS code and vet type "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterTwoActivity.class)
                .putExtra(RegisterTwoActivity.VETE_NAME, PHONE).putExtra(RegisterTwoActivity.VETE_PWD, "abc123")
                .putExtra(RegisterTwoActivity.CODE, code).putExtra(RegisterTwoActivity.DOCTOR_TYPE, "1");
        RegisterTwoActivity activity = start(RegisterTwoActivity.class, intent);
        ShadowActivity shadow = shadowOf(activity);
        click(activity, R.id.avatar_register_two_img);
        // Item 1 is the album. The pick is followed by a crop request, answered below with a 300
        // by 300 bitmap in the "data" extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        answerPick(shadow, "avatar.png");
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // Lets the work started by the crop result, including the avatar's upload, finish before
        // the fields are typed.
        settle();
        type(activity, R.id.real_name_register_two_edt, "李明");
        type(activity, R.id.identity_card_id_edt, "410105198001011234");
        type(activity, R.id.main_research_direction_edt, TEXT);
        type(activity, R.id.good_at_edt, TEXT);
        type(activity, R.id.description_edt, TEXT);
        // Only the front photo is added, because submitStepTwo relies on the first submit being
        // refused for one photo.
        addIdPhoto(activity, "front.jpg");
        return activity;
    }

    /** Step two filled, then submitted with one and then both ID-card photos. */
    private void submitStepTwo(String code) throws IOException {
        RegisterTwoActivity activity = fillStepTwo(code);
        click(activity, R.id.submit_btn_register_two_tv);
        // With a single ID photo the submit stops at this toast.
        assertEquals("请您上传身份证正、反面！", ShadowToast.getTextOfLatestToast());
        addIdPhoto(activity, "back.jpg");
        click(activity, R.id.submit_btn_register_two_tv);
    }

    @Test
    public void registerStepTwoRegistersAndOpensLogin() throws IOException {
        // sendSmsCode gives a valid code without going through step one.
        submitStepTwo(server.sendSmsCode(PHONE));
        assertEquals(LoginActivity.class.getName(), lastStarted());
        JsonObject user = server.store.user(PHONE);
        assertEquals("李明", user.get("real_name").getAsString());
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals("113.65,34.76", user.get("lonlat").getAsString());
        // id_pic holds comma-separated image ids; index 1 is the back photo.
        String[] idPics = user.get("id_pic").getAsString().split(",");
        assertEquals(2, idPics.length);
        assertEquals("photo back.jpg", new String(server.store.image(Integer.parseInt(idPics[1])), "UTF-8"));
        // cover is the id of the uploaded avatar image.
        assertNotNull(server.store.image(user.get("cover").getAsInt()));
    }

    @Test
    public void registerStepTwoRefusesWrongCode() throws IOException {
        // A real code exists for the number, so the refusal is about the mismatch, not about a
        // missing code.
        server.sendSmsCode(PHONE);
        submitStepTwo("00000x");
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertNull(lastStarted());
        assertNull(server.store.user(PHONE));
    }

    /** Deletes the ID card's back photo from the grid and picks it again. */
    private static void retakeBack(RegisterTwoActivity activity) throws IOException {
        GridView grid = (GridView) activity.findViewById(R.id.identity_card_register_two_grid_view);
        // Cell 1 holds the back photo, after the front photo at 0, and its delete view removes it.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete).performClick();
        // answerPick rewrites the file, restoring content the test emptied or deleted.
        addIdPhoto(activity, "back.jpg");
    }

    @Test
    public void registerStepTwoSubmitsAgainAfterAPhotoFailed() throws IOException {
        RegisterTwoActivity activity = fillStepTwo(server.sendSmsCode(PHONE));
        File back = new File(activity.getCacheDir(), "back.jpg");
        addIdPhoto(activity, "back.jpg");
        // Truncates back.jpg to zero bytes after it was picked.
        new FileOutputStream(back).close();
        click(activity, R.id.submit_btn_register_two_tv);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // The latest dialog must be closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        retakeBack(activity);
        // A picked file that no longer exists must end in the register-failure toast below.
        back.delete();
        click(activity, R.id.submit_btn_register_two_tv);
        assertEquals("注册失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        retakeBack(activity);
        click(activity, R.id.submit_btn_register_two_tv);
        assertEquals(LoginActivity.class.getName(), lastStarted());
        // Exactly two ids, so the failed attempts left no extra photos on the account.
        assertEquals(2, server.store.user(PHONE).get("id_pic").getAsString().split(",").length);
    }

    @Test
    public void avatarUploadThatFailsClosesItsDialog() throws IOException {
        // Nothing answers on port 1, so the avatar's upload fails.
        System.setProperty("http.proxyPort", "1");
        fillStepTwo("000000");
        // The code is irrelevant here; only the avatar step inside fillStepTwo matters.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void logInStoresUserAndOpensMain() {
        registered("abc123");
        logIn("abc123");
        assertMainStarted();
        // The chat log-in uses the phone number with an "sy_" prefix.
        assertEquals("sy_" + PHONE, EMClient.getInstance().getCurrentUser());
        UserInfo stored = CacheUtil.getInstance().getUserInfo();
        // The cached token resolves on the server to the same account.
        assertEquals(server.store.user(PHONE), server.store.userByToken(stored.getToken()));
        assertEquals("一级", stored.getLevel());
        assertEquals("王建国", stored.getReal_name());
        // Stored as "1" by registered, the type comes back as its name.
        assertEquals("猪病医生", stored.getDoctor_type());
    }

    @Test
    public void logInRefusesWrongPassword() {
        registered("abc123");
        // One character off the stored password.
        LoginActivity activity = logIn("abc124");
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertNull(lastStarted());
        // The button stays usable, so the user can try again.
        assertTrue(activity.findViewById(R.id.login_btn_login_tv).isEnabled());
    }

    @Test
    public void logInWithEmptyFieldsSendsNothing() {
        LoginActivity activity = start(LoginActivity.class, null);
        click(activity, R.id.login_btn_login_tv);
        // The phone is checked before the password.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone_login_edt, PHONE);
        click(activity, R.id.login_btn_login_tv);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        // No request reached the server while either field was empty.
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void locationFixIsUploadedAfterLogIn() {
        registered("abc123");
        // Set before log-in; the upload that follows stores the first two fields as lonlat.
        System.setProperty("location.fix", "116.404,39.915,北京市,北京市,东城区,长安街");
        logIn("abc123");
        assertEquals("116.404,39.915", server.store.user(PHONE).get("lonlat").getAsString());
        // The app's cached user gets the same value as the server record.
        assertEquals("116.404,39.915", MyApplication.getUserInfo().getLonlat());
    }

    // ---------------------------------------------------------------- forgotten and changed password

    /** Sends the SMS code, types it with the new password and submits. */
    private static void newPassword(Activity activity, String password) {
        // The forgotten-password and change-password screens share these view ids, so this helper
        // serves both.
        type(activity, R.id.phone_forget_pwd_edt, PHONE);
        click(activity, R.id.send_code_forget_pwd_tv);
        type(activity, R.id.code_forget_pwd_edt, server.store.smsCode(PHONE));
        type(activity, R.id.pwd_forget_pwd_edt, password);
        click(activity, R.id.submit_btn_forget_pwd_tv);
        // A successful reset closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        registered("abc123");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.forget_pwd_btn_login_tv);
        Activity screen = followNext();
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("忘记密码"));
        type(screen, R.id.phone_forget_pwd_edt, PHONE);
        // No code has been sent yet, so any code typed here is wrong.
        type(screen, R.id.code_forget_pwd_edt, "000000");
        type(screen, R.id.pwd_forget_pwd_edt, "xyz789");
        click(screen, R.id.submit_btn_forget_pwd_tv);
        assertTrue(ShadowToast.showedToast("验证码错误"));
        // The latest dialog must be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        newPassword(screen, "xyz789");
        // Back on the first log-in screen, which stayed open under the reset screen.
        type(login, R.id.phone_login_edt, PHONE);
        type(login, R.id.pwd_login_edt, "abc123");
        click(login, R.id.login_btn_login_tv);
        assertTrue(ShadowToast.showedToast("密码错误"));
        type(login, R.id.pwd_login_edt, "xyz789");
        click(login, R.id.login_btn_login_tv);
        assertMainStarted();
    }

    @Test
    public void passwordIsChangedFromProfile() {
        signIn(PHONE, "一级");
        click(start(EditPersonalInfoActivity.class, null), R.id.change_pwd_rl);
        Activity screen = followNext();
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("修改密码"));
        newPassword(screen, "xyz789");
        // The profile route writes the new password to the same server record.
        assertEquals("xyz789", server.store.user(PHONE).get("password").getAsString());
    }
}
