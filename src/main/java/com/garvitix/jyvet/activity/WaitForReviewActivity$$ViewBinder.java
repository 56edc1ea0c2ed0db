/*
 * Binds the waiting screen's title view and return-to-login text to WaitForReviewActivity's
 * fields. A debounced click on the text calls the activity's parameterless onClick, and unbind
 * clears both fields.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class WaitForReviewActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.WaitForReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_wait_for_review, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view_wait_for_review, "field 'titleView'");
    // A missing or mistyped return_login_wait_for_review_tv stops binding with an exception naming
    // returnLoginTv.
    view = finder.findRequiredView(source, R.id.return_login_wait_for_review_tv, "field 'returnLoginTv' and method 'onClick'");
    target.returnLoginTv = finder.castView(view, R.id.return_login_wait_for_review_tv, "field 'returnLoginTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.returnLoginTv = null;
  }
}
