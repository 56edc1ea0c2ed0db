/*
 * Connects the views of a CaseAnalysisFragment layout to that fragment's fields, and later clears
 * them. bind looks up each required view id in the source, casts it to the field's declared type
 * and stores it on the target. unbind sets the same eight fields back to null, so the fragment
 * holds no view references once it is unbound.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class CaseAnalysisFragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.CaseAnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a missing view is reported here rather than left as a null field.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.cloud_detection, "field 'cloudDetection'");
    target.cloudDetection = finder.castView(view, R.id.cloud_detection, "field 'cloudDetection'");
    view = finder.findRequiredView(source, R.id.current_service_indicate, "field 'currentServiceIndicate'");
    // The two indicator fields are declared as plain View, so the found view is stored without a
    // cast.
    target.currentServiceIndicate = view;
    view = finder.findRequiredView(source, R.id.current_service_ll, "field 'currentServiceLl'");
    target.currentServiceLl = finder.castView(view, R.id.current_service_ll, "field 'currentServiceLl'");
    view = finder.findRequiredView(source, R.id.service_center, "field 'serviceCenter'");
    target.serviceCenter = finder.castView(view, R.id.service_center, "field 'serviceCenter'");
    view = finder.findRequiredView(source, R.id.my_doctor_indicate, "field 'myDoctorIndicate'");
    target.myDoctorIndicate = view;
    view = finder.findRequiredView(source, R.id.my_doctor_ll, "field 'myDoctorLl'");
    target.myDoctorLl = finder.castView(view, R.id.my_doctor_ll, "field 'myDoctorLl'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Must list every field bound above; a field left out here would keep pointing at a destroyed
    // view.
    target.titleView = null;
    target.cloudDetection = null;
    target.currentServiceIndicate = null;
    target.currentServiceLl = null;
    target.serviceCenter = null;
    target.myDoctorIndicate = null;
    target.myDoctorLl = null;
    target.viewPager = null;
  }
}
