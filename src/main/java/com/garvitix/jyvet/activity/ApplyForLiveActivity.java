/*
 * Collects a request to go live (room name, category, cover image and start time), submits it
 * through AppService, and then either opens the camera streaming screen or posts STATE on EventBus
 * and closes. At creation the category list is fetched once into onlivebean, and the popup built
 * from it stores the chosen cid in mClassification. The cover follows camera or gallery, then
 * onActivityResult, then a 5:3 UCrop crop, then handleCropResult, which Base64-encodes the bitmap
 * into mBase64File; a long press can clear it again. selectPicture must run before any picture
 * intent, because it sets the two file locations those intents and the crop use.
 */
package com.garvitix.jyvet.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.MyliveBean;
import com.garvitix.jyvet.bean.OnLiveBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.interfaces.IPopwindowBack;
import com.garvitix.jyvet.util.Base64Util;
import com.garvitix.jyvet.util.DataUtil;
import com.garvitix.jyvet.util.ImageUtils;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.util.UnitUtil;
import com.garvitix.jyvet.view.MyDialog;
import com.garvitix.jyvet.view.OnLiveCateoryPopWindow;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;
import com.garvitix.jyvet.view.slidedatetimepicker.SlideDateTimeListener;
import com.garvitix.jyvet.view.slidedatetimepicker.SlideDateTimePicker;
import com.garvitix.jyvet.view.slidedatetimepicker.SlidingTabLayout;
import com.qiniu.pili.droid.streaming.demo.SWCodecCameraStreamingActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class ApplyForLiveActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.direct_seeding_name_tv)
    TextView directSeedingNameTv;
    @Bind(R.id.direct_seeding_name)
    EditText directSeedingName;
    @Bind(R.id.direct_seeding_classification)
    TextView directSeedingClassification;
    @Bind(R.id.direct_seeding_cover)
    ImageView directSeedingCover;
    @Bind(R.id.direct_seeding_time_tv)
    TextView directSeedingTimeTv;
    @Bind(R.id.direct_seeding_time)
    RelativeLayout directSeedingTime;
    @Bind(R.id.direct_seeding_host_tv)
    TextView directSeedingHostTv;
    @Bind(R.id.direct_seeding_host)
    EditText directSeedingHost;
    @Bind(R.id.direct_seeding_guests_tv)
    TextView directSeedingGuestsTv;
    @Bind(R.id.direct_seeding_guests)
    EditText directSeedingGuests;
    @Bind(R.id.direct_seeding_synopsis_tv)
    TextView directSeedingSynopsisTv;
    @Bind(R.id.direct_seeding_synopsis)
    EditText directSeedingSynopsis;
    @Bind(R.id.question)
    RelativeLayout question;
    @Bind(R.id.submit)
    Button submit;

    /**
     * JSON text of the stream descriptor from the server reply; startStreamingActivity prefixes it
     * with "JSON:" before passing it on.
     */
    private String inputUrl;
    private String title;
    /**
     * Parsed with Integer.parseInt from the reply's string id, so a non-numeric id throws
     * NumberFormatException inside the success callback.
     */
    private int onlive_id;
    private String chatRoomID;
    private SlidingTabLayout mSlidingTabLayout;
    private Calendar mCalendar;
    /**
     * Moment the screen was set up; the date picker cannot go earlier than this, even if the
     * screen stays open for a long time.
     */
    private Date minDate;
    private SlideDateTimeListener listener;
    /**
     * Stays null until the category request returns retcode 2000; it is handed as is to each new
     * category popup.
     */
    private List<OnLiveBean.DataBean> onlivebean;
    /**
     * Chosen category cid as text; while it is empty, applyOnlive refuses to submit.
     */
    private String mClassification;
    private OnLiveCateoryPopWindow liveCateoryPopWindow;
    /**
     * Event posted when the server accepts the request as a booking instead of an immediate start,
     * just before this screen finishes.
     */
    public static final String STATE = "state";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyforlive);
        // Binding must come before initView, which reads titleView and directSeedingCover straight
        // away.
        ButterKnife.bind(this);
        // Sets the crop output and camera temp paths so that every later picture intent finds them
        // non-null.
        selectPicture();
        initView();
        getClassification();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setImmerseLayout(titleView);
        titleView.setCenterText("申请直播");
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
        //添加时间选择器
        Calendar cal = Calendar.getInstance();
        minDate = cal.getTime();
        mCalendar = Calendar.getInstance();
        // Writes the formatted pick into directSeedingTimeTv; applyOnlive later sends that label's
        // text unchanged as start_time.
        listener = new SlideDateTimeListener() {
            @Override
            public void onDateTimeSet(Date date) {
                directSeedingTimeTv.setText(DataUtil.getDate(date));
            }
        };
        // Offers deletion only once a cover has been encoded, and returns false, so the long press
        // is not reported as handled.
        directSeedingCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(mBase64File))
                    delDialog();
                return false;
            }
        });
    }
   //获取分类
    private void getClassification() {
        // A retcode other than 2000 leaves onlivebean as it was and shows nothing. A network error
        // disables the category label, so its popup can no longer be opened.
        AppService
                .getInstance()
                .onLivegetCategory(new HttpCallBack<>(new IAsyncHttpComplete<OnLiveBean>() {
                    @Override
                    public void onSuccess(OnLiveBean result) {
                        if (2000 == result.getRetcode()) {
                            onlivebean = result.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("onLive_error", ex.getMessage());
                        directSeedingClassification.setEnabled(false);
                        ToastUtil.showToast("直播分类获取失败，请稍后再试");

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }
                }));
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.submit, R.id.direct_seeding_classification, R.id.direct_seeding_cover, R.id
            .direct_seeding_time})
    public void onClick(View view) {
        // Click targets are wired by the view binder; the id decides which action runs.
        switch (view.getId()) {
            //提交申请
            case R.id.submit:
                applyOnlive();
                break;
            //直播分类
            case R.id.direct_seeding_classification:
                // A new popup is built on every click from the current onlivebean; picking an item
                // stores its cid and shows its title.
                liveCateoryPopWindow = new OnLiveCateoryPopWindow(this, new
                        IPopwindowBack<OnLiveBean.DataBean>() {
                            @Override
                            public void result(OnLiveBean.DataBean bean) {
                                mClassification = String.valueOf(bean.getCid());
                                directSeedingClassification.setText(bean.getTitle() + "");
                            }
                        }, onlivebean);
                liveCateoryPopWindow.showPopwindow(directSeedingClassification);
                break;
            //选取封面
            case R.id.direct_seeding_cover:
                choseCoverDialog dialog = new choseCoverDialog(this);
                dialog.show();
                break;
            //直播时间
            case R.id.direct_seeding_time:
                // Opens at the current time, limited to minDate, in 24-hour mode.
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .setMinDate(minDate)
                        .setIs24HourTime(true)
                        .setTheme(2)
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 文本框提示
     */
    private void showMsg(String msg, EditText view) {
        ToastUtil.showToast(msg);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
    /**
     * 文本框提示
     */
    private void show(String msg, TextView view) {
        ToastUtil.showToast(msg);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    //提交申请
    private void applyOnlive() {
        String token = MyApplication.getUserInfo().getToken();

        String direct_seeding_name = directSeedingName.getText().toString().trim();

        if (TextUtils.isEmpty(direct_seeding_name)) {
            showMsg("请输入您的直播房间名称!", directSeedingName);
            return;
        }
        if (TextUtils.isEmpty(mClassification)) {
            ToastUtil.showToast("请选择您要直播的类型!");
            return;
        }
        if (TextUtils.isEmpty(mBase64File)) {
            ToastUtil.showToast("请上传您直播的封面图!");
            return;
        }

        // The start time is not checked; if no date was picked, whatever text the label holds is
        // sent.
        String start_time = directSeedingTimeTv.getText().toString().trim();
        // 创建ProgressDialog
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "正在提交请稍后...");

        // The dialog cannot be cancelled, which blocks further taps until a callback dismisses it.
        // onSuccess, onError and onFinished each test isShowing first, so dismissing more than
        // once does no harm.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        AppService
                .getInstance()
                .applyOnlive(token, direct_seeding_name, mClassification, mBase64File, start_time,
                        new HttpCallBack<>(new IAsyncHttpComplete<MyliveBean>() {
                            @Override
                            public void onSuccess(MyliveBean result) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Three outcomes. Retcode 2000 with no data msg means start
                                // streaming now. Retcode 2000 with a data msg means booking
                                // accepted: post STATE and finish. Any other retcode shows the
                                // top-level msg.
                                if (result.getRetcode() == 2000 && result.getData().getMsg() ==
                                        null) {
                                    ToastUtil.showToast("提交成功，开始直播");
                                    Log.e("result", result.getData().toString());
                                    MyliveBean.DataBean dataBean = result.getData();
                                    MyliveBean.DataBean.StreamJsonBean streamUrlBean =
                                            dataBean.getStreamJson();
                                    // The nested stream object is serialized back to JSON with
                                    // Gson so it can travel as one string extra.
                                    inputUrl = new Gson().toJson(streamUrlBean);
                                    onlive_id = Integer.parseInt(dataBean.getOnlive_id());
                                    Log.e("id", onlive_id + "");
                                    title = dataBean.getTitle();
                                    chatRoomID = dataBean.getChatroom_id();
                                    // Must run after the four fields above are set, because
                                    // startStreamingActivity reads them.
                                    startStreamingActivity();
                                } else if (result.getRetcode() == 2000 && result.getData()
                                        .getMsg() != null) {
                                    ToastUtil.showToast("提交预约成功");
                                    Log.e("result", result.getData().toString());
                                    EventBus.getDefault().post(STATE);
                                    finish();
                                } else {
                                    ToastUtil.showToast(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Log.e("error", ex.getMessage());
                                ToastUtil.showToast("提交失败,请稍后重试\n" + ex.getMessage());
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public boolean onCache(String result) {
                                return false;
                            }
                        }));
    }

    /**
     * 申请成功开始推流
     */
    private void startStreamingActivity() {
        Intent intent = new Intent(ApplyForLiveActivity.this, SWCodecCameraStreamingActivity
                .class);
        Bundle bundle = new Bundle();
        String publishUrl = null;
        if (!"".equalsIgnoreCase(inputUrl)) {
            publishUrl = "JSON:" + inputUrl;
        }
        bundle.putString("pub_url", publishUrl);
        bundle.putInt("ONLIVE_ID", onlive_id);
        bundle.putInt("chatType", 3);
        bundle.putString("userId", chatRoomID);
        bundle.putBoolean("TAG_IS_PLAYER_VIDEO", true);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 图片选择
     */
    private static final int GALLERY_REQUEST_CODE = 0;    // 相册选图标记
    private static final int CAMERA_REQUEST_CODE = 1;    // 相机拍照标记
    /**
     * Full-size camera output path under external storage; the camera writes here and the crop
     * reads it back.
     */
    private String mTempPhotoPath;
    /**
     * Fixed crop destination in the app cache; each crop overwrites the same file.
     */
    private Uri mDestinationUri;
    /**
     * Base64 of the cropped cover; null or "" means no cover, which blocks submit and turns off
     * long-press deletion.
     */
    private String mBase64File;

    /**
     * Only builds paths and creates no files; the camera creates photo.jpeg when it saves.
     */
    private void selectPicture() {
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo" +
                ".jpeg";
    }

    /**
     * Non-static inner dialog, so its item clicks call the activity's takePhoto and
     * pickFromGallery directly.
     */
    public class choseCoverDialog extends Dialog {


        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.common_item1)
        TextView mCommonItem1;
        @Bind(R.id.common_item2)
        TextView mCommonItem2;

        public choseCoverDialog(Context context) {
            super(context, R.style.transparentFrameWindowStyle);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_view_dialog);
            ButterKnife.bind(this);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            // Makes the dialog span the full screen width and pushes the change with
            // onWindowAttributesChanged.
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.choseCoverAnimation);
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            onWindowAttributesChanged(wl);
        }

        @OnClick({R.id.common_item1, R.id.common_item2})
        public void onClick(View view) {
            switch (view.getId()) {
                // The picture intent starts before dismiss, so the dialog is gone when the user
                // comes back.
                case R.id.common_item1://拍照
                    takePhoto();
                    dismiss();
                    break;
                case R.id.common_item2://图库选择
                    pickFromGallery();
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拍照选取图片
     */
    public void takePhoto() {
        // 跳转到调用系统相机
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
        startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * 从相册中选取图片
     */
    public void pickFromGallery() {
        // Create an intent to pick file as input
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
    }

    /**
     * 相册选图、相机拍照后、图片剪切后的Activity Reuslt
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results feed the cropper, and a successful crop feeds
        // handleCropResult. A result that is not RESULT_OK is ignored, leaving any earlier cover
        // in place; super is always called afterward.
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    startCropActivity(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    File temp = new File(mTempPhotoPath);
                    startCropActivity(Uri.fromFile(temp));
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                if (resultCode == Activity.RESULT_OK) {
                    handleCropError(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动图片裁剪Activity
     */
    public void startCropActivity(Uri uri) {
        // A 5:3 ratio with a 500×300 ceiling: a 1500×900 crop is scaled down to 500×300, and both
        // limits are reached together because 500/300 equals 5/3.
        UCrop uCrop = UCrop.of(uri, mDestinationUri)
                .withAspectRatio(5, 3)
                .withMaxResultSize(500, 300);

        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    /**
     * Only recolours the cropper's toolbar, status bar and active widgets to the app colour;
     * cropping behaviour is unchanged.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.wathet_blue));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.wathet_blue));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.wathet_blue));
        return uCrop.withOptions(options);
    }

    /**
     * 处理剪切成功的返回值
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mBase64File = Base64Util.getBitmapStrBase64(bitmap);

            Log.e("bitmap_size", String.valueOf(getBitmapSize(bitmap)));
            // inJustDecodeBounds reads only the width and height of the saved crop, without
            // allocating pixels, for the log line below.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(resultUri.getPath()).getAbsolutePath(), options);
            Log.e("mBase64File", mBase64File);
            Log.e("bitmap", options.outWidth + "-" + options.outHeight);
            directSeedingCover.setImageBitmap(ImageUtils.toRoundCornerImage(bitmap, 4));

        } else {
            ToastUtil.showToast("无法剪切选择图片");
        }
    }

    /**
     * Picks the most exact size call the running API level offers. getAllocationByteCount on 19+
     * includes reused buffer space, and getByteCount works on 12+. Older versions multiply row
     * bytes by height; for example, 500 px at 4 bytes each gives 2000 row bytes × 300 rows =
     * 600000.
     */
    public static int getBitmapSize(Bitmap bitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //API 19
            return bitmap.getAllocationByteCount();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            //API 12
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 处理剪切失败的返回值
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("cropError", "handleCropError: ", cropError);
            ToastUtil.showToast(cropError.getMessage());
        } else {
            ToastUtil.showToast("无法剪切选择图片");
        }
    }

    // 删除拍照临时文件
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    //删除图片
    private void delDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        final MyDialog dialog_exit = new MyDialog(this, UnitUtil.dip2px(280), UnitUtil.dip2px
                (104), view, R.style.dialog);
        dialog_exit.show();
        LinearLayout linearLayout_exit_cancle = (LinearLayout) view.findViewById(R.id
                .exit_cancle);
        LinearLayout linearLayout_exit_sure = (LinearLayout) view.findViewById(R.id.exit_sure);
        TextView content = (TextView) view.findViewById(R.id.exit_content);
        content.setText("是否删除本张封面？");


        linearLayout_exit_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog_exit.dismiss();
            }
        });
        linearLayout_exit_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                directSeedingCover.setImageResource(R.mipmap.direct_seeding_cover);
                mBase64File = "";
                dialog_exit.dismiss();
            }
        });
    }

}
