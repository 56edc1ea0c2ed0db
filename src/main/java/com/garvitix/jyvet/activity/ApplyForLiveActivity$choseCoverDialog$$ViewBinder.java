/*
 * Binds choseCoverDialog's title and two option views by id, failing with the quoted description
 * if one is missing. Both options get debounced listeners that call the dialog's onClick, which
 * starts the camera or the gallery and then dismisses; unbind clears the three fields.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvitix.jyvet.R;

public class ApplyForLiveActivity$choseCoverDialog$$ViewBinder<T extends ApplyForLiveActivity.choseCoverDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title is bound as a field only and gets no click handling.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.common_item1, "field 'mCommonItem1' and method 'onClick'");
    target.mCommonItem1 = finder.castView(view, R.id.common_item1, "field 'mCommonItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second option goes to the same onClick as the first; the view id picks the gallery
    // branch there.
    view = finder.findRequiredView(source, R.id.common_item2, "field 'mCommonItem2' and method 'onClick'");
    target.mCommonItem2 = finder.castView(view, R.id.common_item2, "field 'mCommonItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only nulls the fields; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mCommonItem1 = null;
    target.mCommonItem2 = null;
  }
}
