/*
 * Connects AuditingFragment's image, text and title bar fields to the views in an inflated layout,
 * and clears them again. bind looks up each id in the source, requires the view to exist and casts
 * it to the field's type; unbind sets the same three fields back to null so the fragment holds no
 * view references.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class AuditingFragment$$ViewBinder<T extends AuditingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auditing, "field 'auditing'");
    target.auditing = finder.castView(view, R.id.auditing, "field 'auditing'");
    view = finder.findRequiredView(source, R.id.auditing_tv, "field 'auditingTv'");
    target.auditingTv = finder.castView(view, R.id.auditing_tv, "field 'auditingTv'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  /**
   * Every field that bind sets is cleared here.
   */
  @Override
  public void unbind(T target) {
    target.auditing = null;
    target.auditingTv = null;
    target.titleView = null;
  }
}
