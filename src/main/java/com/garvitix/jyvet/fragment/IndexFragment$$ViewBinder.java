/*
 * Wires IndexFragment's annotated view fields to the views in its inflated layout, and routes
 * clicks on both tab headers to the fragment's onClick. bind looks up each id in source, casts the
 * view to the field's type and stores it on target. If an id is missing or the type does not
 * match, it fails with the quoted field description. unbind sets every field back to null so the
 * fragment no longer holds the old view tree. bind must run before any field is read.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class IndexFragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.IndexFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tab1_layout_text, "field 'tab1LayoutText'");
    target.tab1LayoutText = finder.castView(view, R.id.tab1_layout_text, "field 'tab1LayoutText'");
    view = finder.findRequiredView(source, R.id.tab1_layout_line, "field 'tab1LayoutLine'");
    target.tab1LayoutLine = finder.castView(view, R.id.tab1_layout_line, "field 'tab1LayoutLine'");
    view = finder.findRequiredView(source, R.id.tab1_layout, "field 'tab1Layout' and method 'onClick'");
    target.tab1Layout = finder.castView(view, R.id.tab1_layout, "field 'tab1Layout'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab2_layout_text, "field 'tab2LayoutText'");
    target.tab2LayoutText = finder.castView(view, R.id.tab2_layout_text, "field 'tab2LayoutText'");
    view = finder.findRequiredView(source, R.id.tab2_layout_line, "field 'tab2LayoutLine'");
    target.tab2LayoutLine = finder.castView(view, R.id.tab2_layout_line, "field 'tab2LayoutLine'");
    view = finder.findRequiredView(source, R.id.tab2_layout, "field 'tab2Layout' and method 'onClick'");
    target.tab2Layout = finder.castView(view, R.id.tab2_layout, "field 'tab2Layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.index_frame_layout, "field 'indexFrameLayout'");
    target.indexFrameLayout = finder.castView(view, R.id.index_frame_layout, "field 'indexFrameLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.tab1LayoutText = null;
    target.tab1LayoutLine = null;
    target.tab1Layout = null;
    target.tab2LayoutText = null;
    target.tab2LayoutLine = null;
    target.tab2Layout = null;
    target.viewPager = null;
    target.indexFrameLayout = null;
    target.tabLayout = null;
  }
}
