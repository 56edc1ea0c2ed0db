/*
 * Finds the title view and three text views in AnimalHealthDetailActivity's layout and stores them
 * in its bound fields; unbind clears them. No click listeners are attached.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class AnimalHealthDetailActivity$$ViewBinder<T extends AnimalHealthDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids makes binding fail with the quoted
   * field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.record_name, "field 'recordName'");
    target.recordName = finder.castView(view, R.id.record_name, "field 'recordName'");
    view = finder.findRequiredView(source, R.id.animal_kind, "field 'animalKind'");
    target.animalKind = finder.castView(view, R.id.animal_kind, "field 'animalKind'");
    view = finder.findRequiredView(source, R.id.state_farms, "field 'stateFarms'");
    target.stateFarms = finder.castView(view, R.id.state_farms, "field 'stateFarms'");
  }

  /**
   * Nulling the fields releases the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.recordName = null;
    target.animalKind = null;
    target.stateFarms = null;
  }
}
