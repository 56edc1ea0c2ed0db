/*
 * Drives the settings screen and the feedback, about and logout flows it leads to under
 * Robolectric. Results are checked through drawn pixels, shadows, the image loader's memory cache
 * and the records in server.store. Activities open with start and are followed with followNext
 * from AppTestBase. addPhoto plays the camera and the album by writing distinct bytes to the file
 * each result points at, so stored uploads can be matched byte for byte.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garvitix.jyvet.activity.FeedbackActivity;
import com.garvitix.jyvet.activity.LoginActivity;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.activity.SettingActivity;
import com.garvitix.jyvet.activity.StartActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.util.CacheUtil;
import com.garvitix.jyvet.util.ImageManager;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import apiserver.ProfileApi;

/**
 * Native graphics make view.draw paint real pixels, which isOn reads; without it the sampled pixel
 * would not reflect the switch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase {
    /**
     * Serves as the feedback mobile, the sign-in account and, prefixed with sy_, the chat login
     * name.
     */
    private static final String PHONE = "13800000012";

    /** Whether the switch is drawn on: green left of the knob, which then sits at the right end. */
    private static boolean isOn(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The activity must already be laid out, since createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The sample sits a quarter across and halfway down, e.g. (50, 30) on a 200 by 60 switch,
        // and only an exact opaque 0xFF4CD964 counts as on.
        return bitmap.getPixel(view.getWidth() / 4, view.getHeight() / 2) == 0xFF4CD964;
    }

    @Test
    public void switchesAreKeptAndTheMessageSwitchStopsPush() {
        // Both switches start on; one click on each row flips it, and the message row also stops
        // push, which the JPush stub records in SharedPreferences.
        SettingActivity settings = start(SettingActivity.class, null);
        assertTrue(isOn(settings, R.id.prompt_switchBtn) && isOn(settings, R.id.receive_message_switchBtn));
        settings.findViewById(R.id.prompt_rl).performClick();
        settings.findViewById(R.id.receive_message_rl).performClick();
        assertTrue(JPushInterface.isPushStopped(settings));

        // A fresh activity holds nothing from the first, so switches drawn off show the choices
        // were stored and read back at start.
        SettingActivity again = start(SettingActivity.class, null);
        assertFalse(isOn(again, R.id.prompt_switchBtn));
        assertFalse(isOn(again, R.id.receive_message_switchBtn));
        // Clicking the message row again must resume push, and the third start checks that this
        // state is stored as well.
        again.findViewById(R.id.receive_message_rl).performClick();
        assertFalse(JPushInterface.isPushStopped(again));
        assertTrue(isOn(start(SettingActivity.class, null), R.id.receive_message_switchBtn));
    }

    @Test
    public void clearCacheEmptiesTheImageCache() {
        SettingActivity settings = start(SettingActivity.class, null);
        ImageManager.displayImage(null, new ImageView(settings), 0, 0); // sets the loader up, loads nothing
        // The key follows Universal Image Loader's memory-cache form, URI plus _widthxheight, like
        // an entry the loader itself made.
        ImageLoader.getInstance().getMemoryCache().put("http://api.vetservice.example/Uploads/1.png_4x4",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        settings.findViewById(R.id.clear_cache_rl).performClick();
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
    }

    @Test
    public void checkUpdateFindsNone() {
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.check_update_rl).performClick();
        settle();
        // No dialog may have been created at all; the result shows only in the row's text, which
        // says the version is current.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("当前为最新版本", ((TextView) settings.findViewById(R.id.check_update_tv)).getText().toString());
    }

    /**
     * Depth-first search that returns the first ListView met in the tree, or null; it reaches the
     * option list inside the dialog's decor view.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a photo through the grid's add button: option 0 takes it with the camera, 1 picks it in the album. */
    private static byte[] addPhoto(FeedbackActivity activity, int option) throws IOException {
        GridView grid = (GridView) activity.findViewById(R.id.images_grid_view);
        // The last cell is the add button; getView with a null convertView builds a fresh,
        // unattached cell, so the click works only because the adapter sets the listener in
        // getView.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.photo_image).performClick();
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, option, option);
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult later takes this intent back and matches it to the request code it was
        // started with.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        byte[] bytes = ("photo " + option).getBytes("UTF-8");
        // For the camera the photo goes to the file the app named in EXTRA_OUTPUT; for the album
        // the test makes album.png in the cache directory.
        File photo = option == 0 ? new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // A camera result carries no data because the file is already in place; an album result
        // carries the file's Uri.
        shadow.receiveResult(request, Activity.RESULT_OK, option == 0 ? null : new Intent().setData(Uri.fromFile(photo)));
        return bytes;
    }

    @Test
    public void feedbackWithPhotosIsStored() throws IOException {
        start(SettingActivity.class, null).findViewById(R.id.feedback_rl).performClick();
        FeedbackActivity feedback = (FeedbackActivity) followNext();
        byte[] camera = addPhoto(feedback, 0);
        byte[] album = addPhoto(feedback, 1);
        ((EditText) feedback.findViewById(R.id.msg_edt)).setText("咨询列表刷新太慢");
        ((EditText) feedback.findViewById(R.id.phone_edt)).setText(PHONE);
        feedback.findViewById(R.id.submit_feedback_btn).performClick();
        settle();
        assertTrue(feedback.isFinishing());
        JsonObject stored = server.store.table(ProfileApi.FEEDBACK).get(0);
        assertEquals("咨询列表刷新太慢", stored.get("content").getAsString());
        assertEquals(PHONE, stored.get("mobile").getAsString());
        // img_id holds the upload ids joined by commas in the order the photos were added, e.g.
        // "7,8" gives camera image 7 and album image 8.
        String[] ids = stored.get("img_id").getAsString().split(",");
        assertTrue(Arrays.equals(camera, server.store.image(Integer.parseInt(ids[0]))));
        assertTrue(Arrays.equals(album, server.store.image(Integer.parseInt(ids[1]))));
    }

    @Test
    public void feedbackWithAPhotoThatFailsIsNotSentWithoutIt() throws IOException {
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        addPhoto(feedback, 1);
        File photo = new File(feedback.getCacheDir(), "album.png");
        // Opening the stream truncates album.png to zero bytes, so the added photo has no content
        // and the submit is expected to fail.
        new FileOutputStream(photo).close();
        ((EditText) feedback.findViewById(R.id.msg_edt)).setText("咨询列表刷新太慢");
        ((EditText) feedback.findViewById(R.id.phone_edt)).setText(PHONE);
        feedback.findViewById(R.id.submit_feedback_btn).performClick();
        settle();
        assertEquals("提交失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the file gone the second attempt must still not send the text alone, which the
        // empty feedback table confirms.
        photo.delete();
        feedback.findViewById(R.id.submit_feedback_btn).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store.table(ProfileApi.FEEDBACK).isEmpty());
    }

    @Test
    public void aboutUsOpensTheAboutPage() throws IOException {
        start(SettingActivity.class, null).findViewById(R.id.about_us_rl).performClick();
        Activity page = followNext();
        assertTrue(page instanceof WebViewActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The shadow WebView only records the URL, so the test fetches the page itself; the \A
        // delimiter makes Scanner return the whole body as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>关于我们</h1>"));
        }
    }

    @Test
    public void logoutClearsTheUserAndShowsLogin() throws InterruptedException {
        signIn(PHONE, "二级");
        // The callbacks do nothing, so the loop below polls getCurrentUser every 10 ms until the
        // chat login has gone through.
        EMClient.getInstance().login("sy_" + PHONE, "abc123", new EMCallBack() {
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
        MainActivity main = start(MainActivity.class, null);
        // Clears intents started so far, so followNext later sees the one started by logout.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.logout_rl).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.exit_tv).performClick();
        settle();
        // Logout must clear the user in MyApplication and in CacheUtil, sign out of the chat
        // client and finish MainActivity before LoginActivity opens.
        assertFalse(MyApplication.getUserInfo().isLogin());
        assertFalse(CacheUtil.getInstance().getUserInfo().isLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(main.isFinishing());
        assertTrue(followNext() instanceof LoginActivity);

        // A later launch from StartActivity must go to login, which shows the logout also reached
        // the stored state StartActivity reads.
        start(StartActivity.class, null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
