/*
 * Covers the balance screen, the bank and card pickers, adding a card with an SMS code and making
 * a withdrawal, all against the server's money tables. addCard writes a card row straight into the
 * server's card table. pick takes the intent the caller just started, checks its target and starts
 * that picker with it. It then taps a row and hands the picker's result code and intent back to
 * the caller through Robolectric, as the system does when a started-for-result activity finishes.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvitix.jyvet.activity.AddBankCardActivity;
import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.activity.RewardNumberActivity;
import com.garvitix.jyvet.activity.SelectBankActivity;
import com.garvitix.jyvet.activity.SelectBankCardActivity;
import com.garvitix.jyvet.activity.WithdrawalsActivity;
import com.garvitix.jyvet.activity.WithdrawalsSucceedActivity;
import com.garvitix.jyvet.bean.BankBean;
import com.garvitix.jyvet.bean.BankCardListBean;
import com.garvitix.jyvet.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.MoneyApi;

public class MoneyTest extends AppTestBase {
    private static final String VET = "13900000081";

    private static String text(Activity screen, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A card of the user, stored as setBankCard stores it. */
    private static void addCard(String bankId, String number) {
        JsonObject card = new JsonObject();
        // The row's id comes from the store's counter, so two cards in one test get different ids.
        card.addProperty("id", String.valueOf(server.store.nextId()));
        card.addProperty("owner", VET);
        card.addProperty("bank_id", bankId);
        card.addProperty("card_number", number);
        server.store.table(MoneyApi.CARDS).add(card);
    }

    /** Taps a row of the picker that the caller started for a result and hands the result back. */
    private static void pick(Activity caller, Class<? extends Activity> type, int listId, int position) {
        // getNextStartedActivity removes the intent it returns, so pick must run right after the
        // tap that opened the picker and before anything else reads the queue.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        Activity picker = start(type, request);
        ListView list = (ListView) picker.findViewById(listId);
        // The view passed is null, and the position doubles as the row id.
        list.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        // receiveResult calls the caller's result handler with the picker's result code and data,
        // just as returning from the picker would.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void balanceShowsTheAmountsRefreshedOnReturnAndLeadsToWithdrawal() {
        JsonObject user = signIn(VET, "1");
        ActivityController<RewardNumberActivity> controller = Robolectric.buildActivity(RewardNumberActivity.class).setup();
        settle();
        RewardNumberActivity screen = controller.get();
        // With no money on the user, every amount shows 0.00, and withdrawal is refused with a
        // toast and no new screen.
        assertEquals("0.00", text(screen, R.id.take_count));
        click(screen, R.id.with_drawals);
        assertEquals("余额不足,无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        user.addProperty("money", "150");
        // pause and resume stand for coming back to this screen, which must load the amounts
        // again: "150" on the server shows as 150.00.
        controller.pause().resume();
        settle();
        assertEquals("\ue616150.00", text(screen, R.id.money_count));
        assertEquals("150.00", text(screen, R.id.reward_count));
        assertEquals("150.00", text(screen, R.id.take_count));
        click(screen, R.id.with_drawals);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), next.getComponent().getClassName());
        // The withdrawal screen gets the amount that can be taken as a string with two decimals.
        assertEquals("150.00", next.getStringExtra(WithdrawalsActivity.TAKE_COUNT));
    }

    @Test
    public void banksShowUnderTheirInitialsAndTheIndexBarJumpsToALetter() {
        SelectBankActivity screen = start(SelectBankActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.bank_list_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter position is drawn on its own, whether on screen or not, so every row's
            // texts are collected. Letter headers are separate positions: 6 letters and 8 banks
            // make 14 entries.
            rows.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        assertEquals(Arrays.asList("G", "工商银行", "J", "建设银行", "交通银行", "N", "农业银行", "P", "浦发银行",
                "X", "兴业银行", "Z", "中国银行", "招商银行"), rows);

        // The bar's six letters share its height; a finger on the second one brings J to the top.
        float dp = screen.getResources().getDisplayMetrics().density;
        // The touch falls 5 dp in from the list's right edge, on the index bar.
        float x = list.getWidth() - 5 * dp;
        // It assumes 10 dp of padding at each end and six equal letter slots, and aims for 1.5
        // slots down, the middle of the second letter. At density 1 and a height of 620 px: 10 +
        // (600 / 6) × 1.5 = 160, inside the J slot from 110 to 210.
        float y = 10 * dp + (list.getHeight() - 20 * dp) / 6 * 1.5f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // J's header is position 2, after G and the bank under G.
        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals(Arrays.asList("J", "建设银行", "交通银行"), visibleTexts(list).subList(0, 3));

        // Position 4 counts G, the bank under G, J, the first J bank, then the second J bank,
        // which is returned with its id.
        list.performItemClick(null, 4, 4);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BankBean.DataBean bank = (BankBean.DataBean) shadowOf(screen).getResultIntent()
                .getSerializableExtra(AddBankCardActivity.RESULT_BANK);
        assertEquals("交通银行", bank.getTitle());
        assertEquals("6", bank.getId());
    }

    @Test
    public void addsABankCardWithTheSmsCode() {
        signIn(VET, "1");
        ActivityController<AddBankCardActivity> controller = Robolectric.buildActivity(AddBankCardActivity.class).setup();
        AddBankCardActivity screen = controller.get();
        type(screen, R.id.bank_name, "王医生");
        type(screen, R.id.bank_number, "6222020200112233445");
        type(screen, R.id.id_card_number, "110101198001011234");
        type(screen, R.id.phone, "13700000001");
        click(screen, R.id.bank_layout);
        // Position 1 is the first bank under G, since position 0 is the G header.
        pick(screen, SelectBankActivity.class, R.id.bank_list_view, 1);
        assertEquals("工商银行", text(screen, R.id.bank_card_name));

        click(screen, R.id.time);
        // The countdown runs on a thread of its own, which posts its first second at once.
        long end = System.currentTimeMillis() + 3000;
        // The loop settles until the button shows the countdown text, for up to 3 s of real time.
        while (!text(screen, R.id.time).endsWith("秒后重新获取") && System.currentTimeMillis() < end) {
            settle();
        }
        // 59 is accepted too, since a second may have passed before the text is read. The button
        // stays disabled while the countdown runs.
        assertTrue(text(screen, R.id.time).matches("(60|59)秒后重新获取"));
        assertFalse(screen.findViewById(R.id.time).isEnabled());
        // The code typed in is the one the server stored for that phone number, so a wrong code
        // would not be accepted.
        type(screen, R.id.phone_ven, server.store.smsCode("13700000001"));
        click(screen, R.id.save);
        assertTrue(screen.isFinishing());
        List<JsonObject> cards = server.store.table(MoneyApi.CARDS);
        assertEquals(1, cards.size());
        assertEquals(VET, cards.get(0).get("owner").getAsString());
        // Bank id "1" is the bank picked above.
        assertEquals("1", cards.get(0).get("bank_id").getAsString());
        assertEquals("6222020200112233445", cards.get(0).get("card_number").getAsString());
        controller.destroy();
    }

    @Test
    public void cardListReloadsAfterAddingAndReturnsTheTappedCard() {
        signIn(VET, "1");
        addCard("3", "6217000010001234");
        ActivityController<SelectBankCardActivity> controller = Robolectric.buildActivity(SelectBankCardActivity.class).setup();
        settle();
        SelectBankCardActivity screen = controller.get();
        ListView list = (ListView) screen.findViewById(R.id.select_bank_card_list);
        // A row shows the bank's name and the last four digits of the card number:
        // 6217000010001234 ends in 1234.
        assertEquals(Arrays.asList("建设银行(尾号1234)"), visibleTexts(list));

        // The right button opens the add-card screen. The test does not drive it; it stores a
        // second card itself and then plays the return with pause and resume.
        click(screen, R.id.right_layout);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), next.getComponent().getClassName());
        addCard("5", "6225880012345678");
        controller.pause().resume();
        settle();
        assertEquals(Arrays.asList("建设银行(尾号1234)", "招商银行(尾号5678)"), visibleTexts(list));

        // Position 1 is the card added second, and its bank name and full number come back in the
        // result.
        list.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
        BankCardListBean.DataBean card = (BankCardListBean.DataBean) shadowOf(screen).getResultIntent()
                .getSerializableExtra(SelectBankCardActivity.BANK_CARD_RESULT_DATA);
        assertEquals("招商银行", card.getBank_title());
        assertEquals("6225880012345678", card.getBank_card());
    }

    @Test
    public void withdrawsToTheChosenCardAndTheBalancesFollow() throws Exception {
        // Clears MineFragment's static mineFragment field by reflection, so nothing an earlier
        // test left there carries into this one.
        Field mine = MineFragment.class.getDeclaredField("mineFragment");
        mine.setAccessible(true);
        mine.set(null, null);
        signIn(VET, "1").addProperty("money", "150");
        addCard("1", "6222020200112233445");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.button_layout3);
        // The Mine tab shows the balance as stored ("150"), while the balance screen formats it
        // with two decimals.
        assertEquals("150", text(main, R.id.money_mine_fragment_tv));
        click(main, R.id.money_mine_fragment_ll);
        Activity reward = followNext();
        click(reward, R.id.with_drawals);
        Activity screen = followNext();
        assertEquals("本次最多可提现150.00元", text(screen, R.id.take_limit_text));

        type(screen, R.id.take_money_edit, "30");
        click(screen, R.id.take_money_button);
        // With no card chosen, the check stops the withdrawal before any request goes to the
        // gratuity path.
        assertEquals("请选择收款银行", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("/Api/Bank/gratuity"));
        click(screen, R.id.select_bank_layout);
        pick(screen, SelectBankCardActivity.class, R.id.select_bank_card_list, 0);
        assertEquals("工商银行", text(screen, R.id.bank_name));
        // An empty amount is refused even once a card is chosen.
        type(screen, R.id.take_money_edit, "");
        click(screen, R.id.take_money_button);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.take_money_edit, "30");
        click(screen, R.id.take_money_button);
        // The server takes 30 from 150, leaving 120, and records the withdrawal with its amount
        // and card number.
        assertEquals("120", server.store.user(VET).get("money").getAsString());
        List<JsonObject> withdrawals = server.store.table(MoneyApi.WITHDRAWALS);
        assertEquals(1, withdrawals.size());
        assertEquals("30", withdrawals.get(0).get("money").getAsString());
        assertEquals("6222020200112233445", withdrawals.get(0).get("card_number").getAsString());
        // The Mine tab already shows the new balance without being reopened.
        assertEquals("120", text(main, R.id.money_mine_fragment_tv));

        Activity succeed = followNext();
        assertTrue(succeed instanceof WithdrawalsSucceedActivity);
        click(succeed, R.id.scuess_view_button);
        Activity back = followNext();
        // Leaving the success screen brings the balance screen back, now showing 120.00.
        assertEquals("\ue616120.00", text(back, R.id.money_count));
    }
}
