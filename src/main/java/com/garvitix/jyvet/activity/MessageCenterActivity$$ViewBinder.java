/*
 * Fills MessageCenterActivity's title bar, empty-list image and pull-to-refresh list fields from
 * the layout. bind finds each required id in source, checks it against the field's type and stores
 * it on target. unbind sets those same three fields back to null. No click listeners are attached
 * here.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.null_imgView, "field 'nullImgView'");
    target.nullImgView = finder.castView(view, R.id.null_imgView, "field 'nullImgView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.nullImgView = null;
    target.pullRefreshList = null;
  }
}
