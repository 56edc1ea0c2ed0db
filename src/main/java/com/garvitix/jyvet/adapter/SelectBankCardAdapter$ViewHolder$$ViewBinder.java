/*
 * Copies the bank icon and bank name views of a card row into a SelectBankCardAdapter.ViewHolder.
 * bind finds and casts each view by id, failing if one is missing, and unbind nulls both fields.
 */
package com.garvitix.jyvet.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;

public class SelectBankCardAdapter$ViewHolder$$ViewBinder<T extends SelectBankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");

    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
  }

  @Override public void unbind(T target) {
    target.bankIcon = null;
    target.bankName = null;
  }
}
