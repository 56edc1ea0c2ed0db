/*
 * Opens each screen listed in SCREENS with the extras its callers pass, after signing in as a
 * second-level vet. Failures are collected instead of stopping at the first one: a screen fails
 * when it finishes itself, does not show its title text, or throws. The final assertion compares
 * the collected list with an empty one, so one run reports every failing screen together with what
 * it showed.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.garvitix.jyvet.activity.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every screen reachable from the start opens, with its callers' extras, stays open and shows its title. */
public class ScreensTest extends AppTestBase {

    /** Screen, title it shows, then the extras its callers give it as key, value pairs. */
    private static final Object[][] SCREENS = {
            {LoginActivity.class, "登录"},
            {RegisterOneActivity.class, "注册"},
            {RegisterTwoActivity.class, "注册", "vete_name", "13800000001", "vete_pwd", "abc123", "code", "1234", "doctor_type", "1"},
            {ForgetOrChangePwdActivity.class, "忘记密码", "title", "忘记密码"},
            {MainActivity.class, "首页"},
            {MessageCenterActivity.class, "消息中心"},
            {ConsultDetailsActivity.class, "咨询详情", "userId", "farmer1", "recordId", "7", "reportId", "http://www.app.example/r/7", "userToken", "f-1", "pageType", "1"},
            {AnimalHealthDetailActivity.class, "动物健康详情", "vet_id", "7", "token", "f-1"},
            {UserHomePageActivity.class, "关注的兽医", "userToken", "f-1"},
            {MyAttentionDoctorActivity.class, "关注的兽医", "userToken", "f-1"},
            {MyAttentionDetectionCenterActivity.class, "关注的检测中心", "userToken", "f-1"},
            {VetDetailsActivity.class, "擅长", "vid", "3"},
            {TestingDetailsActivity.class, "检测项目", "id", "5"},
            {FansActivity.class, "我的粉丝"},
            {UserEvaluationActivity.class, "用户评价"},
            {EditPersonalInfoActivity.class, "编辑个人资料"},
            {SettingActivity.class, "设置"},
            {FeedbackActivity.class, "意见反馈"},
            {CollectActivity.class, "我的收藏"},
            {IntegralInstructionActivity.class, "积分说明"},
            {VetDoctorUpgradeActivity.class, "申请成为一级兽医"},
            {RewardNumberActivity.class, "打赏金额"},
            {WithdrawalsActivity.class, "提现", "count", "12.5"},
            {WithdrawalsSucceedActivity.class, "提现成功"},
            {SelectBankCardActivity.class, "选择银行卡"},
            {AddBankCardActivity.class, "填写存储卡信息"},
            {SelectBankActivity.class, "选择银行"},
            {WebViewActivity.class, "关于我们", "url", "http://www.app.example/news/index/syaboutus", "title", "关于我们"},
    };

    @Test
    public void everyScreenOpens() {
        // Signing in first lets screens that need a logged-in user open instead of leaving.
        signIn("13800000001", "二级");
        List<String> failed = new ArrayList<>();
        for (Object[] screen : SCREENS) {
            // A class that is not an Activity makes asSubclass throw ClassCastException, which is
            // caught and recorded like any other failure.
            Class<? extends Activity> type = ((Class<?>) screen[0]).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // Extras start at index 2, after the class and title, and are cast to String, so every
            // extra is a string; an odd-length entry throws.
            for (int i = 2; i < screen.length; i += 2) {
                intent.putExtra((String) screen[i], (String) screen[i + 1]);
            }
            try {
                Activity activity = start(type, intent);
                // The title must equal one visible text exactly; a screen showing it only inside a
                // longer text fails.
                if (activity.isFinishing() || !visibleTexts(activity.getWindow().getDecorView()).contains(screen[1])) {
                    failed.add(type.getSimpleName() + " finishing=" + activity.isFinishing()
                            + " " + visibleTexts(activity.getWindow().getDecorView()));
                }
            } catch (RuntimeException | Error e) {
                failed.add(type.getSimpleName() + ": " + e);
                e.printStackTrace();
            }
        }
        // Comparing with an empty list puts every failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
