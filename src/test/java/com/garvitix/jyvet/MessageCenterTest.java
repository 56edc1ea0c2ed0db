/*
 * Checks that pushed notifications arriving through the push library's broadcast are stored, come
 * back after a restart newest first with a time, and stay gone once deleted. restartApp clears two
 * static fields of MyApplication by reflection and drops CacheUtil's kept instance. Each read
 * after it must therefore come from what was saved, not from memory. The test calls it before
 * sending, after sending and after deleting, so each stage is checked against saved data alone.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.garvitix.jyvet.activity.MessageCenterActivity;
import com.garvitix.jyvet.util.CacheUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

public class MessageCenterTest extends AppTestBase {

    /** What a new process of the app starts with: no history read yet, the preferences read anew. */
    private static void restartApp() throws Exception {
        for (String name : new String[]{"messageHistory", "messageHistoryUrl"}) {
            // getDeclaredField finds the field whatever its access, and setAccessible lets the
            // test write it. set(null, …) needs a static field.
            Field history = MyApplication.class.getDeclaredField(name);
            history.setAccessible(true);
            history.set(null, null);
        }
        CacheUtil.mInstance = null;
    }

    @Test
    public void pushedNotificationsAreKeptOverARestartAndDeleted() throws Exception {
        restartApp();
        Application app = RuntimeEnvironment.getApplication();
        for (String alert : new String[]{"疫苗到货通知", "您有新的咨询"}) {
            // The intent carries the app's package as both category and target package, so a
            // receiver of this app registered for the action gets it. EXTRA_ALERT is the shown
            // text.
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                    .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_ALERT, alert));
            settle();
        }
        restartApp();

        MessageCenterActivity center = start(MessageCenterActivity.class, null);
        List<String> texts = visibleTexts(center.getWindow().getDecorView());
        // The later alert must appear before the earlier one. The list itself is the failure
        // message, so a wrong order shows every text.
        assertTrue(texts.toString(), texts.indexOf("您有新的咨询") >= 0
                && texts.indexOf("您有新的咨询") < texts.indexOf("疫苗到货通知"));
        // The text right after the older alert is its time, in the year-month-day hour:minute
        // shape.
        assertTrue(texts.get(texts.indexOf("疫苗到货通知") + 1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        center.findViewById(R.id.right_layout).performClick();
        // The title's right button opens a popup, and its delete row clears every message.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_delete_view).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.null_imgView).getVisibility());
        restartApp();
        // checkMessageHistory, read with nothing left in memory, must find no saved history.
        assertTrue(MyApplication.checkMessageHistory().isEmpty());
        // The emptied stores read back after a restart.
        center = start(MessageCenterActivity.class, null);
        assertEquals(View.VISIBLE, center.findViewById(R.id.null_imgView).getVisibility());
    }
}
