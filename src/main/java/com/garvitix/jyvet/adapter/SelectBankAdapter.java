package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.bean.BankBean;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.view.listviewfilter.IPinnedHeader;

import java.util.List;

/**
 * Bank list of SelectBankActivity, sectioned A-Z. The rows at the positions in listSectionPos are
 * section headers (a copy of the section's first bank, shown as its letter); the others are banks.
 * As an IPinnedHeader it fills the list's pinned header with the letter of the first visible row's
 * section.
 */
public class SelectBankAdapter extends BaseAdapter implements IPinnedHeader, AbsListView.OnScrollListener {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private LayoutInflater mInflater;
    private List<Integer> mListSectionPos;
    private List<BankBean.DataBean> mListItems;
    /**
     * The position last asked for in getPinnedHeaderState; the list configures the header for it
     * right after.
     */
    private int mHeaderPosition;

    public SelectBankAdapter(Context context, List<Integer> listSectionPos, List<BankBean.DataBean> listItems) {
        mInflater = LayoutInflater.from(context);
        this.mListSectionPos = listSectionPos;
        this.mListItems = listItems;
    }

    @Override
    public int getCount() {
        return mListItems == null ? 0 : mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    private boolean isSectionHeader(int position) {
        return mListSectionPos != null && mListSectionPos.contains(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankBean.DataBean dataBean = mListItems.get(position);
        if (getItemViewType(position) == TYPE_SECTION) {
            SectionHolder sectionHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.view_section_row, parent, false);
                sectionHolder = new SectionHolder();
                sectionHolder.sectionName = (TextView) convertView.findViewById(R.id.bank_name);
                convertView.setTag(sectionHolder);
            } else {
                sectionHolder = (SectionHolder) convertView.getTag();
            }
            sectionHolder.sectionName.setText(dataBean.bankname_initial);
        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.view_item_bank, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
                viewHolder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageManager.displayImage(dataBean.getCover(), viewHolder.bankIcon, 0, 0);
            viewHolder.bankName.setText(dataBean.getTitle());
        }
        return convertView;
    }

    /**
     * Hidden when the list is empty; pushed up when the row below the first visible one starts
     * the next section; shown otherwise.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0 || position >= getCount() || mListSectionPos == null || mListSectionPos.isEmpty()) {
            return PINNED_HEADER_GONE;
        }
        mHeaderPosition = position;
        if (isSectionHeader(position + 1)) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    /**
     * Shows the section letter of the row last passed to getPinnedHeaderState; alpha fades the
     * text while the next section pushes the header up.
     */
    @Override
    public void configurePinnedHeader(View v, int alpha) {
        if (!(v instanceof TextView) || mHeaderPosition < 0 || mHeaderPosition >= getCount()) {
            return;
        }
        TextView header = (TextView) v;
        header.setText(mListItems.get(mHeaderPosition).bankname_initial);
        int color = header.getCurrentTextColor();
        header.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // PinnedHeaderListView wraps its scroll listener and configures the pinned header for
        // firstVisibleItem before this is called, so nothing is left to do here.
    }

    static class SectionHolder {
        private TextView sectionName;          //分组字母
    }

    static class ViewHolder {
        private ImageView bankIcon;            //银行图标
        private TextView bankName;             //银行名称
    }
}
