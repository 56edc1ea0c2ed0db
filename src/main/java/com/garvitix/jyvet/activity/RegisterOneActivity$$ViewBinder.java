/*
 * Wires RegisterOneActivity's annotated fields to the views of its layout and forwards clicks on
 * seven of those views to the activity's single onClick method. bind looks up each id in the
 * source, casts the view to the field's declared type and stores it. For ids that also have a
 * click binding, it attaches a listener right after the cast. unbind reverses this by nulling all
 * nineteen fields, so the activity must not use them after unbinding.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

/**
 * T is bounded by RegisterOneActivity so bind can assign the package-visible fields and call
 * onClick directly. Each lookup is independent of the others.
 */
public class RegisterOneActivity$$ViewBinder<T extends RegisterOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to view before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted text names
    // the field in that error. A layout missing any of these ids therefore fails during bind
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.title_view_register_one, "field 'titleView'");
    // castView returns the view typed as the field. A view whose class does not fit the field's
    // type fails here instead of at first use.
    target.titleView = finder.castView(view, R.id.title_view_register_one, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.phone_register_one_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phone_register_one_edt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.send_code_register_one_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = finder.castView(view, R.id.send_code_register_one_tv, "field 'sendCodeTv'");
    // DebouncingOnClickListener drops a click that arrives before the main thread's next pass
    // after a handled click. This keeps one quick double tap on the send-code text from starting
    // two requests and two countdowns. The guard is shared by all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Each listener passes the clicked view itself, and onClick tells the cases apart by its
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_register_one_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.code_register_one_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.pwd_register_one, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd_register_one, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.pwd_register_one_edt, "field 'pwdEdt'");
    target.pwdEdt = finder.castView(view, R.id.pwd_register_one_edt, "field 'pwdEdt'");
    view = finder.findRequiredView(source, R.id.error_sign_register_one_img, "field 'errorSignImg'");
    target.errorSignImg = finder.castView(view, R.id.error_sign_register_one_img, "field 'errorSignImg'");
    // pwdRl is both a field and a click target. setPwd also toggles its selected state to mark an
    // invalid password.
    view = finder.findRequiredView(source, R.id.pwd_register_one_rl, "field 'pwdRl' and method 'onClick'");
    target.pwdRl = finder.castView(view, R.id.pwd_register_one_rl, "field 'pwdRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_register_one_tv, "field 'errorTv'");
    target.errorTv = finder.castView(view, R.id.error_register_one_tv, "field 'errorTv'");
    view = finder.findRequiredView(source, R.id.pig_select_register_one_img, "field 'pigSelectImgView'");
    target.pigSelectImgView = finder.castView(view, R.id.pig_select_register_one_img, "field 'pigSelectImgView'");
    view = finder.findRequiredView(source, R.id.pig_vet_register_one_rl, "field 'pigVetRl' and method 'onClick'");
    target.pigVetRl = finder.castView(view, R.id.pig_vet_register_one_rl, "field 'pigVetRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birds_select_register_one_img, "field 'birdsSelectImgView'");
    target.birdsSelectImgView = finder.castView(view, R.id.birds_select_register_one_img, "field 'birdsSelectImgView'");
    view = finder.findRequiredView(source, R.id.birds_vet_register_one_rl, "field 'birdsVetRl' and method 'onClick'");
    target.birdsVetRl = finder.castView(view, R.id.birds_vet_register_one_rl, "field 'birdsVetRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The agreement glyph and the agreement text are separate targets: the glyph toggles
    // acceptance, while the text opens the agreement page.
    view = finder.findRequiredView(source, R.id.agreement_select_register_one_img, "field 'agreementSelectImgView' and method 'onClick'");
    target.agreementSelectImgView = finder.castView(view, R.id.agreement_select_register_one_img, "field 'agreementSelectImgView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_register_one_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = finder.castView(view, R.id.agreement_register_one_tv, "field 'agreementTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // agreementSelectLl only gets a field. Clicks on it are not forwarded.
    view = finder.findRequiredView(source, R.id.agreement_select_register_one_ll, "field 'agreementSelectLl'");
    target.agreementSelectLl = finder.castView(view, R.id.agreement_select_register_one_ll, "field 'agreementSelectLl'");
    view = finder.findRequiredView(source, R.id.next_btn_register_one_tv, "field 'nextBtnTv' and method 'onClick'");
    target.nextBtnTv = finder.castView(view, R.id.next_btn_register_one_tv, "field 'nextBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These two labels keep their layout text until getDoctorType succeeds and writes the server's
    // type titles into them.
    view = finder.findRequiredView(source, R.id.doctor_type_tv1, "field 'doctorTypeTv1'");
    target.doctorTypeTv1 = finder.castView(view, R.id.doctor_type_tv1, "field 'doctorTypeTv1'");
    view = finder.findRequiredView(source, R.id.doctor_type_tv2, "field 'doctorTypeTv2'");
    target.doctorTypeTv2 = finder.castView(view, R.id.doctor_type_tv2, "field 'doctorTypeTv2'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.phoneEdt = null;
    target.sendCodeTv = null;
    target.codeEdt = null;
    target.pwd = null;
    target.pwdEdt = null;
    target.errorSignImg = null;
    target.pwdRl = null;
    target.errorTv = null;
    target.pigSelectImgView = null;
    target.pigVetRl = null;
    target.birdsSelectImgView = null;
    target.birdsVetRl = null;
    target.agreementSelectImgView = null;
    target.agreementTv = null;
    target.agreementSelectLl = null;
    target.nextBtnTv = null;
    target.doctorTypeTv1 = null;
    target.doctorTypeTv2 = null;
  }
}
