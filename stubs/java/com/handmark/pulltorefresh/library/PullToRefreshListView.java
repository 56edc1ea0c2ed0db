// Stand-in for Android-PullToRefresh's PullToRefreshListView: a PullToRefreshBase around a plain
// ListView (no header or footer rows are added, so item positions are adapter positions). Besides the
// drag past either end watched by PullToRefreshBase, the list's scroll listener tells the
// last-item-visible listener when a scroll stops with the last item shown, and starts a pull-up (in a
// mode that allows it) when the user drags the list up while its end is already shown.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;
    private boolean mDragFromEnd;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    mDragFromEnd = isReadyForPullEnd();
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    if (mLastItemVisible && mOnLastItemVisibleListener != null) {
                        mOnLastItemVisibleListener.onLastItemVisible();
                    }
                    // A drag up that began at the end and left the list there went past the end.
                    if (mDragFromEnd && getDragDistance() < 0 && isReadyForPullEnd() && getMode().permitsPullFromEnd() && !isRefreshing()) {
                        startRefreshing(false);
                    }
                    mDragFromEnd = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes (divider, selector, ...) are the list's; it keeps its own id.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setVisibility(VISIBLE);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        if (lv.getAdapter() == null || lv.getAdapter().isEmpty() || lv.getChildCount() == 0) {
            return true;
        }
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        if (lv.getAdapter() == null || lv.getAdapter().isEmpty() || lv.getChildCount() == 0) {
            return true;
        }
        return lv.getLastVisiblePosition() >= lv.getCount() - 1
                && lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }
}
