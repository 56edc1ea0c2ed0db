/*
 * Binds the four RippleView fields of a ReportDialog to views in an inflated layout, and clears
 * them again; ButterKnife.bind(this, view) in ReportDialog.showDialog reaches it. Each step finds
 * a required view by id and then casts it to the field's type. The quoted field name is what
 * ButterKnife reports if the id is absent from the layout.
 */
package com.garvitix.jyvet.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class ReportDialog$$ViewBinder<T extends ReportDialog> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rippleView_cancel_dialog_report, "field 'rippleViewCancel'");
        target.rippleViewCancel = finder.castView(view, R.id.rippleView_cancel_dialog_report, "field 'rippleViewCancel'");
        view = finder.findRequiredView(source, R.id.rippleView_laji_zhapian_dialog_report, "field 'rippleViewLajiZhapian'");
        target.rippleViewLajiZhapian = finder.castView(view, R.id.rippleView_laji_zhapian_dialog_report, "field 'rippleViewLajiZhapian'");
        view = finder.findRequiredView(source, R.id.rippleView_zhengzhi_yaoyan_dialog_report, "field 'rippleViewZhengzhiYaoyan'");
        target.rippleViewZhengzhiYaoyan = finder.castView(view, R.id.rippleView_zhengzhi_yaoyan_dialog_report, "field 'rippleViewZhengzhiYaoyan'");
        view = finder.findRequiredView(source, R.id.rippleView_disu_baoli_dialog_report, "field 'rippleViewDisuBaoli'");
        target.rippleViewDisuBaoli = finder.castView(view, R.id.rippleView_disu_baoli_dialog_report, "field 'rippleViewDisuBaoli'");
    }

    /**
     * Nulling the fields drops the dialog's references to the layout views.
     */
    @Override public void unbind(T target) {

        target.rippleViewCancel = null;
        target.rippleViewLajiZhapian = null;
        target.rippleViewZhengzhiYaoyan = null;
        target.rippleViewDisuBaoli = null;
    }
}
