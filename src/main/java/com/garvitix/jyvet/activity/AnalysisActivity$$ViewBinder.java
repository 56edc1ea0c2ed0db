/*
 * Connects AnalysisActivity's annotated fields and its click handler to views. bind looks up each
 * view by id, casts it to the field's type and assigns it, and unbind clears those fields again.
 * Both clickable views route to the activity's single onClick, which switches on the view id.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import com.garvitix.jyvet.R;

public class AnalysisActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.AnalysisActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is missing from the
   * layout, so every listed id must exist in the activity's content view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.farm_img, "field 'farmImg'");
    target.farmImg = finder.castView(view, R.id.farm_img, "field 'farmImg'");
    view = finder.findRequiredView(source, R.id.fram_name, "field 'framName'");
    target.framName = finder.castView(view, R.id.fram_name, "field 'framName'");
    view = finder.findRequiredView(source, R.id.file_source, "field 'fileSource'");
    target.fileSource = finder.castView(view, R.id.file_source, "field 'fileSource'");
    view = finder.findRequiredView(source, R.id.fill_analysis, "field 'fillAnalysis'");
    target.fillAnalysis = finder.castView(view, R.id.fill_analysis, "field 'fillAnalysis'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.add_analysis, "field 'addAnalysis' and method 'onClick'");
    target.addAnalysis = finder.castView(view, R.id.add_analysis, "field 'addAnalysis'");
    // The debouncing wrapper drops clicks that arrive in quick succession and passes the rest to
    // onClick with the tapped view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tagcontainerLayout, "field 'tagcontainerLayout'");
    target.tagcontainerLayout = finder.castView(view, R.id.tagcontainerLayout, "field 'tagcontainerLayout'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.farmImg = null;
    target.framName = null;
    target.fileSource = null;
    target.fillAnalysis = null;
    target.tv1 = null;
    target.addAnalysis = null;
    target.tagcontainerLayout = null;
    target.submit = null;
  }
}
