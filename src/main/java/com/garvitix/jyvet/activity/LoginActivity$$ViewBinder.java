/*
 * Connects LoginActivity's annotated fields to the views in its layout through ButterKnife. bind
 * looks up each view by id, casts it into the matching field, and gives the login, register and
 * forgot-password views a click listener that forwards to target.onClick. unbind clears the same
 * seven fields, so bind has to run before any of them is read.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in that failure, so a layout missing any of these ids stops binding at
        // that point.
        view = finder.findRequiredView(source, R.id.title_view_login, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view_login, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.phone_login_edt, "field 'phoneEdt'");
        target.phoneEdt = finder.castView(view, R.id.phone_login_edt, "field 'phoneEdt'");
        view = finder.findRequiredView(source, R.id.pwd_login_edt, "field 'pwdEdt'");
        target.pwdEdt = finder.castView(view, R.id.pwd_login_edt, "field 'pwdEdt'");
        view = finder.findRequiredView(source, R.id.login_btn_login_tv, "field 'loginBtnTv' and method 'onClick'");
        target.loginBtnTv = finder.castView(view, R.id.login_btn_login_tv, "field 'loginBtnTv'");
        // The shared view local still points at the login view here, so the listener must be
        // attached before view is reassigned. DebouncingOnClickListener drops clicks that follow
        // in quick succession before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register_btn_login_tv, "field 'registerBtnTv' and method 'onClick'");
        target.registerBtnTv = finder.castView(view, R.id.register_btn_login_tv, "field 'registerBtnTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd_login, "field 'pwdLogin'");
        target.pwdLogin = finder.castView(view, R.id.pwd_login, "field 'pwdLogin'");
        view = finder.findRequiredView(source, R.id.forget_pwd_btn_login_tv, "field 'forgetPwdBtnLoginTv' and method 'onClick'");
        target.forgetPwdBtnLoginTv = finder.castView(view, R.id.forget_pwd_btn_login_tv, "field 'forgetPwdBtnLoginTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field lets the views be released once the activity is done with them.
        // These are exactly the seven fields assigned in bind.
        target.titleView = null;
        target.phoneEdt = null;
        target.pwdEdt = null;
        target.loginBtnTv = null;
        target.registerBtnTv = null;
        target.pwdLogin = null;
        target.forgetPwdBtnLoginTv = null;
    }
}
