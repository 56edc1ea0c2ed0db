/*
 * Attaches the fragment's five view fields to views found by id in the inflated layout, and
 * detaches them later. bind is called once the layout exists, and unbind is called when the view
 * is torn down. Each lookup fails with the given description if the id is missing or the view has
 * the wrong type. Only the empty-view button gets a click handler, which forwards to the
 * fragment's onClick.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;

public class PigCaseAnalysisFragment$$ViewBinder<T extends PigCaseAnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.empty_view_icon, "field 'emptyViewIcon'");
    target.emptyViewIcon = finder.castView(view, R.id.empty_view_icon, "field 'emptyViewIcon'");
    view = finder.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewText'");
    target.emptyViewText = finder.castView(view, R.id.empty_view_text, "field 'emptyViewText'");
    // The description names both the field and the method, so a missing button is reported as
    // breaking both bindings.
    view = finder.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton' and method 'onClick'");
    target.emptyViewButton = finder.castView(view, R.id.empty_view_button, "field 'emptyViewButton'");
    // The debouncing listener drops a second click that arrives while the previous click is still
    // being dispatched, so rapid taps call target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view_layout, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.empty_view_layout, "field 'emptyViewLayout'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to the old view tree. The click
   * listener stays on the detached button.
   */
  @Override public void unbind(T target) {
    target.pullRefreshList = null;
    target.emptyViewIcon = null;
    target.emptyViewText = null;
    target.emptyViewButton = null;
    target.emptyViewLayout = null;
  }
}
