/*
 * Binds the views of the submit-authentication dialog layout into the package-private fields of a
 * SubmitAuthenticationDialog, and clears them again. ButterKnife.bind(this, view) in that dialog
 * leads here. bind resolves each view id under the given root and casts it to the field's declared
 * type, and unbind clears the same sixteen fields. Both lists must stay in step with the dialog's
 * @Bind fields, so adding, renaming or retyping a field there means changing bind and unbind here.
 */
package com.garvitix.jyvet.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

/**
 * The bound on T lets this binder serve SubmitAuthenticationDialog or any subclass, because it
 * only touches fields declared on that class.
 */
public class SubmitAuthenticationDialog$$ViewBinder<T extends SubmitAuthenticationDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the inflated layout root passed to ButterKnife.bind, and finder looks up each id
   * under it. findRequiredView throws when an id is absent, and the quoted field name goes into
   * the message. A layout missing any of these views therefore makes the whole bind fail instead
   * of leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_dialog_submit_authentication_img, "field 'avatar_img'");
    // castView converts the found View to the field's declared type, here ImageView. If the layout
    // has a view of another class under this id, the cast fails and the field description appears
    // in the error.
    target.avatar_img = finder.castView(view, R.id.avatar_dialog_submit_authentication_img, "field 'avatar_img'");
    view = finder.findRequiredView(source, R.id.name_dialog_submit_authentication_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_dialog_submit_authentication_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.describe_dialog_submit_authentication_tv, "field 'describe_tv'");
    target.describe_tv = finder.castView(view, R.id.describe_dialog_submit_authentication_tv, "field 'describe_tv'");
    view = finder.findRequiredView(source, R.id.real_name_dialog_submit_authentication_tv, "field 'real_name_tv'");
    target.real_name_tv = finder.castView(view, R.id.real_name_dialog_submit_authentication_tv, "field 'real_name_tv'");
    view = finder.findRequiredView(source, R.id.real_name_authentication_select_dialog_submit_authentication_img, "field 'real_name_img'");
    target.real_name_img = finder.castView(view, R.id.real_name_authentication_select_dialog_submit_authentication_img, "field 'real_name_img'");
    view = finder.findRequiredView(source, R.id.real_name_dialog_submit_authentication_rl, "field 'real_name_rl'");
    target.real_name_rl = finder.castView(view, R.id.real_name_dialog_submit_authentication_rl, "field 'real_name_rl'");
    view = finder.findRequiredView(source, R.id.camera_dialog_submit_authentication_tv, "field 'camera_tv'");
    target.camera_tv = finder.castView(view, R.id.camera_dialog_submit_authentication_tv, "field 'camera_tv'");
    view = finder.findRequiredView(source, R.id.camera_select_dialog_submit_authentication_img, "field 'camera_img'");
    target.camera_img = finder.castView(view, R.id.camera_select_dialog_submit_authentication_img, "field 'camera_img'");
    view = finder.findRequiredView(source, R.id.camera_dialog_submit_authentication_rl, "field 'camera_rl'");
    target.camera_rl = finder.castView(view, R.id.camera_dialog_submit_authentication_rl, "field 'camera_rl'");
    view = finder.findRequiredView(source, R.id.microphone_dialog_submit_authentication_tv, "field 'microphone_tv'");
    target.microphone_tv = finder.castView(view, R.id.microphone_dialog_submit_authentication_tv, "field 'microphone_tv'");
    view = finder.findRequiredView(source, R.id.microphone_select_dialog_submit_authentication_img, "field 'microphone_img'");
    target.microphone_img = finder.castView(view, R.id.microphone_select_dialog_submit_authentication_img, "field 'microphone_img'");
    view = finder.findRequiredView(source, R.id.microphone_dialog_submit_authentication_rl, "field 'microphone_rl'");
    target.microphone_rl = finder.castView(view, R.id.microphone_dialog_submit_authentication_rl, "field 'microphone_rl'");
    // The button is a RippleView, and the dialog drives the submit from its completion listener.
    // Its inner text view is bound separately so that its background color can change with the
    // button state.
    view = finder.findRequiredView(source, R.id.rippleview_submit_authentication_btn_dialog, "field 'submit_authentication_btn_rippleView'");
    target.submit_authentication_btn_rippleView = finder.castView(view, R.id.rippleview_submit_authentication_btn_dialog, "field 'submit_authentication_btn_rippleView'");
    view = finder.findRequiredView(source, R.id.submit_authentication_btn_dialog_submit_authentication_tv, "field 'submit_authentication_btn_tv'");
    target.submit_authentication_btn_tv = finder.castView(view, R.id.submit_authentication_btn_dialog_submit_authentication_tv, "field 'submit_authentication_btn_tv'");
    // Despite the field name, this field is declared as an IcomoonTextView, so the cast must
    // produce that type.
    view = finder.findRequiredView(source, R.id.agreement_select_dialog_submit_authentication_img, "field 'agreement_select_img'");
    target.agreement_select_img = finder.castView(view, R.id.agreement_select_dialog_submit_authentication_img, "field 'agreement_select_img'");
    view = finder.findRequiredView(source, R.id.agreement_dialog_submit_authentication_tv, "field 'agreement_tv'");
    target.agreement_tv = finder.castView(view, R.id.agreement_dialog_submit_authentication_tv, "field 'agreement_tv'");
  }

  /**
   * Nulls each field that bind set, so the dialog object no longer holds the inflated views.
   * Dialog code that touches these fields after this point would hit null.
   */
  @Override public void unbind(T target) {
    target.avatar_img = null;
    target.name_tv = null;
    target.describe_tv = null;
    target.real_name_tv = null;
    target.real_name_img = null;
    target.real_name_rl = null;
    target.camera_tv = null;
    target.camera_img = null;
    target.camera_rl = null;
    target.microphone_tv = null;
    target.microphone_img = null;
    target.microphone_rl = null;
    target.submit_authentication_btn_rippleView = null;
    target.submit_authentication_btn_tv = null;
    target.agreement_select_img = null;
    target.agreement_tv = null;
  }
}
