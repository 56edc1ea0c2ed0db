/*
 * Connects TestingDetailsActivity's fields to the views of its inflated layout. For each id, bind
 * looks up the view in the source, casts it, and stores it in the matching field. The return
 * button also gets a debouncing click listener that forwards to the activity's onClick. unbind
 * sets all ten fields back to null, so the activity no longer holds the views. Each lookup carries
 * a description naming the field, used when the id cannot be found.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class TestingDetailsActivity$$ViewBinder<T extends TestingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The return button is looked up once and serves as both the field value and the click target.
    view = finder.findRequiredView(source, R.id.return_button, "field 'returnButton' and method 'onClick'");
    target.returnButton = finder.castView(view, R.id.return_button, "field 'returnButton'");
    // DebouncingOnClickListener drops a second tap that arrives in quick succession, so onClick
    // cannot run twice from one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are plain field bindings; each throws if its id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
    target.backgroundView = finder.castView(view, R.id.background_view, "field 'backgroundView'");
    view = finder.findRequiredView(source, R.id.detection_name, "field 'detectionName'");
    target.detectionName = finder.castView(view, R.id.detection_name, "field 'detectionName'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.detecition_address, "field 'detecitionAddress'");
    target.detecitionAddress = finder.castView(view, R.id.detecition_address, "field 'detecitionAddress'");
    view = finder.findRequiredView(source, R.id.detecition_phone, "field 'detecitionPhone'");
    target.detecitionPhone = finder.castView(view, R.id.detecition_phone, "field 'detecitionPhone'");
    view = finder.findRequiredView(source, R.id.detailed_introduction, "field 'detailedIntroduction'");
    target.detailedIntroduction = finder.castView(view, R.id.detailed_introduction, "field 'detailedIntroduction'");
    view = finder.findRequiredView(source, R.id.detailed_project, "field 'detailedProject'");
    target.detailedProject = finder.castView(view, R.id.detailed_project, "field 'detailedProject'");
    view = finder.findRequiredView(source, R.id.statustext, "field 'statustext'");
    target.statustext = finder.castView(view, R.id.statustext, "field 'statustext'");
    view = finder.findRequiredView(source, R.id.mImage, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.mImage, "field 'mImage'");
  }

  /**
   * Must mirror bind: every field set there is nulled here, so adding a binding means adding a
   * line to both methods.
   */
  @Override public void unbind(T target) {
    target.returnButton = null;
    target.backgroundView = null;
    target.detectionName = null;
    target.titleLayout = null;
    target.detecitionAddress = null;
    target.detecitionPhone = null;
    target.detailedIntroduction = null;
    target.detailedProject = null;
    target.statustext = null;
    target.mImage = null;
  }
}
