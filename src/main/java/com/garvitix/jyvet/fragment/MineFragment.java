/*
 * Shows the signed-in vet's profile screen and keeps it in step with the profile cached in
 * MyApplication. onCreateView inflates and binds the layout, creates the handler, and registers a
 * receiver for the "take_money" broadcast. It then hides the upgrade row based on the cached level
 * and starts a details request. A successful reply is copied into the shared UserInfo first and
 * drawn only if the view still exists. A message with what 1 on myHandler repeats that load, a
 * "take_money" broadcast subtracts an amount from the cached balance, and taps on nine rows each
 * open one activity.
 */
package com.garvitix.jyvet.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.CollectActivity;
import com.garvitix.jyvet.activity.EditPersonalInfoActivity;
import com.garvitix.jyvet.activity.FansActivity;
import com.garvitix.jyvet.activity.IntegralInstructionActivity;
import com.garvitix.jyvet.activity.MessageCenterActivity;
import com.garvitix.jyvet.activity.RewardNumberActivity;
import com.garvitix.jyvet.activity.SettingActivity;
import com.garvitix.jyvet.activity.UserEvaluationActivity;
import com.garvitix.jyvet.activity.VetDoctorUpgradeActivity;
import com.garvitix.jyvet.base.BaseFragment;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.bean.VetDetailsMineBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;

import java.math.BigDecimal;

public class MineFragment extends BaseFragment {

    /**
     * Holds the one instance handed out by newInstance. Because the field is static, the fragment
     * stays reachable for as long as this class is loaded.
     */
    private static MineFragment mineFragment;
    /**
     * Public and static, so code without a fragment reference can post to it. Each onCreateView
     * replaces it with a new handler.
     */
    public static MyHandler myHandler;
    private Receiver receiver;
    /**
     * Shared between setData, which creates and shows it, and the request's onFinished, which
     * dismisses whichever dialog the field holds at that moment.
     */
    private Dialog dialog;
    private View view;
    /**
     * These fields stay package-private because the generated binder assigns them directly. They
     * are null before bind and after onDestroyView.
     */
    @Bind(R.id.red_prompt_mine_fragment_tv)
    TextView redPromptTv;
    @Bind(R.id.msg_mine_fragment_tv)
    IcomoonTextView msgTv;
    @Bind(R.id.msg_image_mine_fragment_rl)
    RelativeLayout msgImageRl;
    @Bind(R.id.avatar_image_mine_fragment_img)
    ImageView avatarImageImg;
    @Bind(R.id.vet_doctor_name_mine_fragment_tv)
    TextView vetDoctorNameTv;
    @Bind(R.id.vet_doctor_grade_mine_fragment_tv)
    TextView vetDoctorGradeTv;
    @Bind(R.id.vet_doctor_upgrade_mine_fragment_tv)
    TextView vetDoctorUpgradeTv;
    @Bind(R.id.vet_doctor_upgrade_mine_fragment_ll)
    LinearLayout vetDoctorUpgradeLl;
    @Bind(R.id.vet_doctor_mine_fragment_ll)
    LinearLayout vetDoctorLl;
    @Bind(R.id.vet_doctor_type_mine_fragment_tv)
    TextView vetDoctorTypeTv;
    @Bind(R.id.vet_doctor_addr_mine_fragment_img)
    IcomoonTextView vetDoctorAddrImg;
    @Bind(R.id.vet_doctor_addr_mine_fragment_tv)
    TextView vetDoctorAddrTv;
    @Bind(R.id.vet_doctor_mine_fragment_rl)
    RelativeLayout vetDoctorRl;
    @Bind(R.id.money_mine_fragment_tv)
    TextView moneyTv;
    @Bind(R.id.money_mine_fragment_ll)
    LinearLayout moneyLl;
    @Bind(R.id.integral_mine_fragment_tv)
    TextView integralTv;
    @Bind(R.id.integral_mine_fragment_ll)
    LinearLayout integralLl;
    @Bind(R.id.response_mine_fragment_tv)
    TextView responseTv;
    @Bind(R.id.response_mine_fragment_ll)
    LinearLayout responseLl;
    @Bind(R.id.applause_mine_fragment_tv)
    TextView applauseTv;
    @Bind(R.id.applause_mine_fragment_ll)
    LinearLayout applauseLl;
    @Bind(R.id.fans_mine_fragment_tv)
    TextView fansTv;
    @Bind(R.id.fans_mine_fragment_ll)
    LinearLayout fansLl;
    @Bind(R.id.title_layout_mine_fragment)
    RelativeLayout titleLayout;
    @Bind(R.id.personal_info_rl)
    RelativeLayout personalInfoRl;
    @Bind(R.id.user_evaluation_rl)
    RelativeLayout userEvaluationRl;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.integral_instruction_rl)
    RelativeLayout integralInstructionRl;
    @Bind(R.id.setting_rl)
    RelativeLayout settingRl;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one fragment and its field values.
     */
    public static MineFragment newInstance() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must happen before initView and setData, because both read the bound fields.
        ButterKnife.bind(this, view);
        myHandler = new MyHandler();
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("take_money");
        // The receiver is registered on the application context, not the activity, so it has to be
        // unregistered explicitly, which onDestroyView does.
        MyApplication.getContext().registerReceiver(receiver, filter);
        // initView applies the level that is already cached, so the upgrade row is hidden before
        // the network reply arrives.
        initView();
        setData();
        return view;
    }

    private void initView() {
        if (MyApplication.getUserInfo().getLevel().equals("一级")) {
            vetDoctorUpgradeLl.setVisibility(View.GONE);
        }
    }

    private void setData() {
        dialog = new ProgressDialogView().createLoadingDialog(getContext(), "");
        dialog.show();
        // The request is authenticated with the cached token. The callback runs later, by which
        // time the view may already be gone.
        AppService.getInstance().getDetailsVeterinary(MyApplication.getUserInfo().getToken(), new HttpCallBack<>(new IAsyncHttpSuccessComplete<VetDetailsMineBean>() {
            @Override
            public void onSuccess(VetDetailsMineBean result) {
                // Only code 2000 changes anything. With any other code, the cache and the views
                // are left as they were.
                if (result.getRetcode() == 2000) {
                    VetDetailsMineBean.DataBean data = result.getData();
                    // The shared UserInfo is updated before the view check, so the cache refreshes
                    // even when the screen is no longer shown.
                    UserInfo userInfo = MyApplication.getUserInfo();
                    userInfo.setId(data.getId());
                    userInfo.setReal_name(data.getReal_name());
                    userInfo.setLevel(data.getLevel());
                    userInfo.setAddr(data.getAddr());
                    userInfo.setCover(data.getCover());
                    userInfo.setMoney(data.getMoney());
                    userInfo.setDoctor_type(data.getDoctor_type());
                    userInfo.setScore(data.getScore());
                    userInfo.setAnswers(data.getAnswers());
                    userInfo.setCollect(data.getCollect());
                    MyApplication.setUserInfo(userInfo);
                    // getView returns null once the view is destroyed, and unbind has already set
                    // the bound fields to null by then, so drawing stops here.
                    if (getView() == null) return;
                    ImageManager.displayCircleImage(userInfo.getCover(), avatarImageImg, 0, 0);
                    vetDoctorNameTv.setText(userInfo.getReal_name());
                    vetDoctorGradeTv.setText(userInfo.getLevel());
                    vetDoctorTypeTv.setText(userInfo.getDoctor_type());
                    vetDoctorAddrTv.setText(userInfo.getAddr());
                    // The balance is shown as the raw string. Receiver later parses this same
                    // string as a decimal.
                    moneyTv.setText(userInfo.getMoney());
                    // The counts arrive as strings and are shown as they are: answers goes to
                    // responseTv, score to applauseTv and collect to fansTv.
                    responseTv.setText(userInfo.getAnswers());
                    applauseTv.setText(userInfo.getScore());
                    fansTv.setText(userInfo.getCollect());
                    // Re-checks using the fresh level. Nothing in this class makes the row visible
                    // again, so once hidden it stays gone for the life of this view.
                    if (MyApplication.getUserInfo().getLevel().equals("一级")) {
                        vetDoctorUpgradeLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinished() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }));
    }

    /**
     * One method serves all nine ids. The generated binder attaches a debouncing listener to each
     * of them and forwards the click here.
     */
    @OnClick({R.id.msg_image_mine_fragment_rl, R.id.vet_doctor_upgrade_mine_fragment_ll, R.id.money_mine_fragment_ll, R.id.fans_mine_fragment_ll, R.id.personal_info_rl, R.id.user_evaluation_rl, R.id.collect_rl, R.id.integral_instruction_rl, R.id.setting_rl})
    public void onClick(View view) {
        // Each case starts one activity from the host activity. An id not listed falls through to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.msg_image_mine_fragment_rl:
                getActivity().startActivity(new Intent(getContext(), MessageCenterActivity.class));
                break;
            case R.id.vet_doctor_upgrade_mine_fragment_ll:
                getActivity().startActivity(new Intent(getContext(), VetDoctorUpgradeActivity.class));
                break;
            case R.id.money_mine_fragment_ll:
                getActivity().startActivity(new Intent(getActivity(), RewardNumberActivity.class));
                break;
            case R.id.fans_mine_fragment_ll:
                getActivity().startActivity(new Intent(getContext(), FansActivity.class));
                break;
            case R.id.personal_info_rl:
                getActivity().startActivity(new Intent(getContext(), EditPersonalInfoActivity.class));
                break;
            case R.id.user_evaluation_rl:
                getActivity().startActivity(new Intent(getContext(), UserEvaluationActivity.class));
                break;
            case R.id.collect_rl:
                getActivity().startActivity(new Intent(getContext(), CollectActivity.class));
                break;
            case R.id.integral_instruction_rl:
                getActivity().startActivity(new Intent(getContext(), IntegralInstructionActivity.class));
                break;
            case R.id.setting_rl:
                getActivity().startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        MyApplication.getContext().unregisterReceiver(receiver);
    }

    /**
     * An inner class, so it can call this fragment's methods. It is built without a looper
     * argument, so it handles messages on the thread that ran onCreateView.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // reload the profile data
                    view = getView();
                    // Runs the same steps as onCreateView except inflating and binding, so it
                    // relies on the fields still being bound.
                    initView();
                    setData();
                    System.out.println("----MineFragment接收  1---");
                    break;
                default:
                    break;
            }
        }
    }

    // Deducts a withdrawn amount from the displayed balance
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as 0 and leaves the amount unchanged. The extra is read as an
            // int, so only whole amounts are subtracted.
            int money = intent.getIntExtra("take_money_count", 0);
            UserInfo user = MyApplication.getUserInfo();
            // Requires the cached money to be a number string; an empty value throws
            // NumberFormatException. Example: "150" minus 30 gives "120", "150.5" gives "120.5".
            String monetyStr = new BigDecimal(user.getMoney()).subtract(new BigDecimal(money)).toPlainString();
            // The receiver is registered only between onCreateView and onDestroyView, so moneyTv
            // is bound here. The cache gets the same string, so the next broadcast subtracts from
            // the reduced balance: "150" minus 30 gives "120", and another 30 gives "90".
            moneyTv.setText(monetyStr);
            user.setMoney(monetyStr);
        }
    }


}
