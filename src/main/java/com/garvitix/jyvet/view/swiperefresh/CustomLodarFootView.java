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

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.garvitix.jyvet.R;

public class CustomLodarFootView extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private int mFooterHeight;

    ImageView rotate;
    TextView rotateText;
    private Animation mRotateAnimation;
    private Matrix mHeaderImageMatrix;

    public CustomLodarFootView(Context context) {
        super(context);
    }

    public CustomLodarFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer height is set only by this two-argument constructor; views built with the other
        // constructors keep it at 0, so any pull counts as past the threshold.
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.loder_foot_height_twitter);
    }

    public CustomLodarFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up here, so every trigger callback assumes inflation has finished
        // and these views exist.
        rotate = (ImageView) findViewById(R.id.load_rotate_layout);
        rotateText = (TextView) findViewById(R.id.load_rotate_text);

        // 加载动画
        rotate.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        rotate.setImageMatrix(mHeaderImageMatrix);
        // Spins 0 to 359 degrees about the image centre; 1200 ms per turn, repeating until
        // onComplete clears it.
        mRotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }


    @Override
    public void onLoadMore() {
        rotateText.setText("正在加载...");
        if (mRotateAnimation != null) {
            rotate.startAnimation(mRotateAnimation);
        }
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete){
            // Footer pulls arrive as negative y, so -y is the pull distance compared against
            // the footer height.
            if (-y >= mFooterHeight){
                rotateText.setText("松开加载更多...");
            }else if (-y < mFooterHeight){
                rotateText.setText("上拉加载...");
            }
        }
        // Pull distance maps one pixel to one degree, e.g. y = -90 turns the image back by 90
        // degrees.
        // Rotation pivots on the drawable's own centre, since the MATRIX scale type draws in
        // drawable coordinates; a missing drawable would throw here.
        mHeaderImageMatrix.setRotate(y, Math.round(rotate.getDrawable().getIntrinsicWidth() / 2.0f), Math.round(rotate.getDrawable().getIntrinsicHeight() / 2.0f));
        rotate.setImageMatrix(mHeaderImageMatrix);
    }

    @Override
    public void onRelease() {
        if (mRotateAnimation != null) {
            rotate.startAnimation(mRotateAnimation);
        }
    }

    @Override
    public void onComplete() {
        // Stops the spin before the matrix reset so the image ends upright.
        rotate.clearAnimation();
        rotateText.setText("加载成功...");
        if (mHeaderImageMatrix != null) {
            mHeaderImageMatrix.reset();
            rotate.setImageMatrix(mHeaderImageMatrix);
        }
    }

    @Override
    public void onReset() {

    }
}
