/*
 * Checks that each bottom tab of the main screen shows its own fragment in the shared container,
 * for a user signed in before every test. shown collects the simple class names of fragments whose
 * views sit directly in the container and are visible. click taps a tab, lets pending work run,
 * then reads that list.
 */
package com.garvitix.jyvet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.garvitix.jyvet.activity.MainActivity;
import com.garvitix.jyvet.fragment.CaseAnalysisFragment;
import com.garvitix.jyvet.fragment.HomePageFragment;
import com.garvitix.jyvet.fragment.IndexFragment;
import com.garvitix.jyvet.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    private MainActivity main;

    /**
     * Runs before each test, so every test starts on the home tab with a fresh MainActivity.
     */
    @Before
    public void startLoggedIn() {
        signIn("13800000001", "二级");
        main = start(MainActivity.class, null);
    }

    /** The names of the fragments whose views show in the main screen's container. */
    private List<String> shown() {
        View container = main.findViewById(R.id.fragment_container);
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            // The parent check leaves out child fragments nested inside a tab's layout. isShown is
            // false when the view or any ancestor is hidden, so a tab the fragment manager has
            // hidden drops out of the list.
            if (view != null && view.getParent() == container && view.isShown()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        return shown;
    }

    /**
     * A single name means the switch worked. An empty list or two names point to a missing or
     * overlapping fragment.
     */
    private List<String> click(int tab) {
        main.findViewById(tab).performClick();
        settle();
        return shown();
    }

    @Test
    public void eachTabShowsItsFragment() {
        assertEquals(Arrays.asList("HomePageFragment"), shown());
        assertEquals(Arrays.asList("CaseAnalysisFragment"), click(R.id.button_layout2));
        assertEquals(Arrays.asList("IndexFragment"), click(R.id.button_layout4));
        assertEquals(Arrays.asList("MineFragment"), click(R.id.button_layout3));
    }

    @Test
    public void earlierTabShowsAgain() {
        click(R.id.button_layout2);
        assertEquals(Arrays.asList("HomePageFragment"), click(R.id.button_layout1));
        click(R.id.button_layout3);
        assertEquals(Arrays.asList("CaseAnalysisFragment"), click(R.id.button_layout2));
    }
}
