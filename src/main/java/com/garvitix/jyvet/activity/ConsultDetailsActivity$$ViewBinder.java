/*
 * Stores the consultation screen's title view in ConsultDetailsActivity.titleView on bind, failing
 * if the layout lacks that id, and clears the field again on unbind.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class ConsultDetailsActivity$$ViewBinder<T extends ConsultDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
