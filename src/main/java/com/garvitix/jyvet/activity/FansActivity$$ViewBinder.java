/*
 * Wires FansActivity's views to its fields once the layout is inflated. bind looks up six required
 * views by id, casts each to its field's type and stores it on the target, and gives the
 * empty-view button a click handler that calls the activity's onClick. unbind clears the same six
 * fields. bind must run before any of these fields are read.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

/**
 * 描述：FansActivity的视图绑定
 */
public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the inflated layout the call fails, and
    // the quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = (View) finder.findRequiredView(source, R.id.empty_view_icon, "field 'emptyViewIcon'");
    target.emptyViewIcon = finder.castView(view, R.id.empty_view_icon, "field 'emptyViewIcon'");
    view = (View) finder.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewText'");
    target.emptyViewText = finder.castView(view, R.id.empty_view_text, "field 'emptyViewText'");
    view = (View) finder.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton' and method 'onClick'");
    target.emptyViewButton = finder.castView(view, R.id.empty_view_button, "field 'emptyViewButton'");
    // The debouncing listener collapses taps that arrive in quick succession into one onClick, and
    // so into one reload request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.empty_view_layout, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.empty_view_layout, "field 'emptyViewLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; the click listener stays attached to the button
    // view itself.
    target.titleView = null;
    target.pullRefreshList = null;
    target.emptyViewIcon = null;
    target.emptyViewText = null;
    target.emptyViewButton = null;
    target.emptyViewLayout = null;
  }
}
