/*
 * Wires VetDetailsActivity's views to its fields and click handler. bind looks up each required
 * view by id in the inflated layout, casts it to the field's declared type and stores it. For the
 * four clickable ids (commit, return_button, veterinarian_collect_text, comment_more_button) it
 * also installs a listener that forwards to target.onClick(View). unbind clears every field again.
 * ButterKnife.bind(activity) in onCreate runs bind, so it must follow setContentView or the
 * lookups find nothing.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class VetDetailsActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.VetDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up once. An id missing from the layout, or a view of the wrong class, stops
   * binding with an exception that names the field from the description string, so a layout edit
   * that drops or retypes one of these views fails at bind time rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // its own lookup for the listener to land on the matching view.
    View view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a quick double tap reaches onClick once. All four clickable views share the same
    // onClick(View), which tells them apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_button, "field 'returnButton' and method 'onClick'");
    target.returnButton = finder.castView(view, R.id.return_button, "field 'returnButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here on, views other than veterinarian_collect_text and comment_more_button only get
    // their field assigned and carry no listener.
    view = finder.findRequiredView(source, R.id.veterinarian_image, "field 'veterinarianImage'");
    target.veterinarianImage = finder.castView(view, R.id.veterinarian_image, "field 'veterinarianImage'");
    view = finder.findRequiredView(source, R.id.veterinarian_name, "field 'veterinarianName'");
    target.veterinarianName = finder.castView(view, R.id.veterinarian_name, "field 'veterinarianName'");
    view = finder.findRequiredView(source, R.id.veterinarian_grade, "field 'veterinarianGrade'");
    target.veterinarianGrade = finder.castView(view, R.id.veterinarian_grade, "field 'veterinarianGrade'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.district, "field 'district'");
    target.district = finder.castView(view, R.id.district, "field 'district'");
    view = finder.findRequiredView(source, R.id.veterinarian_description, "field 'veterinarianDescription'");
    target.veterinarianDescription = finder.castView(view, R.id.veterinarian_description, "field 'veterinarianDescription'");
    view = finder.findRequiredView(source, R.id.veterinarian_collect_text, "field 'veterinarianCollectText' and method 'onClick'");
    target.veterinarianCollectText = finder.castView(view, R.id.veterinarian_collect_text, "field 'veterinarianCollectText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.veterinarian_collect, "field 'veterinarianCollect'");
    target.veterinarianCollect = finder.castView(view, R.id.veterinarian_collect, "field 'veterinarianCollect'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.answers, "field 'answers'");
    target.answers = finder.castView(view, R.id.answers, "field 'answers'");
    view = finder.findRequiredView(source, R.id.shanchang_text, "field 'shanchangText'");
    target.shanchangText = finder.castView(view, R.id.shanchang_text, "field 'shanchangText'");
    view = finder.findRequiredView(source, R.id.shanchang, "field 'shanchang'");
    target.shanchang = finder.castView(view, R.id.shanchang, "field 'shanchang'");
    view = finder.findRequiredView(source, R.id.jianjie_text, "field 'jianjieText'");
    target.jianjieText = finder.castView(view, R.id.jianjie_text, "field 'jianjieText'");
    view = finder.findRequiredView(source, R.id.jianjie, "field 'jianjie'");
    target.jianjie = finder.castView(view, R.id.jianjie, "field 'jianjie'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.comment_more_button, "field 'commentMoreButton' and method 'onClick'");
    target.commentMoreButton = finder.castView(view, R.id.comment_more_button, "field 'commentMoreButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called when the binding is released; it leaves the views themselves untouched.
   */
  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the view tree; any later use of these
    // fields in the activity would throw NullPointerException.
    target.commit = null;
    target.returnButton = null;
    target.veterinarianImage = null;
    target.veterinarianName = null;
    target.veterinarianGrade = null;
    target.city = null;
    target.district = null;
    target.veterinarianDescription = null;
    target.veterinarianCollectText = null;
    target.veterinarianCollect = null;
    target.titleLayout = null;
    target.score = null;
    target.answers = null;
    target.shanchangText = null;
    target.shanchang = null;
    target.jianjieText = null;
    target.jianjie = null;
    target.commentTitle = null;
    target.commentList = null;
    target.commentMoreButton = null;
  }
}
