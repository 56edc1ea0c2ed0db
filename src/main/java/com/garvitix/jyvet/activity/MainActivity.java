/*
 * Hosts a four-tab screen in which a bottom bar of icon and label pairs chooses which fragment
 * fills the container. A tab click first restyles the bar through setPageSelect and then calls
 * showFragment. showFragment adds a tab's fragment the first time and keeps it in fragmentMap
 * under its class name. On later visits it only hides the current fragment and shows the stored
 * one. onCreate registers for update checks and for a logout broadcast, and onDestroy undoes both.
 */
package com.garvitix.jyvet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.fragment.CaseAnalysisFragment;
import com.garvitix.jyvet.fragment.HomePageFragment;
import com.garvitix.jyvet.fragment.IndexFragment;
import com.garvitix.jyvet.fragment.MineFragment;
import com.garvitix.jyvet.interfaces.IFragmentChangeComplete;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.HashMap;

public class MainActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are read by setPageSelect
     * immediately afterwards.
     */
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Bind(R.id.main_buttom_line)
    TextView mainButtomLine;
    @Bind(R.id.button_page1)
    TextView buttonPage1;
    @Bind(R.id.button_page1_text)
    TextView buttonPage1Text;
    @Bind(R.id.button_layout1)
    RelativeLayout buttonLayout1;
    @Bind(R.id.button_page2)
    TextView buttonPage2;
    @Bind(R.id.button_page2_text)
    TextView buttonPage2Text;
    @Bind(R.id.button_layout2)
    RelativeLayout buttonLayout2;
    @Bind(R.id.button_page3)
    TextView buttonPage3;
    @Bind(R.id.button_page3_text)
    TextView buttonPage3Text;
    @Bind(R.id.button_layout3)
    RelativeLayout buttonLayout3;
    @Bind(R.id.buttom_layout)
    LinearLayout buttomLayout;

    @Bind(R.id.button_page4)
    IcomoonTextView buttonPage4;
    @Bind(R.id.button_page4_text)
    TextView buttonPage4Text;

    private int currentTabIndex;
    //保存已经创建的Fragment
    private HashMap<String,Fragment> fragmentMap = new HashMap<>();
    //保存当前显示的Fragment，切换时将其隐藏
    private Fragment mCurrent;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at zero
     * makes the first press always show the toast rather than close.
     */
    private long mExitTime = 0;
    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    private MainReceiver mainReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setPageSelect, which dereferences the tab views.
        ButterKnife.bind(this);
        // The first tab's styling and fragment are set up directly here, because no click arrives
        // for the starting tab.
        setPageSelect(1);
        showFragment(HomePageFragment.newInstance(), HomePageFragment.class.getName());
        PgyUpdateManager.register(this);
        mainReceiver = new MainReceiver();
        // The receiver finishes this activity when SettingActivity's logout action is broadcast.
        // It is paired with unregisterReceiver in onDestroy.
        registerReceiver(mainReceiver, new IntentFilter(SettingActivity.LOGOUT_RECEIVER));
    }


    /**
     * 使用show() hide() 控制Fragment切换
     * 根据传进来的name来判断是否需要创建Fragment
     */
    public void showFragment(Fragment fragment, String name) {
        // Nothing happens while the activity is finishing, so no transaction starts on a screen
        // that is closing.
        if(!isFinishing()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //隐藏其它Fragment
                if(mCurrent != null) {
                    // Fragments implementing IFragmentChangeComplete also get a direct hide() or
                    // show() call on each switch, alongside the transaction's hide or show.
                    transaction.hide(mCurrent);
                    if(mCurrent instanceof IFragmentChangeComplete)
                        ((IFragmentChangeComplete)mCurrent).hide();
                }
                //取出保存的Fragment
                if(fragmentMap.get(name) == null) {
                    //第一次显示时添加并保存
                    transaction.add(R.id.fragment_container, fragment, name);
                    // Because the key is a class name, the map holds at most one fragment per tab
                    // class.
                    fragmentMap.put(name, fragment);
                } else {
                    // The fragment argument is dropped here in favour of the stored one, so each
                    // tab keeps a single instance and its state. For example, a second tap on tab
                    // 2 builds a new CaseAnalysisFragment, but the one saved under that class name
                    // is the one shown.
                    fragment = fragmentMap.get(name);
                    transaction.show(fragment);
                    if(fragment instanceof IFragmentChangeComplete)
                        ((IFragmentChangeComplete)fragment).show();
                }
                // mCurrent is the fragment shown, which is the one hidden on the next switch.
                mCurrent = fragment;
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets a tab switch commit even after the activity's state
                // has been saved, instead of throwing.
                transaction.commitAllowingStateLoss();
        }
    }



    /**
     * i is the 1-based tab number. Only that tab's icon and label are marked selected and the
     * other three are cleared. Every icon gets one of two glyphs depending on whether its tab is
     * selected. Any other value reaches default and changes nothing.
     */
    private void setPageSelect(int i) {
        switch (i) {
            case 1:
                buttonPage1.setSelected(true);
                buttonPage1Text.setSelected(true);
                buttonPage2.setSelected(false);
                buttonPage2Text.setSelected(false);
                buttonPage3.setSelected(false);
                buttonPage3Text.setSelected(false);
                buttonPage4.setSelected(false);
                buttonPage4Text.setSelected(false);

            buttonPage1.setText("\ue603");
            buttonPage2.setText("\ue607");
            buttonPage3.setText("\ue605");
            buttonPage4.setText("\ue619");

                break;

            case 2:
                buttonPage1.setSelected(false);
                buttonPage1Text.setSelected(false);
                buttonPage2.setSelected(true);
                buttonPage2Text.setSelected(true);
                buttonPage3.setSelected(false);
                buttonPage3Text.setSelected(false);
                buttonPage4.setSelected(false);
                buttonPage4Text.setSelected(false);

            buttonPage1.setText("\ue606");
            buttonPage2.setText("\ue604");
            buttonPage3.setText("\ue605");
            buttonPage4.setText("\ue619");

                break;

            case 3:
                buttonPage1.setSelected(false);
                buttonPage1Text.setSelected(false);
                buttonPage2.setSelected(false);
                buttonPage2Text.setSelected(false);
                buttonPage3.setSelected(true);
                buttonPage3Text.setSelected(true);
                buttonPage4.setSelected(false);
                buttonPage4Text.setSelected(false);

            buttonPage1.setText("\ue606");
            buttonPage2.setText("\ue607");
            buttonPage3.setText("\ue602");
            buttonPage4.setText("\ue619");

                break;

            case 4:
                buttonPage1.setSelected(false);
                buttonPage1Text.setSelected(false);
                buttonPage2.setSelected(false);
                buttonPage2Text.setSelected(false);
                buttonPage3.setSelected(false);
                buttonPage3Text.setSelected(false);
                buttonPage4.setSelected(true);
                buttonPage4Text.setSelected(true);

            buttonPage1.setText("\ue606");
            buttonPage2.setText("\ue607");
            buttonPage3.setText("\ue605");
            buttonPage4.setText("\ue61a");
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Worked example: with mExitTime 0, a press at 10,000 ms shows the toast and stores
        // 10,000. A press at 11,500 ms is 1,500 ms later, which is not over 2,000, so the activity
        // finishes. A press at 12,500 ms would instead show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, R.string.exit_toast, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // finish() is called in place of super.onBackPressed(), so the back key never pops the
            // transactions that showFragment adds to the back stack.
            finish();
        }
    }

    /**
     * Each click builds a new fragment through newInstance even when one is already stored;
     * showFragment discards it in that case. Tab 3 maps to MineFragment and tab 4 to
     * IndexFragment.
     */
    @OnClick({R.id.button_layout1, R.id.button_layout2, R.id.button_layout4, R.id.button_layout3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_layout1:
                setPageSelect(1);
                showFragment(HomePageFragment.newInstance(), HomePageFragment.class.getName());
                break;
            case R.id.button_layout2:
                setPageSelect(2);
                showFragment(CaseAnalysisFragment.newInstance(), CaseAnalysisFragment.class.getName());
                break;
            case R.id.button_layout4:
                setPageSelect(4);
                showFragment(IndexFragment.newInstance(), IndexFragment.class.getName());
                break;
            case R.id.button_layout3:
                setPageSelect(3);
                showFragment(MineFragment.newInstance(), MineFragment.class.getName());
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PgyUpdateManager.unregister();
        // Unregistering here matches the registerReceiver call made in onCreate with this
        // activity.
        unregisterReceiver(mainReceiver);
    }


    /**
     * Declared as an inner, non-static class so that it can finish the enclosing activity.
     */
    class MainReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared against the logout action again, even though the registered
            // filter only names that one action.
            if (SettingActivity.LOGOUT_RECEIVER.equals(action)) {
                MainActivity.this.finish();
            }
        }
    }
}
