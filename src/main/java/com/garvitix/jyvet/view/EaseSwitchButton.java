/*
 * A single boolean, mOpen, is all the state: openSwitch and closeSwitch set it and call
 * invalidate, and onDraw reads it to pick the track color and which end the knob sits at. The view
 * handles no touches of its own, so it changes only when the owner calls one of those two methods.
 */
package com.garvitix.jyvet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. It starts open; the screen that owns
 * it flips it with openSwitch and closeSwitch when its row is tapped.
 */
public class EaseSwitchButton extends View {

    private static final int OPEN_COLOR = 0xFF4CD964;
    private static final int CLOSE_COLOR = 0xFFD8D8D8;

    /**
     * Paint and RectF are reused by every onDraw, so drawing allocates nothing per frame.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpen = true;

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        mOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        mOpen = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives 50x30dp when the parent leaves the size free, caps it at an AT_MOST
        // limit and takes an EXACTLY size as it is.
        int width = resolveSize(dp(50), widthMeasureSpec);
        int height = resolveSize(dp(30), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Padding larger than the view leaves no area, so nothing is drawn rather than a shape
        // with a negative radius.
        if (right - left <= 0 || height <= 0) {
            return;
        }
        // Half the height makes both ends of the track full semicircles.
        float radius = height / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOpen ? OPEN_COLOR : CLOSE_COLOR);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // Example: a 30px track has radius 15, inset 2 and a knob of radius 13; below 15px of
        // height the inset stays at 1px.
        float inset = Math.max(1f, height / 15f);
        float knobRadius = radius - inset;
        // The knob centre sits one track radius in from the end, so the knob lines up with the
        // rounded end: the right end when open.
        float cx = mOpen ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
