/*
 * Connects LiveTrailerActivity's annotated fields to the views in its layout and wires the submit
 * click to onClick. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. unbind sets every one of those fields back to null. The string passed
 * with each lookup names the field, and for submit it also names the method, so a missing or
 * mistyped view produces an error that identifies it.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class LiveTrailerActivity$$ViewBinder<T extends LiveTrailerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every id listed here must exist in the bound
    // layout.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.direct_seeding_name_tv, "field 'directSeedingNameTv'");
    target.directSeedingNameTv = finder.castView(view, R.id.direct_seeding_name_tv, "field 'directSeedingNameTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_name, "field 'directSeedingName'");
    target.directSeedingName = finder.castView(view, R.id.direct_seeding_name, "field 'directSeedingName'");
    view = finder.findRequiredView(source, R.id.direct_seeding_classification, "field 'directSeedingClassification'");
    target.directSeedingClassification = finder.castView(view, R.id.direct_seeding_classification, "field 'directSeedingClassification'");
    view = finder.findRequiredView(source, R.id.direct_seeding_cover, "field 'directSeedingCover'");
    target.directSeedingCover = finder.castView(view, R.id.direct_seeding_cover, "field 'directSeedingCover'");
    view = finder.findRequiredView(source, R.id.direct_seeding_time_tv, "field 'directSeedingTimeTv'");
    target.directSeedingTimeTv = finder.castView(view, R.id.direct_seeding_time_tv, "field 'directSeedingTimeTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_time, "field 'directSeedingTime'");
    target.directSeedingTime = finder.castView(view, R.id.direct_seeding_time, "field 'directSeedingTime'");
    // The view found for submit is used both for the field and for the click listener below.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.direct_hit_time_tv, "field 'directHitTimeTv'");
    target.directHitTimeTv = finder.castView(view, R.id.direct_hit_time_tv, "field 'directHitTimeTv'");
  }

  /**
   * Clears the same nine fields that bind set, releasing the target's references to its views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.directSeedingNameTv = null;
    target.directSeedingName = null;
    target.directSeedingClassification = null;
    target.directSeedingCover = null;
    target.directSeedingTimeTv = null;
    target.directSeedingTime = null;
    target.submit = null;
    target.directHitTimeTv = null;
  }
}
