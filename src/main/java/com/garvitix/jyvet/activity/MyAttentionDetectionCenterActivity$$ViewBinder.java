/*
 * Wires the detection-center activity's five view fields to views in its inflated layout by
 * resource id, and clears them again. bind looks up each required view in source, casts it to the
 * field's declared type and assigns it to the target. unbind sets those same five fields back to
 * null, so the activity no longer holds its views.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

public class MyAttentionDetectionCenterActivity$$ViewBinder<T extends MyAttentionDetectionCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails with the quoted field description if the
    // id is absent from the layout, then castView converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.title_view_detection_center, "field 'titleViewDetectionCenter'");
    target.titleViewDetectionCenter = finder.castView(view, R.id.title_view_detection_center, "field 'titleViewDetectionCenter'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.detection_center_gotosee_ll, "field 'gotoseeLl'");
    target.gotoseeLl = finder.castView(view, R.id.detection_center_gotosee_ll, "field 'gotoseeLl'");
  }

  /**
   * Must clear exactly the fields that bind assigns; a field added to bind but not here would keep
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.returnBtn = null;
    target.titleView = null;
    target.titleViewDetectionCenter = null;
    target.pullRefreshList = null;
    target.gotoseeLl = null;
  }
}
