/*
 * Shows a small dropdown popup with a user name and phone number; tapping the phone row dials that
 * number through SystemUtil and closes the popup. The constructor builds the whole window once.
 * showPopwindow anchors it below a view, dissmiss closes it, and both act on the single
 * PopupWindow field.
 */
package com.garvitix.jyvet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.util.SystemUtil;
import com.garvitix.jyvet.util.UnitUtil;

//菜单popwindow,显示用户名和电话,点击电话拨号
public class MenuPopWindow implements PopupWindow.OnDismissListener {

    private Context ctx;
    private PopupWindow popupWindow;

    public MenuPopWindow(Context context, final String user_name, final String user_phone) {
        ctx = context;


        View view = LayoutInflater.from(ctx).inflate(R.layout.view_menu_popupwindow, null);

        RelativeLayout name = (RelativeLayout) view.findViewById(R.id.name);
        RelativeLayout phone = (RelativeLayout) view.findViewById(R.id.phone);


        TextView user_n = (TextView) view.findViewById(R.id.user_name);
        TextView user_ph = (TextView) view.findViewById(R.id.user_phone);

        user_n.setText(user_name);
        user_ph.setText(user_phone);



        // The captured user_phone is the same string put into the text view, so the dialed number
        // is the one on screen.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.callPhone(ctx,user_phone);
                dissmiss();
            }
        });

        // Width follows the content; height is fixed at the px value UnitUtil returns for 112.0f.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, UnitUtil.dip2px(112.0f));

        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(this);
    }

    /**
     * As the dismiss listener, this sends every close, including outside touches, back through
     * dissmiss().
     */
    @Override
    public void onDismiss() {
        dissmiss();

    }

    /**
     * The x offset is the anchor width minus dip2px(80). With a 300 px anchor and a result of 240,
     * the popup starts 60 px right of the anchor's left edge; a y offset of -30 raises it 30 px
     * over the anchor.
     */
    public void showPopwindow(View parent) {
        // 设置弹出窗体可点击
        popupWindow.showAsDropDown(parent,parent.getWidth() - UnitUtil.dip2px(80),-30);
        // These flags are changed after the window is already showing, so the update() call is
        // what applies them to it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

    }


    public void dissmiss(){
        popupWindow.dismiss();

    }

}
