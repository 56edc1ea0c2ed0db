/*
 * Backs a two-level checklist. Each DataBean is a group, its getSon() list holds the child
 * entries, and the checked flags live in those beans rather than in the views. Tapping a child,
 * either through the row's own click listener or through onChildClick, reaches handleClick, which
 * flips that child's flag and calls notifyDataSetChanged. That redraw makes getGroupView recount
 * the checked children and rewrite the group's flag and icon, so a group's state is derived from
 * its children whenever it is drawn. Row views are reused through their tags, which carry
 * ButterKnife-bound holders.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.bean.AnalysisBean;

import java.util.List;

/**
 * 诊断分析二级菜单适配器
 */
public class AnalysisExpandListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnChildClickListener {
    /**
     * The list is kept by reference, so flags toggled here are visible to whoever passed it in.
     * Every count and lookup reads it directly.
     */
    private List<AnalysisBean.DataBean> testitemBean;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * These hold only the holder of the row bound most recently; each getView call overwrites the
     * field before using it.
     */
    private ViewGoupHolder mViewGoupHolder;
    private ViewChildHolder mViewChildHolder;
    private ExpandableListView expandableListView;

    public List<AnalysisBean.DataBean> getTestitemBean() {
        return testitemBean;
    }

    public AnalysisExpandListAdapter(List<AnalysisBean.DataBean> bean, final Context context) {
        this.testitemBean = bean;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public ExpandableListView getExpandableListView() {
        return expandableListView;
    }

    public void setExpandableListView(ExpandableListView expandableListView) {
        this.expandableListView = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return testitemBean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Calls size() on getSon(), so each group needs a son list; an empty list gives a group
        // with no children.
        return testitemBean.get(groupPosition).getSon().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return testitemBean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return testitemBean.get(groupPosition).getSon().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child id is unique only within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated only when the list offers no recycled view; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_expand_group_test_item, null);
            mViewGoupHolder = new ViewGoupHolder(convertView);
            convertView.setTag(mViewGoupHolder);
        } else {
            mViewGoupHolder = (ViewGoupHolder) convertView.getTag();
        }
        // Counts checked children in getSon(), then compares that count with the bean's
        // getChildrenCount() to choose the branch. Example: 3 children with 2 checked gives the
        // part-selected icon and clears the group flag, while 3 of 3 sets the flag to true.
        int selectCount = 0;
        for (AnalysisBean.DataBean.SonBean itemBean : testitemBean.get(groupPosition).getSon()) {
            if (itemBean.isChecked()) {
                selectCount++;
            }
        }
        if (selectCount == testitemBean.get(groupPosition).getChildrenCount()
                && testitemBean.get(groupPosition).getChildrenCount() > 0) {
            mViewGoupHolder.groupChb.setImageResource(R.drawable.public_check_state);// 全部子项被选中
            testitemBean.get(groupPosition).setChecked(true);
        } else if (selectCount == testitemBean.get(groupPosition).getChildrenCount()
                && testitemBean.get(groupPosition).getChildrenCount() == 0) {
            // With no children, the group's flag is left unchanged, so the selected state applied
            // below comes from whatever value the bean already held.
            mViewGoupHolder.groupChb.setImageResource(R.drawable.public_check_state);// 没有子项
        } else if (selectCount > 0 && selectCount < testitemBean.get(groupPosition).getChildrenCount()) {
            mViewGoupHolder.groupChb.setImageResource(R.mipmap.ic_check_box_part_slt);// 部分子项被选中
            testitemBean.get(groupPosition).setChecked(false);
        } else {

            // Nothing is checked, so the flag is cleared and the icon is shown unselected.
            mViewGoupHolder.groupChb.setImageResource(R.drawable.public_check_state);// 全部子项都没被选中
            testitemBean.get(groupPosition).setChecked(false);
        }
        mViewGoupHolder.groupText.setText(testitemBean.get(groupPosition).getDisease());
        // Copies the group flag resolved above onto the icon's selected state, which is what a
        // state-list drawable reads to show checked or unchecked.
        mViewGoupHolder.groupChb.setSelected(testitemBean.get(groupPosition).isChecked());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_expand_child_test_item, null);
            mViewChildHolder = new ViewChildHolder(convertView);
            convertView.setTag(mViewChildHolder);
        } else {
            mViewChildHolder = (ViewChildHolder) convertView.getTag();
        }
        mViewChildHolder.childText.setText(testitemBean.get(groupPosition).getSon().get(childPosition).getDisease());
        mViewChildHolder.childChb.setChecked(testitemBean.get(groupPosition).getSon().get(childPosition).isChecked());
        // A fresh listener is attached on every bind, so a recycled row always carries the
        // positions it currently displays.
        mViewChildHolder.child.setOnClickListener(new Child_CheckBox_Click(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     *
     * 子项CheckBox选择响应事件
     *
     *
     */
    class Child_CheckBox_Click implements View.OnClickListener {
        /**
         * Positions are captured at bind time, and onClick hands them to handleClick with the
         * child position first.
         */
        private int groupPosition;
        private int childPosition;

        Child_CheckBox_Click(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            handleClick(this.childPosition, this.groupPosition);
        }

    }

    /**
     *
     * 子项CheckBox选择
     *
     *
     */
    public void handleClick(int childPosition, int groupPosition) {
        // Only the child is toggled here; notifyDataSetChanged then triggers the redraw in which
        // getGroupView recomputes the parent's flag from its children.
        testitemBean.get(groupPosition).getSon().get(childPosition).toggle();
        notifyDataSetChanged();
    }

    /**
     *
     * 父项CheckBox选择
     *
     *
     */
    class Group_CheckBox_Click implements View.OnClickListener {
        private int groupPosition;

        Group_CheckBox_Click(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            testitemBean.get(groupPosition).toggle();
            getExpandableListView().expandGroup(groupPosition);
            int groupCount = testitemBean.get(groupPosition).getSon().size();
            boolean chb = testitemBean.get(groupPosition).isChecked();
            for (int i = 0; i < groupCount; i++) {
                testitemBean.get(groupPosition).getSon().get(i).setChecked(chb);
            }
            notifyDataSetChanged();
        }
    }

    /**
     *
     * 父类列表控件布局
     *
     *
     */
    static class ViewGoupHolder {
        /**
         * The group indicator is an ImageView rather than a CheckBox, so its look is set through
         * setImageResource and setSelected instead of setChecked.
         */
        @Bind(R.id.chbGroup)
        ImageView groupChb;
        @Bind(R.id.group_text)
        TextView groupText;
        @Bind(R.id.group)
        RelativeLayout group;
        ViewGoupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     *
     * 子类列表控件布局
     */
    static class ViewChildHolder {
        /**
         * The views are filled by ButterKnife.bind in the constructor. The child row layout is the
         * view that receives the click listener in getChildView.
         */
        @Bind(R.id.chbChild)
        CheckBox childChb;
        @Bind(R.id.child_text)
        TextView childText;
        @Bind(R.id.child)
        RelativeLayout child;
        ViewChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Routes a list-level child click through the same toggle as the row listener, and returns
     * true to report the click as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        handleClick(childPosition, groupPosition);
        return true;
    }
}
