/*
 * Builds two popup menus anchored to on-screen views. showCenterPopMenu inflates a status list,
 * binds its rows through ViewHolder and routes each row tap to changeOnLineState with one VetState
 * value. changeOnLineState updates the title bar at once and then sends the new status to the
 * server with the current user's token. showRightPopMenu shows a two-item menu: the first item's
 * label and target screen depend on type, and the second always opens the user home page. Both
 * popups are focusable and outside-touchable and have a background drawable, so tapping outside
 * closes them.
 */
package com.garvitix.jyvet.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.BeanBean.VetState;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.AnimalHealthDetailActivity;
import com.garvitix.jyvet.activity.UserHomePageActivity;
import com.garvitix.jyvet.activity.WebViewActivity;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.view.TitleView;

public class PopWindowUtil {

    public static final String CONSULTATION_FINISH_ACTION = "ConsultationFinishAction";
    /**
     * Only an exact match with "1" selects the health-record branch in showRightPopMenu; "2" and
     * any other value, null included, take the report branch.
     */
    public static final String DETAIL_TYPE_ASK = "1";
    public static final String DETAIL_TYPE_DET = "2";

    /**
     * Holds the rows of the status list. The constructor binds immediately, so every field is set
     * once a holder exists, or construction fails.
     */
    static class ViewHolder {
        @Bind(R.id.vet_online_image)
        ImageView vetOnlineImage;
        @Bind(R.id.vet_online_text)
        TextView vetOnlineText;
        @Bind(R.id.vet_online_layout)
        RelativeLayout vetOnlineLayout;

        @Bind(R.id.vet_busy_image)
        ImageView vetBusyImage;
        @Bind(R.id.vet_busy_text)
        TextView vetBusyText;
        @Bind(R.id.vet_busy_layout)
        RelativeLayout vetBusyLayout;

        @Bind(R.id.vet_leave_image)
        ImageView vetLeaveImage;
        @Bind(R.id.vet_leave_text)
        TextView vetLeaveText;
        @Bind(R.id.vet_leave_layout)
        RelativeLayout vetLeaveLayout;

        @Bind(R.id.popup_view_cont)
        LinearLayout popupViewCont;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * popWindow列表
     *
     * @param activity 要显示到的Activity
     * @param view     要显示的View，用于触发弹窗的位置确定
     */
    public static void showCenterPopMenu(
            final Activity activity,
            final View view,
            final TitleView mTitleView
    ) {
        // With a null parent, layout params on the layout's root are ignored, and the PopupWindow
        // below sizes the content as WRAP_CONTENT instead.
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.view_pop_window_list, null);
        ViewHolder viewHolder = new ViewHolder(popupView);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with setFocusable and setOutsideTouchable, lets an
        // outside tap or the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(popupView);
        // The offset is the anchor's x inside its parent plus 40dp, and it is negated when passed.
        // For example, an anchor at x=600 with dip2px(40)=80 gives x=680, so the popup appears 680
        // px left of the anchor's left edge and 20 px below it.
        int x = (int) view.getX() + UnitUtil.dip2px(40);
        mPopupWindow.showAsDropDown(view, -x, 20);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        viewHolder.vetOnlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before dismissal; the two leave and busy rows below follow the
                // same order with their own VetState.
                PopWindowUtil.changeOnLineState(mTitleView, VetState.ONLINE);
                mPopupWindow.dismiss();
            }
        });
        viewHolder.vetLeaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtil.changeOnLineState(mTitleView, VetState.LEAVE);
                mPopupWindow.dismiss();
            }
        });
        viewHolder.vetBusyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtil.changeOnLineState(mTitleView, VetState.BUSY);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The title bar is updated before the request, so the UI shows the chosen state immediately.
     * The callbacks do nothing, so the title keeps that state whatever the server replies.
     */
    public static void changeOnLineState(final TitleView mTitleView, final Integer vetState) {
        mTitleView.setOnlineState(vetState);
        // getUserInfo() is dereferenced directly, so a user record with a token must already be
        // present when a row is tapped.
        AppService.getInstance().setStatus(MyApplication.getUserInfo().getToken(), vetState, new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {

            }

            @Override
            public void onFinished() {

            }
        }));
    }

    /**
     * @param activity   要显示到的Activity
     * @param mTitleView 弹窗依附的标题栏
     * @param userToken  用户token
     * @param recordId   动物健康档案id
     * @param reportId   检测报告地址
     * @param type       1 病例，2，检测报告
     */
    public static void showRightPopMenu(
            final Activity activity,
            final TitleView mTitleView,
            final String userToken,
            final String recordId,
            final String reportId,
            final String type
    ) {//展开按钮弹窗操作的方法
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.view_pop_window_right, null);
        TextView mPop_over_view = (TextView) popupView.findViewById(R.id.pop_over_view);
        TextView mPop_details_view = (TextView) popupView.findViewById(R.id.pop_details_view);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(popupView);
        // The label names the screen the first item will open, using the same type test as its
        // click handler.
        if (DETAIL_TYPE_ASK.equals(type)) {
            mPop_over_view.setText("查看动物健康档案");
        } else {
            mPop_over_view.setText("查看检测报告");
        }
        // The x offset places the popup near the title bar's right edge. For example, a width of
        // 1080 with dip2px(150)=450 gives x=630. If the title bar has not been laid out yet,
        // getWidth() is 0 and the offset goes negative.
        mPopupWindow.showAsDropDown(mTitleView, mTitleView.getWidth() - UnitUtil.dip2px(150), 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mPop_over_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the new screen starts, so it does not stay
                // attached to the activity being left.
                mPopupWindow.dismiss();
                if (DETAIL_TYPE_ASK.equals(type)) {
                    Log.e("recordId", recordId);
                    Intent intent = new Intent(activity, AnimalHealthDetailActivity.class);
                    // The record id travels under the key "vet_id" together with the token, so the
                    // detail screen must read these exact keys.
                    intent.putExtra("vet_id", recordId);
                    intent.putExtra("token", userToken);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // reportId is passed as the page URL, and the web view shows it under a fixed
                    // report title.
                    intent.putExtra("url", reportId);
                    intent.putExtra("title", "检测报告详情");
                    activity.startActivity(intent);
                }
            }
        });
        mPop_details_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The second item does the same thing for every type: it opens the home page of
                // the user identified by userToken.
                Intent intent = new Intent(activity, UserHomePageActivity.class);
                intent.putExtra("userToken", userToken);
                activity.startActivity(intent);
            }
        });
    }
}
