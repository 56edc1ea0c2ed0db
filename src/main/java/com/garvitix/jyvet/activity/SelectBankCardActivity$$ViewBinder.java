/*
 * Wires SelectBankCardActivity's title bar and card list. bind finds each required view by id in
 * the source, casts it to the field's type and assigns it. unbind sets both fields back to null,
 * after which they must not be used.
 */
package com.garvitix.jyvet.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.view.TitleView;

public class SelectBankCardActivity$$ViewBinder<T extends SelectBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_select_bank_card, "field 'titleSelectBankCard'");
    target.titleSelectBankCard = finder.castView(view, R.id.title_select_bank_card, "field 'titleSelectBankCard'");
    view = finder.findRequiredView(source, R.id.select_bank_card_list, "field 'selectBankCardList'");
    target.selectBankCardList = finder.castView(view, R.id.select_bank_card_list, "field 'selectBankCardList'");
  }

  @Override
  public void unbind(T target) {
    target.titleSelectBankCard = null;
    target.selectBankCardList = null;
  }
}
