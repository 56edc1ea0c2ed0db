/*
 * Binds the doctor list activity's three view fields to their layout views by id. bind finds each
 * required view in source, casts it to the field's type and assigns it to the target, and unbind
 * sets the same three fields to null.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class MyAttentionDoctorActivity$$ViewBinder<T extends MyAttentionDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView then converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.title_view_doctor, "field 'titleViewDoctor'");
    target.titleViewDoctor = finder.castView(view, R.id.title_view_doctor, "field 'titleViewDoctor'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.doctor_gotosee_ll, "field 'doctorGotoseeLl'");
    target.doctorGotoseeLl = finder.castView(view, R.id.doctor_gotosee_ll, "field 'doctorGotoseeLl'");
  }

  @Override public void unbind(T target) {
    target.titleViewDoctor = null;
    target.pullRefreshList = null;
    target.doctorGotoseeLl = null;
  }
}
