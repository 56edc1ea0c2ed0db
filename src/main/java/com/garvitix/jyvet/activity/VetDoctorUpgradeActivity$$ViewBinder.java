/*
 * Binds the upgrade screen's title view and upgrade button to VetDoctorUpgradeActivity's fields,
 * and makes a debounced click on the button call the activity's no-argument onClick; unbind clears
 * both fields.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class VetDoctorUpgradeActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.VetDoctorUpgradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_vet_doctor_upgrade, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_vet_doctor_upgrade, "field 'titleView'");
    // A missing or mistyped upgrade_btn_vet_doctor_upgrade_tv stops binding with an exception
    // naming upgradeBtnTv. Its listener calls onClick() with no view argument, matching the
    // parameterless handler.
    view = finder.findRequiredView(source, R.id.upgrade_btn_vet_doctor_upgrade_tv, "field 'upgradeBtnTv' and method 'onClick'");
    target.upgradeBtnTv = finder.castView(view, R.id.upgrade_btn_vet_doctor_upgrade_tv, "field 'upgradeBtnTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.upgradeBtnTv = null;
  }
}
