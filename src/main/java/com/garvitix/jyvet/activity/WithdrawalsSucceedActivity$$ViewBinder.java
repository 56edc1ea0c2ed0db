/*
 * Binds the four views of WithdrawalsSucceedActivity by id and clears them again in unbind. Only
 * the button gets a click listener, and it calls the activity's no-argument onClick, so a tap goes
 * on through IntentRN.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import com.garvitix.jyvet.R;

public class WithdrawalsSucceedActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.WithdrawalsSucceedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_sceuss, "field 'titleSceuss'");
    target.titleSceuss = finder.castView(view, R.id.title_sceuss, "field 'titleSceuss'");
    view = finder.findRequiredView(source, R.id.scuess_view_icon, "field 'scuessViewIcon'");
    target.scuessViewIcon = finder.castView(view, R.id.scuess_view_icon, "field 'scuessViewIcon'");
    view = finder.findRequiredView(source, R.id.scuess_view_text, "field 'scuessViewText'");
    target.scuessViewText = finder.castView(view, R.id.scuess_view_text, "field 'scuessViewText'");
    // The description names both the field and onClick, so a missing id is reported for both of
    // its uses.
    view = finder.findRequiredView(source, R.id.scuess_view_button, "field 'scuessiewButton' and method 'onClick'");
    target.scuessiewButton = finder.castView(view, R.id.scuess_view_button, "field 'scuessiewButton'");
    // This debouncing listener drops the clicked view, which matches the parameterless onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clearing the fields drops the activity's view references, while the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.titleSceuss = null;
    target.scuessViewIcon = null;
    target.scuessViewText = null;
    target.scuessiewButton = null;
  }
}
