/*
 * Shows one animal health record as read-only text. onCreate reads the token and record id from
 * the launching Intent and sets the title. It then fetches the record with archivesGetOne behind a
 * loading dialog. On return code 2000 the data is stored in animalHealthDetail and copied into
 * three text views.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.AnimalHealthDetailBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

public class AnimalHealthDetailActivity extends BaseActivity {
    /**
     * Intent extra keys the caller must fill; both values go straight into the request.
     */
    public static final String MTOKEN = "token";
    public static final String VET_ID = "vet_id";
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.record_name)
    TextView recordName;
    @Bind(R.id.animal_kind)
    TextView animalKind;
    @Bind(R.id.state_farms)
    TextView stateFarms;
    private String mToken;
    private String vet_id;
    private AnimalHealthDetailBean.DataBean animalHealthDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_health_detail);
        ButterKnife.bind(this);
        mToken = getIntent().getStringExtra(MTOKEN);
        vet_id = getIntent().getStringExtra(VET_ID);
        Log.e("VET_ID", vet_id);
        setTitle();
        getDataInter();
    }

    private void setTitle() {
        titleView.setTitleText("动物健康详情");
        titleView.setLeftFinish(this);
    }

    /**
     * The dialog is dismissed in onFinished, which runs after success and error alike, so it
     * closes whether the request succeeds or fails.
     */
    private void getDataInter() {
        Dialog loadingDialog = new ProgressDialogView().createLoadingDialog(this, "");
        loadingDialog.show();
        AppService.getInstance().archivesGetOne(mToken, vet_id, new HttpCallBack<>(new IAsyncHttpComplete<AnimalHealthDetailBean>() {
            @Override
            public void onSuccess(AnimalHealthDetailBean result) {
                // Any other return code leaves the views empty and shows nothing to the user.
                if (result.getRetcode() == 2000) {
                    animalHealthDetail = result.getData();
                    setViewData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error path only logs and shows a toast; the screen stays open with empty
                // fields.
                Log.e("===onError===", "============动物健康档案=============onError===========================");
                Log.e("===onError===", String.valueOf(ex.getMessage()));
                ToastUtil.showToast("动物健康档案详情数据获取失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loadingDialog.dismiss();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));

    }

    /**
     * Runs only after animalHealthDetail is set; each view is filled and then disabled so the
     * record reads as display only.
     */
    private void setViewData() {
        animalKind.setText(animalHealthDetail.getAnimal());
        animalKind.setEnabled(false);
        recordName.setText(animalHealthDetail.getTitle());
        recordName.setEnabled(false);
        stateFarms.setText(animalHealthDetail.getDescription());
        stateFarms.setEnabled(false);
    }
}
