/*
 * Styles itself in the constructor and wires click and long-click handlers. While a listener is
 * set, each handler reports the index from getPosition and the current text. The container hands
 * the listener over through setOnTagClickListener.
 */
package com.garvitix.jyvet.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One tag in a TagContainerLayout: its text in a rounded outline. Clicks and long clicks report
 * the tag's position in the container and its text.
 */
public class TagView extends TextView {

    /**
     * Shared by the text and the outline.
     */
    private static final int TAG_COLOR = 0xFF22A7F0;

    private OnTagClickListener mListener;

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(TAG_COLOR);
        int horizontal = dp(12);
        int vertical = dp(5);
        setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        // Math.max keeps the outline at least 1 px where dp(1) truncates to 0.
        background.setStroke(Math.max(1, dp(1)), TAG_COLOR);
        background.setColor(0xFFFFFFFF);
        setBackground(background);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTagClick(getPosition(), getText().toString());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true only when a listener took the long press; otherwise the press is
                // reported as unhandled.
                if (mListener != null) {
                    mListener.onTagLongClick(getPosition(), getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /**
     * The tag's index among its container's children, or -1 when it is not in one.
     */
    private int getPosition() {
        if (getParent() instanceof TagContainerLayout) {
            // This matches the tag's index in getTags as long as the container holds only the
            // views that setTags added.
            return ((TagContainerLayout) getParent()).indexOfChild(this);
        }
        return -1;
    }

    private int dp(float dp) {
        // applyDimension returns a float that the cast truncates: at density 1.5, dp(5) is 7.5 and
        // becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
