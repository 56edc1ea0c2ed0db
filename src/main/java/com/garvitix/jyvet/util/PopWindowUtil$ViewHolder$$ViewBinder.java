/*
 * Binds a PopWindowUtil.ViewHolder to the ten views of its popup layout and later releases them.
 * bind looks up each view by id in the source, casts it to the type of the matching holder field
 * and stores it there. unbind clears the same ten fields. bind has to run before any holder field
 * is read. After unbind the holder holds no view references.
 */
package com.garvitix.jyvet.util;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class PopWindowUtil$ViewHolder$$ViewBinder<T extends PopWindowUtil.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an exception when the id is absent from the source. The quoted
     * field text is only used to name the field in that error, so a layout missing any of these
     * ids makes the whole bind fail.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vet_online_image, "field 'vetOnlineImage'");
        // castView converts the found View to the field's declared type, for example ImageView
        // here and RelativeLayout for the layout fields. The id and text are passed again so that
        // a failed cast can report which field it was.
        target.vetOnlineImage = finder.castView(view, R.id.vet_online_image, "field 'vetOnlineImage'");
        view = finder.findRequiredView(source, R.id.vet_online_text, "field 'vetOnlineText'");
        target.vetOnlineText = finder.castView(view, R.id.vet_online_text, "field 'vetOnlineText'");
        view = finder.findRequiredView(source, R.id.vet_online_layout, "field 'vetOnlineLayout'");
        target.vetOnlineLayout = finder.castView(view, R.id.vet_online_layout, "field 'vetOnlineLayout'");
        view = finder.findRequiredView(source, R.id.vet_busy_image, "field 'vetBusyImage'");
        target.vetBusyImage = finder.castView(view, R.id.vet_busy_image, "field 'vetBusyImage'");
        view = finder.findRequiredView(source, R.id.vet_busy_text, "field 'vetBusyText'");
        target.vetBusyText = finder.castView(view, R.id.vet_busy_text, "field 'vetBusyText'");
        view = finder.findRequiredView(source, R.id.vet_busy_layout, "field 'vetBusyLayout'");
        target.vetBusyLayout = finder.castView(view, R.id.vet_busy_layout, "field 'vetBusyLayout'");
        view = finder.findRequiredView(source, R.id.vet_leave_image, "field 'vetLeaveImage'");
        target.vetLeaveImage = finder.castView(view, R.id.vet_leave_image, "field 'vetLeaveImage'");
        view = finder.findRequiredView(source, R.id.vet_leave_text, "field 'vetLeaveText'");
        target.vetLeaveText = finder.castView(view, R.id.vet_leave_text, "field 'vetLeaveText'");
        view = finder.findRequiredView(source, R.id.vet_leave_layout, "field 'vetLeaveLayout'");
        target.vetLeaveLayout = finder.castView(view, R.id.vet_leave_layout, "field 'vetLeaveLayout'");
        view = finder.findRequiredView(source, R.id.popup_view_cont, "field 'popupViewCont'");
        target.popupViewCont = finder.castView(view, R.id.popup_view_cont, "field 'popupViewCont'");
    }

    /**
     * Each field set in bind is reset here, so nothing in the holder keeps the inflated popup
     * views alive.
     */
    @Override public void unbind(T target) {
        target.vetOnlineImage = null;
        target.vetOnlineText = null;
        target.vetOnlineLayout = null;
        target.vetBusyImage = null;
        target.vetBusyText = null;
        target.vetBusyLayout = null;
        target.vetLeaveImage = null;
        target.vetLeaveText = null;
        target.vetLeaveLayout = null;
        target.popupViewCont = null;
    }
}
