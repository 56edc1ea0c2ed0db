/*
 * Finds the title view by id in the given source, casts it and stores it in the activity's
 * titleView field; unbind sets that field back to null so the activity no longer holds the view.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class IntegralInstructionActivity$$ViewBinder<T extends IntegralInstructionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_integral_instruction, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_integral_instruction, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
  }
}
