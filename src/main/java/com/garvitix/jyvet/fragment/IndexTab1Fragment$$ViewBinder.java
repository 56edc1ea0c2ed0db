/*
 * Connects IndexTab1Fragment's list, empty-state button and empty-state layout fields to their
 * views by id, failing with the quoted description if a view is missing or has the wrong type.
 * unbind nulls the same three fields when the fragment's view goes away, after which they must not
 * be used.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvitix.jyvet.R;

public class IndexTab1Fragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.IndexTab1Fragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.questions_list, "field 'questionsList'");
    target.questionsList = finder.castView(view, R.id.questions_list, "field 'questionsList'");
    view = finder.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton'");
    target.emptyViewButton = finder.castView(view, R.id.empty_view_button, "field 'emptyViewButton'");
    view = finder.findRequiredView(source, R.id.empty_view_layout, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.empty_view_layout, "field 'emptyViewLayout'");
  }

  @Override
  public void unbind(T target) {
    target.questionsList = null;
    target.emptyViewButton = null;
    target.emptyViewLayout = null;
  }
}
