/*
 * Binds the nine annotated views of AnchorInformationDialog, seven images and texts plus two
 * RippleViews, to views found by resource id in a source, and clears them again. In the shown code
 * the source is the view that showDialog inflates from dialog_anchor_information, and each
 * showDialog call binds afresh. Each field is filled by looking the id up with findRequiredView
 * and then casting it with castView to the field's type.
 */
package com.garvitix.jyvet.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class AnchorInformationDialog$$ViewBinder<T extends com.garvitix.jyvet.view.AnchorInformationDialog> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The one local only carries each found view from the lookup to its cast. The quoted
        // descriptions appear in the library's error when an id is missing or a view has the wrong
        // type, so the dialog layout must contain all nine ids.
        View view;
        view = finder.findRequiredView(source, R.id.cancel_dialog_anchor_information_img, "field 'cancel_img'");
        target.cancel_img = finder.castView(view, R.id.cancel_dialog_anchor_information_img, "field 'cancel_img'");
        view = finder.findRequiredView(source, R.id.avatar_dialog_anchor_information_img, "field 'avatar_img'");
        target.avatar_img = finder.castView(view, R.id.avatar_dialog_anchor_information_img, "field 'avatar_img'");
        view = finder.findRequiredView(source, R.id.name_dialog_anchor_information_tv, "field 'name_tv'");
        target.name_tv = finder.castView(view, R.id.name_dialog_anchor_information_tv, "field 'name_tv'");
        view = finder.findRequiredView(source, R.id.good_evaluation_dialog_anchor_information_tv, "field 'good_evaluation_tv'");
        target.good_evaluation_tv = finder.castView(view, R.id.good_evaluation_dialog_anchor_information_tv, "field 'good_evaluation_tv'");
        view = finder.findRequiredView(source, R.id.answer_number_dialog_anchor_information_tv, "field 'answer_number_tv'");
        target.answer_number_tv = finder.castView(view, R.id.answer_number_dialog_anchor_information_tv, "field 'answer_number_tv'");
        view = finder.findRequiredView(source, R.id.description_dialog_anchor_information_tv, "field 'description_tv'");
        target.description_tv = finder.castView(view, R.id.description_dialog_anchor_information_tv, "field 'description_tv'");
        view = finder.findRequiredView(source, R.id.good_at_dialog_anchor_information_tv, "field 'good_at_tv'");
        target.good_at_tv = finder.castView(view, R.id.good_at_dialog_anchor_information_tv, "field 'good_at_tv'");
        // The target type is inferred from the field, so both ripple fields are cast to RippleView
        // here.
        view = finder.findRequiredView(source, R.id.rippleView_homepage_dialog_anchor_information, "field 'rippleView_homepage'");
        target.rippleView_homepage = finder.castView(view, R.id.rippleView_homepage_dialog_anchor_information, "field 'rippleView_homepage'");
        view = finder.findRequiredView(source, R.id.rippleView_Report_dialog_anchor_information, "field 'rippleView_report'");
        target.rippleView_report = finder.castView(view, R.id.rippleView_Report_dialog_anchor_information, "field 'rippleView_report'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same nine fields that bind sets.
        target.cancel_img = null;
        target.avatar_img = null;
        target.name_tv = null;
        target.good_evaluation_tv = null;
        target.answer_number_tv = null;
        target.description_tv = null;
        target.good_at_tv = null;
        target.rippleView_homepage = null;
        target.rippleView_report = null;
    }
}
