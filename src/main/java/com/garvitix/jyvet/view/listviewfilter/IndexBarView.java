package com.garvitix.jyvet.view.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garvitix.jyvet.bean.BankBean;

import java.util.List;

/**
 * Vertical bar of section letters drawn at the right edge of a PinnedHeaderListView. Touching or
 * dragging over a letter tells the list, through IIndexBarFilter, to jump to that section.
 */
public class IndexBarView extends View {

    private List<BankBean.DataBean> mListItems;
    private List<Integer> mListSections;
    private IIndexBarFilter mIndexBarFilter;
    private final Paint mIndexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndexBarMargin;
    private boolean mIsIndexing = false;
    private int mCurrentSectionPosition = -1;

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndexBarMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        mIndexPaint.setColor(0xFF666666);
        mIndexPaint.setTextAlign(Paint.Align.CENTER);
        mIndexPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * @param listView     the list that jumps when a letter is touched
     * @param listItems    the list's rows; a section's letter is the initial of its header row
     * @param listSections the positions of the header rows in listItems
     */
    public void setData(PinnedHeaderListView listView, List<BankBean.DataBean> listItems,
                        List<Integer> listSections) {
        this.mListItems = listItems;
        this.mListSections = listSections;
        this.mIndexBarFilter = listView;
    }

    private int getSectionCount() {
        return mListSections == null ? 0 : mListSections.size();
    }

    private String getSectionText(int section) {
        BankBean.DataBean item = mListItems.get(mListSections.get(section));
        return item.bankname_initial == null ? "" : item.bankname_initial;
    }

    private float getSectionHeight() {
        return (getMeasuredHeight() - 2 * mIndexBarMargin) / getSectionCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getSectionCount();
        if (count == 0) {
            return;
        }
        if (mIsIndexing) {
            canvas.drawColor(0x22000000);
        }
        float sectionHeight = getSectionHeight();
        float x = getMeasuredWidth() / 2f;
        // Baseline that centres a letter vertically on its slot's middle.
        float baselineOffset = -(mIndexPaint.descent() + mIndexPaint.ascent()) / 2f;
        for (int i = 0; i < count; i++) {
            float slotCenter = mIndexBarMargin + sectionHeight * (i + 0.5f);
            canvas.drawText(getSectionText(i), x, slotCenter + baselineOffset, mIndexPaint);
        }
    }

    /**
     * Whether a point in this view's coordinates lies on the bar.
     */
    boolean contains(float x, float y) {
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight();
    }

    boolean isIndexing() {
        return mIsIndexing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (contains(event.getX(), event.getY()) && getSectionCount() > 0) {
                    mIsIndexing = true;
                    filterListItem(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsIndexing) {
                    filterListItem(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsIndexing) {
                    mIsIndexing = false;
                    mCurrentSectionPosition = -1;
                    return true;
                }
                return false;
            default:
                return mIsIndexing;
        }
    }

    /**
     * Finds the section under y and sends its header position and letter to the list.
     */
    private void filterListItem(float y) {
        int count = getSectionCount();
        if (count == 0 || mIndexBarFilter == null) {
            return;
        }
        int section = (int) ((y - mIndexBarMargin) / getSectionHeight());
        if (section < 0) {
            section = 0;
        } else if (section >= count) {
            section = count - 1;
        }
        if (section == mCurrentSectionPosition) {
            return;
        }
        mCurrentSectionPosition = section;
        mIndexBarFilter.filterList(y, mListSections.get(section), getSectionText(section));
    }
}
