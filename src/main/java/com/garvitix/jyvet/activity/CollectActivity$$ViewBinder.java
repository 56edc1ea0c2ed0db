/*
 * Wires the collect screen's layout views into CollectActivity's fields and removes those
 * references again. bind looks up each required view by its resource id, casts it to the field's
 * type and stores it on the target. The select-all row and the delete-selected text also get click
 * listeners, and both forward to the target's single onClick, which tells them apart by view id.
 * unbind clears every field that bind assigned, so the activity keeps no view references
 * afterwards.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.IcomoonTextView;
import com.garvitix.jyvet.view.TitleView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout has no view with this
    // id. A renamed or removed id therefore breaks binding at once instead of leaving a null field
    // to fail later.
    view = finder.findRequiredView(source, R.id.title_view_collect, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_collect, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.all_select_collect_img, "field 'allSelectImgView'");
    target.allSelectImgView = finder.castView(view, R.id.all_select_collect_img, "field 'allSelectImgView'");
    view = finder.findRequiredView(source, R.id.all_select_collect_tv, "field 'allSelectTv'");
    target.allSelectTv = finder.castView(view, R.id.all_select_collect_tv, "field 'allSelectTv'");
    view = finder.findRequiredView(source, R.id.all_selector_collect_ll, "field 'allSelectorLl' and method 'onClick'");
    target.allSelectorLl = finder.castView(view, R.id.all_selector_collect_ll, "field 'allSelectorLl'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending on
    // the main thread, which keeps a rapid double tap from toggling select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_selected_collect_tv, "field 'deleteSelectedTv' and method 'onClick'");
    target.deleteSelectedTv = finder.castView(view, R.id.delete_selected_collect_tv, "field 'deleteSelectedTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_collect_rl, "field 'editRl'");
    target.editRl = finder.castView(view, R.id.edit_collect_rl, "field 'editRl'");
    view = finder.findRequiredView(source, R.id.list_collect, "field 'collectListView'");
    target.collectListView = finder.castView(view, R.id.list_collect, "field 'collectListView'");
    view = finder.findRequiredView(source, R.id.collect_gotosee_ll, "field 'gotoseeLl'");
    target.gotoseeLl = finder.castView(view, R.id.collect_gotosee_ll, "field 'gotoseeLl'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.allSelectImgView = null;
    target.allSelectTv = null;
    target.allSelectorLl = null;
    target.deleteSelectedTv = null;
    target.editRl = null;
    target.collectListView = null;
    target.gotoseeLl = null;
  }
}
