/*
 * Binds the three views of a child row (label text, checkbox and the row layout) onto a
 * ViewChildHolder, and clears them again. bind looks up each id as a required view and casts it to
 * the field's type. unbind sets all three fields back to null, so the holder no longer refers to
 * the row's views.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class AnalysisExpandListAdapter$ViewChildHolder$$ViewBinder<T extends AnalysisExpandListAdapter.ViewChildHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error raised when that id is
   * missing from the row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child_text, "field 'childText'");
    target.childText = finder.castView(view, R.id.child_text, "field 'childText'");
    view = finder.findRequiredView(source, R.id.chbChild, "field 'childChb'");
    target.childChb = finder.castView(view, R.id.chbChild, "field 'childChb'");
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = finder.castView(view, R.id.child, "field 'child'");
  }

  @Override public void unbind(T target) {
    target.childText = null;
    target.childChb = null;
    target.child = null;
  }
}
