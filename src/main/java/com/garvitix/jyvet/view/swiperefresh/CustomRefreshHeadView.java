/*
 * Pull-to-refresh header whose prompt text changes around the header height and whose image turns
 * with the pull distance while dragged. During a refresh the image spins continuously, and
 * onComplete stops the spin and resets the image matrix so the next drag starts from no rotation.
 * onFinishInflate finds the views and builds the matrix and animation, so every later callback
 * assumes it has already run.
 */
package com.garvitix.jyvet.view.swiperefresh;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.garvitix.jyvet.R;

public class CustomRefreshHeadView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private int mHeaderHeight;

    ImageView rotate;
    TextView rotateText;
    private Animation mRotateAnimation;
    /**
     * A single matrix is reused across moves; setRotate replaces its contents rather than adding,
     * so each move sets an absolute angle.
     */
    private Matrix mHeaderImageMatrix;

    public CustomRefreshHeadView(Context context) {
        super(context);
    }

    public CustomRefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header height is set only by this constructor; with the others it stays 0 and the release
        // text shows for any positive pull.
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rotate = (ImageView) findViewById(R.id.rotate_layout);
        rotateText = (TextView) findViewById(R.id.rotate_text);

        // 加载动画
        rotate.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        rotate.setImageMatrix(mHeaderImageMatrix);
        // Two full turns per 1200 ms cycle, pivoting on the view's centre and restarting without
        // end until onComplete clears it.
        mRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public CustomRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onRefresh() {
        rotate.startAnimation(mRotateAnimation);
        rotateText.setText("正在载入...");
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete){
            // When y equals the header height exactly, neither branch runs and the previous text stays.
            if (y > mHeaderHeight){
                rotateText.setText("放开后刷新...");
            }else if (y < mHeaderHeight){
                rotateText.setText("下拉刷新...");
            }
        }
        // One pixel of pull is one degree about the drawable's centre, e.g. y = 150 turns the
        // image 150 degrees; the view needs a drawable set here.
        mHeaderImageMatrix.setRotate(y, Math.round(rotate.getDrawable().getIntrinsicWidth() / 2.0f), Math.round(rotate.getDrawable().getIntrinsicHeight() / 2.0f));
        rotate.setImageMatrix(mHeaderImageMatrix);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        rotate.clearAnimation();
        rotateText.setText("刷新成功...");
        if (mHeaderImageMatrix != null) {
            // Resetting drops the drag rotation so the image is shown upright again.
            mHeaderImageMatrix.reset();
            rotate.setImageMatrix(mHeaderImageMatrix);
        }
    }

    @Override
    public void onReset() {

    }
}
