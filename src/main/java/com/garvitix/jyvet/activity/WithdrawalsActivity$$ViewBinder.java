/*
 * Wires WithdrawalsActivity to its layout: bind finds each view by id, casts it to the field's
 * type and assigns it, and unbind clears those fields. The bank row and the withdraw button both
 * send clicks to the activity's single onClick(View), which switches on the view id. bind has to
 * run after the layout is set, as onCreate does by calling ButterKnife.bind after setContentView.
 */
package com.garvitix.jyvet.activity;

import android.view.View;

import com.garvitix.jyvet.R;

public class WithdrawalsActivity$$ViewBinder<T extends com.garvitix.jyvet.activity.WithdrawalsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every field here needs a matching view.
    view = finder.findRequiredView(source, R.id.title_take, "field 'titleTake'");
    target.titleTake = finder.castView(view, R.id.title_take, "field 'titleTake'");
    view = finder.findRequiredView(source, R.id.bank_image, "field 'bankImage'");
    target.bankImage = finder.castView(view, R.id.bank_image, "field 'bankImage'");
    view = finder.findRequiredView(source, R.id.select_bank_layout, "field 'selectBankLayout' and method 'onClick'");
    target.selectBankLayout = finder.castView(view, R.id.select_bank_layout, "field 'selectBankLayout'");
    // The debouncing listener passes on the clicked view, so onClick can tell the two sources
    // apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.take_money_edit, "field 'takeMoneyEdit'");
    target.takeMoneyEdit = finder.castView(view, R.id.take_money_edit, "field 'takeMoneyEdit'");
    view = finder.findRequiredView(source, R.id.take_limit_text, "field 'takeLimitText'");
    target.takeLimitText = finder.castView(view, R.id.take_limit_text, "field 'takeLimitText'");
    view = finder.findRequiredView(source, R.id.take_money_button, "field 'takeMoneyButton' and method 'onClick'");
    target.takeMoneyButton = finder.castView(view, R.id.take_money_button, "field 'takeMoneyButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleTake = null;
    target.bankImage = null;
    target.selectBankLayout = null;
    target.takeMoneyEdit = null;
    target.takeLimitText = null;
    target.takeMoneyButton = null;
    target.bankName = null;
  }
}
