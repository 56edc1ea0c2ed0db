/*
 * Shows the detail page of one detection center. It reads the center id from the launching intent,
 * then requests category "3" details from AppService while a loading dialog is shown. When the
 * return code is 2000, it fills the name, address, phone, introduction and project text views. The
 * cover image is shown as a circle in mImage, and when that bitmap arrives an ImageAsyncTack blurs
 * it off the main thread and sets the result as backgroundView's background. Views are bound in
 * onCreate before initParam runs, so every request callback can write to them.
 */
package com.garvitix.jyvet.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.TestingDetailsBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncCallback;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.BlurImageview;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.ProgressDialogView;

import java.lang.ref.WeakReference;

public class TestingDetailsActivity extends BaseActivity {

    /**
     * Center id taken from the intent extra keyed by EXTRA_DETECITION_ID; set once in initParam
     * and passed to every detail request.
     */
    private String id;
    public static final String EXTRA_DETECITION_ID = "id";
    public static final String EXTRA_DETECTION_NAME = "name";
    /**
     * Category sent as the first argument of getDetail; it is a mutable static, so changing it
     * affects every later instance of this screen.
     */
    public static String CATE = "3";

    @Bind(R.id.return_button)
    IcomoonTextView returnButton;
    @Bind(R.id.background_view)
    ImageView backgroundView;

    @Bind(R.id.detection_name)
    TextView detectionName;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.detecition_address)
    TextView detecitionAddress;
    @Bind(R.id.detecition_phone)
    TextView detecitionPhone;
    @Bind(R.id.detailed_introduction)
    TextView detailedIntroduction;
    @Bind(R.id.detailed_project)
    TextView detailedProject;
    @Bind(R.id.statustext)
    TextView statustext;
    @Bind(R.id.mImage)
    ImageView mImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testingdetails);
        // Binding must come before initParam, because the request callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        initParam();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initParam() {
        // Requires the launching intent to carry extras; getExtras returns null when it has none,
        // and this line would then throw.
        id = getIntent().getExtras().getString(EXTRA_DETECITION_ID);
        Log.i("IDIDIDID", id);
        getDetails();
    }

    private void getDetails() {
        // A new dialog is created for each request and dismissed in onFinished below.
        final Dialog mDialog = new ProgressDialogView().createLoadingDialog(this, "");
        mDialog.show();
        Log.i("IDIDIDID", id);
        AppService.getInstance().getDetail(CATE,id, new HttpCallBack<TestingDetailsBean>(new IAsyncHttpSuccessComplete<TestingDetailsBean>() {
            @Override
            public void onSuccess(TestingDetailsBean result) {
                Log.i("====onSuccess=====", "" + result);

                // Only return code 2000 fills the screen; any other code leaves the views as they
                // are and shows no message, while request failures go to onError with a toast.
                if (2000 == result.getRetcode()) {
                    ImageManager.displayCircleImage(result.getData().getCover(), mImage, 0, 0, new IAsyncCallback<Bitmap>() {
                        @Override
                        public void onError(ErrorInfo error) {

                        }

                        @Override
                        public void onComplete(Bitmap result) {
                            // The blur runs in an AsyncTask so bitmap processing stays off the UI
                            // thread; the task holds only weak references to this activity and the
                            // target view.
                            new ImageAsyncTack(TestingDetailsActivity.this, backgroundView).execute(result);
                        }
                    });
                    Log.i("ImageManager", result.getData().getCover());
                    Log.i("====getIs_collect=====", String.valueOf(result.getData().getIs_collect()));
                    detectionName.setText(result.getData().getSrtc_name());
                    detecitionAddress.setText(result.getData().getAddr());
                    detecitionPhone.setText(result.getData().getMobile());
                    detailedIntroduction.setText(result.getData().getInfo());
                    detailedProject.setText(result.getData().getTest_program());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("===onError===", "============检测中心详情=============onError===========================");
                Log.i("===onError===", String.valueOf(ex.getMessage()));
                ToastUtil.showToast("检测中心详情数据获取失败");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                mDialog.dismiss();

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        }));
    }

    @OnClick({R.id.return_button})
    public void onClick(View v) {
        // Only the return button is wired to this handler, and it closes the page.
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Turns a bitmap into a blurred drawable in the background and sets it as an ImageView
     * background on the UI thread; weak references let the activity and view be collected if the
     * page closes during the blur.
     */
    static class ImageAsyncTack extends AsyncTask<Bitmap, String, Drawable> {
        protected WeakReference<Context> mActivity;
        protected WeakReference<ImageView> mTitleLayout;

        public ImageAsyncTack(TestingDetailsActivity mActivity, ImageView mTitleLayout) {
            this.mActivity = new WeakReference<Context>(mActivity);
            this.mTitleLayout = new WeakReference<ImageView>(mTitleLayout);
        }

        @Override
        protected Drawable doInBackground(Bitmap... params) {
            // Only the first bitmap passed to execute is used; mActivity.get() returns null if the
            // activity has already been collected.
            return BlurImageview.BlurImages(params[0], mActivity.get());
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            ImageView imageView = mTitleLayout.get();
            // the view may be gone once the activity is destroyed
            if (imageView == null) {
                return;
            }
            // setBackground exists from API 16; older devices use setBackgroundDrawable, which
            // sets the same background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackground(result);
            } else {
                imageView.setBackgroundDrawable(result);
            }
        }
    }
}
