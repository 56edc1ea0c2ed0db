/*
 * Connects AnalysisItemActivity's two ButterKnife fields to its layout. bind finds title_view and
 * expand_list in the source, failing with the quoted field name if either is missing, and casts
 * and assigns them. unbind nulls both fields, so the activity no longer refers to those views.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class AnalysisItemActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.AnalysisItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.expand_list, "field 'expandList'");
    target.expandList = finder.castView(view, R.id.expand_list, "field 'expandList'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.expandList = null;
  }
}
