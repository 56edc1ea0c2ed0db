/*
 * Collects the second registration step for a vet: an avatar, two identity-card photos, real name,
 * ID number and three free-text fields, then submits them. The mobile, password, code and doctor
 * type arrive as Intent extras and are copied into one UserInfo, which every later step fills in.
 * The avatar goes from camera or gallery through a 300x300 crop and a Base64 upload, and the id
 * the server returns becomes the cover. Submitting validates the form and uploads the grid photos
 * one at a time, joining their ids into imgId. Only after the last upload succeeds does it start a
 * location fix, whose callback adds coordinates and sends the register request.
 */
package com.garvitix.jyvet.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.ImageSelectAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.ImageBean;
import com.garvitix.jyvet.bean.SetAvatarImgBean;
import com.garvitix.jyvet.bean.UserInfo;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.FileHelper;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.PhotoUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.NoScrollingGridView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.SelectDialog;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class RegisterTwoActivity extends BaseActivity {

    //个人头像和手持身份证照
    @Bind(R.id.title_view_register_two)
    TitleView titleView;

    @Bind(R.id.arrow_avatar)
    IcomoonTextView arrowAvatar;
    @Bind(R.id.avatar_register_two_img)
    ImageView avatarImg;
    @Bind(R.id.avatar_register_two_rl)
    RelativeLayout avatarRl;

    @Bind(R.id.arrow_identity_card)
    IcomoonTextView arrowIdentityCard;
    @Bind(R.id.identity_card_register_two_rl)
    RelativeLayout identityCardRl;
    @Bind(R.id.identity_card_register_two_grid_view)
    NoScrollingGridView identityCardGridView;
    //真实姓名 身份证号码
    @Bind(R.id.arrow_name)
    IcomoonTextView arrowName;
    @Bind(R.id.real_name_register_two_edt)
    EditText realNameEdt;
    @Bind(R.id.real_name_register_two_rl)
    RelativeLayout realNameRl;
    @Bind(R.id.identity_card_id_edt)
    EditText identityCardIdEdt;
    @Bind(R.id.identity_card_id_rl)
    RelativeLayout identityCardIdRl;

    //主研方向
    @Bind(R.id.main_research_direction_title)
    LinearLayout mainResearchDirectionTitle;
    @Bind(R.id.main_research_direction_edt)
    EditText mainResearchDirectionEdt;
    @Bind(R.id.main_research_direction_rl)
    RelativeLayout mainResearchDirectionRl;

    //擅长领域
    @Bind(R.id.good_at_title)
    LinearLayout goodAtTitle;
    @Bind(R.id.good_at_edt)
    EditText goodAtEdt;
    @Bind(R.id.good_at_rl)
    RelativeLayout goodAtRl;

    //个人简介
    @Bind(R.id.description_title)
    LinearLayout descriptionTitle;
    @Bind(R.id.description_edt)
    EditText descriptionEdt;
    @Bind(R.id.description_rl)
    RelativeLayout descriptionRl;

    @Bind(R.id.submit_btn_register_two_tv)
    TextView submitBtnTv;

    private ProgressDialog progressDialog;
    private Dialog dialog;

    /**
     * Keys for the four Intent extras that onCreate reads; a caller starting this screen must put
     * the mobile, password, code and doctor type under them.
     */
    public static String VETE_NAME = "vete_name";
    public static String VETE_PWD = "vete_pwd";
    public static String CODE = "code";
    public static String DOCTOR_TYPE = "doctor_type";
    private String veteName;
    private String vetePwd;
    private String veteCode;
    private String veteType;
    /**
     * Single record shared by every step: onCreate fills the account fields, the avatar upload
     * sets the cover, submit copies the text fields, and uploadImg and the location callback add
     * the photo ids and coordinates before register sends it.
     */
    private UserInfo userInfo;

    //上传图片用到的==================================================================================
    private List<ImageBean> images;

    /**
     * Backs the identity-card grid; submit reads the photo list from it, not from the images
     * field.
     */
    private ImageSelectAdapter adapter;
    /**
     * Copied into ImageSelectAdapter's static IMAGE_SIZE in initView, so the value applies to the
     * adapter class as a whole, not just this instance.
     */
    private int IMAGE_SIZE = 2;

    /**
     * Marks the grid's add placeholder; submit drops an item carrying this id from the end of the
     * list before uploading.
     */
    public static final String ADD_BUTTON_ID = "add_button";

    private static final int REQUESTCODE_PICK = 1;        // 相册选图标记
    private static final int REQUESTCODE_CUTTING = 2;     // 图片裁切标记
    /**
     * Request code for the avatar camera capture, whose result is read back from
     * IMAGE_FILE_LOCATION rather than from the result intent.
     */
    private static final int REQUESTCODE = 100;
    /**
     * Handled in onActivityResult the same way as a crop result.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 101;
    /**
     * Holds the camera output Uri for an identity-card photo between PhotoUtil.camera and the code
     * 50 result; it is cleared there whether the capture was cancelled or read.
     */
    private Uri mTempUri;

    /**
     * Static, so the temp file is created once when the class loads and every avatar capture
     * overwrites the same path.
     */
    private static final String IMAGE_FILE_LOCATION = FileHelper.createTempFile(".jpg").getPath();

    //百度地图==========================================================================================
    private LocationClient locClient;
    private double lon;
    private double lat;
    private boolean isFirstLoc = true;
    private String lonlat;


    //上传图片获取的imgId
    private String imgId = "";
    //======================================================================================================================
    // Activity========================================================================================
    //======================================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the extras are read and before initView, which needs titleView
        // and identityCardGridView to be non-null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        veteName = intent.getStringExtra(VETE_NAME);
        vetePwd = intent.getStringExtra(VETE_PWD);
        veteCode = intent.getStringExtra(CODE);
        veteType = intent.getStringExtra(DOCTOR_TYPE);
        // The account fields come only from the Intent; a missing extra leaves the matching field
        // null.
        userInfo = new UserInfo();
        userInfo.setMobile(veteName);
        userInfo.setPwd(vetePwd);
        userInfo.setCode(veteCode);
        userInfo.setDoctor_type(veteType);
        initView();
    }
    //======================================================================================================================
    // 初始化========================================================================================
    //======================================================================================================================

    private void initView() {
        titleView.setTitleText("注册");
        titleView.setLeftFinish(this);

        images = new ArrayList<>();
        // Set before the adapter is built, so the adapter sees this activity's value of 2.
        ImageSelectAdapter.IMAGE_SIZE = IMAGE_SIZE;
        adapter = new ImageSelectAdapter(this, images, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 takes a camera photo and keeps its Uri for the code 50 result;
                // position 1 opens the gallery, whose result is handled under code 60.
                if (position == 0) {
                    mTempUri = PhotoUtil.camera(RegisterTwoActivity.this);
                } else if (position == 1) {
                    PhotoUtil.getIconFromPhoto(RegisterTwoActivity.this);
                }
            }
        });
        identityCardGridView.setAdapter(adapter);

    }
    //======================================================================================================================
    // onClick========================================================================================
    //======================================================================================================================

    @OnClick({R.id.main_research_direction_rl, R.id.good_at_rl, R.id.description_rl, R.id.avatar_register_two_img, R.id.real_name_register_two_rl, R.id.identity_card_id_rl, R.id.submit_btn_register_two_tv})
    public void onClick(View view) {
        // Tapping a row container focuses its EditText and forces the keyboard open, so the whole
        // row acts as the input target.
        switch (view.getId()) {
            case R.id.main_research_direction_rl:
                mainResearchDirectionEdt.requestFocus();
                softKeyboard();
                break;
            case R.id.good_at_rl:
                goodAtEdt.requestFocus();
                softKeyboard();
                break;
            case R.id.description_rl:
                descriptionEdt.requestFocus();
                softKeyboard();
                break;
            case R.id.avatar_register_two_img:
                uploadHeadPhoto();
                break;
            case R.id.real_name_register_two_rl:
                realNameEdt.requestFocus();
                softKeyboard();
                break;
            case R.id.identity_card_id_rl:
                identityCardIdEdt.requestFocus();
                softKeyboard();
                break;
            // Copies all five fields into userInfo before validating, even when they are empty;
            // submit then rejects the empty ones.
            case R.id.submit_btn_register_two_tv:
                //真实姓名
                userInfo.setReal_name(realNameEdt.getText().toString());
                //真实身份证
                userInfo.setCert_number(identityCardIdEdt.getText().toString());
                //主研方向
                userInfo.setDescription(mainResearchDirectionEdt.getText().toString());
                //擅长领域
                userInfo.setSpeciality(goodAtEdt.getText().toString());
                //个人简介
                userInfo.setInfo(descriptionEdt.getText().toString());

                submit();

                break;
        }
    }
    //======================================================================================================================
    // 注册提交========================================================================================
    //======================================================================================================================
    private void submit() {
        // Checks run in a fixed order and only the first failure is toasted; nothing is sent until
        // every check passes.
        List<ImageBean> imageBeanList = adapter.getImageBeanList();
        if (TextUtils.isEmpty(userInfo.getCover())) {
            ToastUtil.showToast("请您上传头像！");
        } else if (imageBeanList.size() < 2 || imageBeanList.get(1).ImageId == ADD_BUTTON_ID) {
            ToastUtil.showToast("请您上传身份证正、反面！");
        } else if (TextUtils.isEmpty(userInfo.getReal_name())) {
            ToastUtil.showToast("请您填写真实姓名！");
        } else if (TextUtils.isEmpty(userInfo.getCert_number())) {
            ToastUtil.showToast("请您填写身份证号码！");
        } else if (TextUtils.isEmpty(userInfo.getDescription())) {
            ToastUtil.showToast("请您填写主研方向！");
        } else if (userInfo.getDescription().length() < 30) {
            ToastUtil.showToast("您填写主研方向内容不够30字！");
        } else if (userInfo.getDescription().length() > 300) {
            ToastUtil.showToast("您填写主研方向内容超过300字！");
        } else if (TextUtils.isEmpty(userInfo.getSpeciality())) {
            ToastUtil.showToast("请您填写擅长的内容！");
        } else if (userInfo.getSpeciality().length() < 30) {
            ToastUtil.showToast("您填写的擅长内容不够30字！");
        } else if (userInfo.getSpeciality().length() > 300) {
            ToastUtil.showToast("您填写的擅长内容超过300字！");
        } else if (TextUtils.isEmpty(userInfo.getInfo())) {
            ToastUtil.showToast("请您填写简介的内容！");
        } else if (userInfo.getInfo().length() < 30) {
            ToastUtil.showToast("您填写简介内容不够30字！");
        } else if (userInfo.getInfo().length() > 300) {
            ToastUtil.showToast("您填写简介内容超过300字！");
        } else {
            // This loading dialog stays up across the whole upload and location chain; register
            // dismisses it after a reply or a failed request, and uploadImg on an upload failure.
            dialog = new ProgressDialogView().createLoadingDialog(this, "");
            dialog.show();
            Log.i("==完成按钮==", "=================");
            int size = imageBeanList.size();
            // Removing the trailing placeholder means only real photos reach uploadImg. The list
            // is the adapter's own, so the grid loses the add item as well.
            if (imageBeanList.get(size - 1).ImageId == ADD_BUTTON_ID) {
                imageBeanList.remove(size - 1);
            }
            // Starts the sequential upload at index 0; each later index is started only from the
            // previous upload's success callback. The ids of an earlier, failed submit are dropped.
            imgId = "";
            uploadImg(imageBeanList, 0);
        }
    }

    //强制显示键盘
    private void softKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open even though the focus was moved in code rather than
        // by a tap on the field.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    //显示头像==========================================================================================

    private void setAvatarImg(String avatarId) {
        // Resolves the uploaded image id to a path and draws it as a circle. onFinished closes the
        // progressDialog opened by uploadAvatarImage, so one dialog spans the upload and this
        // fetch.
        AppService.getInstance().getImage(avatarId, new HttpCallBack<>(new IAsyncHttpSuccessComplete<SetAvatarImgBean>() {
            @Override
            public void onSuccess(SetAvatarImgBean result) {
                Log.i("==onSuccess==", "===setAvatarImg===" + result.getData().getPath());
                if (result.getRetcode() == 2000) {
                    //ICONURL头像地址
                    ImageManager.displayCircleImage(result.getData().getPath(), avatarImg, 0, 0);
                }
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        }));
    }

    //======================================================================================================================
    // 选择图片============================================================================================
    //======================================================================================================================
    /**
     * 上传头像照片
     */
    private void uploadHeadPhoto() {
        // Item 0 captures to the temp file (REQUESTCODE) and item 1 picks from the gallery
        // (REQUESTCODE_PICK); both results then go through startPhotoZoom.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dl_title_upload_photo);
        builder.setItems(new String[]{getString(R.string.dl_msg_take_photo), getString(
                R.string.dl_msg_local_upload)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        // 拍照，照片存到临时文件
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full image to the file, which is
                        // why the REQUESTCODE branch crops that file instead of reading the result
                        // intent.
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(IMAGE_FILE_LOCATION)));
                        startActivityForResult(intentFromCapture, REQUESTCODE);
                        break;
                    case 1:
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"); // 开启Pictures画面Type设定为image
                        startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 上传头像图片，成功后记录头像id并显示
     */
    private void uploadAvatarImage(Bitmap data) {
        // Kept in a field so the setAvatarImg callback can dismiss it after the display fetch.
        progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_photo), getString(
                R.string.dl_waiting));
        Log.i("==uploadUserAvatar==", "=============uploadUserAvatar=============");
        // The cropped bitmap is sent as a PNG encoded in Base64.
        AppService.getInstance().setImage(RegisterTwoActivity.getBitmapStrBase64(data), new HttpCallBack<>(new IAsyncHttpSuccessComplete<SetAvatarImgBean>() {
            @Override
            public void onSuccess(SetAvatarImgBean result) {
                Log.i("===uploadImage===", "==result==" + result.toString());
                if (result.getRetcode() == 2000) {
                    Log.i("==onSuccess==", "=====uploadUserAvatar=======result.getData().getId()============" + result.getData().getId());
                    // The numeric id is stored as a string cover. submit's first check needs a
                    // non-empty cover, so only a successful upload satisfies the avatar
                    // requirement.
                    int avatarId = result.getData().getId();
                    userInfo.setCover("" + avatarId);
                    setAvatarImg(String.valueOf(avatarId));
                } else {
                    ToastUtil.showToast("" + result.getMsg());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                progressDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }
        }));
    }

    /**
     * 处理拍照、相册选图及裁剪的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  处理结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar path: REQUESTCODE or REQUESTCODE_PICK, then startPhotoZoom, then
        // REQUESTCODE_CUTTING, then setPicToView and the upload. Codes 50 and 60 add identity-card
        // photos to the grid.
        switch (requestCode) {
            case REQUESTCODE_PICK:
                if (data != null && data.getData() != null) {
                    startPhotoZoom(data.getData());
                    break;
                }
                // A gallery pick with no data returns without reaching super.onActivityResult.
                return;
            case REQUESTCODE_CUTTING:
                if (data != null) {
                    setPicToView(data);
                }
                break;

            case PhotoUtil.CAMERA_REQUEST_CODE: // 身份证照片：拍照
                if (resultCode == RESULT_CANCELED) {
                    mTempUri = null;
                    return;
                }
                if (mTempUri != null) {
                    String url = PhotoUtil.getImageUrlFromActivityResult(this, mTempUri);
                    mTempUri = null;
                    if (!TextUtils.isEmpty(url)) {
                        ImageBean image = new ImageBean();
                        image.PhotoPath = "file://" + url;
                        image.ImageId = "";
                        image.Url = url;
                        adapter.addImageItem(image);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            case PhotoUtil.ALBUM_REQUEST_CODE: // 身份证照片：相册
                if (data != null && data.getData() != null) {
                    String dataurl =
                            PhotoUtil.getImageUrlFromActivityResult(this, data.getData());
                    if (!TextUtils.isEmpty(dataurl)) {
                        ImageBean image = new ImageBean();
                        image.PhotoPath = "file://" + dataurl;
                        image.ImageId = "";
                        image.Url = dataurl;
                        adapter.addImageItem(image);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            // Crops whatever the camera wrote to the shared temp file.
            case REQUESTCODE:
                startPhotoZoom(Uri.fromFile(new File(IMAGE_FILE_LOCATION)));
                break;

            case PHOTO_PICKED_WITH_DATA:
                if (data != null) {
                    setPicToView(data);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示裁剪后的头像并上传
     */
    private void setPicToView(Intent picdata) {
        Log.i("==setPicToView==", "=============setPicToView=============");
        // The crop was started with return-data set, so the cropped bitmap comes back in the
        // extras under "data".
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Log.i("==setPicToView==", "" + String.valueOf(bundle.getParcelable("data")));
            Bitmap photo = bundle.getParcelable("data");
            // The cropped image is shown right away, before the upload; setAvatarImg later
            // replaces it with the server copy.
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            avatarImg.setImageDrawable(drawable);
            uploadAvatarImage(photo);
        }
    }

    /**
     * 启动截图裁剪程序
     *
     * @param uri 指定URI
     */
    public void startPhotoZoom(Uri uri) {
        // Asks for a square 1:1 crop scaled to 300x300; the result returns under
        // REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Makes the crop return the bitmap in the result extras, which setPicToView reads.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    // 把图片转成PNG后再转成Base64字符串
    public static String getBitmapStrBase64(Bitmap bitmap) {
        // PNG is lossless, so Android ignores the quality value of 100.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 功能描述：把图片转化成Base64位字符流---本地图片转字符流
     *
     * @param path 本地图片的路径
     */
    public static String encodeBase64File(String path) throws Exception {

        // Reads the whole file into a buffer sized to its length and encodes it; the flag 0 is the
        // same as Base64.DEFAULT.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, 0);
    }

    //======================================================================================================================
    // 用户信息========================================================================================
    //======================================================================================================================
    //百度地图返回坐标经纬度后提交注册
    private void register() {
        //证件照的id，字符串之间用，隔开
        userInfo.setId_pic(imgId);

        // The client repeats fixes every 10000 ms; stopping it here lets the first fix trigger a
        // single register call.
        locClient.stop();
        // On retcode 2000 it returns to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP; any other code
        // toasts the server message. Both branches close the loading dialog.
        AppService.getInstance().register(userInfo, new HttpCallBack<>(new IAsyncHttpComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                Log.i("====getRetcode()===", "" + result.getRetcode());
                Log.i("====getRetcode()===", result.toString());
                if (result.getRetcode() == 2000) {
                    ToastUtil.showToast(getString(R.string.register_succeed));
                    startActivity(new Intent(RegisterTwoActivity.this, LoginActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    ToastUtil.showToast(""+result.getMsg());
                    Log.i("====onSuccess=asf===", ""+result.getMsg());
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error toasts and closes the loading dialog.
                ToastUtil.showToast(getString(R.string.register_result_error));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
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

    //======================================================================================================================
    // 上传图片========================================================================================
    //======================================================================================================================
    private void uploadImg(final List<ImageBean> imgList, final int num) {
        Log.i("==uploadImg==", "=======num=======" + num);
        // num must be a valid index; submit starts at 0, and the callback only advances while size
        // > num + 1.
        final ImageBean imgBean = imgList.get(num);
        try {
            // A file that cannot be read throws inside encodeBase64File; the catch below prints
            // it and closes the loading dialog, and no further upload, location fix or register
            // call follows.
            AppService.getInstance().setImage(encodeBase64File(imgBean.Url), new HttpCallBack<>(new IAsyncHttpComplete<SetAvatarImgBean>() {
                @Override
                public void onSuccess(SetAvatarImgBean result) {
                    Log.i("==onSuccess==", "注册->下一页上传图片" + num + "：" + result.toString());
                    if (result.getRetcode() == 2000) {
                        Log.i("==onSuccess==", "注册->下一页上传图片成功" + num);
                        // Ids are joined with commas and no leading comma: returned ids 11 then 12
                        // give "11,12".
                        if (imgId.equals("")) {
                            imgId += result.getData().getId();
                        } else {
                            imgId = imgId + "," + result.getData().getId();
                        }
                        // With two photos: num=0 succeeds and since 2 > 1 it uploads index 1; num=1
                        // succeeds and since 2 == 2 it starts the location fix. A retcode other
                        // than 2000 stops the chain with the server's message.
                        if (imgList.size() > num + 1) {
                            Log.i("==uploadImg==", "=======imgList====j===" + (num + 1));
                            uploadImg(imgList, num + 1);
                        } else if (imgList.size() == num + 1) {
                            //防止图片上传没完成就发出注册提交的请求
                            bdMapLocation();
                        }
                    } else {
                        ToastUtil.showToast("" + result.getMsg());
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("==onError==", "注册->下一页上传图片" + num + "：" + ex.getMessage());
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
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
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getString(R.string.register_result_error));
            dialog.dismiss();
        }
    }

    /***
     * 定位到当前位置，定位成功后提交注册
     */
    private void bdMapLocation() {
        // Each call builds a new client and listener; register stops it on the first fix.
        locClient = new LocationClient(getApplicationContext());
        locClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLoc) {
                // Coordinates are joined as "lon,lat": longitude 116.4 and latitude 39.9 give
                // "116.4,39.9".
                lat = bdLoc.getLatitude();
                lon = bdLoc.getLongitude();
                lonlat = lon + "," + lat;
                //设置 经纬度
                userInfo.setLonlat(lonlat);
                register();
            }

        });


        LocationClientOption option = new LocationClientOption();
        // bd09ll asks the Baidu SDK for latitude and longitude in Baidu's own coordinate system.
        option.setCoorType("bd09ll");
        /***
         * 设置定位模式
         * Battery_Saving 低功耗模式
         * Device_Sensors 仅设备模式
         * Hight_Accuracy 高精度模式
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);//是否打开GPS
        // A non-zero scan span makes the listener fire repeatedly, which is why register stops the
        // client.
        option.setScanSpan(10000);//设置定位请求间隔时间为10000ms
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locClient.setLocOption(option);

        // Nothing is sent until the listener fires; the loading dialog stays up until then.
        locClient.start();

    }
}
