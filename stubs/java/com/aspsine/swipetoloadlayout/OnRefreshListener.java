// Stand-in for SwipeToLoadLayout's OnRefreshListener: told when the layout starts refreshing.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
