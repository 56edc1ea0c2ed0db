/*
 * Binds the HomePageFragment layout's views to the fragment's fields and routes clicks on the two
 * tab containers to its onClick. bind looks up each required id in the source and casts it to the
 * field type. For tab1_layout and tab2_layout it also installs a click listener that forwards the
 * clicked view to target.onClick. unbind nulls the nine fields but does not remove those listeners
 * from the views.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class HomePageFragment$$ViewBinder<T extends com.garvitix.jyvet.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tab1_layout_text, "field 'tab1LayoutText'");
    target.tab1LayoutText = finder.castView(view, R.id.tab1_layout_text, "field 'tab1LayoutText'");
    view = finder.findRequiredView(source, R.id.tab1_layout_line, "field 'tab1LayoutLine'");
    target.tab1LayoutLine = finder.castView(view, R.id.tab1_layout_line, "field 'tab1LayoutLine'");
    // The description names both the field and the method, because this one view feeds the
    // tab1Layout field and is also the source of onClick events.
    view = finder.findRequiredView(source, R.id.tab1_layout, "field 'tab1Layout' and method 'onClick'");
    target.tab1Layout = finder.castView(view, R.id.tab1_layout, "field 'tab1Layout'");
    // A debouncing listener is used, so repeated taps are filtered before they reach onClick; the
    // clicked view is passed through so onClick can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Same forwarding for the second tab; onClick distinguishes it by R.id.tab2_layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab strip and pager are bound without listeners; the fragment sets up the pager itself.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind set, so the fragment holds no views after unbinding.
    target.titleView = null;
    target.tab1LayoutText = null;
    target.tab1LayoutLine = null;
    target.tab1Layout = null;
    target.tab2LayoutText = null;
    target.tab2LayoutLine = null;
    target.tab2Layout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
