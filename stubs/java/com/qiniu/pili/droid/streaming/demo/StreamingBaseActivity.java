// Stand-in for the Qiniu streaming demo's StreamingBaseActivity: the screen of a vet's live broadcast.
// There is no camera or stream pusher here, so a black area stands for the camera preview; over it the
// app's StreamingFragment runs with the intent's extras as its arguments (pub_url, ONLIVE_ID, chatType,
// userId, TAG_IS_PLAYER_VIDEO, title). The camera side only keeps its state: which camera faces the
// user and whether the torch is on (only the back camera has one).
package com.qiniu.pili.droid.streaming.demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.garvitix.jyvet.fragment.StreamingFragment;

public class StreamingBaseActivity extends FragmentActivity {

    private boolean mFrontCamera;
    private boolean mTorchOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        content.setBackgroundColor(Color.BLACK);
        setContentView(content);
        if (savedInstanceState == null) {
            StreamingFragment fragment = new StreamingFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
        }
    }

    /** Asks whether to end the broadcast; ending it closes this screen. */
    public void exitVideoDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定要结束直播吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Switches between the front and the back camera; the front one has no torch. */
    public void cremarReverse() {
        mFrontCamera = !mFrontCamera;
        if (mFrontCamera) {
            mTorchOn = false;
        }
    }

    public boolean getIsSupportedTorch() {
        return !mFrontCamera;
    }

    /** Turns the torch on or off. */
    public void TorchButton() {
        if (getIsSupportedTorch()) {
            mTorchOn = !mTorchOn;
        }
    }
}
