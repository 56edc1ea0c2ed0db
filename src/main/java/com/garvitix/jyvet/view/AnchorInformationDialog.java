/*
 * Shows a dialog with a veterinary anchor's profile. The constructor only stores the context, the
 * live id, the title and the profile bean. showDialog inflates the layout, binds the views, shows
 * the dialog at 260dp wide and fills it from the bean. It then wires three actions: the close
 * image dismisses, the homepage ripple opens VetDetailsActivity for the anchor's id, and the
 * report ripple opens a ReportDialog.
 */
package com.garvitix.jyvet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.VetDetailsActivity;
import com.garvitix.jyvet.bean.VeterinaryDetailBean;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.UnitUtil;

/**
 * 主播信息的对话框
 */

public class AnchorInformationDialog {

    @Bind(R.id.cancel_dialog_anchor_information_img)
    ImageView cancel_img;
    @Bind(R.id.avatar_dialog_anchor_information_img)
    ImageView avatar_img;
    @Bind(R.id.name_dialog_anchor_information_tv)
    TextView name_tv;
    @Bind(R.id.good_evaluation_dialog_anchor_information_tv)
    TextView good_evaluation_tv;
    @Bind(R.id.answer_number_dialog_anchor_information_tv)
    TextView answer_number_tv;
    @Bind(R.id.description_dialog_anchor_information_tv)
    TextView description_tv;
    @Bind(R.id.good_at_dialog_anchor_information_tv)
    TextView good_at_tv;
    @Bind(R.id.rippleView_homepage_dialog_anchor_information)
    RippleView rippleView_homepage;
    @Bind(R.id.rippleView_Report_dialog_anchor_information)
    RippleView rippleView_report;

    /**
     * Dereferenced throughout showDialog with no null check, so it must be non-null before
     * showDialog is called.
     */
    private VeterinaryDetailBean.DataBean dataBean;
    private Context mContext;
    /**
     * onliveid and ctitle are used only to build the ReportDialog.
     */
    private String onliveid;
    private String ctitle;

    public AnchorInformationDialog(Context mContext, String onliveid, String ctitle, VeterinaryDetailBean.DataBean dataBean) {
        this.mContext = mContext;
        this.onliveid = onliveid;
        this.ctitle = ctitle;
        this.dataBean = dataBean;
    }

    /**
     * Each call inflates a new view and rebinds the fields, so the fields always point at the most
     * recently shown dialog's views.
     */
    public void showDialog() {
        // The view is inflated with no parent, because MyDialog receives it together with explicit
        // width and height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_anchor_information, null);
        ButterKnife.bind(this, view);
        // Width is 260dp converted to pixels by UnitUtil, and height wraps the content.
        final MyDialog dialog = new MyDialog(mContext, UnitUtil.dip2px(260.0F), ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.dialog_bg);
        dialog.show();
        // Loads the cover URL as a circular image, with the default avatar resource passed for
        // both image arguments.
        ImageManager.displayCircleImage(dataBean.getCover(),avatar_img,R.mipmap.avatar,R.mipmap.avatar);

        name_tv.setText(dataBean.getReal_name());
        // The score is shown as a percentage: for example, a score of 96 shows "好评率：96%". The
        // answer count is prefixed the same way.
        good_evaluation_tv.setText("好评率：" + dataBean.getScore() + "%");
        answer_number_tv.setText("回答数：" + dataBean.getAnswers());
        description_tv.setText(dataBean.getInfo());
        good_at_tv.setText(dataBean.getSpeciality());

        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The listener fires after the ripple animation ends, not on the raw tap. The dialog is
        // dismissed first, then the activity is started with the anchor's id under the key "vid".
        rippleView_homepage.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("vid",dataBean.getId());
                intent.putExtras(bundle);
                intent.setClass(mContext, VetDetailsActivity.class);
                mContext.startActivity(intent);
            }
        });

        rippleView_report.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Opens the report dialog before closing this one, passing on the live id and the
                // category title.
                ReportDialog reportDialog = new ReportDialog(mContext,onliveid,ctitle);
                reportDialog.showDialog();
                dialog.dismiss();
            }
        });
    }
}
