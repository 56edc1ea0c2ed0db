/*
 * Lists live categories in a dropdown popup and hands the tapped entry back to the caller. The
 * constructor wraps the supplied list in OnLiveCategorydapter and builds the window once. A row
 * tap passes the matching list entry to the IPopwindowBack callback and then closes the popup.
 * showPopwindow positions the window under an anchor view.
 */
package com.garvitix.jyvet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.OnLiveCategorydapter;
import com.garvitix.jyvet.bean.OnLiveBean;
import com.garvitix.jyvet.interfaces.IPopwindowBack;
import com.garvitix.jyvet.util.UnitUtil;

import java.util.List;

//直播分类选择popwindow
public class OnLiveCateoryPopWindow implements PopupWindow.OnDismissListener {

    private Context ctx;
    private PopupWindow popupWindow;
    private IPopwindowBack mPopBack;
    /**
     * The same list instance is given to the adapter, so a ListView position indexes straight into
     * it.
     */
    private List<OnLiveBean.DataBean> onLivebean;
    private OnLiveCategorydapter adapter;

    public OnLiveCateoryPopWindow(Context context, final IPopwindowBack<OnLiveBean.DataBean> popwindowBack, List<OnLiveBean.DataBean> mData) {
        ctx = context;
        this.mPopBack = popwindowBack;
        this.onLivebean = mData;

        View view = LayoutInflater.from(ctx).inflate(R.layout.popupwindow_onlive, null);

        ListView listView = (ListView) view.findViewById(R.id.onlive_list);

        adapter = new OnLiveCategorydapter(ctx,onLivebean);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The entry is looked up by position in onLivebean, so the adapter's rows must
                // keep the list's order for the right item to be returned.
                popwindowBack.result(onLivebean.get(position));
                dissmiss();
            }
        });

        // Height is fixed at the px value for 115.0f whatever the list length; width follows the
        // content.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, UnitUtil.dip2px(115.0f));

        //设置动画
        popupWindow.setAnimationStyle(R.style.onLiveAnimation);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        if (popupWindow.isShowing() && popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * The x offset is the anchor width minus dip2px(130). With a 400 px anchor and a result of
     * 390, that gives 10 px; a y offset of 30 drops the popup 30 px below the anchor's bottom
     * edge.
     */
    public void showPopwindow(View parent) {
        // 设置弹出窗体可点击
        popupWindow.showAsDropDown(parent,parent.getWidth() - UnitUtil.dip2px(130),30);
        // These are set after showAsDropDown, so update() pushes them onto the showing window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

    }

    public void dissmiss(){
        popupWindow.dismiss();
    }
}
