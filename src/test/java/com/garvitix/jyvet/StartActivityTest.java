/*
 * Checks StartActivity's routing: it finishes and starts LoginActivity when no user is stored, and
 * MainActivity when CacheUtil holds a logged-in user with a token.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvitix.jyvet.activity.LoginActivity;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.activity.StartActivity;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.util.CacheUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends AppTestBase {

    private String startedBy(StartActivity activity) {
        // Takes the next intent started anywhere in the app; if nothing was started, next is null
        // and the class-name lookup throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutStoredUserGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), startedBy(start(StartActivity.class, null)));
    }

    @Test
    public void storedUserWithTokenGoesToMain() {
        UserInfo user = new UserInfo();
        user.setMobile("13800000001");
        user.setPwd("abc123");
        user.setToken("t-1");
        user.setIsLogin(true);
        CacheUtil.getInstance().setUserInfo(user);
        // With the in-memory user cleared, only the copy in CacheUtil can lead to MainActivity.
        MyApplication.setUserInfo(null);
        assertEquals(MainActivity.class.getName(), startedBy(start(StartActivity.class, null)));
    }
}
