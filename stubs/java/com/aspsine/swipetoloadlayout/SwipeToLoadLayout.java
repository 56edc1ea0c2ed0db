// Stand-in for the SwipeToLoadLayout library's layout: a vertical layout of a header (the child that
// is a SwipeRefreshTrigger), the target and a footer (the child that is a SwipeLoadMoreTrigger). The
// header shows while refreshing and the footer while loading more; both are started by a vertical drag
// past the target's top or bottom or by setRefreshing/setLoadingMore(true), and the trigger views are
// told each step (onPrepare, onMove, onRelease, onRefresh/onLoadMore, then onComplete, onReset).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeToLoadLayout extends LinearLayout {

    private static final long COMPLETE_DELAY_MS = 300;

    private View mHeader;
    private View mTarget;
    private View mFooter;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    // The drag being watched.
    private boolean mTracking;
    private float mDownY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof SwipeRefreshTrigger) {
                mHeader = child;
                child.setVisibility(GONE);
            } else if (mFooter == null && child instanceof SwipeLoadMoreTrigger) {
                mFooter = child;
                child.setVisibility(GONE);
            } else if (mTarget == null) {
                mTarget = child;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || mHeader == null || (refreshing && mLoadingMore)) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            start(mHeader, fullHeight(mHeader));
            ((SwipeRefreshTrigger) mHeader).onRefresh();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            complete(mHeader);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || mFooter == null || (loadingMore && mRefreshing)) {
            return;
        }
        mLoadingMore = loadingMore;
        if (loadingMore) {
            start(mFooter, -fullHeight(mFooter));
            ((SwipeLoadMoreTrigger) mFooter).onLoadMore();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else {
            complete(mFooter);
        }
    }

    /** Shows the header or footer and takes it through a whole swipe up to its release. */
    private void start(View trigger, int y) {
        trigger.setVisibility(VISIBLE);
        if (trigger instanceof SwipeTrigger) {
            SwipeTrigger t = (SwipeTrigger) trigger;
            t.onPrepare();
            t.onMove(y, false, true);
            t.onRelease();
        }
    }

    /** The height the header or footer takes when shown (it is hidden until then). */
    private int fullHeight(View trigger) {
        int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        trigger.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return trigger.getMeasuredHeight();
    }

    /** Tells the header or footer it is done, and hides it a moment later unless it started again. */
    private void complete(final View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (trigger == mHeader ? mRefreshing : mLoadingMore) {
                    return;
                }
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onReset();
                }
                trigger.setVisibility(GONE);
            }
        }, COMPLETE_DELAY_MS);
    }

    /**
     * Follows a vertical drag: past a quarter of this view's height (50 px while it has no height),
     * down while the target shows its top refreshes, up while it shows its bottom loads more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mTracking && !mRefreshing && !mLoadingMore && mTarget != null) {
                    float dy = ev.getRawY() - mDownY;
                    int threshold = getHeight() > 0 ? getHeight() / 4 : 50;
                    if (dy >= threshold && !mTarget.canScrollVertically(-1)) {
                        mTracking = false;
                        setRefreshing(true);
                    } else if (dy <= -threshold && !mTarget.canScrollVertically(1)) {
                        mTracking = false;
                        setLoadingMore(true);
                    }
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mTracking = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
