/*
 * Every call builds a new view tree in code, a vertical LinearLayout holding the spinner and the
 * optional text, puts it in a new untitled Dialog and keeps no reference to it. The window's own
 * background is made transparent so that only the rounded panel shows. All sizes go through dp,
 * which uses the density of the given context.
 */
package com.garvitix.jyvet.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the loading dialog shown while a request runs: a spinner with an optional message on a
 * dark rounded panel. The caller shows it and dismisses it when the request finishes.
 */
public class ProgressDialogView {

    /**
     * @param msg text under the spinner; an empty string shows the spinner alone.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        // With the 100dp minimum size below, the panel stays at least 100dp square even when there
        // is no message.
        int pad = dp(context, 20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(dp(context, 100));
        layout.setMinimumHeight(dp(context, 100));
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, so the panel is about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The spinner is fixed at 40dp by 40dp whatever its default size is.
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        // TextUtils.isEmpty is also true for null, so a null message shows the spinner alone too.
        if (!TextUtils.isEmpty(msg)) {
            TextView tipText = new TextView(context);
            tipText.setText(msg);
            tipText.setTextColor(Color.WHITE);
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tipText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 10);
            layout.addView(tipText, lp);
        }

        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // WRAP_CONTENT lets the dialog take the size of the panel instead of a theme width.
        loadingDialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = loadingDialog.getWindow();
        if (window != null) {
            // Without a transparent window background the dialog's default frame would show around
            // the rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 0.2 darkens the screen behind only slightly.
            window.setDimAmount(0.2f);
        }
        // Back dismisses it; a touch outside does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    /**
     * The cast truncates: 20dp at density 1.5 gives 30px, 8dp at density 1.33 gives 10.64 and so
     * 10px.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
