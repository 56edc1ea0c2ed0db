/*
 * Shows one tab per ViewPager page inside a horizontal scroll view, holding one TabStrip, a
 * horizontal LinearLayout of equally weighted TextViews. setViewPager builds the tabs, registers
 * on the adapter so titles are read again on notifyDataSetChanged, and listens to the pager. That
 * listener keeps the strip's selected index and offset in step with both swipes and selections.
 * The strip draws the underline itself, blending between the selected tab and the next by the
 * pager's offset.
 */
package com.garvitix.jyvet.view.slidedatetimepicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs for a ViewPager: one tab per page titled with the adapter's page title, a bar under
 * the selected tab that follows the paging, and a tap on a tab turns to its page. Titles are read
 * again whenever the adapter reports a change.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    /**
     * Kept as a field so the same observer can be unregistered when another pager is set.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTitles();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to the full width, so the weighted tabs share
        // it instead of shrinking to their text.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregistering from the old adapter first keeps its later changes from rewriting the new
        // tabs.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        mAdapter = viewPager == null ? null : viewPager.getAdapter();
        // Without an adapter the strip stays empty and no page listener is added.
        if (mAdapter == null) {
            return;
        }
        // onPageScrolled gives the left page of the swipe and how far it has moved toward the next
        // one, from 0 up to 1; onPageSelected snaps the bar to the chosen tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabStrip.onViewPagerPageChanged(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = dp(12);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the strip evenly among the tabs.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        mAdapter.registerDataSetObserver(mObserver);
        // Titles are filled in once the observer is registered, and the bar starts on the pager's
        // current page.
        updateTitles();
        mTabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private void updateTitles() {
        if (mAdapter == null) {
            return;
        }
        // Bounded by both counts, so a change in the adapter's page count never indexes past the
        // existing tabs or the pages.
        for (int i = 0; i < mTabStrip.getChildCount() && i < mAdapter.getCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setText(mAdapter.getPageTitle(i));
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Holds the tabs and draws the selection bar under them.
     */
    private class TabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint();
        /**
         * Index of the left tab in the current swipe; mSelectionOffset is the fraction, from 0 up
         * to 1, moved toward the next tab.
         */
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; this enables it so the bar gets drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            mIndicatorPaint.setColor(0xFF33B5E5);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn before tabs exist or when the selected index lies beyond them.
            if (getChildCount() == 0 || mSelectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(mSelectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            // Both edges move linearly toward the next tab: with tabs spanning 0 to 200 and 200 to
            // 400 and an offset of 0.25, the bar spans 50 to 250.
            if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                left += mSelectionOffset * (next.getLeft() - left);
                right += mSelectionOffset * (next.getRight() - right);
            }
            int height = getHeight();
            // The bar is 3dp tall and runs along the strip's bottom edge.
            canvas.drawRect(left, height - dp(3), right, height, mIndicatorPaint);
        }
    }
}
