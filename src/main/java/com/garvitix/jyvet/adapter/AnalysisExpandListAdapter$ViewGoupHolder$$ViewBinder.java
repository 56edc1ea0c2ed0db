/*
 * Binds the three views of a group row onto a ViewGoupHolder and later releases them. bind looks
 * up each id as a required view and casts it to the field's declared type: the text, the check
 * indicator (an ImageView in the holder) and the row layout. unbind nulls those fields so the
 * holder stops referencing the row.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class AnalysisExpandListAdapter$ViewGoupHolder$$ViewBinder<T extends AnalysisExpandListAdapter.ViewGoupHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must succeed; the description string names the field in the error reported when
   * its id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_text, "field 'groupText'");
    target.groupText = finder.castView(view, R.id.group_text, "field 'groupText'");
    view = finder.findRequiredView(source, R.id.chbGroup, "field 'groupChb'");
    target.groupChb = finder.castView(view, R.id.chbGroup, "field 'groupChb'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
  }

  @Override public void unbind(T target) {
    target.groupText = null;
    target.groupChb = null;
    target.group = null;
  }
}
