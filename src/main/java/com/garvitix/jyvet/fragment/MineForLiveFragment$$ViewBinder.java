/*
 * Connects MineForLiveFragment's title bar, refresh header, list, load-more footer and swipe
 * layout fields to the matching ids in its inflated layout. bind finds each id as a required view
 * and casts it to the field's declared type, so a missing id or a view of another type fails
 * during binding rather than later. unbind nulls all five fields; the fragment checks mSwipeLayout
 * != null before touching views from posted tasks.
 */
package com.garvitix.jyvet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;
import com.garvitix.jyvet.view.swiperefresh.CustomLodarFootView;
import com.garvitix.jyvet.view.swiperefresh.CustomRefreshHeadView;

public class MineForLiveFragment$$ViewBinder<T extends MineForLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'");
    target.mSwipeRefreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'");
    target.mSwipeLoadMoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
  }

  /**
   * Leaves the target with no view references once its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeLayout = null;
  }
}
