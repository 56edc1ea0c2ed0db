/*
 * Attaches the fragment's single comment list field to the view with the comment_list id in its
 * layout, failing if that view is missing. unbind sets the field back to null.
 */
package com.garvitix.jyvet.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvitix.jyvet.R;

public class UserHomePage1Fragment$$ViewBinder<T extends UserHomePage1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
  }

  @Override public void unbind(T target) {
    target.commentList = null;
  }
}
