/*
 * Draws three extras over its own rows, none of them added as a child: a header pinned at the top,
 * an index bar at the right edge, and a rounded box that previews the chosen letter. onMeasure
 * sizes the header and the bar, onLayout places them and sets the header's state, and dispatchDraw
 * paints them after the rows. The scroll wrapper re-runs configureHeaderView on each scroll.
 * Touches that start on the bar are intercepted, shifted into the bar's coordinates and handed to
 * it until it stops indexing. The bar then calls filterList back, which moves the selection and
 * turns the preview on. The header only moves when the adapter implements IPinnedHeader.
 */
package com.garvitix.jyvet.view.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the current section's header pinned at its top and draws an IndexBarView at
 * its right edge. The adapter, an IPinnedHeader, says per position whether the header shows, is
 * pushed up by the next section, or is hidden, and fills the header view. Touching a letter on
 * the index bar selects that section and shows the letter large in the middle of the list.
 */
public class PinnedHeaderListView extends ListView implements IIndexBarFilter {

    /**
     * Null when the adapter does not implement IPinnedHeader; configureHeaderView then returns at
     * once and the header is never shown.
     */
    private IPinnedHeader mAdapter;

    private View mHeaderView;
    /**
     * Read by dispatchDraw and written only by configureHeaderView, so it stays false until the
     * adapter reports a state other than gone.
     */
    private boolean mHeaderVisible;
    /**
     * Measured size of the header, taken in onMeasure and reused by every layout call made on the
     * header.
     */
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    /**
     * Measured, laid out and drawn by this list but never added as its child, so touch events
     * reach it only through this list's onTouchEvent.
     */
    private IndexBarView mIndexBarView;

    private String mPreviewText;
    /**
     * Set by filterList and cleared in onTouchEvent once the bar stops indexing; the box is drawn
     * only while this is set and mPreviewText is non-empty.
     */
    private boolean mShowPreview;
    private final Paint mPreviewBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPreviewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mPreviewRect = new RectF();

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewBackgroundPaint.setColor(0x99000000);
        mPreviewTextPaint.setColor(0xFFFFFFFF);
        mPreviewTextPaint.setTextAlign(Paint.Align.CENTER);
        mPreviewTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                getResources().getDisplayMetrics()));
    }

    /**
     * The view drawn pinned at the top; the adapter fills it in configurePinnedHeader.
     */
    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            // A fading edge would fade the pinned header out.
            setFadingEdgeLength(0);
        }
        // The header's size is taken in onMeasure, so a new layout pass is needed before it can be
        // placed and drawn.
        requestLayout();
    }

    public void setIndexBarView(IndexBarView indexBarView) {
        mIndexBarView = indexBarView;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves mAdapter null, which switches pinning off but leaves the list
        // itself working.
        mAdapter = adapter instanceof IPinnedHeader ? (IPinnedHeader) adapter : null;
    }

    /**
     * Keeps the pinned header in step with scrolling before the caller's listener runs.
     */
    @Override
    public void setOnScrollListener(final OnScrollListener listener) {
        // The wrapper is installed only when this method is called; without a call, even one with
        // null, the header is placed only during layout.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs before the caller's listener, so the header already matches
                // firstVisibleItem when that listener sees the scroll.
                configureHeaderView(firstVisibleItem);
                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * Places and fills the pinned header for the given first visible position.
     */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        int state = mAdapter.getPinnedHeaderState(position);
        switch (state) {
            case IPinnedHeader.PINNED_HEADER_GONE:
                mHeaderVisible = false;
                break;
            case IPinnedHeader.PINNED_HEADER_VISIBLE:
                // Full opacity. The layout call is skipped when the header already sits at the
                // top, so repeated scroll events cause no extra layout.
                mAdapter.configurePinnedHeader(mHeaderView, 255);
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderVisible = true;
                break;
            case IPinnedHeader.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView == null) {
                    mHeaderVisible = false;
                    break;
                }
                // The next section's header pushes this one up, fading it as it goes.
                int bottom = firstView.getBottom();
                int y;
                int alpha;
                // Example: with a header 60px tall and the first row's bottom at 45, y is -15, so
                // the header is shifted up by 15px, and alpha is 255 * 45 / 60, which is 191 in
                // integer maths.
                if (bottom < mHeaderViewHeight) {
                    y = bottom - mHeaderViewHeight;
                    alpha = 255 * (mHeaderViewHeight + y) / mHeaderViewHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                mAdapter.configurePinnedHeader(mHeaderView, alpha);
                // Laying out again only when the top has changed keeps repeated scroll events at
                // the same offset cheap.
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderVisible = true;
                break;
            // An unknown state leaves mHeaderVisible as it was.
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (mHeaderView != null) {
            ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
            // A positive height in the header's layout params is applied exactly; otherwise the
            // header takes its natural height. Its width is always the list's width.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }

        if (mIndexBarView != null) {
            ViewGroup.LayoutParams lp = mIndexBarView.getLayoutParams();
            // The width comes from the layout params when positive, else 30dp. The height is
            // always the list's full height, so the bar's letter slots span the whole list.
            int barWidth = lp != null && lp.width > 0 ? lp.width
                    : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    getResources().getDisplayMetrics());
            mIndexBarView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // The header is reset to the top first; configureHeaderView then moves it if the
            // adapter reports the pushed-up state.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
        if (mIndexBarView != null) {
            int width = r - l;
            // Coordinates are relative to this list, so the bar's right edge sits at the list's
            // width.
            mIndexBarView.layout(width - mIndexBarView.getMeasuredWidth(), 0, width,
                    mIndexBarView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows first, then header, bar and preview, so each later layer draws over the earlier
        // ones.
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderVisible) {
            drawDetached(canvas, mHeaderView);
        }
        if (mIndexBarView != null) {
            drawDetached(canvas, mIndexBarView);
        }
        if (mShowPreview && mPreviewText != null && mPreviewText.length() > 0) {
            // A square 70dp on each side, centred in the list, with corners rounded by an eighth
            // of its size.
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                    getResources().getDisplayMetrics());
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            mPreviewRect.set(left, top, left + size, top + size);
            canvas.drawRoundRect(mPreviewRect, size / 8f, size / 8f, mPreviewBackgroundPaint);
            // Shifting the baseline by half of ascent plus descent centres the glyphs on the
            // middle of the box.
            float baseline = mPreviewRect.centerY()
                    - (mPreviewTextPaint.descent() + mPreviewTextPaint.ascent()) / 2f;
            canvas.drawText(mPreviewText, mPreviewRect.centerX(), baseline, mPreviewTextPaint);
        }
    }

    /**
     * Draws a view that is laid out against this list but not attached to it.
     */
    private void drawDetached(Canvas canvas, View view) {
        // The canvas state is saved and restored so the translation to the view's position does
        // not carry into later drawing.
        int saveCount = canvas.save();
        canvas.translate(view.getLeft(), view.getTop());
        view.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private boolean isOnIndexBar(float x, float y) {
        // A zero width means the bar has not been laid out yet, so no point counts as on it.
        return mIndexBarView != null && mIndexBarView.getWidth() > 0
                && x >= mIndexBarView.getLeft() && x < mIndexBarView.getRight()
                && y >= mIndexBarView.getTop() && y < mIndexBarView.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the gesture at its down event keeps child rows from claiming a touch that starts
        // on the bar.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnIndexBar(ev.getX(), ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the bar is indexing, every later event of the gesture goes to it, even after the
        // finger has left the bar.
        if (mIndexBarView != null && (mIndexBarView.isIndexing()
                || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnIndexBar(ev.getX(), ev.getY())))) {
            // A copy is shifted into the bar's own coordinates, which the bar's bounds test and
            // section maths expect; the original event is left as it was for the list.
            MotionEvent local = MotionEvent.obtain(ev);
            local.offsetLocation(-mIndexBarView.getLeft(), -mIndexBarView.getTop());
            boolean handled = mIndexBarView.onTouchEvent(local);
            local.recycle();
            // Up or cancel ends indexing, so the preview disappears when the gesture ends.
            if (!mIndexBarView.isIndexing()) {
                mShowPreview = false;
            }
            invalidate();
            // If the bar declines the event, the list handles it as an ordinary touch.
            if (handled) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Called by the index bar: selects the section's header row and previews its letter.
     */
    @Override
    public void filterList(float indexBarY, int position, String previewText) {
        mPreviewText = previewText;
        mShowPreview = true;
        // A negative position updates only the preview and leaves the selection where it is.
        if (position >= 0) {
            setSelection(position);
        }
        invalidate();
    }
}
