// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical layout that wraps a refreshable
// view between a loading label above it and one below it, and calls its refresh listener once when the
// user drags past the start or the end of the content (in the directions the Mode allows), until
// onRefreshComplete. While refreshing, the label at that end shows the refreshing text; the pull and
// release texts are only kept, as no pull animation is drawn.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The texts of one loading label (above or below the content) and the view that shows them. */
    static class LoadingLabel {
        CharSequence pullLabel;
        CharSequence refreshingLabel = "正在加载...";
        CharSequence releaseLabel = "松开加载...";
        CharSequence lastUpdatedLabel;
        final TextView view;

        LoadingLabel(Context context, CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 20, 0, 20);
            view.setVisibility(GONE);
        }

        void show(CharSequence text) {
            view.setText(lastUpdatedLabel == null ? text : text + "\n" + lastUpdatedLabel);
            view.setVisibility(VISIBLE);
        }
    }

    /** Sets the texts of the loading labels it was made for. */
    public static class LoadingLayoutProxy {
        private final LoadingLabel[] labels;

        LoadingLayoutProxy(LoadingLabel... labels) {
            this.labels = labels;
        }

        public void setPullLabel(CharSequence label) {
            for (LoadingLabel l : labels) {
                l.pullLabel = label;
            }
        }

        public void setRefreshingLabel(CharSequence label) {
            for (LoadingLabel l : labels) {
                l.refreshingLabel = label;
            }
        }

        public void setReleaseLabel(CharSequence label) {
            for (LoadingLabel l : labels) {
                l.releaseLabel = label;
            }
        }

        public void setLastUpdatedLabel(CharSequence label) {
            for (LoadingLabel l : labels) {
                l.lastUpdatedLabel = label;
            }
        }
    }

    private final T mRefreshableView;
    private final LoadingLabel mStartLabel;
    private final LoadingLabel mEndLabel;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    // The drag being watched: where it went down, and whether it already started a refresh.
    private boolean mTracking;
    private float mDownY;
    private float mDragDy;
    private boolean mPulled;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStartLabel = new LoadingLabel(context, "下拉刷新...");
        mEndLabel = new LoadingLabel(context, "上拉加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mStartLabel.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mEndLabel.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A drag handed straight to the refreshable view is watched as well.
        mRefreshableView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                watchDrag(event);
                return false;
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content shows its very start, so a drag down pulls from the start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content shows its very end, so a drag up pulls from the end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        mCurrentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LoadingLayoutProxy(mStartLabel, mEndLabel);
        }
        return includeStart ? new LoadingLayoutProxy(mStartLabel)
                : includeEnd ? new LoadingLayoutProxy(mEndLabel) : new LoadingLayoutProxy();
    }

    /** Starts a refresh as a pull would, from the start when the mode allows it, else from the end. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefreshing(mMode.permitsPullFromStart() || !mMode.permitsPullFromEnd());
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mStartLabel.view.setVisibility(GONE);
        mEndLabel.view.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        watchDrag(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Follows a vertical drag: past a quarter of this view's height (50 px while it has no height),
     * down from the start or up from the end starts a refresh, once per drag.
     */
    private void watchDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                mPulled = false;
                mDownY = ev.getRawY();
                mDragDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mTracking) {
                    mDragDy = ev.getRawY() - mDownY;
                }
                if (!mTracking || mPulled || mRefreshing) {
                    break;
                }
                float dy = mDragDy;
                int threshold = getHeight() > 0 ? getHeight() / 4 : 50;
                boolean fromStart = dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart();
                boolean fromEnd = dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd();
                if ((fromStart || fromEnd) && Math.abs(dy) >= threshold) {
                    mPulled = true;
                    startRefreshing(fromStart);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mTracking = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
        }
    }

    /** How far the last drag went down (negative: up). */
    final float getDragDistance() {
        return mDragDy;
    }

    /** Shows the refreshing label at the end pulled from and tells the listener. */
    final void startRefreshing(boolean fromStart) {
        if (mOnRefreshListener == null && mOnRefreshListener2 == null) {
            return; // nobody would end the refresh
        }
        mRefreshing = true;
        mCurrentMode = fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        LoadingLabel label = fromStart ? mStartLabel : mEndLabel;
        (fromStart ? mEndLabel : mStartLabel).view.setVisibility(GONE);
        label.show(label.refreshingLabel);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
