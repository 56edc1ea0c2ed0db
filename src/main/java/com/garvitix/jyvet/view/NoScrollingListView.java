package com.garvitix.jyvet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures to the full height of its items, for use inside another scrolling
 * container.
 */
public class NoScrollingListView extends ListView {

    public NoScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightmeasureSpec) {
        // Measure with a very large height so the list shows all its items
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting right by two keeps the size inside the bits MeasureSpec leaves for the size,
        // since the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
