// Stand-in for SwipeToLoadLayout's SwipeTrigger: the steps of a swipe that a header or footer view
// follows (y is positive for the header, negative for the footer).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
