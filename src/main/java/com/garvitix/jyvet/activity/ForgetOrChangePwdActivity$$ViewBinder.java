/*
 * Looks up each view the password screen needs in the given source by resource id, casts it to the
 * field's type and stores it in the matching activity field. The send-code and submit views also
 * get click listeners that pass the tapped view to the activity's onClick, which tells them apart
 * by id. The activity's fields are usable only after bind has run. unbind sets the same nine
 * fields back to null so the activity stops holding those views.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class ForgetOrChangePwdActivity$$ViewBinder<T extends ForgetOrChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_view_forget_pwd, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_forget_pwd, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.phone_forget_pwd_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phone_forget_pwd_edt, "field 'phoneEdt'");
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.send_code_forget_pwd_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = finder.castView(view, R.id.send_code_forget_pwd_tv, "field 'sendCodeTv'");
    // The debouncing listener drops rapid repeat taps, so one tap cannot start two code requests
    // or two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_forget_pwd_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.code_forget_pwd_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.pwd_forget_pwd_edt, "field 'pwdEdt'");
    target.pwdEdt = finder.castView(view, R.id.pwd_forget_pwd_edt, "field 'pwdEdt'");
    view = finder.findRequiredView(source, R.id.error_sign_forget_pwd_img, "field 'errorSignImg'");
    target.errorSignImg = finder.castView(view, R.id.error_sign_forget_pwd_img, "field 'errorSignImg'");
    view = finder.findRequiredView(source, R.id.pwd_forget_pwd_rl, "field 'pwdRl'");
    target.pwdRl = finder.castView(view, R.id.pwd_forget_pwd_rl, "field 'pwdRl'");
    view = finder.findRequiredView(source, R.id.error_forget_pwd_tv, "field 'errorTv'");
    target.errorTv = finder.castView(view, R.id.error_forget_pwd_tv, "field 'errorTv'");
    view = finder.findRequiredView(source, R.id.submit_btn_forget_pwd_tv, "field 'submitBtnTv' and method 'onClick'");
    target.submitBtnTv = finder.castView(view, R.id.submit_btn_forget_pwd_tv, "field 'submitBtnTv'");
    // The submit button uses the same debounced forwarding, so a double tap does not send the
    // password form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners stay on the views.
    target.titleView = null;
    target.phoneEdt = null;
    target.sendCodeTv = null;
    target.codeEdt = null;
    target.pwdEdt = null;
    target.errorSignImg = null;
    target.pwdRl = null;
    target.errorTv = null;
    target.submitBtnTv = null;
  }
}
