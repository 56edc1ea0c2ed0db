/*
 * Connects IndexTab2Fragment's detection list, empty-state button and empty-state layout fields to
 * their views by id, failing with the quoted description if a view is missing or has the wrong
 * type. unbind nulls the same three fields once the fragment's view is destroyed, after which they
 * must not be read.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvitix.jyvet.R;

public class IndexTab2Fragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.IndexTab2Fragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detection_list, "field 'detectionList'");
    target.detectionList = finder.castView(view, R.id.detection_list, "field 'detectionList'");
    view = finder.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton'");
    target.emptyViewButton = finder.castView(view, R.id.empty_view_button, "field 'emptyViewButton'");
    view = finder.findRequiredView(source, R.id.empty_view_layout, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.empty_view_layout, "field 'emptyViewLayout'");
  }

  @Override
  public void unbind(T target) {
    target.detectionList = null;
    target.emptyViewButton = null;
    target.emptyViewLayout = null;
  }
}
