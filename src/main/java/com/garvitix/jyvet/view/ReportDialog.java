/*
 * Offers a bottom sheet of report reasons for a live item and sends the chosen reason to the
 * server. showDialog must run first: it inflates the layout, binds the RippleView fields, shows a
 * MyDialog and wires one listener per button. Three buttons call report with a fixed reason label,
 * and the fourth only closes the dialog. report posts the user token, onliveid, reason and ctitle
 * through AppService, and closes the dialog only on retcode 2000.
 */
package com.garvitix.jyvet.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.BeanBean.BaseBean;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.ToastUtil;

public class ReportDialog {


    @Bind(R.id.rippleView_disu_baoli_dialog_report)
    RippleView rippleViewDisuBaoli;
    @Bind(R.id.rippleView_zhengzhi_yaoyan_dialog_report)
    RippleView rippleViewZhengzhiYaoyan;
    @Bind(R.id.rippleView_laji_zhapian_dialog_report)
    RippleView rippleViewLajiZhapian;
    @Bind(R.id.rippleView_cancel_dialog_report)
    RippleView rippleViewCancel;

    private MyDialog dialog;
    private Context mContext;
    private View view;
    /**
     * These two identify the reported item and are sent unchanged with every report.
     */
    private String onliveid;
    private String ctitle;

    public ReportDialog(Context ctx,String onliveid,String ctitle) {
        mContext = ctx;
        this.onliveid = onliveid;
        this.ctitle = ctitle;
    }

    public void showDialog() {
        // Each call creates a fresh view and dialog and rebinds the fields to that new view.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_report, null);
        ButterKnife.bind(this, view);
        dialog = new MyDialog(mContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the window to the bottom of the screen. The
        // cast requires mContext to be an Activity; any other Context throws ClassCastException
        // here.
        wl.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.show();

        // Reports go through the ripple-complete callback, so each one fires after the button's
        // ripple finishes rather than on the first touch.
        rippleViewDisuBaoli.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                report("低俗暴力内容");

            }
        });

        rippleViewZhengzhiYaoyan.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                report("政治谣言");
            }
        });

        rippleViewLajiZhapian.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                report("垃圾诈骗信息");
            }
        });

        rippleViewCancel.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                dialog.dismiss();
            }
        });
    }

    private void report(String reason){

        // report reads the dialog field, so it relies on showDialog having run first.
        AppService.getInstance().onliveReport(MyApplication.getUserInfo().getToken(), onliveid, reason, ctitle, new HttpCallBack<>(new IAsyncHttpSuccessComplete<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // Only retcode 2000 closes the dialog. Any other code shows the server's message
                // but leaves the dialog open, so another reason can still be picked.
                if (result.getRetcode() == 2000) {
                    dialog.dismiss();
                    ToastUtil.showToast(result.getMsg());
                }else {
                    ToastUtil.showToast(result.getMsg());
                }
            }

            // Left empty; all result handling is done in onSuccess.
            @Override
            public void onFinished() {

            }
        }));
    }
}
