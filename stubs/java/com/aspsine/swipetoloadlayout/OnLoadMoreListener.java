// Stand-in for SwipeToLoadLayout's OnLoadMoreListener: told when the layout starts loading more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
