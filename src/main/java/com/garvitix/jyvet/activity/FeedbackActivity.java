/*
 * Collects a feedback message, a contact phone number and up to five photos, then submits them.
 * Photos come from the camera or the album through onActivityResult and are added to the grid's
 * adapter. On submit both text fields must be filled. Each photo is then read from disk,
 * Base64-encoded and uploaded in turn, and the returned ids are joined into imgId. After the last
 * upload, addFeedback sends the text with those ids. The shared loading dialog covers the whole
 * chain, and a failed step dismisses it and stops.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.ImageSelectAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.ImageBean;
import com.garvitix.jyvet.bean.SetAvatarImgBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.util.PhotoUtil;
import com.garvitix.jyvet.util.ToastUtil;
import com.garvitix.jyvet.view.NoScrollingGridView;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.SelectDialog;
import com.garvitix.jyvet.view.TitleView;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：反馈界面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    // 添加图片按钮的标识
    public static final String ADD_BUTTON_ID = "add_button";
    private int IMAGE_SIZE = 5; //最多上传5张图片
    private EditText msgEdt;
    private EditText phoneEdt;
    private NoScrollingGridView imagesGridView; //展示意见反馈图片的GridView
    private Button submitBtn; //提交反馈按钮
    private TitleView titleView;
    private ImageSelectAdapter adapter;
    private Dialog dialog;
    /**
     * Comma-separated ids returned by the image uploads, in upload order; addFeedback sends it as
     * it stands.
     */
    private String imgId = "";
    /**
     * Set when a capture is started and cleared when its result is handled, whether the photo was
     * taken or cancelled.
     */
    private Uri mTempUri; // 拍照图片存放的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        setListener();

        images = new ArrayList<>();
        // A static field, so the limit applies to the ImageSelectAdapter class as a whole; it is
        // set before the adapter below is built.
        ImageSelectAdapter.IMAGE_SIZE = IMAGE_SIZE;
        adapter = new ImageSelectAdapter(this, images, new SelectDialog.SelectDialogListener() {
            // Position 0 starts a capture and keeps the returned Uri for the CAMERA_REQUEST_CODE
            // branch of onActivityResult; position 1 calls getIconFromPhoto; other positions do
            // nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) // 相机
                {
                    mTempUri = PhotoUtil.camera(FeedbackActivity.this);
                } else if (position == 1) {
                    PhotoUtil.getIconFromPhoto(FeedbackActivity.this);
                }
            }
        });
        imagesGridView.setAdapter(adapter);
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.title_view_feedback);
        titleView.setTitleText(getString(R.string.feedback));
        titleView.isShowLeftButton(true);
        titleView.setLeftFinish(this);
        msgEdt = (EditText) findViewById(R.id.msg_edt);
        phoneEdt = (EditText) findViewById(R.id.phone_edt);
        imagesGridView = (NoScrollingGridView) findViewById(R.id.images_grid_view);
        submitBtn = (Button) findViewById(R.id.submit_feedback_btn);
    }

    private void setListener() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_feedback_btn:
                // The message is checked first, so an empty message is reported even when the
                // phone is empty too.
                if (TextUtils.isEmpty(msgEdt.getText())) {
                    ToastUtil.showToast("您还没有填写反馈信息！");
                } else if (TextUtils.isEmpty(phoneEdt.getText())) {
                    ToastUtil.showToast("您还没有填写联系电话！");
                } else {
                    Log.i("==提交按钮==", "=================");
                    dialog = new ProgressDialogView().createLoadingDialog(this, "");
                    // Touches outside are ignored, so the dialog stays up until the upload chain
                    // or the feedback call dismisses it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Log.i("==提交按钮==", "=================");
                    List<ImageBean> imageBeanList = adapter.getImageBeanList();
                    // The adapter list can end with the add-button placeholder, which a failed
                    // submit has already removed. A list starting with it holds no real images,
                    // and the feedback is sent directly.
                    if (imageBeanList.get(0).ImageId != ADD_BUTTON_ID) {
                        int size = imageBeanList.size();
                        if (imageBeanList.get(size - 1).ImageId == ADD_BUTTON_ID) {
                            imageBeanList.remove(size - 1);
                        }
                        // The ids of an earlier, failed submit are dropped.
                        imgId = "";
                        // Starts the chain at index 0; each upload starts the next from its own
                        // success callback.
                        uploadImg(imageBeanList, 0);
                    } else {
                        // With no images, the feedback is sent with the current imgId.
                        addFeedback();
                    }
                }
                break;
        }
    }

    /**
     * Uploads imgList[num] and, on a successful response, recurses for num + 1, so uploads run one
     * at a time in list order. The list must be non-empty and num a valid index.
     */
    private void uploadImg(final List<ImageBean> imgList, final int num) {
        Log.i("==uploadImg==", "=======num=======" + num);
        final ImageBean imgBean = imgList.get(num);
        try {
            AppService.getInstance().uploadImgFeedback(encodeBase64File(imgBean.Url), new HttpCallBack<SetAvatarImgBean>(new IAsyncHttpComplete<SetAvatarImgBean>() {
                @Override
                public void onSuccess(SetAvatarImgBean result) {
                    Log.i("==onSuccess==", "意见反馈上传图片" + num + "：" + result.toString());
                    if (result.getRetcode() == 2000) {
                        Log.i("==onSuccess==", "意见反馈上传图片成功" + num);
                        // Builds the list without a leading comma: for ids 7, 9 and 12 the string
                        // grows from 7 to 7,9 to 7,9,12.
                        if (imgId.equals("")) {
                            imgId += result.getData().getId();
                        } else {
                            imgId += "," + result.getData().getId();
                        }
                        // While images remain the next one is uploaded; when num is the last
                        // index, the collected ids go out with the feedback.
                        if (imgList.size() > num + 1) {
                            Log.i("==uploadImg==", "=======imgList====j===" + (num + 1));
                            uploadImg(imgList, num + 1);
                        } else if (imgList.size() == num + 1) {
                            addFeedback();
                        }
                    } else {
                        // A rejected upload ends the chain: later images are not sent and no
                        // feedback is submitted.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToast("提交失败!");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("==onError==", "意见反馈上传图片" + num + "：" + ex.getMessage());
                    // A transport error also ends the chain, closing the dialog without a toast.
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
            // Reached when encodeBase64File throws, for instance if the file at Url cannot be
            // opened; the chain ends before any request is made for this image.
            e.printStackTrace();
            dialog.dismiss();
            ToastUtil.showToast("提交失败!");
        }
    }

    private void addFeedback() {
        // Sends both field texts as they read at call time, with imgId as built by the upload
        // chain.
        AppService.getInstance().addFeedback(msgEdt.getText().toString(), phoneEdt.getText().toString(), imgId, new HttpCallBack<BaseBean>(new IAsyncHttpComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                Log.i("==onSuccess==", "意见反馈提交：" + result.toString());
                if (result.getRetcode() == 2000) {
                    ToastUtil.showToast("提交成功!");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Only a successful submission closes the screen; on failure it stays open
                    // with its inputs so the user can try again.
                    finish();
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtil.showToast("提交失败!");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("==onError==", "意见反馈提交：" + ex.getMessage());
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

    /**
     * Created in onCreate and handed to the adapter as its starting image list.
     */
    private List<ImageBean> images;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoUtil.CAMERA_REQUEST_CODE://拍照添加图片
                // A cancelled capture clears the pending Uri so a later result cannot reuse it.
                if (resultCode == RESULT_CANCELED) {
                    mTempUri = null;
                } else {
                    if (mTempUri != null) {
                        final String url = PhotoUtil.getImageUrlFromActivityResult(this, mTempUri);
                        mTempUri = null;
                        if (!TextUtils.isEmpty(url)) {
                            final ImageBean imageBean = new ImageBean();
                            imageBean.PhotoPath = "file://" + url;
                            imageBean.ImageId = "";
                            imageBean.Url = url;
                            adapter.addImageItem(imageBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case PhotoUtil.ALBUM_REQUEST_CODE://本地相册添加图片
                // The picked image's Uri comes inside the returned Intent; if the Intent or its
                // Uri is missing, nothing is added.
                if (data != null && data.getData() != null) {
                    final String dataurl = PhotoUtil.getImageUrlFromActivityResult(this, data.getData());
                    if (!TextUtils.isEmpty(dataurl)) {
                        final ImageBean imageBean = new ImageBean();
                        imageBean.PhotoPath = "file://" + dataurl;
                        imageBean.ImageId = "";
                        imageBean.Url = dataurl;
                        adapter.addImageItem(imageBean);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    //进行文件转换成base64
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The whole file goes into one buffer sized from its length, so the image is held fully in
        // memory before encoding.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // The DEFAULT flag gives standard Base64 with line breaks inserted into the output.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

}
