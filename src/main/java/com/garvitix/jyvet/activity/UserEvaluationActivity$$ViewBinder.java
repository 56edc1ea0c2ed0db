/*
 * Binds UserEvaluationActivity's title view and pull-to-refresh list by id, throwing if either is
 * missing from the layout, and unbind sets both fields back to null.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class UserEvaluationActivity$$ViewBinder<T extends UserEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_user_evaluation, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_user_evaluation, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_evaluation_list, "field 'userEvaluationListView'");
    target.userEvaluationListView = finder.castView(view, R.id.user_evaluation_list, "field 'userEvaluationListView'");
  }

  /**
   * Clears exactly the two fields set in bind.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.userEvaluationListView = null;
  }
}
