/*
 * Connects CollectDeleteActivity's three ButterKnife fields to its layout. bind finds the title
 * view, the list and the delete ripple by id, failing with the quoted field name if any is
 * missing, and casts and assigns them. unbind nulls all three, so the activity no longer refers to
 * those views. The ripple's complete listener is still set by the activity itself in onCreate.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class CollectDeleteActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.CollectDeleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_collect_delete, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_collect_delete, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.list_collect_delete, "field 'collectListView'");
    target.collectListView = finder.castView(view, R.id.list_collect_delete, "field 'collectListView'");
    view = finder.findRequiredView(source, R.id.rippleview_delete_collect, "field 'rippleviewDeleteCollect'");
    target.rippleviewDeleteCollect = finder.castView(view, R.id.rippleview_delete_collect, "field 'rippleviewDeleteCollect'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.collectListView = null;
    target.rippleviewDeleteCollect = null;
  }
}
