/*
 * Shows a title bar and one button. A tap sends the goUpOneVeterinary request, and on a response
 * it shows the server's message, notifies MineFragment through its static handler and closes the
 * screen.
 */
package com.garvitix.jyvet.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.fragment.MineFragment;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.TitleView;

public class VetDoctorUpgradeActivity extends BaseActivity {
    @Bind(R.id.title_view_vet_doctor_upgrade)
    TitleView titleView;
    @Bind(R.id.upgrade_btn_vet_doctor_upgrade_tv)
    TextView upgradeBtnTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vet_doctor_upgrade);
        ButterKnife.bind(VetDoctorUpgradeActivity.this);
        titleView.setTitleText(R.string.apply_to_be_a_first_class_veterinary);
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
    }

    @OnClick(R.id.upgrade_btn_vet_doctor_upgrade_tv)
    public void onClick() {
        // onSuccess acts on every response it receives, whatever its return code: it logs the
        // result, toasts getMsg(), signals MineFragment and finishes.
        AppService.getInstance().goUpOneVeterinary(new HttpCallBack<BaseBean>(
                new IAsyncHttpSuccessComplete<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        Log.i("-------onSuccess-------", result.toString());
                        ToastUtil.showToast(result.getMsg());
                        // An empty message with what = 1 is queued on the static handler before
                        // finish, so it is delivered even though this screen is closing.
                        MineFragment.myHandler.sendEmptyMessage(1);
                        finish();
                    }

                    @Override
                    public void onFinished() {

                    }
                }));
    }
}
