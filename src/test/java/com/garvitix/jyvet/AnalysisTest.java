/*
 * Tests the disease picker and the analysis screen that opens it. The picker groups diseases in an
 * expandable list and returns the ticked ids and names with result code 119. The analysis screen
 * shows that result as tags, sends the ids along when a tag is clicked, and submits the text with
 * them. The helpers find rows by their exact text and poll settle() because replies can arrive
 * after one settle returns. Drafts are kept per report id.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvitix.jyvet.activity.AnalysisActivity;
import com.garvitix.jyvet.activity.AnalysisItemActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class AnalysisTest extends AppTestBase {

    /** The extras that DetectionAdapter gives the analysis screen for one report. */
    private static AnalysisActivity openReport(String id) {
        // The title and farm name are shown on the screen, as
        // writesAnalysisWithTheConfirmedDiseases checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class)
                .putExtra("id", id).putExtra("title", "猪瘟抗体检测").putExtra("farmname", "永丰养殖场");
        return start(AnalysisActivity.class, intent);
    }

    /**
     * The picker, once its disease groups are in: settle() alone can stop before the first reply
     * of a run arrives.
     */
    private static Activity openPicker(Intent intent) {
        Activity picker = start(AnalysisItemActivity.class, intent);
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.expand_list);
        // At most 20 settle rounds; the picker is returned even if the adapter never arrives.
        for (int i = 0; i < 20 && list.getExpandableListAdapter() == null; i++) {
            settle();
        }
        return picker;
    }

    /** The view under root showing exactly this text; null when none does. */
    private static TextView textView(View root, String text) {
        // Exact text match, depth-first, taking the first hit in child order; a duplicate label
        // deeper in the tree is never reached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row of a disease or a group, as a finger on its name would. */
    private static void clickRow(Activity picker, String name) {
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.expand_list);
        // The label's parent is taken as the row.
        View row = (View) textView(list, name).getParent();
        // Rows with their own click listener are clicked directly. Others are clicked through the
        // list at the row's flat position, with id 0.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        settle();
    }

    private static boolean ticked(Activity picker, String disease) {
        ViewGroup row = (ViewGroup) textView(picker.findViewById(R.id.expand_list), disease).getParent();
        // Only disease rows have a chbChild check box; asking about a group fails.
        return ((CheckBox) row.findViewById(R.id.chbChild)).isChecked();
    }

    @Test
    public void pickerTicksDiseasesAndReturnsTheirIdsAndNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisItemActivity.class)
                .putExtra("s_id", "12");
        // Passing s_id "12" makes the picker open that disease's group with the disease ticked.
        Activity picker = openPicker(intent);
        // The group of the disease passed in opens with it ticked.
        assertEquals(Arrays.asList("病毒性疾病", "猪瘟", "猪伪狂犬病", "猪繁殖与呼吸综合征", "细菌性疾病", "寄生虫病"),
                visibleTexts(picker.findViewById(R.id.expand_list)));
        assertTrue(ticked(picker, "猪伪狂犬病"));
        assertFalse(ticked(picker, "猪瘟"));

        // Unticks the passed-in disease, ticks a second one, opens another group and ticks a
        // disease in it.
        clickRow(picker, "猪伪狂犬病");
        clickRow(picker, "猪瘟");
        clickRow(picker, "细菌性疾病");
        clickRow(picker, "猪丹毒");
        assertFalse(ticked(picker, "猪伪狂犬病"));
        assertTrue(ticked(picker, "猪丹毒"));

        picker.findViewById(R.id.right_layout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(119, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Ids and names come back comma-joined in matching order, without the unticked 12.
        assertEquals("11,21", result.getStringExtra("s_id"));
        assertEquals("猪瘟,猪丹毒", result.getStringExtra("disease"));
    }

    @Test
    public void pickerWithoutDiseasesClosesOnDoneKeepingThePicks() {
        // Without the disease data the list never fills, so plain start is used instead of
        // openPicker. Done then closes the picker without setting a result.
        server.data("analysis").remove("diseases");
        Activity picker = start(AnalysisItemActivity.class, null);
        picker.findViewById(R.id.right_layout).performClick();
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void writesAnalysisWithTheConfirmedDiseases() {
        signIn("13900000009", "1");
        AnalysisActivity screen = openReport("r7");
        List<String> texts = visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("永丰养殖场", "猪瘟抗体检测")));

        // Add diseases: the picker comes back with its choice, which shows as tags.
        screen.findViewById(R.id.add_analysis).performClick();
        // The add button starts the picker for a result; the test runs the picker and hands its
        // result back by hand.
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = openPicker(toPicker);
        clickRow(picker, "细菌性疾病");
        clickRow(picker, "猪丹毒");
        clickRow(picker, "副猪嗜血杆菌病");
        picker.findViewById(R.id.right_layout).performClick();
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View tags = screen.findViewById(R.id.tagcontainerLayout);
        // Each returned name becomes one tag in the TagContainerLayout, in order.
        assertEquals(Arrays.asList("猪丹毒", "副猪嗜血杆菌病"), visibleTexts(tags));

        // A tag goes back to the picker with the diseases chosen.
        textView(tags, "猪丹毒").performClick();
        // Clicking the tag opens the picker again, passing the ids chosen so far.
        Intent again = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AnalysisItemActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("21,22", again.getStringExtra("s_id"));

        ((EditText) screen.findViewById(R.id.fill_analysis)).setText("建议全群紧急免疫，隔离病猪。");
        screen.findViewById(R.id.submit).performClick();
        // Up to 20 settle rounds while the submit reply is pending.
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            settle();
        }
        assertTrue(screen.isFinishing());
        List<JsonObject> analyses = server.store.table("analyses");
        assertEquals(1, analyses.size());
        JsonObject stored = analyses.get(0);
        assertEquals("r7", stored.get("id").getAsString());
        assertEquals("21,22", stored.get("s_id").getAsString());
        assertEquals("建议全群紧急免疫，隔离病猪。", stored.get("analysis").getAsString());
        // The mobile recorded is the signed-in user's.
        assertEquals("13900000009", stored.get("mobile").getAsString());
    }

    @Test
    public void leavingWithTextKeepsADraftForThatReport() {
        AnalysisActivity screen = openReport("r7");
        ((EditText) screen.findViewById(R.id.fill_analysis)).setText("初步判断为猪瘟");
        // Leaving with text typed asks whether to keep a draft.
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存草稿", ((TextView) ask.findViewById(R.id.exit_content)).getText().toString());
        ask.findViewById(R.id.exit_sure).performClick();
        assertTrue(screen.isFinishing());

        assertEquals("初步判断为猪瘟", ((EditText) openReport("r7").findViewById(R.id.fill_analysis)).getText().toString());
        // Drafts are kept per report: r7 reopens with its text, while r8 opens empty.
        assertEquals("", ((EditText) openReport("r8").findViewById(R.id.fill_analysis)).getText().toString());
    }
}
