package com.garvitix.jyvet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.util.CacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.HttpManager;

import apiserver.ApiServer;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Starts screens as Android would under Robolectric, lets the main looper and the HTTP calls
 * finish, and reads what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The API server stand-in of this JVM's tests, started on a free port with the data file
     * stubs/server/data.json; the app reaches it through the proxy setting that it points here.
     * Each test starts from the data file with nothing stored.
     */
    protected static ApiServer server;

    @Before
    public void resetServer() throws IOException {
        // The launcher talks to the server that the README's command starts (the pom's proxy port).
        if (!(this instanceof Launcher)) {
            server = ApiServer.startForTests();
            server.reset();
        }
    }

    @Before
    public void resetAppState() throws ReflectiveOperationException {
        // The app keeps its user and preferences in statics, which outlive one test's application.
        CacheUtil.mInstance = null;
        MyApplication.setUserInfo(new UserInfo());
        // The fragments that keep their one instance in a static would outlive this test's activity.
        for (File file : new File("src/main/java/com/garvitix/jyvet/fragment").listFiles()) {
            String name = file.getName();
            if (!name.contains("$")) {
                dropStaticInstance(Class.forName("com.garvitix.jyvet.fragment." + name.replace(".java", "")));
            }
        }
    }

    private static void dropStaticInstance(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Runs what the last click posted: ButterKnife takes no click until its re-enabling ran. */
    @After
    public void finishPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A registered vet of the given level ("一级" is first-class), stored on the server with a login token and
     * in the app as the logged-in user, as a finished log-in leaves them. Returns the server's record.
     */
    public static JsonObject signIn(String mobile, String level) {
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("password", "abc123");
        record.addProperty("real_name", "王医生");
        record.addProperty("level", level);
        record.addProperty("doctor_type", "1");
        server.store.addUser(record);
        UserInfo user = new UserInfo();
        user.setMobile(mobile);
        user.setPwd("abc123");
        user.setReal_name("王医生");
        user.setLevel(level);
        user.setToken(server.store.newToken(mobile));
        user.setIsLogin(true);
        CacheUtil.getInstance().setUserInfo(user);
        MyApplication.setUserInfo(user);
        return record;
    }

    /**
     * Runs the main looper until nothing is left to do, no HTTP reply is on its way, and nothing
     * came in for a while (the chat stand-in answers from threads of its own).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = HttpManager.inFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the screen and the server answer (a click handler takes one click a frame). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The intent of the next activity that the app started; null when none was started. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page at the URL, as the server stand-in serves it. */
    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The next activity that the app started, created and shown; null when none was started. */
    public static Activity followNext() {
        Intent next = nextStarted();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
