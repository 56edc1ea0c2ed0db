/*
 * Connects each view field of ApplyForLiveActivity to its layout view by id, failing at bind time
 * if any id is missing. The four clickable views (category, cover, time area and submit) all route
 * taps to the activity's single onClick, which tells them apart by view id. unbind later clears
 * every field so the activity no longer refers to its views.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

/**
 * The type parameter accepts ApplyForLiveActivity or any subclass, so the same field writes work
 * for both.
 */
public class ApplyForLiveActivity$$ViewBinder<T extends ApplyForLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from source;
    // castView then checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.direct_seeding_name_tv, "field 'directSeedingNameTv'");
    target.directSeedingNameTv = finder.castView(view, R.id.direct_seeding_name_tv, "field 'directSeedingNameTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_name, "field 'directSeedingName'");
    target.directSeedingName = finder.castView(view, R.id.direct_seeding_name, "field 'directSeedingName'");
    // This description names both the field and the method, because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.direct_seeding_classification, "field 'directSeedingClassification' and method 'onClick'");
    target.directSeedingClassification = finder.castView(view, R.id.direct_seeding_classification, "field 'directSeedingClassification'");
    // A DebouncingOnClickListener drops rapid repeat taps, so a double tap on one of these views
    // does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_seeding_cover, "field 'directSeedingCover' and method 'onClick'");
    target.directSeedingCover = finder.castView(view, R.id.direct_seeding_cover, "field 'directSeedingCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_seeding_time_tv, "field 'directSeedingTimeTv'");
    target.directSeedingTimeTv = finder.castView(view, R.id.direct_seeding_time_tv, "field 'directSeedingTimeTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_time, "field 'directSeedingTime' and method 'onClick'");
    target.directSeedingTime = finder.castView(view, R.id.direct_seeding_time, "field 'directSeedingTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_seeding_host_tv, "field 'directSeedingHostTv'");
    target.directSeedingHostTv = finder.castView(view, R.id.direct_seeding_host_tv, "field 'directSeedingHostTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_host, "field 'directSeedingHost'");
    target.directSeedingHost = finder.castView(view, R.id.direct_seeding_host, "field 'directSeedingHost'");
    view = finder.findRequiredView(source, R.id.direct_seeding_guests_tv, "field 'directSeedingGuestsTv'");
    target.directSeedingGuestsTv = finder.castView(view, R.id.direct_seeding_guests_tv, "field 'directSeedingGuestsTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_guests, "field 'directSeedingGuests'");
    target.directSeedingGuests = finder.castView(view, R.id.direct_seeding_guests, "field 'directSeedingGuests'");
    view = finder.findRequiredView(source, R.id.direct_seeding_synopsis_tv, "field 'directSeedingSynopsisTv'");
    target.directSeedingSynopsisTv = finder.castView(view, R.id.direct_seeding_synopsis_tv, "field 'directSeedingSynopsisTv'");
    view = finder.findRequiredView(source, R.id.direct_seeding_synopsis, "field 'directSeedingSynopsis'");
    target.directSeedingSynopsis = finder.castView(view, R.id.direct_seeding_synopsis, "field 'directSeedingSynopsis'");
    // The question view is bound as a field only; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    // Submit is bound last; its taps go through onClick to applyOnlive.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only clears the fields. The click listeners stay on the views, so a tap arriving after unbind
   * still calls onClick on the target.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.directSeedingNameTv = null;
    target.directSeedingName = null;
    target.directSeedingClassification = null;
    target.directSeedingCover = null;
    target.directSeedingTimeTv = null;
    target.directSeedingTime = null;
    target.directSeedingHostTv = null;
    target.directSeedingHost = null;
    target.directSeedingGuestsTv = null;
    target.directSeedingGuests = null;
    target.directSeedingSynopsisTv = null;
    target.directSeedingSynopsis = null;
    target.question = null;
    target.submit = null;
  }
}
