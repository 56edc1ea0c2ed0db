/*
 * Connects the views of a HomeTab1Fragment layout to that fragment's fields and sends taps on the
 * empty-view button to its onClick. bind runs when the fragment calls ButterKnife.bind on its
 * inflated view. unbind runs from ButterKnife.unbind in onDestroyView.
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

public class HomeTab1Fragment$$ViewBinder<T extends HomeTab1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails at once, naming the field, if the id is absent from source or the view does
   * not fit the field's type, so a layout change breaks here rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.empty_view_icon, "field 'emptyViewIcon'");
    target.emptyViewIcon = finder.castView(view, R.id.empty_view_icon, "field 'emptyViewIcon'");
    view = finder.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewText'");
    target.emptyViewText = finder.castView(view, R.id.empty_view_text, "field 'emptyViewText'");
    view = finder.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton' and method 'onClick'");
    target.emptyViewButton = finder.castView(view, R.id.empty_view_button, "field 'emptyViewButton'");
    // view still holds the empty-view button here. The debouncing listener drops taps that come in
    // quick succession before passing one on to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view_layout, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.empty_view_layout, "field 'emptyViewLayout'");
  }

  /**
   * Clearing every bound field releases the old views, and anything touching them afterwards sees
   * null.
   */
  @Override public void unbind(T target) {
    target.pullRefreshList = null;
    target.emptyViewIcon = null;
    target.emptyViewText = null;
    target.emptyViewButton = null;
    target.emptyViewLayout = null;
  }
}
