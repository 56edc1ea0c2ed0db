/*
 * Fills a DetectionAdapter.ViewHolder's nine view fields from a row view and clears them again.
 * bind looks up each id in the source view and casts the result to the field's type, and unbind
 * sets the same nine fields to null. ButterKnife.bind on the holder reaches this class through
 * ButterKnife's lookup by the holder's class name.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

@SuppressWarnings("ALL")
public class DetectionAdapter$ViewHolder$$ViewBinder<T extends DetectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field, when an id is absent, so a row layout missing any
   * of these views cannot be bound. castView then converts each view to the field's declared type;
   * for example, the more button becomes a RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detection_image, "field 'detectionImage'");
    target.detectionImage = finder.castView(view, R.id.detection_image, "field 'detectionImage'");
    view = finder.findRequiredView(source, R.id.detection_more, "field 'detectionMore'");
    target.detectionMore = finder.castView(view, R.id.detection_more, "field 'detectionMore'");
    view = finder.findRequiredView(source, R.id.detection_center_name, "field 'detectionCenterName'");
    target.detectionCenterName = finder.castView(view, R.id.detection_center_name, "field 'detectionCenterName'");
    view = finder.findRequiredView(source, R.id.detection_time, "field 'detectionTime'");
    target.detectionTime = finder.castView(view, R.id.detection_time, "field 'detectionTime'");
    view = finder.findRequiredView(source, R.id.detection_state, "field 'detectionState'");
    target.detectionState = finder.castView(view, R.id.detection_state, "field 'detectionState'");
    view = finder.findRequiredView(source, R.id.detection_name, "field 'detectionName'");
    target.detectionName = finder.castView(view, R.id.detection_name, "field 'detectionName'");
    view = finder.findRequiredView(source, R.id.detection_suggest_text, "field 'detectionSuggestText'");
    target.detectionSuggestText = finder.castView(view, R.id.detection_suggest_text, "field 'detectionSuggestText'");
    view = finder.findRequiredView(source, R.id.detection_report_text, "field 'detectionReportText'");
    target.detectionReportText = finder.castView(view, R.id.detection_report_text, "field 'detectionReportText'");
    view = finder.findRequiredView(source, R.id.detection_all_report_text, "field 'detectionAllReportText'");
    target.detectionAllReportText = finder.castView(view, R.id.detection_all_report_text, "field 'detectionAllReportText'");
  }

  /**
   * Drops all nine view references, so the holder cannot be used for display after this.
   */
  @Override public void unbind(T target) {
    target.detectionImage = null;
    target.detectionMore = null;
    target.detectionCenterName = null;
    target.detectionTime = null;
    target.detectionState = null;
    target.detectionName = null;
    target.detectionSuggestText = null;
    target.detectionReportText = null;
    target.detectionAllReportText = null;
  }
}
