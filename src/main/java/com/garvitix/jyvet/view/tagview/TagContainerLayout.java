/*
 * Arranges TagView children in rows that wrap. setTags builds one TagView per text and keeps the
 * texts in mTags in the same order as the children. The current click listener reaches every tag,
 * whether the tag was created before or after the listener was set. onMeasure and onLayout walk
 * the children with the same wrapping rule, so the measured height matches where the tags are
 * placed. GONE children take no space in either pass.
 */
package com.garvitix.jyvet.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out left to right, wrapping to a new line when a row is full.
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * Texts in child order, cleared together with the views so the two lists stay parallel.
     */
    private final List<String> mTags = new ArrayList<>();
    private TagView.OnTagClickListener mListener;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 8 dp converted to pixels and truncated: at density 1.5 this is 12 px.
        mHorizontalSpacing = (int) (8 * density);
        mVerticalSpacing = (int) (8 * density);
    }

    /**
     * Replaces the shown tags with the given texts.
     */
    public void setTags(String... tags) {
        // Clearing first makes each call a full replacement. A null array leaves the container
        // empty, and duplicate texts each get their own tag.
        removeAllTags();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            mTags.add(tag);
            TagView tagView = new TagView(getContext(), tag);
            tagView.setOnTagClickListener(mListener);
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The texts of the tags shown now, in order.
     */
    public List<String> getTags() {
        // A copy, so callers cannot change mTags behind the views.
        return new ArrayList<>(mTags);
    }

    public void removeAllTags() {
        mTags.clear();
        removeAllViews();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        // Stored for the tags that setTags creates later, and pushed to the existing ones; null
        // detaches it from all of them.
        mListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setOnTagClickListener(listener);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing wraps, and every tag goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // lineWidth > 0 keeps the first tag of a row on that row even when it is wider than
            // the limit. Example with limit 300, spacing 16 and widths 120, 120, 80: the first row
            // reaches 120, then 120+16+120=256 fits, then 256+16+80=352 overflows, so the third
            // tag starts row two and usedWidth becomes 256.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                // Start a new line.
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, which the loop never flushes.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.max(totalHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Works in local coordinates. The test x + childWidth > maxRight is the same as
        // onMeasure's because x already includes the spacing after the previous tag.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            // Tags in a row share a top edge; shorter ones are not centred vertically.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
